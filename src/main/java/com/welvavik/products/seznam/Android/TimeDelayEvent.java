/*
 * Defers a timer callback: Fire later calls the stored callback with the stored timer, or does
 * nothing if no callback was given.
 */
package com.welvavik.products.seznam.Android;

import com.welvavik.products.seznam.AbsLibs.CAbsTimer;

class TimeDelayEvent implements DelayEvent
{
    CAbsTimer.ABSTIMER_CALLBACK_FUNC  pFunc;
    CAbsTimer timer;
    
    TimeDelayEvent(CAbsTimer.ABSTIMER_CALLBACK_FUNC pFunc, CAbsTimer timer)
    {
    	this.pFunc = pFunc;
    	this.timer = timer;
    }
    
    public void Fire()
    {
    	if(pFunc!=null)
    	{
    		pFunc.OnTimer(timer);
    	}
    }
    
}

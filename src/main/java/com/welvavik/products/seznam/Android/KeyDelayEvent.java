package com.welvavik.products.seznam.Android;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;

/**
 * Deferred key event, replayed to the controller when Fire runs.
 */
public class KeyDelayEvent implements DelayEvent
{
	CAbsEvents nEvent;
	
	KeyDelayEvent(CAbsEvents nEvent)
	{
		this.nEvent = nEvent;
	}
	
	public void Fire()
	{
		if(App.GetCore()!=null)
		{
			App.GetCore().HandleEvent(nEvent);
		}
	}
}

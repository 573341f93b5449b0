/*
 * Defers a touch: Fire passes the event and the coordinates captured at construction to the
 * application's HandleTouchEvent.
 */
package com.welvavik.products.seznam.Android;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;

class TouchDelayEvent extends KeyDelayEvent
{
	int x = -1;
	int y = -1;
	
	TouchDelayEvent(CAbsEvents nEvent, int x, int y)
    {
		super(nEvent);
		this.x = x;
		this.y = y;
    }
    
    public void Fire()
    {
		App.GetApp().HandleTouchEvent(nEvent, x, y);
    }
    
}

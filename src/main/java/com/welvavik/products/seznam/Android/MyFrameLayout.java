/*
 * A frame layout that places three children: child 0 at a separately set preview rect, and
 * children 1 and 2 over the whole area. It turns touches into the app's mouse-style events with a
 * long-press timer. The static This field holds the latest instance, so the static entry points
 * can reach it under the shared App.sync lock. A down records the point, starts the key timer and
 * sends a down event. If the timer fires and the held event is handled, the press becomes a long
 * push, and later moves send no drags. An up stops the timer and sends an up event.
 */
package com.welvavik.products.seznam.Android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;

public class MyFrameLayout extends FrameLayout implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	/**
	 * Latest constructed instance; after Destroy clears it, the static methods do nothing and
	 * return null or false.
	 */
	static MyFrameLayout This = null;
	
	C3gvRect m_pApplicationRect;
	C3gvRect m_pPreviewRect;
	
	CAbsTimer m_pKeyTimer;
	int m_nLastLocationX;
	int m_nLastLocationY;
	/**
	 * Set once a held event was handled; while it is set, moves send no drags, and the next down
	 * or up clears it.
	 */
	boolean m_bLongPush;
	/**
	 * True from a timer Start until the next ResetKeyTimer; it enables the small-movement filter
	 * in OnTouchEvent.
	 */
	boolean m_bKeyTimerActive;
	
	public MyFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		m_pApplicationRect = null;
		m_pPreviewRect = null;
		
		m_pKeyTimer = null;
		m_nLastLocationX = 0;
		m_nLastLocationY = 0;
		m_bLongPush = false;
		m_bKeyTimerActive = false;
		
		This = this;
		
		// Passing this as the callback routes the timer's firings to OnTimer below.
		m_pKeyTimer = CAbsTimerData.Create(300, true, this);
	}
	
	public static void Destroy()
	{
		This = null;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// Stored as (x, y, width, height), so a layout with left 0, top 50, right 480 and bottom
		// 800 records (0, 50, 480, 750).
		m_pApplicationRect = new C3gvRect(left, top, right-left, bottom-top);
		
		try
		{
			// The preview defaults to the full area only on the first layout; later layouts keep
			// any rect set by SetPreviewRect.
			if(m_pPreviewRect==null)
			{
				m_pPreviewRect = new C3gvRect(left, top, right-left, bottom-top);
			}
			// Child 0 is laid out at the preview rect converted to right and bottom edges;
			// children 1 and 2 fill the layout. Any failure, such as a missing child, is silently
			// ignored.
			getChildAt(0).layout(m_pPreviewRect.m_nX, m_pPreviewRect.m_nY, m_pPreviewRect.m_nX+m_pPreviewRect.m_nW, m_pPreviewRect.m_nY+m_pPreviewRect.m_nH);
			getChildAt(1).layout(left, top, right, bottom);
			getChildAt(2).layout(left, top, right, bottom);
		}
		catch(Throwable e)
		{
		}
	}
	
	/**
	 * Stores a new C3gvRect built from rect and lays out child 0 at once, without waiting for a
	 * layout pass; (10, 20, 300, 200) places it at left 10, top 20, right 310, bottom 220.
	 */
	public static void SetPreviewRect(C3gvRect rect)
	{
		synchronized(App.sync)
		{
			if(This!=null)
			{
				This.m_pPreviewRect = new C3gvRect(rect);
		
				This.getChildAt(0).layout(This.m_pPreviewRect.m_nX, This.m_pPreviewRect.m_nY, This.m_pPreviewRect.m_nX+This.m_pPreviewRect.m_nW, This.m_pPreviewRect.m_nY+This.m_pPreviewRect.m_nH);
			}
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		// Gaining focus calls OnForeground and losing it calls OnBackground, both under App.sync;
		// a failure in the base call does not stop the app notification.
		synchronized(App.sync)
		{
			try
			{
				super.onWindowFocusChanged(hasWindowFocus);
			}
			catch(Throwable t)
			{
			}
			
			try
			{
				if(hasWindowFocus)
				{
					App.GetApplication().OnForeground();
				}
				else
				{
					App.GetApplication().OnBackground();
				}
			}
			catch(Throwable e)
			{
			}
		}
	}
	
	public static C3gvRect GetApplicationRect()
	{
		synchronized(App.sync)
		{
			// Null before the first layout or when no instance exists.
			return ((This!=null && This.m_pApplicationRect!=null) ? (new C3gvRect(This.m_pApplicationRect)) : null);
		}
	}
	
	@Override
	public void OnTimer(CAbsTimer timer)
	{
		// Only the key timer is handled: a held event is sent at the last recorded point, and a
		// true result marks a long push.
		if(timer==m_pKeyTimer)
		{
			synchronized(App.sync)
			{
				if(App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_HELD, m_nLastLocationX, m_nLastLocationY))
				{
					m_bLongPush = true;
				}
			}
		}
	}

	/**
	 * Ends the key timer and clears the active flag; does nothing when no instance exists.
	 */
	public static void ResetKeyTimer()
	{
		synchronized(App.sync)
		{
			if(This!=null)
			{
				if(This.m_pKeyTimer!=null)
				{
					This.m_pKeyTimer.End();
				}
				This.m_bKeyTimerActive = false;
			}
		}
	}

	/**
	 * Trackball input is never handled here.
	 */
	public static boolean OnTrackballEvent(MotionEvent _event)
	{
		return false;
	}
	
	/**
	 * Returns true for any action whenever an instance exists, including actions other than down,
	 * up and move, and false otherwise.
	 */
	public static boolean OnTouchEvent(MotionEvent _event)
	{
		boolean handled = false;
		
		synchronized(App.sync)
		{
			if(This!=null)
			{
				// Coordinates are truncated to whole pixels.
				int x = (int)_event.getX();
				int y = (int)_event.getY();
				
				switch(_event.getAction())
				{
				    case MotionEvent.ACTION_DOWN:
				    	synchronized(App.sync)
				    	{
				    		This.m_nLastLocationX = x;
				    		This.m_nLastLocationY = y;
				    		This.m_bLongPush = false;
				    		// Each down restarts the long-press timer from the touch point before
				    		// the down event goes out.
				    		This.m_pKeyTimer.Start();
				    		This.m_bKeyTimerActive = true;
			
				    		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, x, y);
				    	}
				        break;
				    case MotionEvent.ACTION_UP:
				    	// Up always stops the timer and clears any long push before sending the up
				    	// event.
				    	ResetKeyTimer();
				    	This.m_bLongPush = false;
			    		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, x, y);
				        break;
				    case MotionEvent.ACTION_MOVE:
				    	// After a handled held event, moves are dropped without drags until the
				    	// next down or up.
				    	if(!This.m_bLongPush)
				    	{
					    	if(This.m_bKeyTimerActive)
					    	{
					    		// Small movements while the long-press timer runs are ignored
			    				int maxdelta = 10;
					    		// Movement under 10 pixels on both axes is ignored. The reference
					    		// point starts at the down location and moves with each larger move,
					    		// so with a down at (100,100), a move to (105,108) is dropped, while a
					    		// move to (112,100) restarts the timer there and sends a drag.
					    		int xdelta = x - This.m_nLastLocationX;
					    		if(xdelta<0)
					    		{
					    			xdelta = -xdelta;
					    		}
					    		int ydelta = y - This.m_nLastLocationY;
					    		if(ydelta<0)
					    		{
					    			ydelta = -ydelta;
					    		}
					    		
					    		if(xdelta<maxdelta && ydelta<maxdelta)
					    		{
					    			break;
					    		}
					    			
						    		// A larger move restarts the timer from the new point, so a
						    		// held event needs the finger to stay still near the latest
						    		// reference point.
						    		ResetKeyTimer();
						    		
						    		if(This.m_pKeyTimer!=null)
						    		{
						    			This.m_nLastLocationX = x;
						    			This.m_nLastLocationY = y;
						    			This.m_pKeyTimer.Start();
						    			This.m_bKeyTimerActive = true;
						    		}
					    	}
					    	
			            	// Reached when the timer is not active or the move passed the
			            	// threshold; each such move sends a drag at the current point.
			            	App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_DRAG, x, y);
				    	}
				        break;
				}
				
				handled = true;
			}
		}
			
		return handled;
	}
}

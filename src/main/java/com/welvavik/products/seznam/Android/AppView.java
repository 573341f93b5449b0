package com.welvavik.products.seznam.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;

/**
 * The view the whole UI appears on: it shows the GUI back buffer and passes keys to the
 * controller and touches to MyFrameLayout.
 */
public class AppView extends View
{
	static AppView This = null;
	
	/**
	 * Key code whose key down the controller consumed, so its key up is consumed too; -1 for none.
	 */
	int m_nKeyDown;
	
	public AppView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		m_nKeyDown = -1;
		
		// Keys reach the focused view only.
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		This = this;
	}
	
	public static AppView GetView()
	{
		return This;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		CAbsGUIData gui = CAbsGUIData.GetGUI();
		if(gui!=null)
		{
			Bitmap bitmap = gui.GetBitmap();
			if(bitmap!=null)
			{
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
		}
	}
	
	/**
	 * A key that converts to an event goes to the controller once, on key down. A key the
	 * controller does not take is left to the activity (Back then closes it).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent _event)
	{
		m_nKeyDown = -1;
		
		CAbsEvents e = CAbsDeviceInfoData.KeyBoardConvert(keyCode);
		if(e!=CAbsEvents.NULL_EVENT && App.GetCore()!=null)
		{
			if(App.GetCore().HandleEvent(e))
			{
				m_nKeyDown = keyCode;
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, _event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent _event)
	{
		if(keyCode==m_nKeyDown)
		{
			m_nKeyDown = -1;
			return true;
		}
		
		return super.onKeyUp(keyCode, _event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent _event)
	{
		return MyFrameLayout.OnTouchEvent(_event);
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent _event)
	{
		return MyFrameLayout.OnTrackballEvent(_event);
	}
}

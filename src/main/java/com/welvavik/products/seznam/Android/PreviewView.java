/*
 * A camera preview surface whose holder callbacks feed CAbsCameraData. surfaceChanged records the
 * new size and passes the holder and its dimensions on, and surfaceDestroyed notifies the camera
 * side and drops the holder. Key, touch and trackball input on this view is forwarded to AppView's
 * view, so both views handle input the same way.
 */
package com.welvavik.products.seznam.Android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;

public class PreviewView extends SurfaceView implements SurfaceHolder.Callback
{
	//Surface
	C3gvRect m_pRect;
	SurfaceHolder m_pHolder;
	
	public PreviewView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
    
		m_pRect = null;
		m_pHolder = null;

		//Set SurfaceView callback
    	m_pHolder = getHolder();
    	m_pHolder.addCallback(this);
    	// Older Android releases need push-buffer surfaces for camera preview; later releases set
    	// this automatically and ignore the call.
    	m_pHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
		App.Log("PreviewView.surfaceChanged");
    	// Only changes to the holder this view keeps are passed on; after surfaceDestroyed clears
    	// it, changes are ignored until surfaceCreated stores a holder again.
    	if(holder==m_pHolder)
    	{
    		App.Log("PreviewView.surfaceChanged holder="+holder);
    		m_pRect = new C3gvRect(0, 0, width, height);
    		
    		CAbsCameraData.SurfaceCreated(holder, width, height);
    	}
    }
	
	public void surfaceCreated(SurfaceHolder holder)
	{
		App.Log("PreviewView.surfaceCreated");
	
		m_pHolder = holder;
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		App.Log("PreviewView.surfaceDestroyed");
		CAbsCameraData.SurfaceDestroyed();
		m_pHolder = null;
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent _event)
	{
		return AppView.GetView().onKeyDown(keyCode, _event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent _event)
	{
		return AppView.GetView().onKeyUp(keyCode, _event);
	}
	
	@Override public boolean onTouchEvent(MotionEvent _event)
	{
		return AppView.GetView().onTouchEvent(_event);
	}
	
	@Override public boolean onTrackballEvent(MotionEvent _event)
	{
		return AppView.GetView().onTrackballEvent(_event);
	}
	
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
	}
	
	@Override public void onDraw(Canvas canvas)
	{
		App.Log("PreviewView.onDraw");
		super.onDraw(canvas);
	}
}

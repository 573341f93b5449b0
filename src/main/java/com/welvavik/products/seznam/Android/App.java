package com.welvavik.products.seznam.Android;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.CoreApp.CCoreApp;

import java.util.Locale;

/**
 * The launcher activity. It fills the device profile, shows layout/main, creates the device info,
 * the GUI back buffer and the controller, and is the static entry point of the platform code:
 * the global lock, logging, timers, preview control and the route of touches and repaints to the
 * controller.
 */
public class App extends Activity
{
	/**
	 * Global lock shared by the camera and the touch code.
	 */
	public static final Object sync = new Object();
	
	static App This = null;
	static MyDevice m_pDevice = null;
	static CCoreApp m_pCore = null;
	static Handler m_pHandler = null;
	
	/**
	 * True between OnForeground and OnBackground, so each runs once per change.
	 */
	boolean m_bActive = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Set first: the device info class reads GetApplication() when it loads.
		This = this;
		m_bActive = false;
		m_pHandler = new Handler(Looper.getMainLooper());
		
		m_pDevice = new MyDevice();
		Display display = getWindowManager().getDefaultDisplay();
		m_pDevice.displayrect = new C3gvRect(0, 0, display.getWidth(), display.getHeight());
		m_pDevice.locale = Locale.getDefault();
		// No telephony permission is asked for, so the ids stay empty.
		m_pDevice.imei = "";
		m_pDevice.imsi = "";
		if(m_pDevice.forceorientation==MyDevice.PORTRAIT)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if(m_pDevice.forceorientation==MyDevice.LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		Log("App.onCreate " + m_pDevice.aboutString + " " + m_pDevice.displayrect.m_nW + "x" + m_pDevice.displayrect.m_nH);
		
		setContentView(R.layout.main);
		// Keys go to the focused view, so the drawing view takes the focus.
		if(AppView.GetView()!=null)
		{
			AppView.GetView().requestFocus();
		}
		
		CAbsDeviceInfoData.Create();
		CAbsGUIData.Create();
		
		m_pCore = new CCoreApp();
		m_pCore.Start();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		OnForeground();
	}
	
	@Override
	protected void onPause()
	{
		OnBackground();
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		Log("App.onDestroy");
		if(m_pCore!=null)
		{
			m_pCore.Stop();
			m_pCore = null;
		}
		CAbsCameraData.Destroy();
		MyFrameLayout.Destroy();
		CAbsDeviceInfoData.Destroy();
		// Timers and repaints still queued have nothing left to run on.
		GetHandler().removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	public static App GetApp()
	{
		return This;
	}
	
	public static App GetApplication()
	{
		return This;
	}
	
	public static MyDevice GetDevice()
	{
		return m_pDevice;
	}
	
	public static CCoreApp GetCore()
	{
		return m_pCore;
	}
	
	public boolean IsActive()
	{
		return m_bActive;
	}
	
	/**
	 * Window focus gained or the activity resumed.
	 */
	public void OnForeground()
	{
		if(!m_bActive)
		{
			m_bActive = true;
			Log("App.OnForeground");
			if(m_pCore!=null)
			{
				m_pCore.OnForeground();
			}
		}
	}
	
	/**
	 * Window focus lost or the activity paused.
	 */
	public void OnBackground()
	{
		if(m_bActive)
		{
			m_bActive = false;
			Log("App.OnBackground");
			if(m_pCore!=null)
			{
				m_pCore.OnBackground();
			}
		}
	}
	
	/**
	 * Touch from MyFrameLayout; true when the controller consumed it.
	 */
	public static boolean HandleTouchEvent(CAbsEvents e, int x, int y)
	{
		CCoreApp core = m_pCore;
		return core!=null && core.HandleTouchEvent(e, x, y);
	}
	
	/**
	 * Has the controller paint its current screen into the GUI back buffer; the GUI's End shows it.
	 */
	public static void Draw(C3gvRect rect)
	{
		CCoreApp core = m_pCore;
		if(core!=null)
		{
			core.Draw(rect);
		}
	}
	
	/**
	 * Shows or hides the camera preview and the viewfinder over it.
	 */
	public static void SetPreviewMode(final boolean show)
	{
		RunOnMain(new Runnable()
		{
			public void run()
			{
				if(This!=null)
				{
					int visibility = show ? View.VISIBLE : View.INVISIBLE;
					View preview = This.findViewById(R.id.PreviewView);
					if(preview!=null)
					{
						preview.setVisibility(visibility);
					}
					View aim = This.findViewById(R.id.AimView);
					if(aim!=null)
					{
						aim.setVisibility(visibility);
					}
				}
			}
		});
	}
	
	/**
	 * Places the preview. The camera may pass null before its first rect is known; that is ignored.
	 */
	public static void SetPreviewRect(C3gvRect rect)
	{
		if(rect==null)
		{
			return;
		}
		final C3gvRect r = new C3gvRect(rect);
		RunOnMain(new Runnable()
		{
			public void run()
			{
				MyFrameLayout.SetPreviewRect(r);
			}
		});
	}
	
	/**
	 * Autofocus finished.
	 */
	public static void OnCameraReady()
	{
		Log("App.OnCameraReady");
	}
	
	/**
	 * Property behind the Loadable* settings; null when not set.
	 */
	public static String GetProperty(String key)
	{
		return System.getProperty(key);
	}
	
	public static void Log(String s)
	{
		android.util.Log.d("App", "" + s);
	}
	
	/**
	 * Calls cb.OnTimer(timer) on the main thread after delayMs, with the timer as the token.
	 */
	public static void StartTimer(CAbsTimer timer, CAbsTimer.ABSTIMER_CALLBACK_FUNC cb, int delayMs)
	{
		final TimeDelayEvent e = new TimeDelayEvent(cb, timer);
		GetHandler().postAtTime(new Runnable()
		{
			public void run()
			{
				e.Fire();
			}
		}, timer, SystemClock.uptimeMillis() + (delayMs>0 ? delayMs : 0));
	}
	
	/**
	 * Drops every call StartTimer queued for this timer.
	 */
	public static void StopTimer(CAbsTimer timer)
	{
		if(timer!=null)
		{
			GetHandler().removeCallbacksAndMessages(timer);
		}
	}
	
	static Handler GetHandler()
	{
		synchronized(sync)
		{
			if(m_pHandler==null)
			{
				m_pHandler = new Handler(Looper.getMainLooper());
			}
			return m_pHandler;
		}
	}
	
	static void RunOnMain(Runnable r)
	{
		if(Looper.myLooper()==Looper.getMainLooper())
		{
			r.run();
		}
		else
		{
			GetHandler().post(r);
		}
	}
}

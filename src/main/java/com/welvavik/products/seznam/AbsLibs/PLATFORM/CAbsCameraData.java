/*
 * Drives the camera for a scanning engine. Start opens the default camera once a preview surface
 * exists, sets preview size, NV21 format, flash, zoom and orientation, and points the image from
 * SetFrameBufferParams at each preview frame's bytes. Camera callbacks for frames, finished
 * auto-focus and errors are re-posted as Handler messages, so the matching Handle methods run on
 * the handler's thread and send READY, SCAN_IMAGE_READY, CLOSE or ERROR to the registered
 * callback. Frames come one at a time: Start arms a one-shot callback, and ObtainFrame must be
 * called for each further frame. State is shared through the static This and the App.sync lock,
 * and End puts off closing while a pre-Eclair auto-focus runs.
 */
package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsCamera;
import com.welvavik.products.seznam.AbsLibs.CAbsImagePtr;
import com.welvavik.products.seznam.Android.AimView;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.MyDevice;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvCompression;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvSizePtr;

import java.util.List;

/**
 * Implements the CAbsCamera class for the Android Operating System
 * 
 */

public class CAbsCameraData extends Handler 
                            implements Camera.PreviewCallback, Camera.ErrorCallback, 
                                       CAbsCamera, Camera.AutoFocusCallback 
{
	/*****************************************************************************
	 * Constants
	 ****************************************************************************/
	private static final int PREVIEW_FRAME_MSG = 1;
	/**
	 * Message codes for the handler. handleMessage switches on them and End removes each kind, so
	 * they only need to differ from one another.
	 */
	private static final int ERROR_MSG = 2;
	private static final int AUTO_FOCUS_MSG = 0;
	private static final int PERFORM_AUTO_FOCUS_MSG = 4;
	private static final int OPEN_RETRY_MSG = 5;
	
	/*****************************************************************************
	 * Fields
	 ****************************************************************************/
	static CAbsCameraData This = null; 
	/**
	 * Releases the camera under App.sync, but keeps it open when the device is flagged
	 * needsrestart. The 100 ms sleep runs while the lock is held, so every other App.sync user
	 * waits it out. Unlike End, this does not stop preview, clear the state flags or send CLOSE.
	 */
	public void CameraRelease()
	{
		if (m_Camera != null && !App.GetDevice().needsrestart)
		{
		synchronized (App.sync)
		{
			try {
				m_Camera.release();
			} catch (Throwable t) {	}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			m_Camera = null;
		}
		}
	}
	
    /**
     * Each call replaces the static instance that Stop, SurfaceCreated, SurfaceDestroyed,
     * ObtainFrame and IsBusy act on.
     */
    public static CAbsCamera Create()
    {
		This = new CAbsCameraData();	
		return This;
    }

	public static CAbsCameraData GetDataCamera()
	{
		return This;
	}
    /**
     * Goes through CameraRelease rather than End, so no CLOSE event is sent and preview mode is
     * not switched off here.
     */
    public static void Destroy()
    {
    	synchronized (App.sync)
    	{
			if (This != null)
			{
				This.CameraRelease();
				This = null;
			}
   	}
    }
    /**
     * Null whenever no camera is held. Start opens it lazily; End and CameraRelease set it back to
     * null.
     */
    public Camera m_Camera = null;
    C3gvImage m_Image = null;
    ABSCAMERA_CALLBACK_FUNC m_CB = null;
    /**
     * The display rectangle fitted to the camera's aspect ratio. SetPreviewRect computes it and
     * Start passes it to App.
     */
    C3gvRect m_rectView = null;
    /**
     * Set only after every step of Start has succeeded. Frame delivery, ObtainFrame and
     * PerformAutoFocus all require it.
     */
    boolean m_bActive = false;
    boolean m_bBusy = false;
    /**
     * Must be true for ObtainFrame to re-arm the frame callback and for HanldePreviewFrame to
     * report a frame.
     */
    boolean m_bShowFrame = false;
    /**
     * Makes HanldePreviewFrame send READY once per successful Start, before the first
     * SCAN_IMAGE_READY.
     */
    boolean m_bFirstFrame = false;
    /**
     * Set when Start cannot open the camera yet. OpenRetry only tries again while this is true.
     */
    boolean m_bOpenPending = false;
    /**
     * Set when End has to wait for a running pre-Eclair auto-focus. HandleAutoFocus then calls End
     * again to finish the close.
     */
    boolean m_bClosePending = false;
    boolean m_bAutoFocusInProgress = false;
    /**
     * Supplied by SurfaceCreated and cleared by SurfaceDestroyed. Without it, Start only marks the
     * open as pending.
     */
    SurfaceHolder m_pHolder = null;
    int m_nOpenRetries = 0;
    /**
     * Snapshots are never taken, so this reports false.
     */
    public boolean IsSnapshoting()
    {
    	return false;
    }
    public ABST_HRESULT IsSnapshoting(C3gvBoolPtr bSnapshot)
    {
        if(bSnapshot == null)
            return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
        bSnapshot.val = IsSnapshoting();
		return ABST_HRESULT.ABST_S_OK;
    }
   	/**
   	 * Sets the open attempts after a surface appears. SurfaceCreated resets the count to 0, and
   	 * each failed OpenRetry adds one. Five attempts spaced OPEN_RETRY_TIME (500 ms) apart span
   	 * about 2 s before ERROR is reported.
   	 */
   	static final int MAX_OPEN_RETRIES = 5;
	final int PERFORM_AUTO_FOCUS_TIME = 100;
	final int OPEN_RETRY_TIME = 500;
    /**
     * Returns ABST_S_OK also when the open is only deferred because no holder exists yet. Any
     * exception runs End, which leaves m_bActive false, so the result is ABST_CAM_E_GENERAL.
     */
    public ABST_HRESULT Start()
	{
    	App.Log("CAbsDataCamera.Start");
    	try {
    		synchronized (App.sync) {
				// Clears a deferred close left over from an earlier session, so HandleAutoFocus
				// does not tear down the new one.
				m_bClosePending = false;
				MyDevice dev = App.GetDevice(); 
				// Devices not flagged needsrestart get preview mode and the preview rect at once.
				// Flagged devices get them once a holder exists, and preview mode also while they
				// wait for one.
				if (!dev.needsrestart)
				{
					App.SetPreviewMode(true);
					App.SetPreviewRect(m_rectView);
				}
				if (m_pHolder == null)
	    		{
	    			App.Log("CAbsDataCamera.Start null holder");
	    			m_bOpenPending = true;
	    			// Flagged devices schedule their own retry. On other devices a later
	    			// SurfaceCreated calls OpenRetry.
	    			if (dev.needsrestart)
	    			{
	                	sendMessageDelayed(obtainMessage(OPEN_RETRY_MSG), OPEN_RETRY_TIME);
	                	App.SetPreviewMode(true);
	    			}
	    			return ABST_HRESULT.ABST_S_OK;
	    		}
				if (dev.needsrestart)
				{
	    			App.Log("CAbsDataCamera.Start restart");
	    			App.SetPreviewMode(true);
	    			App.SetPreviewRect(m_rectView);
				}

	    		m_bOpenPending = false;
	    			
	    		// An already open camera is reused. This happens on needsrestart devices, where
	    		// CameraRelease keeps the camera.
	    		if (m_Camera == null)
	    		{
	    			App.Log("CAbsDataCamera.Start open");
	    			m_Camera = Camera.open();
	    		}
					
				m_Camera.setErrorCallback(this);
					
				// The display surface is attached and the parameters are applied before
				// startPreview, because the preview size can only change while preview is stopped.
				m_Camera.setPreviewDisplay(m_pHolder);
				setCameraParameters();
				m_Camera.startPreview();
				// Delivers exactly one frame to onPreviewFrame. ObtainFrame must re-arm the
				// callback for the next frame.
				m_Camera.setOneShotPreviewCallback(this);
				// Reached only when every camera call above succeeded. These flags are what make
				// frames and auto-focus flow.
				m_bShowFrame = true;
				m_bFirstFrame = true;
				m_bActive = true;
				App.Log("CAbsDataCamera.Start - done");
    		}
		} catch (Throwable t) 
		{
			System.out.println("AbstCamera.Start: " + t.toString());
			End();
		}
		// Relies on End having cleared m_bActive in the catch above, and on m_bActive staying
		// unchanged when the open was only deferred.
		return m_bActive ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_CAM_E_GENERAL;
	}	

	/**
	 * Static entry point that ends the current instance, if there is one, under App.sync and logs
	 * any failure.
	 */
	public static void Stop()
	{
   		synchronized (App.sync)
   		{
			try {
				if (This != null)
				{
					This.End();
				}
			} catch (Throwable t) {
				System.out.println("Camera.Stop " + t);
			}
   		}
	}
	
	/**
	 * Cache filled by GetCameraSize and cleared by ResetCameraSize. When it is null,
	 * setCameraParameters hits an exception, catches it and keeps the camera's own preview size.
	 */
	static C3gvSize m_PreviewSize = null;
	/**
	 * The camera's default preview format, recorded by GetCameraSize. It stays -1 until that probe
	 * succeeds, and onPreviewFrame rejects every frame unless it is NV21 or NV16.
	 */
	static int m_nFormat = -1;
	/**
	 * Each setting is read, changed and written in its own round with its own catch. A key the
	 * camera rejects therefore does not undo the settings applied before it.
	 */
	private void setCameraParameters()
	{
		Camera.Parameters parameters = m_Camera.getParameters();
		try {
			parameters.setPreviewSize(m_PreviewSize.m_nW, m_PreviewSize.m_nH);
			m_Camera.setParameters(parameters);
		} catch (Throwable t) 
		{ 
		}
		try 
		{
	    	parameters = m_Camera.getParameters();
	    	// NV21 begins with a full-resolution luminance plane, which onPreviewFrame hands on as
	    	// an 8-bit gray image.
	    	parameters.setPreviewFormat(ImageFormat.NV21);
			m_Camera.setParameters(parameters);
		} catch (Throwable t1) 
		{ 
		}
		
		// flash
		setCameraParameter("flash-value", 2);
		setCameraParameter("flash-mode", "off"); // Set flash mode off
		// Runs only on Froyo (API 8) and later. Any failure is ignored and the generic flash keys
		// above stay in place.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				CCamera8.SetFlashMode(m_Camera); 
		} catch (Throwable t2) {}
		
		//zoom
		try 
		{
			parameters = m_Camera.getParameters();
			// Zoom is kept in tenths, so 27 means 2.7. If the camera reports max-zoom "2.0", that
			// parses to 20 and clamps nZoom to 20. The camera then gets zoom "2.0",
			// taking-picture-zoom "20" and digi-zoom "2.0".
			int nZoom = 27;
			String param;
			if (null != (param = parameters.get("max-zoom")))
			{
				try {
					int nMaxZoom = (int)(Double.parseDouble(param) * 10);
	
					if (nZoom > nMaxZoom)
						nZoom = nMaxZoom;
				} catch (Throwable t) {}
			}
			else 
			{
				// The max-zoom-value key is read only when max-zoom is absent. If neither key
				// exists, the full 27 is requested.
				if (null != (param = parameters.get("max-zoom-value")))
				{
					try {
						int nMaxZoom = (int)(Double.parseDouble(param) * 10);
	
						if (nZoom > nMaxZoom)
							nZoom = nMaxZoom;
					} catch (Throwable t) {}
				}
			}

			setCameraParameter("zoom", String.valueOf(nZoom / 10.0));
			setCameraParameter("taking-picture-zoom", String.valueOf(nZoom));
			setCameraParameter("digi-zoom", String.valueOf(nZoom / 10.0));
		} catch (Throwable t3) {}
		
		
		try { 
			parameters = m_Camera.getParameters();
		
			String param = parameters.get("focus-mode-values");
		
			if (param == null)
				param = parameters.get("autofocus-values");
		} catch (Throwable t) {	}

		// The frame rate is sent as a string key through the generic setter, like the other vendor
		// keys here.
		setCameraParameter("preview-frame-rate", "15"); // Set preview frame rate
		MyDevice dev = App.GetDevice();
		// Orientation is set only on devices flagged as supporting the parameter. The helper is
		// tried first, and the string keys serve as a fallback.
		if (dev.supportscameraorientationparam) 
		{ // Camera orientation can be detected at runtime
			boolean orientationset = false;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					orientationset = CCamera8.SetOrientation(m_Camera);
			} catch (Throwable t1) {}
			if (!orientationset)
			{
				C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
				CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);
				// In both branches the string keys are written only below Honeycomb. From
				// Honeycomb on, nothing is set here when the helper fails.
				switch(ori.val.val)
				{
				case C3gvScreenOrientation._PORTRAIT:
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
					{
						setCameraParameter("orientation", "portrait");
						setCameraParameter("rotation", "90");
					}	
	                break;
	            default:
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
					{
						setCameraParameter("orientation", "landscape");
						setCameraParameter("rotation", "0");
					}
					break;
				}
			}
		}
	}

	/**
	 * Returns false and logs the key when the camera rejects it. Callers here ignore the result
	 * and move on to the next setting.
	 */
	private boolean setCameraParameter(String name, String value)
	{
		try
		{
			Camera.Parameters parameters = m_Camera.getParameters();
			parameters.set(name, value);
			m_Camera.setParameters(parameters);
			return true;
		}
		catch (Throwable t)
		{
			System.out.println("setCameraParameter(" + name + "," + value + "): " + t.toString());
		}
		return false;
	}
	/**
	 * Same as the string overload, but uses the integer form of Parameters.set.
	 */
	private boolean setCameraParameter(String name, int value)
	{
		try
		{
			Camera.Parameters parameters = m_Camera.getParameters();
			parameters.set(name, value);
			m_Camera.setParameters(parameters);
			return true;
		}
		catch (Throwable t)
		{
			System.out.println("setCameraParameter(" + name + "," + value + "): " + t.toString());
		}
		return false;
	}

	/**
	 * Resets the retry count so each new surface gets the full retry budget. The open is attempted
	 * at once only while the application is active.
	 */
	public static void SurfaceCreated(SurfaceHolder holder, int width, int height)
	{
		App.Log("AbstCamera.SurfaceCreated " + width + "x" + height);
		if (This != null)
		{
			This.m_pHolder = holder;
			This.m_nOpenRetries = 0;
			if (App.GetApplication().IsActive())
				This.OpenRetry();
		}
	}

	/**
	 * Acts only while an open is pending. A Start result of ABST_S_OK, including one that is still
	 * deferred for lack of a holder, ends the retry chain.
	 */
	void OpenRetry()
	{
		App.Log("AbstCamera.OpenRetry");
		try {
			if (m_bOpenPending && Start() != ABST_HRESULT.ABST_S_OK)
			{
				// A failed Start runs End, which clears both flags. They are set again here so the
				// next scheduled OpenRetry still tries.
				m_bOpenPending = true;
				m_bClosePending = false;
				m_nOpenRetries++;
				// After the fifth failure the callback gets ERROR and no further retry is
				// scheduled.
				if (m_nOpenRetries >= MAX_OPEN_RETRIES)
					OnCameraError(ABST_HRESULT.ABST_CAM_E_GENERAL.val, "");
				else 
					sendMessageDelayed(obtainMessage(OPEN_RETRY_MSG), OPEN_RETRY_TIME);
			}
		} catch (Throwable t)
		{
			System.out.println("AbstCamera.OpenRetry: " + t.toString());
			OnCameraError(ABST_HRESULT.ABST_CAM_E_GENERAL.val, "");
		}
	}

	/**
	 * Ends the camera before dropping the holder. On pre-Eclair devices with auto-focus running,
	 * End only marks a close as pending.
	 */
	public static void SurfaceDestroyed()
	{
		App.Log("AbstCamera.SurfaceDestroyed");
		if (This != null)
		{
			This.End();
			This.m_pHolder = null;
			This.m_nOpenRetries = 0;
		}
	}

	/**
	 * Forces the next GetCameraSize to probe the camera and choose a preview size again.
	 */
	public static void ResetCameraSize()
	{
		m_PreviewSize = null;
	}
	
	//---------------------------------------------------------------------------
	//|                                                                         |
	//| End    -  Blocks new frames from being passed to the pixel buffer       |
	//|                                                                         |
	//| Returns- ABST_S_OK if successful                                        |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT End()
	{
		App.Log("AbstCamera.End");
		boolean sendclose = false;
		try {
			synchronized (App.sync)
			{
				// Below Eclair a running auto-focus is not cancelled, so the close is deferred.
				// m_bClosePending blocks frames and new focus runs, and HandleAutoFocus calls End
				// again once the focus callback arrives.
				if (m_bAutoFocusInProgress && Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) 
				{
					App.Log("###################### closing while af");
					m_bClosePending = true;
					m_bOpenPending = false;
					return ABST_HRESULT.ABST_S_OK;
				}

				App.SetPreviewMode(false);
				// Drops every queued message so no stale frame, focus, error or retry message acts
				// on the closed camera.
				removeMessages(AUTO_FOCUS_MSG);
				removeMessages(PREVIEW_FRAME_MSG);
				removeMessages(ERROR_MSG);
				removeMessages(OPEN_RETRY_MSG);
				removeMessages(PERFORM_AUTO_FOCUS_MSG);
				
				m_bOpenPending = false;
				m_bShowFrame = false;
				m_bFirstFrame = false;
			    m_bActive = false;
			    m_bClosePending = false;
				// CLOSE is reported only when a camera was actually released, so calling End on an
				// idle instance sends no event.
				if (m_Camera != null)
				{
					try {
						// From Eclair on, a running auto-focus is cancelled before preview stops.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) 
							CCamera5.CancelAutoFocus(m_Camera); 
					} catch (Throwable t) {}
					try {
						m_Camera.stopPreview();
					} catch (Throwable t1) {}

					// If release throws, the outer catch returns ABST_CAM_E_GENERAL and m_Camera
					// keeps its reference.
					m_Camera.release();
					m_Camera = null;
					m_bAutoFocusInProgress = false;
					sendclose = true;
				}
			}
		} catch (Throwable t)
		{
			System.out.println("End: " + t.toString());
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		
		// The CLOSE event is sent after App.sync is released, so the receiver runs without that
		// lock held.
		if (m_CB != null && sendclose)
			m_CB.OnCameraEvent(this, CAbsCamera.Events.CLOSE);
		return ABST_HRESULT.ABST_S_OK;
	}
	//---------------------------------------------------------------------------
	//|                                                                         |
	//| IsBusy - returns whether the camera is busy auto-focusing on devices    |
	//|          that cannot cancel it                                          |
	//|                                                                         |
	//| Returns- TRUE busy FALSE not busy                                       |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public static boolean IsBusy()
	{
		// True only for the pre-Eclair case in which End would defer the close.
		return This != null && This.m_bAutoFocusInProgress && Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ? true : false; 
	}
	//---------------------------------------------------------------------------
	//|                                                                         |
	//|GetCameraType   - gets camera type (CAM, SCAN, etc...)                   |
	//|                                                                         |
	//|[OUT] cameraType- pointer to return object by reference                  |
	//|                   always SCAN for this camera                           |
	//|                                                                         |
	//|Returns- ABST_S_OK if successful                                         |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT GetCameraType(TypePtr cameraType)
	{
		if(cameraType == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		cameraType.val = CAbsCamera.Type.SCAN;
		return ABST_HRESULT.ABST_S_OK;
	}

	
	//---------------------------------------------------------------------------
	//|                                                                         |
	//|SetCallbackFunc        - sets the receiver of camera events              |
	//|                                                                         |
	//|Returns- ABST_S_OK                                                       |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public 	ABST_HRESULT SetCallbackFunc (ABSCAMERA_CALLBACK_FUNC pFunc)
	{
		// A null receiver is allowed, and then every event is dropped.
		m_CB = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//| GetOptimalCameraParams - get camera parameters which will yield         |
	//|                                             optimal decoding            |
	//|                                                                         |
	//|[OUT] pFrameSize   - pointer to return object by reference               |
	//|                     contains optimal frame size                         |
	//|                                                                         |
	//| Returns- ABST_CAM_E_INVALID_ARG in case pFrameSize is null              |
	//|          ABST_S_OK              otherwise (successful)                  |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT GetOptimalCameraParams(C3gvSizePtr pFrameSize)
	{
		if(pFrameSize == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		// Returns a newly constructed C3gvSize and does not consult the camera.
		pFrameSize.val = new C3gvSize();
		return ABST_HRESULT.ABST_S_OK;
	}
	
	// Fits the camera aspect ratio into the given rectangle, centered
	private C3gvRect GetActualCameraParams(C3gvRect rectView)
	{
        // Worked example with a display of 480x854, a camera size of 640x480 and a default
        // orientation value. The camera becomes 480x640, with a ratio of 0.75 against a window
        // ratio of 0.562, so the else branch runs. The height starts at 854 and the width at
        // 640.5, which exceeds 480, so the fit shrinks to 480x640 at (0,107).
        C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);
        int camW;
        int camH;
        try
		{
        	// GetCameraSize may open the camera to probe it. If it throws, the view size is used
        	// instead, which makes the ratios equal and returns the whole rectangle.
        	camW = GetCameraSize().m_nW; 
        	camH = GetCameraSize().m_nH;
		}
		catch(Throwable t) 
		{
			camW = rectView.m_nW;
			camH = rectView.m_nH;
		}
		// A zero camera dimension falls back to the view size, so the camera ratio is never built
		// from a zero.
		if(camW == 0 || camH == 0)
		{
			camW = rectView.m_nW;
			camH = rectView.m_nH;
		}

		int WIDTH = rectView.m_nW  ;
		int HEIGHT = rectView.m_nH ;
        int DEVICE_CAM_WIDTH;
        int DEVICE_CAM_HEIGHT;
		// Orientation values 2, 3 and 4 treat the camera frame as wider than it is tall. Every
		// other value swaps it to portrait.
		switch(ori.val.val)
        {
			case 2:
			case 3:
	        case 4:
	        	if (camW > camH)
	        		DEVICE_CAM_WIDTH = camW;
	        	else 
	        		DEVICE_CAM_WIDTH = camH;
	        	if (camW > camH)
	        		DEVICE_CAM_HEIGHT = camH;
	        	else 
	        		DEVICE_CAM_HEIGHT = camW;
	            break;
	        default:
         		if (camW > camH)
         			DEVICE_CAM_WIDTH = camH;
         		else 
         			DEVICE_CAM_WIDTH = camW;
                if (camW > camH)
         			DEVICE_CAM_HEIGHT = camW;
         		else 
         			DEVICE_CAM_HEIGHT = camH;
                break;
        }
    	float cameraratio = 0f;
        float windowratio = 0f;

        C3gvRect ret = new	C3gvRect();

        windowratio =  (float)WIDTH / HEIGHT;
        cameraratio =  (float)DEVICE_CAM_WIDTH / DEVICE_CAM_HEIGHT;
        if (windowratio == cameraratio)
        	ret = new C3gvRect (0, 0, WIDTH, HEIGHT);
        else
        {
            // When the window is wider than the camera ratio, the fit starts at full width and
            // shrinks both sides if the height overflows. The result is centered by splitting the
            // leftover space in half.
            if (windowratio > cameraratio)
            {
                float newwidth = WIDTH;
                float newheight = DEVICE_CAM_HEIGHT * newwidth / DEVICE_CAM_WIDTH;
                if (newheight > HEIGHT)
                {
                    newwidth = HEIGHT * newwidth / newheight;
                    newheight = HEIGHT;
                }
                ret = new C3gvRect ((int) ((WIDTH - newwidth) / 2.0f), (int) ((HEIGHT - newheight) / 2.0f), (int) newwidth, (int) newheight);
            }
            else
            {
            	float newheight = HEIGHT;
                float newwidth = DEVICE_CAM_WIDTH * newheight / DEVICE_CAM_HEIGHT;
                if (newwidth > WIDTH)
                {
                    newheight = WIDTH * newheight / newwidth;
                    newwidth = WIDTH;
                }
                ret = new C3gvRect ((int) ((WIDTH - newwidth) / 2.0f), (int) ((HEIGHT - newheight) / 2.0f), (int) newwidth, (int) newheight);
            }
        }
        return ret;

	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//| SetFrameBufferParams                                                    |
	//|                                                                         |
	//|[IN]  image - image that receives the preview frames                     |
	//|                                                                         |
	//| Returns- ABST_S_OK                                                      |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT SetFrameBufferParams(C3gvImage image)
	{
		// onPreviewFrame writes into this image in place, setting its pixel array, size and
		// compression for every frame.
		m_Image = image;
		return ABST_HRESULT.ABST_S_OK;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|SetPreviewRect - set the video preview size and position                 |
	//|                 from the device display rectangle                       |
	//|                                                                         |
	//|Returns- ABST_S_OK                                                       |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT SetPreviewRect(C3gvRect rectView)
	{
		// The rectView argument is not read. The fit is always computed from the device's display
		// rectangle and also passed to AimView.
		m_rectView = GetActualCameraParams(App.GetDevice().displayrect);
		AimView.SetRectView(m_rectView);
		return ABST_HRESULT.ABST_S_OK;   
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|GetSnapshotImage - snapshots are not supported                           |
	//|                                                                         |
	//|Returns- ABST_CAM_E_INVALID_ARG if imageptr is null                      |
	//|         ABST_CAM_E_GENERAL otherwise                                    |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT GetSnapshotImage(CAbsImagePtr imageptr)
	{
		if(imageptr == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|SetViewfinder -  passes the viewfinder size, vectors and color           |
	//|                 to the aim view                                         |
	//|                                                                         |
	//|Returns- ABST_CAM_E_GENERAL                                              |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT SetViewfinder(int nViewfinderPercentSize, C3gvArray ViewfinderVectors, C3gvColor color)
	{
		AimView.SetViewfinder(nViewfinderPercentSize, ViewfinderVectors, color);
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|IsAutoFocusAvailable - check wheter auto focus is supported              |
	//|                                                                         |
	//|[OUT] autoFocus    - always true                                         |
	//|                                                                         |
	//|Returns- ABST_S_OK if successful                                         |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT IsAutoFocusAvailable(C3gvBoolPtr nAutoFocus)
	{
		if(nAutoFocus == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		nAutoFocus.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * When m_bMacroAvailable is true, DoAutoFocus alternates between auto and macro focus on
	 * successive calls, and m_bUseMacro chooses the next mode.
	 */
	boolean m_bMacroAvailable = false;
	boolean m_bUseMacro = false;
	//---------------------------------------------------------------------------
	//|                                                                         |
	//|DoAutoFocus - starts the process of auto-focusing                        |
	//|                                                                         |
	//|Returns- ABST_S_OK                                                       |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT DoAutoFocus()
	{
		// Pending focus requests are dropped first, so quick repeated calls lead to one autoFocus.
		// Both the "focus-mode" and "autofocus" keys are written, each in its own try, because a
		// camera may accept only one of them.
		removeMessages(PERFORM_AUTO_FOCUS_MSG);
		if (m_bMacroAvailable) 
		{
			if (m_bUseMacro) 
			{
				// Trace: the first call finds m_bUseMacro false, selects auto and sets it to true.
				// The next call selects macro and clears it.
				m_bUseMacro = false; 
				try 
				{
					Camera.Parameters p = m_Camera.getParameters(); 
					p.set("focus-mode", "macro");
					m_Camera.setParameters(p);
				} catch (Throwable t) {}
				try 
				{
					Camera.Parameters p = m_Camera.getParameters(); 
					p.set("autofocus",  "macro");
					m_Camera.setParameters(p);
				} catch (Throwable t) {}
				
			} 
			else 
			{
				m_bUseMacro = true; 
				try 
				{
					Camera.Parameters p = m_Camera.getParameters(); 
					p.set("focus-mode", "auto");
					m_Camera.setParameters(p);
				} catch (Throwable t) {}
				try 
				{
					Camera.Parameters p = m_Camera.getParameters(); 
					p.set("autofocus",  "auto");
					m_Camera.setParameters(p);
				} catch (Throwable t) {}
			}
		}
		else 
		{
			try 
			{
				Camera.Parameters p = m_Camera.getParameters(); 
				p.set("focus-mode", "auto");
				m_Camera.setParameters(p);
			} catch (Throwable t) {}
			try 
			{
				Camera.Parameters p = m_Camera.getParameters(); 
				p.set("autofocus",  "auto");
				m_Camera.setParameters(p);
			} catch (Throwable t) {}
		}
		
		// The actual autoFocus call is posted, so PerformAutoFocus runs on the handler's thread
		// under App.sync.
		sendMessage(obtainMessage(PERFORM_AUTO_FOCUS_MSG));
		return ABST_HRESULT.ABST_S_OK;
	}
	/**
	 * The flag is set before autoFocus is called, so a second request is skipped until
	 * HandleAutoFocus clears it. If autoFocus throws, the flag is cleared again.
	 */
	public void PerformAutoFocus()
	{
		synchronized (App.sync)
		{
			try {
				if (m_bActive && !m_bAutoFocusInProgress && !m_bClosePending)
				{
					m_bAutoFocusInProgress = true;
					m_Camera.autoFocus(this);
				}
			} catch (Throwable t)
			{
				m_bAutoFocusInProgress = false;
				System.out.println("$$$$PerformAutoFocus: " + t.toString());
			}
		}
	}
	/**
	 * The success result is not passed on. Finishing focus always goes through AUTO_FOCUS_MSG to
	 * HandleAutoFocus.
	 */
	public void onAutoFocus(boolean success, Camera camera)
	{
		sendMessage(obtainMessage(AUTO_FOCUS_MSG));
	}
	/**
	 * Clears the focus flag, completes a deferred End if one is pending, and then tells App that
	 * the camera is ready, whether or not it was closed.
	 */
	void HandleAutoFocus()
	{
		synchronized (App.sync)
		{
			m_bAutoFocusInProgress = false;
			if (m_bClosePending)
				End();
			App.OnCameraReady();
		}
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|GetCurrentBrightness - not supported                                    |
	//|                                                                         |
	//|Returns- ABST_CAM_E_INVALID_ARG if nBrightness is null                   |
	//|         ABST_CAM_E_GENERAL otherwise                                    |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT GetCurrentBrightness(C3gvIntPtr nBrightness)
	{
		if(nBrightness == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|SetBrightness - not supported                                            |
	//|                                                                         |
	//|Returns- ABST_CAM_E_GENERAL                                              |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT SetBrightness(int nBrightness)
	{
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|TakeSnapshot - not supported                                             |
	//|                                                                         |
	//|Returns- ABST_CAM_E_GENERAL                                              |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT TakeSnapshot()
	{
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}
	/**
	 * The code is ignored and the message is only logged. The callback gets ERROR under App.sync.
	 */
	public void OnCameraError(int code, String message)
	{
		System.out.println("OnCameraError " + message);
		synchronized (App.sync)
		{
			if (m_CB != null)
				m_CB.OnCameraEvent(this, CAbsCamera.Events.ERROR);
		}
	}
	public static boolean SpecialGamma()
	{
		return false;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|ZoomIn - not supported                                                   |
	//|                                                                         |
	//|Returns- ABST_CAM_E_GENERAL                                              |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT ZoomIn()
	{
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|ZoomOut - not supported                                                  |
	//|                                                                         |
	//|Returns- ABST_CAM_E_GENERAL                                              |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT ZoomOut()
	{
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	//---------------------------------------------------------------------------
	//|                                                                         |
	//|IsDelayedDecode-                                                         |
	//|                                                                         |
	//|Returns- ABST_CAM_E_INVALID_ARG if isDelay is null                       |
	//|         ABST_CAM_E_GENERAL otherwise                                    |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public ABST_HRESULT IsDelayedDecode(C3gvBoolPtr isDelay)
	{
		if(isDelay == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		return ABST_HRESULT.ABST_CAM_E_GENERAL;
	}
	
	
	//---------------------------------------------------------------------------
	//|                                                                         |
	//|GetCameraSize - picks the preview size matching the display best        |
	//|                and caches it                                            |
	//|                                                                         |
	//|Returns- the chosen preview size                                         |
	//|                                                                         |
	//---------------------------------------------------------------------------
	public static C3gvSize GetCameraSize()
	{
		// Probes the camera once and caches the chosen size until ResetCameraSize. If opening or
		// any query throws, the freshly constructed C3gvSize stays cached as the result.
		if (m_PreviewSize == null)
		{
			synchronized (App.sync)
			{
				m_PreviewSize = new C3gvSize();
				Camera c = null;
				try {
					c = Camera.open();
					Camera.Parameters parameters = c.getParameters();
					Camera.Size sz = parameters.getPreviewSize();
					m_nFormat = c.getParameters().getPreviewFormat();
					WindowManager manager = (WindowManager) App.GetApplication().getSystemService(Context.WINDOW_SERVICE);
					Display display = manager.getDefaultDisplay();
					int w = display.getWidth();
					int h = display.getHeight();
					// swap is true when the display and the default preview size have opposite
					// orientations. For example, a 480x800 display with a 640x480 preview gives
					// true, so each candidate's width is compared with the display height.
					boolean swap = (w > h && sz.width < sz.height) || (w < h && sz.width > sz.height);
					// Only widths that are a multiple of 4 are accepted, so a default of 642
					// becomes 640 and candidates are filtered the same way.
					sz.width &= ~3;
					List<Camera.Size> lst = parameters.getSupportedPreviewSizes();
					boolean found = false;
					int nFactor;
					// nFactor becomes the smallest power of two for which the scaled display
					// reaches at least 640x480 pixels. A 320x240 display gives 2, so 640x480 is
					// tried first and 320x240 second; a 480x800 display gives 1.
					for (nFactor = 1; w * h * nFactor * nFactor < 640 * 480; nFactor <<= 1) {}
					// Tries exact multiples of the display size, largest factor first, halving
					// down to 1. The loop stops when nFactor reaches 0.
					while (!found && nFactor > 0)
					{
						for (int j = 0; j < lst.size(); j++)
						{
							Camera.Size sz1 = lst.get(j);
							
							if ((sz1.width & 3) == 0)
							{
								if (swap)
								{
									if (sz1.width == h * nFactor && sz1.height == w  * nFactor)
									{
										sz.width = sz1.width;
										sz.height = sz1.height;
										found = true;
										break;
									}
								}
								else 
								{
									if (sz1.width == w * nFactor && sz1.height == h  * nFactor)
									{
										sz.width = sz1.width;
										sz.height = sz1.height;
										found = true;
										break;
									}
								}
							}
						}
						nFactor >>= 1;
					}
					
					
					// assurity is a percentage tolerance. This pass accepts a size that matches
					// one display side exactly and exceeds the other by 0 to 6 percent, after
					// integer truncation. With an 800x480 display, 800x512 gives 6 and passes,
					// while 800x514 gives 7 and fails.
					int assurity = 7;
					if (!found)
						for (int j = 0; j < lst.size(); j++)
						{
							Camera.Size sz1 = lst.get(j);
							if ((sz1.width & 3) == 0)
							{
								int precw;
								int prech;
								if (swap)
								{
					   				precw = (sz1.height - w) * 100 / w;
					    			prech = (sz1.width - h) * 100 / h;
								}
					    		else 
					    		{
					       			precw = (sz1.width - w) * 100 / w;
					    			prech = (sz1.height - h) * 100 / h;
					    		}
								
								if ((precw == 0 && prech < assurity && prech >= 0) ||
								    (prech == 0 && precw < assurity && precw >= 0))
								{
									if (swap)
									{
										sz.width = sz1.width;
										sz.height = sz1.height;
									}
									else 
									{
										sz.width = sz1.width;
										sz.height = sz1.height;
									}
							    	found = true;
							    	break;
								}
							}
						}

					// Same test as the pass above, but the candidate may be smaller than the
					// display by 0 to 6 percent on one side.
					if (!found)
					for (int j = 0; j < lst.size(); j++)
					{
						Camera.Size sz1 = lst.get(j);
												
						if ((sz1.width & 3) == 0)
						{
							int precw;
							int prech;
							if (swap)
							{
				   				precw = (w - sz1.height) * 100 / w;
				    			prech = (h - sz1.width) * 100 / h;
							}
				    		else 
				    		{
				       			precw = (w - sz1.width) * 100 / w;
				    			prech = (h - sz1.height) * 100 / h;
				    		}
							if ((precw == 0 && prech < assurity && prech >= 0) ||
							    (prech == 0 && precw < assurity && precw >= 0))
							{
								if (swap)
								{
									sz.width = sz1.width;
									sz.height = sz1.height;
								}
								else 
								{
									sz.width = sz1.width;
									sz.height = sz1.height;
								}
						    	found = true;
						    	break;
							}
						}
					}
					// Last resort on Eclair and later: take the largest size that fits inside the
					// display and is at least the current choice in both sides, starting from the
					// rounded default. Below Eclair the rounded default is kept.
					if (!found)
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
						{
							for (int j = 0; j < lst.size(); j++)
							{
								Camera.Size sz1 = lst.get(j);
								if ((sz1.width & 3) == 0)
								{
									if (swap)
									{
										if (sz1.width <= h && sz1.height <= w && 
											sz1.width >= sz.width && sz1.height >= sz.height)
										{
											sz.width = sz1.width;
											sz.height = sz1.height;
										}
									}
									else 
									{
										if (sz1.width <= w && sz1.height <= h &&
											sz1.width >= sz.width && sz1.height >= sz.height)
										{
											sz.width = sz1.width;
											sz.height = sz1.height;
										}
									}
								}
							}
						}
					}
					
					m_PreviewSize.m_nW = sz.width;
					m_PreviewSize.m_nH = sz.height;
				} catch (Throwable t) {
				}
				// The probe camera is released whether or not the search succeeded.
				if (c != null)
					c.release();
			}
		}
		return m_PreviewSize;
	}

	
	/**
	 * Returns the cached size turned to match the display. A 480x800 display with a cached 800x480
	 * size reports 480x800.
	 */
	public ABST_HRESULT GetCameraSize(C3gvSizePtr camerasize) 
	{
		if(camerasize == null)
			return ABST_HRESULT.ABST_CAM_E_INVALID_ARG;
		WindowManager manager = (WindowManager) App.GetApplication().getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		
		C3gvSize sz = GetCameraSize();
		boolean swap = (w > h && sz.m_nW < sz.m_nH) || (w < h && sz.m_nW > sz.m_nH);
		if (swap)
			camerasize.val = new C3gvSize(sz.m_nH, sz.m_nW);
		else 
			camerasize.val = new C3gvSize(sz.m_nW, sz.m_nH);
		return ABST_HRESULT.ABST_S_OK;
	}

	public void onPreviewFrame(byte[] data, android.hardware.Camera camera)
	{
		try {
			// The check uses the format cached by GetCameraSize, not the camera's current
			// parameters. A mismatch is handled as a camera error.
			if (m_nFormat != ImageFormat.NV21 && m_nFormat != ImageFormat.NV16)
			{
				HandleError();
				return;
			}
			if (data.length == 0)
			{
				HandleError();
				return;
			}
			C3gvImage image = m_Image;
			if (!m_bActive || image == null || m_bClosePending)  
		    	return;
		    
			// The frame array is referenced, not copied. Its consumer should finish with it before
			// calling ObtainFrame for the next frame.
			image.pPixelsData = data;
		
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size sz = parameters.getPreviewSize();
		    image.w = sz.width;
		    image.h = sz.height;
			// Only the first w*h bytes, the NV21 luminance plane, are described as an 8-bit gray
			// image; the chroma bytes after them are ignored.
			image.c = 8;
			image.compression = C3gvCompression.GRAY_LEVEL_8;
			// The flags are checked again before posting, because End may have run on another
			// thread while this frame was being set up.
			if (m_bActive && !m_bClosePending)
				sendMessage(obtainMessage(PREVIEW_FRAME_MSG));
		} catch (Throwable t) {
			System.out.println("$$$$onPreviewFrame: " + t.toString());
		}
	}

	/**
	 * Must be called after each frame is consumed, because the one-shot callback delivers only one
	 * frame. Nothing happens while inactive, closing or not showing frames.
	 */
	public static void ObtainFrame()
	{
		try {
			if (This != null && This.m_Camera != null && This.m_bActive && This.m_bShowFrame && !This.m_bClosePending)
				This.m_Camera.setOneShotPreviewCallback(This);
		} catch (Throwable t) {
			System.out.println("$$$$ObtainFrame: " + t.toString());
		}
	}
	/**
	 * Runs on the handler's thread. On the first frame after Start it sends READY, then
	 * SCAN_IMAGE_READY for every frame.
	 */
	void HanldePreviewFrame()
	{
		if (!m_bActive || !m_bShowFrame || m_bClosePending)
			return;
		try {
			if (m_bFirstFrame)
			{
				m_bFirstFrame = false;
				if (m_CB != null && m_bActive && !m_bClosePending)
					m_CB.OnCameraEvent(this, CAbsCamera.Events.READY);
			}
			if (m_CB != null)
				m_CB.OnCameraEvent(this, CAbsCamera.Events.SCAN_IMAGE_READY);
		} catch (Throwable t) {
			System.out.println("$$$$HanldePreviewFrame: " + t.toString());
		}
	}
	/**
	 * Called on a camera thread. The error code is only logged, and handling is posted to the
	 * handler's thread.
	 */
	public void onError(int nError, Camera camera) {
		System.out.println("CAbsCamera.onError " + nError);
		sendMessage(obtainMessage(ERROR_MSG));
	}
	/**
	 * Does nothing while inactive or closing, so error messages that arrive after End add no
	 * second ERROR.
	 */
	void HandleError()
	{
		if (m_bActive && !m_bClosePending)
		{
			OnCameraError(ABST_HRESULT.ABST_CAM_E_GENERAL.val, "");
			End();
		}
	}
	/**
	 * Each case first removes queued messages of its own kind, so a burst of identical messages is
	 * handled once.
	 */
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case AUTO_FOCUS_MSG:
			removeMessages(AUTO_FOCUS_MSG);
			HandleAutoFocus();
			break;
		case PREVIEW_FRAME_MSG:
			removeMessages(PREVIEW_FRAME_MSG);
			HanldePreviewFrame();
			break;
		case ERROR_MSG:
			removeMessages(ERROR_MSG);
			HandleError();
			break;
		case PERFORM_AUTO_FOCUS_MSG:
			removeMessages(PERFORM_AUTO_FOCUS_MSG);
			PerformAutoFocus();
			break;
		case OPEN_RETRY_MSG:
			removeMessages(OPEN_RETRY_MSG);
			OpenRetry();
			break;
		default:
			super.handleMessage(msg);
		}
			
	}
	
	/*
	 * Contrast correction
	 * 
	 */

	void CorrectContrast(byte [] image, int w, int h)
	{
		// Stretches contrast in place, using the central half of the image in each direction:
		// columns from w/4 to 3w/4 and rows from h/4 to 3h/4. For example, nMin 40 and nMax 80
		// give a=(126-20)/40=2 and b=20-80=-60. Byte 80 then maps to 40 and byte 160 maps to 200.
		try {
			int dicArray [] = new int [128];
			
			int lw = (w * 3) >> 2;
			int lh = (h * 3) >> 2;

			// Rows are addressed with the width rounded up to a multiple of 4, so a width of 642
			// uses a stride of 644.
			int nCameraWidthInBytes = ((w + 3) / 4) * 4;
			int iw, ih, pIndex;
			// The table below has 128 entries for 0..127, so the 8-bit gray values are read
			// unsigned and halved, and the mapped values doubled back when written.
			int nMin = 127;
			int nMax = 0;

			for (ih = h >> 2; ih < lh; ih++)
			{
				pIndex = ih * nCameraWidthInBytes + (w >> 2);
				for (iw = w >> 2; iw < lw; iw++, pIndex++)
				{
					int v = (image[pIndex] & 0xff) >> 1;
					if (v < nMin)
						nMin = v;
					if (v > nMax)
						nMax = v;
				}
			}
			// The stretch runs only when the sampled range is between 3 and 59. Images that are
			// flat or already contrasty are left unchanged.
			if (nMax - nMin < 60 && nMax - nMin > 2)
			{
				int nlimwhite = nMax * 2;
				if (nlimwhite > 126)
					nlimwhite = 126;
				// Integer division makes the slope a whole number, which truncates to 1 or more
				// whenever the range is under 60.
				int a = (nlimwhite - nMin / 2) / (nMax - nMin);
				int b = (nMin >> 1) - a * nMin;
				for (iw = 0; iw < 128; iw++)
				{
					dicArray[iw] = iw * a + b;
					if (dicArray[iw] < 0)
						dicArray[iw] = 0;
					if (dicArray[iw] > 127)
						dicArray[iw] = 127;
						
				}
				// Every pixel of every row goes through the table, not only the sampled center.
				for (ih = 0; ih < h; ih++)
				{
					pIndex = ih * nCameraWidthInBytes;
					for (iw = 0; iw < w; iw++)
					{
						image[pIndex] = (byte)(dicArray[(image[pIndex] & 0xff) >> 1] << 1);
						pIndex++;
					}
				}
			}
		}
		catch (Throwable t) {}
	}
}

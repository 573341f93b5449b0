package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsCamera;
import com.welvavik.products.seznam.AbsLibs.CAbsEngine;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvCompression;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvSizePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.C3gvInclude.C3gvVector;
import com.welvavik.products.seznam.C3gvInclude.C3gvVectorValue;

import java.util.Arrays;

/**
 * Camera flow of the scan screen: owns the camera and the decoding engine. Each preview frame
 * goes to the engine; a decoded symbol stops the camera and goes to the controller as a raw
 * result, a failed decode lets the engine ask the camera for the next frame. Camera start, error
 * and the power-save timeout are reported to the scan screen.
 *
 * Camera events come on the main thread. The engine reports from its own thread, so a result is
 * handed to the main thread through a 0 ms timer before the controller sees it.
 */
public class CCamFlowMng implements CAbsCamera.ABSCAMERA_CALLBACK_FUNC, CAbsEngine.ABSENGINE_CALLBACK_FUNC, CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	static final int DECODE_FLAGS = CAbsEngine.DECODE_QR | CAbsEngine.DECODE_DM | CAbsEngine.DECODE_EAN8 | CAbsEngine.DECODE_EAN13;

	/**
	 * Side of the viewfinder square in percent of the smaller side of the preview.
	 */
	static final int VIEWFINDER_PERCENT_SIZE = 70;

	CCoreApp m_pApp = null;
	CPreviewView m_pView = null;

	CAbsCamera m_pCamera = null;
	CAbsEngine m_pEngine = null;
	CAbsCamera.Type m_nCameraType = CAbsCamera.Type.NONE;

	/**
	 * Frame buffer the camera fills (by reference) and the engine reads.
	 */
	C3gvImage m_Image = new C3gvImage();

	CAbsTimer m_pPowerSaveTimer = null;
	CAbsTimer m_pResultTimer = null;

	/**
	 * True from Start until Stop or a decoded symbol. Written on the main thread and the engine
	 * thread, under this object's lock.
	 */
	volatile boolean m_bScanning = false;

	/**
	 * Decoded symbol waiting for m_pResultTimer; guarded by this object's lock.
	 */
	C3gvRawResultInfo m_PendingResult = null;

	public CCamFlowMng(CCoreApp app)
	{
		m_pApp = app;

		CAbsCamera.TypePtr type = new CAbsCamera.TypePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetCameraType(type);
		m_nCameraType = type.val;

		m_pCamera = CAbsCameraData.Create();
		m_pCamera.SetCallbackFunc(this);
		m_pCamera.SetFrameBufferParams(m_Image);

		m_pEngine = CAbsEngineData.Create(DECODE_FLAGS);
		m_pEngine.SetCallbackFunc(this);
		m_pEngine.Start();

		// Device parameter 31 is the power-save timeout in ms.
		C3gvIntPtr timeout = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(31, timeout);
		m_pPowerSaveTimer = CAbsTimerData.Create(timeout.val, false, this);
		m_pResultTimer = CAbsTimerData.Create(0, false, this);
	}

	/**
	 * Stops the flow and releases the engine; the object is not used afterwards.
	 */
	public void Destroy()
	{
		Stop();
		m_pCamera.SetCallbackFunc(null);
		m_pEngine.End();
		m_pView = null;
	}

	/**
	 * The scan screen that gets the camera callbacks.
	 */
	public void SetView(CPreviewView view)
	{
		m_pView = view;
	}

	public CAbsCamera.Type GetCameraType()
	{
		return m_nCameraType;
	}

	/**
	 * Preview frame size in display orientation; 0x0 when the camera cannot be queried.
	 */
	public C3gvSize GetCameraSize()
	{
		C3gvSizePtr size = new C3gvSizePtr();
		if (m_pCamera.GetCameraSize(size) != ABST_HRESULT.ABST_S_OK || size.val == null)
			return new C3gvSize();
		return size.val;
	}

	/**
	 * Starts the preview and decoding. Without a surface yet the camera only marks the open as
	 * pending and opens when the surface arrives; READY then reports the running preview.
	 */
	public void Start(C3gvRect rect)
	{
		synchronized (this)
		{
			m_PendingResult = null;
			m_bScanning = true;
		}
		m_pResultTimer.End();

		m_pCamera.SetPreviewRect(rect);
		m_pCamera.SetViewfinder(VIEWFINDER_PERCENT_SIZE, CreateViewfinderVectors(), TextColors.ANIMATION);

		ABST_HRESULT hr = m_pCamera.Start();
		if (hr != ABST_HRESULT.ABST_S_OK)
		{
			Stop();
			if (m_pView != null)
				m_pView.OnCameraError(hr);
			return;
		}

		m_pPowerSaveTimer.Start();
	}

	/**
	 * Stops the camera and drops a decoded symbol that has not been delivered yet.
	 */
	public void Stop()
	{
		CancelProccess();
		m_pPowerSaveTimer.End();

		m_pCamera.End();
	}

	/**
	 * Drops the result of a decode still running, so it does not leave the scan screen.
	 */
	public void CancelProccess()
	{
		synchronized (this)
		{
			m_bScanning = false;
			m_PendingResult = null;
		}
		m_pResultTimer.End();
	}

	public void TakeSnapshot()
	{
		m_pCamera.TakeSnapshot();
	}

	public boolean IsSnapshoting()
	{
		C3gvBoolPtr snapshoting = new C3gvBoolPtr();
		if (m_pCamera.IsSnapshoting(snapshoting) != ABST_HRESULT.ABST_S_OK)
			return false;
		return snapshoting.val;
	}

	public void AutoFocus()
	{
		m_pCamera.DoAutoFocus();
	}

	public void ZoomIn()
	{
		m_pCamera.ZoomIn();
	}

	public void ZoomOut()
	{
		m_pCamera.ZoomOut();
	}

	/**
	 * A copy of the gray (luminance) plane of the last camera frame, w*h bytes; null before the
	 * first frame.
	 */
	public C3gvImage GetLastImage()
	{
		byte[] data = m_Image.pPixelsData;
		if (data == null)
			return null;

		int len = m_Image.w * m_Image.h;
		if (len <= 0 || len > data.length)
			return null;

		C3gvImage image = new C3gvImage();
		image.pPixelsData = Arrays.copyOf(data, len);
		image.w = m_Image.w;
		image.h = m_Image.h;
		image.c = 8;
		image.compression = C3gvCompression.GRAY_LEVEL_8;
		return image;
	}

	@Override
	public boolean OnCameraEvent(CAbsCamera camera, CAbsCamera.Events event)
	{
		switch (event.val)
		{
			case CAbsCamera.Events._READY:
				if (m_bScanning && m_pView != null)
					m_pView.OnCameraStart();
				return true;
			case CAbsCamera.Events._SCAN_IMAGE_READY:
				// The engine asks for the next frame itself after a failed decode; a frame it
				// could not take is skipped the same way.
				if (m_bScanning && !m_pEngine.DecodeSymbol(m_Image))
					CAbsCameraData.ObtainFrame();
				return true;
			case CAbsCamera.Events._ERROR:
			{
				// An error after the flow was stopped changes nothing on the screen.
				boolean scanning = m_bScanning;
				Stop();
				if (scanning && m_pView != null)
					m_pView.OnCameraError(ABST_HRESULT.ABST_CAM_E_GENERAL);
				return true;
			}
			default:
				// CLOSE also arrives from the engine thread when a decode stops the camera.
				return false;
		}
	}

	/**
	 * Engine thread. result DECODE_SUCCEED is a decoded symbol (the engine has stopped the camera
	 * already), DECODE_FAILED a failed decode (the engine has asked for the next frame).
	 */
	@Override
	public void OnEngineEvent(CAbsEngine engine, int result, C3gvSymbolFormat format, C3gvSymbolMode mode, int version, byte[] data_in, int data_len)
	{
		if (result != CAbsEngine.DECODE_SUCCEED || data_in == null)
			return;

		synchronized (this)
		{
			if (!m_bScanning)
				return;
			m_bScanning = false;
			m_PendingResult = new C3gvRawResultInfo(data_in, data_len, format, mode, version);
		}
		m_pResultTimer.Start();
	}

	@Override
	public void OnTimer(CAbsTimer timer)
	{
		if (timer == m_pResultTimer)
		{
			C3gvRawResultInfo raw;
			synchronized (this)
			{
				raw = m_PendingResult;
				m_PendingResult = null;
			}
			if (raw != null)
			{
				Stop();
				m_pApp.OnDecode(raw);
			}
		}
		else if (timer == m_pPowerSaveTimer)
		{
			if (m_bScanning)
			{
				Stop();
				if (m_pView != null)
					m_pView.OnCameraTimeOut();
			}
		}
	}

	/**
	 * Corner brackets in percent of the viewfinder square: a vertical and a horizontal piece at
	 * each corner.
	 */
	C3gvArray CreateViewfinderVectors()
	{
		C3gvArray vectors = new C3gvArray();
		vectors.Add(new C3gvVectorValue(new C3gvVector(0, 0, 2, 15)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(0, 85, 2, 15)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(98, 0, 2, 15)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(98, 85, 2, 15)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(0, 0, 15, 2)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(85, 0, 15, 2)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(0, 98, 15, 2)));
		vectors.Add(new C3gvVectorValue(new C3gvVector(85, 98, 15, 2)));
		return vectors;
	}
}

/*
 * Camera contract in which every operation reports an ABST_HRESULT, query results come back
 * through pointer-style holder arguments, and camera events are delivered to the registered
 * ABSCAMERA_CALLBACK_FUNC as Events values. The nested Type and Events classes follow the
 * ABST_HRESULT pattern of int codes paired with shared instances. TypePtr is the holder through
 * which a camera Type is handed back.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSizePtr;

public interface CAbsCamera 
{		
	/**
	 * Registered through SetCallbackFunc; it receives the camera that raised the event, so a
	 * single handler can tell several cameras apart.
	 */
	public interface ABSCAMERA_CALLBACK_FUNC 
	{
		public boolean OnCameraEvent(CAbsCamera camera, Events event);
	} 
	
	public ABST_HRESULT Start();
	
	public ABST_HRESULT End();
	
	public ABST_HRESULT GetCameraSize(C3gvSizePtr res_size);
	
	public ABST_HRESULT GetOptimalCameraParams(C3gvSizePtr size);
	
	public ABST_HRESULT SetFrameBufferParams(C3gvImage frame_params);
	
	public ABST_HRESULT SetViewfinder(int nViewfinderPercentSize, C3gvArray ViewfinderVectors, C3gvColor color);
		
	public ABST_HRESULT SetCallbackFunc(ABSCAMERA_CALLBACK_FUNC func);
	
	public ABST_HRESULT IsAutoFocusAvailable(C3gvBoolPtr res);
	
	public ABST_HRESULT DoAutoFocus();
	
	public ABST_HRESULT TakeSnapshot();
	
	public ABST_HRESULT IsSnapshoting(C3gvBoolPtr res);
	
	public ABST_HRESULT SetBrightness(int brightness);
	
	public ABST_HRESULT GetCurrentBrightness(C3gvIntPtr res);
	
	public ABST_HRESULT GetSnapshotImage(CAbsImagePtr image_ptr);
	
	public ABST_HRESULT SetPreviewRect(C3gvRect rect);
	
	public ABST_HRESULT ZoomIn();
	
	public ABST_HRESULT ZoomOut();
	
	/**
	 * Camera kind codes 0 to 5 with one shared instance each; the constructor has package access,
	 * so other packages can only use these six constants and compare them by identity or by val.
	 */
	public static class Type 
	{
		public static final int _NONE = 		0;
		public static final int _SCAN = 		1;
		public static final int _HALF_SCAN = 	2;
		public static final int _SNAP = 		3;
		public static final int _BLIND_SNAP =	4;
		public static final int _EXTERNAL =		5;

		public int val;

		Type(int _val)
		{
			val = _val;
		}

		public static final Type NONE =			new Type(_NONE);
		public static final Type SCAN = 		new Type(_SCAN);
		public static final Type HALF_SCAN = 	new Type(_HALF_SCAN);
		public static final Type SNAP = 		new Type(_SNAP);
		public static final Type BLIND_SNAP =	new Type(_BLIND_SNAP);		
		public static final Type EXTERNAL =		new Type(_EXTERNAL);
	}
	
	/**
	 * Mutable holder used as an out-parameter, as in CAbsDeviceInfo.GetCameraType; the no-argument
	 * constructor starts at Type.NONE, so an unfilled holder reads as NONE rather than null.
	 */
	public static class TypePtr 
	{
		public Type val;
		
		public TypePtr()
		{
			val = Type.NONE;
		}
		
		public TypePtr(Type _val)
		{
			val = _val;
		}
	}
	
	/**
	 * Camera event codes 0 to 8; although declared without public, a class nested in an interface
	 * is implicitly public and static, so callbacks in any package can read these constants.
	 */
	static class Events
	{
		public static final int _NONE =					0;
		public static final int _READY = 				1;
		public static final int _ERROR = 				2;
		public static final int _BUSY = 				3;
		public static final int _SCAN_IMAGE_READY =		4;
		public static final int _CANCEL = 				5;
		public static final int _SNAPSHOT_DONE = 		6;
		public static final int _SNAPSHOT_IMAGE_READY =	7;
		public static final int _CLOSE = 				8;
		
		public int val;

		Events(int _val)
		{
			val = _val;
		}

		public static final Events NONE =				new Events(_NONE);
		public static final Events READY = 				new Events(_READY);
		public static final Events ERROR = 				new Events(_ERROR);
		public static final Events BUSY = 				new Events(_BUSY);
		public static final Events SCAN_IMAGE_READY =	new Events(_SCAN_IMAGE_READY);
		public static final Events CANCEL = 			new Events(_CANCEL);
		public static final Events SNAPSHOT_DONE = 		new Events(_SNAPSHOT_DONE);
		public static final Events SNAPSHOT_IMAGE_READY = new Events(_SNAPSHOT_IMAGE_READY);
		public static final Events CLOSE = 				new Events(_CLOSE);
	}
}

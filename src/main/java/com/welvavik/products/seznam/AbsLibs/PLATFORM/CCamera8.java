package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.hardware.Camera;

import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;

import java.util.List;

/**
 * Camera calls from API level 8, kept apart so older runtimes never load them.
 */
public class CCamera8
{
	/**
	 * Turns the flash off when the camera lists that mode.
	 */
	public static void SetFlashMode(Camera camera)
	{
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if(modes!=null && modes.contains(Camera.Parameters.FLASH_MODE_OFF))
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}
	
	/**
	 * Turns the preview to the screen: 90 degrees in portrait, 0 in landscape. True once applied.
	 */
	public static boolean SetOrientation(Camera camera)
	{
		C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);
		camera.setDisplayOrientation(ori.val==C3gvScreenOrientation.PORTRAIT ? 90 : 0);
		return true;
	}
}

package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.hardware.Camera;

/**
 * Camera calls from API level 5, kept apart so older runtimes never load them.
 */
public class CCamera5
{
	public static void CancelAutoFocus(Camera camera)
	{
		camera.cancelAutoFocus();
	}
}

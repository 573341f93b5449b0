package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.pm.PackageManager;

import com.welvavik.products.seznam.Android.App;

/**
 * Device queries from API level 7, kept apart so older runtimes never load them.
 */
public class CDeviceInfo7
{
	public static boolean IsTelephonySupported()
	{
		return App.GetApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}

package com.welvavik.products.seznam.res.PLATFORM;

import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.MyDevice;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlignPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.FileResources;

/**
 * Per-device parameters and file names for this platform. Each getter returns false for an id
 * it does not know and then leaves the out value untouched.
 */
public class RES
{
	/**
	 * Sizes below are in pixels for a screen 480 pixels wide and are scaled to the shorter side
	 * of the display.
	 */
	static final int BASE_WIDTH = 480;

	/**
	 * Int parameters: 13 bottom message margin, 14/15 text width/height margin beside a scroll
	 * bar, 16/17 button margin w/h, 20 result text horizontal margin, 21 animated title y
	 * offset, 23 scroll bar width, 24 list separator height, 25/26 settings text margin w/h,
	 * 27 message border width, 28 alt message border width, 29 camera start delay (ms), 30
	 * snapshot delay (ms), 31 camera power-save timeout (ms), 44 title animation step delay (ms).
	 */
	public static boolean GetDeviceIntParam(int id, C3gvIntPtr out)
	{
		switch(id)
		{
		case 13:	out.val = Scale(110);	break;	// lifts bottom messages above the toolbars
		case 14:	out.val = Scale(4);		break;
		case 15:	out.val = Scale(6);		break;
		case 16:	out.val = Scale(16);	break;
		case 17:	out.val = Scale(10);	break;
		case 20:	out.val = Scale(16);	break;
		case 21:	out.val = 0;			break;
		case 23:	out.val = Scale(6);		break;
		case 24:	out.val = Scale(2);		break;
		case 25:	out.val = Scale(16);	break;
		case 26:	out.val = Scale(10);	break;
		case 27:	out.val = Scale(2);		break;
		case 28:	out.val = Scale(2);		break;
		case 29:	out.val = 100;			break;
		case 30:	out.val = 100;			break;
		case 31:	out.val = 60000;		break;
		case 44:	out.val = 40;			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Rect parameter 22 is the camera border; an empty rect means no border.
	 */
	public static boolean GetDeviceRectParam(int id, C3gvRectPtr out)
	{
		switch(id)
		{
		case 22:
			out.val = new C3gvRect();
			return true;
		default:
			return false;
		}
	}

	/**
	 * No alignment parameters on this platform.
	 */
	public static boolean GetDeviceAlignParam(int id, C3gvAlignPtr out)
	{
		return false;
	}

	/**
	 * A fresh string on every call. The names of settings, history and favourites come from
	 * CAbsFileData's helpers.
	 */
	public static C3gvStr GetFileName(FileResources file)
	{
		if(file == FileResources.SETTINGS)
			return CAbsFileData.GetSettingsFileName();
		if(file == FileResources.HISTORY)
			return CAbsFileData.GetHistoryFileName();
		if(file == FileResources.FAVOURITES)
			return CAbsFileData.GetFavouritesFileName();
		if(file == FileResources.FIL_RATINGS)
			return new C3gvStr("ratings.dat");
		return null;
	}

	/**
	 * Scales a size given for BASE_WIDTH to the shorter display side, keeping at least 1 pixel.
	 * Before the display is known the size is returned as given.
	 */
	static int Scale(int nSize)
	{
		int w = 0;
		MyDevice device = App.GetDevice();
		if(device != null && device.displayrect != null)
		{
			w = device.displayrect.m_nW;
			if(device.displayrect.m_nH > 0 && device.displayrect.m_nH < w)
				w = device.displayrect.m_nH;
		}
		if(w <= 0)
			return nSize;
		int res = nSize*w/BASE_WIDTH;
		return (res < 1) ? 1 : res;
	}
}

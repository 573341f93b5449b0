package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsDebug;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.Android.App;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sends an image out of the device: it is saved as a PNG in the app's cache directory and handed
 * to the share (ACTION_SEND) intent as a file Uri, for the user to pick mail or another app.
 */
public class CAbsDebugData implements CAbsDebug
{
	CAbsDebugData()
	{
	}

	public static CAbsDebug Create()
	{
		return new CAbsDebugData();
	}

	public ABST_HRESULT Start()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT End()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * image must be a CAbsImageData. The file is written over on each call.
	 */
	public ABST_HRESULT SendImageOTA(CAbsImage image)
	{
		if (image == null)
			return ABST_HRESULT.ABST_E_INVALID_ARG;
		try
		{
			Bitmap bitmap = ((CAbsImageData)image).GetBitmap();
			File file = new File(App.GetApplication().getCacheDir(), "image.png");
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			finally
			{
				out.close();
			}

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			App.GetApplication().startActivity(intent);
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsDebug.SendImageOTA: "+t.toString());
		}
		return ABST_HRESULT.ABST_E_GENERAL;
	}
}

package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.res.ImageResources;

/**
 * CAbsImage holding the decoded drawable of an ImageResources.
 */
public class CAbsImageData implements CAbsImage
{
	Bitmap m_pBitmap;
	
	public CAbsImageData(ImageResources id)
	{
		m_pBitmap = null;
		try
		{
			m_pBitmap = BitmapFactory.decodeResource(App.GetApplication().getResources(), id.m_nResId);
		}
		catch(Throwable t)
		{
			System.out.println("CAbsImageData: " + t);
		}
	}
	
	/**
	 * A gray camera frame, one byte per pixel.
	 */
	public CAbsImageData(C3gvImage image)
	{
		int[] pixels = new int[image.w * image.h];
		for (int i = 0; i < pixels.length; i++)
		{
			int v = image.pPixelsData[i] & 0xff;
			pixels[i] = 0xff000000 | (v << 16) | (v << 8) | v;
		}
		m_pBitmap = Bitmap.createBitmap(pixels, image.w, image.h, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * Size in pixels; 0x0 when the drawable could not be decoded.
	 */
	public C3gvSize GetSize()
	{
		return (m_pBitmap!=null) ? new C3gvSize(m_pBitmap.getWidth(), m_pBitmap.getHeight()) : new C3gvSize();
	}
	
	/**
	 * The bitmap, or null when the drawable could not be decoded.
	 */
	public Bitmap GetBitmap()
	{
		return m_pBitmap;
	}
}

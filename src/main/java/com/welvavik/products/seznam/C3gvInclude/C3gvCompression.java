package com.welvavik.products.seznam.C3gvInclude;

/**
 * Pixel format of a C3gvImage.
 */
public class C3gvCompression
{
	public static final int _GRAY_LEVEL_8 = 0;

	public int val;

	C3gvCompression(int _val)
	{
		val = _val;
	}

	/**
	 * One byte of luminance per pixel.
	 */
	public static final C3gvCompression GRAY_LEVEL_8 = new C3gvCompression(C3gvCompression._GRAY_LEVEL_8);
}

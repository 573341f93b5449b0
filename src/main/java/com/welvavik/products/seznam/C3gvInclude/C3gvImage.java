package com.welvavik.products.seznam.C3gvInclude;

/**
 * A camera image: w*h pixels of c bits each in pPixelsData, row by row. The pixel array is held by
 * reference, not copied.
 */
public class C3gvImage
{
	public byte[] pPixelsData = null;
	public int w = 0;
	public int h = 0;
	public int c = 0;
	public C3gvCompression compression = C3gvCompression.GRAY_LEVEL_8;
}

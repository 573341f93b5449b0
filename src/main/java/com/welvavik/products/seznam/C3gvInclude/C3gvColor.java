package com.welvavik.products.seznam.C3gvInclude;

/**
 * A colour as one ARGB int (0xAARRGGBB, the layout of android.graphics.Color). The default is
 * opaque black.
 */
public class C3gvColor
{
	public int m_nARGB = 0xFF000000;

	public C3gvColor()
	{
	}

	/**
	 * Opaque colour from 0..255 channels.
	 */
	public C3gvColor(int r, int g, int b)
	{
		m_nARGB = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}

	public C3gvColor(C3gvColor c)
	{
		m_nARGB = c.m_nARGB;
	}

	/**
	 * Inverts red, green and blue in place and keeps alpha: white becomes black.
	 */
	public void InvertColors()
	{
		m_nARGB = (m_nARGB & 0xFF000000) | (~m_nARGB & 0x00FFFFFF);
	}
}

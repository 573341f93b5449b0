package com.welvavik.products.seznam.C3gvInclude;

/**
 * A piece of the scan animation, in percent of the animation square.
 */
public class C3gvVector
{
	public int m_nStratX;
	public int m_nStratY;
	public int m_nWidth;
	public int m_nHeight;

	public C3gvVector(int startX, int startY, int width, int height)
	{
		m_nStratX = startX;
		m_nStratY = startY;
		m_nWidth = width;
		m_nHeight = height;
	}
}

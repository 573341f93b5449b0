package com.welvavik.products.seznam.C3gvInclude;

/**
 * Width and height. Also used as a signed delta by C3gvRect.Move and Resize.
 */
public class C3gvSize
{
	public int m_nW = 0;
	public int m_nH = 0;

	public C3gvSize()
	{
	}

	public C3gvSize(int w, int h)
	{
		m_nW = w;
		m_nH = h;
	}
}

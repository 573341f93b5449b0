/*
 * An integer point with public, mutable coordinates; C3gvRect builds these for its corners.
 */
package com.welvavik.products.seznam.C3gvInclude;

public class C3gvPoint
{
	public int m_nX;
	public int m_nY;

	public C3gvPoint(int x, int y)
	{
		m_nX = x;
		m_nY = y;
	}
}

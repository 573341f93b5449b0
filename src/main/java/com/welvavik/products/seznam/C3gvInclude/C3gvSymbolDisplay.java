package com.welvavik.products.seznam.C3gvInclude;

/**
 * An encoded symbol ready to draw: m_nW*m_nH modules, one byte each, row by row.
 */
public class C3gvSymbolDisplay
{
	public C3gvSymbolFormat m_Format = C3gvSymbolFormat.NONE;
	public byte[] m_pMatrix = null;
	public int m_nW = 0;
	public int m_nH = 0;

	/**
	 * Keeps matrix by reference.
	 */
	public void Set(C3gvSymbolFormat fmt, byte[] matrix, int w, int h)
	{
		m_Format = fmt;
		m_pMatrix = matrix;
		m_nW = w;
		m_nH = h;
	}
}

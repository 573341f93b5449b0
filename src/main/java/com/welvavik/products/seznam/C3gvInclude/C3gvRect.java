package com.welvavik.products.seznam.C3gvInclude;

/**
 * Rectangle with its top-left corner at (m_nX, m_nY). The right and bottom edges are exclusive:
 * TR().m_nX is m_nX + m_nW and BL().m_nY is m_nY + m_nH.
 */
public class C3gvRect
{
	public int m_nX = 0;
	public int m_nY = 0;
	public int m_nW = 0;
	public int m_nH = 0;

	/**
	 * The empty rectangle: all fields 0.
	 */
	public C3gvRect()
	{
	}

	public C3gvRect(int x, int y, int w, int h)
	{
		m_nX = x;
		m_nY = y;
		m_nW = w;
		m_nH = h;
	}

	public C3gvRect(C3gvRect r)
	{
		this(r.m_nX, r.m_nY, r.m_nW, r.m_nH);
	}

	public C3gvRect(C3gvPoint tl, C3gvSize size)
	{
		this(tl.m_nX, tl.m_nY, size.m_nW, size.m_nH);
	}

	public int Width()
	{
		return m_nW;
	}

	public int Height()
	{
		return m_nH;
	}

	public C3gvPoint TL()
	{
		return new C3gvPoint(m_nX, m_nY);
	}

	public C3gvPoint TR()
	{
		return new C3gvPoint(m_nX + m_nW, m_nY);
	}

	public C3gvPoint BL()
	{
		return new C3gvPoint(m_nX, m_nY + m_nH);
	}

	public C3gvPoint BR()
	{
		return new C3gvPoint(m_nX + m_nW, m_nY + m_nH);
	}

	/**
	 * True for a point on the left or top edge or inside; the right and bottom edges are outside.
	 */
	public boolean IsInRect(C3gvPoint p)
	{
		return p.m_nX >= m_nX && p.m_nX < m_nX + m_nW && p.m_nY >= m_nY && p.m_nY < m_nY + m_nH;
	}

	public boolean IsEqual(C3gvRect r)
	{
		return r != null && m_nX == r.m_nX && m_nY == r.m_nY && m_nW == r.m_nW && m_nH == r.m_nH;
	}

	/**
	 * Shifts the rectangle by the delta d: m_nX += d.m_nW, m_nY += d.m_nH.
	 */
	public void Move(C3gvSize d)
	{
		m_nX += d.m_nW;
		m_nY += d.m_nH;
	}

	/**
	 * Grows the rectangle by the delta d (negative shrinks): m_nW += d.m_nW, m_nH += d.m_nH.
	 */
	public void Resize(C3gvSize d)
	{
		m_nW += d.m_nW;
		m_nH += d.m_nH;
	}
}

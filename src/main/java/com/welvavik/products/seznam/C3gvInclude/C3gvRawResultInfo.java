package com.welvavik.products.seznam.C3gvInclude;

import java.util.Arrays;

/**
 * The raw bytes of a decoded code with its format, mode and level.
 */
public class C3gvRawResultInfo
{
	private byte[] m_pData;
	private C3gvSymbolFormat m_Format;
	private C3gvSymbolMode m_Mode;
	private int m_nLevel;

	/**
	 * No bytes, format and mode NONE, level 0.
	 */
	public C3gvRawResultInfo()
	{
		this(new byte[0], 0, C3gvSymbolFormat.NONE, C3gvSymbolMode.NONE, 0);
	}

	/**
	 * Copies the first len bytes of data.
	 */
	public C3gvRawResultInfo(byte[] data, int len, C3gvSymbolFormat fmt, C3gvSymbolMode mode, int level)
	{
		m_pData = Arrays.copyOf(data, len);
		m_Format = fmt;
		m_Mode = mode;
		m_nLevel = level;
	}

	/**
	 * An independent copy: the bytes are copied.
	 */
	public C3gvRawResultInfo(C3gvRawResultInfo r)
	{
		this(r.m_pData, r.m_pData.length, r.m_Format, r.m_Mode, r.m_nLevel);
	}

	/**
	 * The stored bytes, exactly Length() long.
	 */
	public byte[] Ptr()
	{
		return m_pData;
	}

	public int Length()
	{
		return m_pData.length;
	}

	public C3gvSymbolFormat Format()
	{
		return m_Format;
	}

	public C3gvSymbolMode Mode()
	{
		return m_Mode;
	}

	public int Level()
	{
		return m_nLevel;
	}

	/**
	 * Same result: the same format and the same bytes. Mode and level do not count.
	 */
	public boolean Compare(C3gvRawResultInfo r)
	{
		return r != null && m_Format == r.m_Format && Arrays.equals(m_pData, r.m_pData);
	}
}

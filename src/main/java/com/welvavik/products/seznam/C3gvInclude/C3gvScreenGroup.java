package com.welvavik.products.seznam.C3gvInclude;

/**
 * Size class of the display, in m_nVal: 0 unknown (a zero side), 1 small (longer side below
 * 400 px), 2 medium (below 800 px), 3 large (800 px or more).
 */
public class C3gvScreenGroup
{
	public int m_nVal;

	C3gvScreenGroup(int v)
	{
		m_nVal = v;
	}

	/**
	 * The group of a display of this size; never null. Example: 320x480 gives 2, 480x800 gives 3.
	 */
	public static C3gvScreenGroup GetGroupBySize(C3gvSize size)
	{
		int longer = Math.max(size.m_nW, size.m_nH);
		if (size.m_nW <= 0 || size.m_nH <= 0)
			return new C3gvScreenGroup(0);
		if (longer < 400)
			return new C3gvScreenGroup(1);
		if (longer < 800)
			return new C3gvScreenGroup(2);
		return new C3gvScreenGroup(3);
	}
}

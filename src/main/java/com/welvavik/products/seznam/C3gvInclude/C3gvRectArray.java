package com.welvavik.products.seznam.C3gvInclude;

import java.util.ArrayList;

/**
 * List of C3gvRect references, 0-based. RectValAt gives the stored object, not a copy.
 */
public class C3gvRectArray
{
	private ArrayList<C3gvRect> m_pItems = new ArrayList<C3gvRect>();

	public C3gvRectArray()
	{
	}

	public void Add(C3gvRect rect)
	{
		m_pItems.add(rect);
	}

	public void Delete(int i)
	{
		m_pItems.remove(i);
	}

	public void DeleteAll()
	{
		m_pItems.clear();
	}

	public C3gvRect RectValAt(int i)
	{
		return m_pItems.get(i);
	}

	/**
	 * Stores rect at index i in place of the old element (value first, then index).
	 */
	public void Replace(C3gvRect rect, int i)
	{
		m_pItems.set(i, rect);
	}
}

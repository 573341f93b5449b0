/*
 * Keeps ints in insertion order in a growable list, read back by 0-based index.
 */
package com.welvavik.products.seznam.C3gvInclude;

import java.util.ArrayList;

/**
 * List of ints, 0-based.
 */
public class C3gvIntArray
{
	private ArrayList<Integer> m_pItems = new ArrayList<Integer>();

	public C3gvIntArray()
	{
	}

	public void Add(int n)
	{
		m_pItems.add(n);
	}

	public int Count()
	{
		return m_pItems.size();
	}

	public int ValAt(int i)
	{
		// An index outside 0 to Count()-1 throws.
		return m_pItems.get(i);
	}
}

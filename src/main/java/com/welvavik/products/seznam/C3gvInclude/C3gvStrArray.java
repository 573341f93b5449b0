/*
 * Keeps C3gvStr references in insertion order; Add stores the object itself, so later changes to
 * it show through StrValAt.
 */
package com.welvavik.products.seznam.C3gvInclude;

import java.util.ArrayList;

/**
 * List of C3gvStr references, 0-based.
 */
public class C3gvStrArray
{
	private ArrayList<C3gvStr> m_pItems = new ArrayList<C3gvStr>();

	public C3gvStrArray()
	{
	}

	public void Add(C3gvStr str)
	{
		m_pItems.add(str);
	}

	public void DeleteAll()
	{
		m_pItems.clear();
	}

	public C3gvStr StrValAt(int i)
	{
		return m_pItems.get(i);
	}
}

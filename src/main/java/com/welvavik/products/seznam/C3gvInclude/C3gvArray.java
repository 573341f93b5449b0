package com.welvavik.products.seznam.C3gvInclude;

import java.util.ArrayList;

/**
 * List of T references, 0-based. Elements are subclasses of T that callers cast back after ValAt;
 * null elements are allowed and counted.
 */
public class C3gvArray
{
	/**
	 * Base of every element type. It has no members.
	 */
	public static class T
	{
		public T()
		{
		}
	}

	private ArrayList<T> m_pItems = new ArrayList<T>();

	public C3gvArray()
	{
	}

	public void Add(T item)
	{
		m_pItems.add(item);
	}

	public int Count()
	{
		return m_pItems.size();
	}

	/**
	 * An index outside 0..Count()-1 throws.
	 */
	public T ValAt(int i)
	{
		return m_pItems.get(i);
	}

	/**
	 * Inserts item before index i (value first, then index); Insert(x, 0) puts x in front.
	 */
	public void Insert(T item, int i)
	{
		m_pItems.add(i, item);
	}

	/**
	 * Removes the element at i and moves the later ones down by one.
	 */
	public void Delete(int i)
	{
		m_pItems.remove(i);
	}

	public void DeleteAll()
	{
		m_pItems.clear();
	}
}

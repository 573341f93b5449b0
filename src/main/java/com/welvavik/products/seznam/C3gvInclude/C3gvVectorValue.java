package com.welvavik.products.seznam.C3gvInclude;

/**
 * Wraps a C3gvVector so it can be stored in a C3gvArray.
 */
public class C3gvVectorValue extends C3gvArray.T
{
	public C3gvVector m_Item;

	public C3gvVectorValue(C3gvVector item)
	{
		m_Item = item;
	}
}

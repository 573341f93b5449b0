package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvSize out through a parameter. Starts null.
 */
public class C3gvSizePtr
{
	public C3gvSize val = null;

	public C3gvSizePtr()
	{
	}
}

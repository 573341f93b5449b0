package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvRect out through a parameter. Starts null unless given.
 */
public class C3gvRectPtr
{
	public C3gvRect val = null;

	public C3gvRectPtr()
	{
	}

	public C3gvRectPtr(C3gvRect v)
	{
		val = v;
	}
}

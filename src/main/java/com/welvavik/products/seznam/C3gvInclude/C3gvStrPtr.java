package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvStr out through a parameter. Starts null.
 */
public class C3gvStrPtr
{
	public C3gvStr val = null;

	public C3gvStrPtr()
	{
	}
}

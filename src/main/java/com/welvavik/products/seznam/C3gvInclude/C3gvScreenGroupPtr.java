package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvScreenGroup out through a parameter. Starts null.
 */
public class C3gvScreenGroupPtr
{
	public C3gvScreenGroup val = null;

	public C3gvScreenGroupPtr()
	{
	}
}

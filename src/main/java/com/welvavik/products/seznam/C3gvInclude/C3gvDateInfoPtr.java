package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvDateInfo in and out through a parameter.
 */
public class C3gvDateInfoPtr
{
	public C3gvDateInfo val = null;

	public C3gvDateInfoPtr(C3gvDateInfo v)
	{
		val = v;
	}
}

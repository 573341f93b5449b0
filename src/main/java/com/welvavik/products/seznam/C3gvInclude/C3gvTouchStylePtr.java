package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvTouchStyle out through a parameter. Starts null.
 */
public class C3gvTouchStylePtr
{
	public C3gvTouchStyle val = null;

	public C3gvTouchStylePtr()
	{
	}
}

package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a boolean out through a parameter. Starts false.
 */
public class C3gvBoolPtr
{
	public boolean val = false;

	public C3gvBoolPtr()
	{
	}
}

package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvAlign out through a parameter. Starts null.
 */
public class C3gvAlignPtr
{
	public C3gvAlign val = null;

	public C3gvAlignPtr()
	{
	}
}

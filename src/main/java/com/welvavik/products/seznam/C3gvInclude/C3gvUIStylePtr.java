package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvUIStyle out through a parameter. Starts null.
 */
public class C3gvUIStylePtr
{
	public C3gvUIStyle val = null;

	public C3gvUIStylePtr()
	{
	}
}

package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes an int out through a parameter. Starts at 0 unless given.
 */
public class C3gvIntPtr
{
	public int val = 0;

	public C3gvIntPtr()
	{
	}

	public C3gvIntPtr(int v)
	{
		val = v;
	}
}

package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a C3gvScreenOrientation out through a parameter. Starts null.
 */
public class C3gvScreenOrientationPtr
{
	public C3gvScreenOrientation val = null;

	public C3gvScreenOrientationPtr()
	{
	}
}

package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that the CAbsExecuter Get*Style calls fill for one kind of action. No caller reads a
 * particular style, so val is a plain int, 0 when unset.
 */
public class C3gvExecuterStylePtr
{
	public int val = 0;

	public C3gvExecuterStylePtr()
	{
	}
}

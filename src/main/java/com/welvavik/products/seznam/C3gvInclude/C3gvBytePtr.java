package com.welvavik.products.seznam.C3gvInclude;

/**
 * Holder that passes a byte array out through a parameter. Starts null.
 */
public class C3gvBytePtr
{
	public byte[] val = null;

	public C3gvBytePtr()
	{
	}
}

/*
 * Names a text direction by an int in val; LEFT2RIGHT, value 0, is the only shared instance
 * defined.
 */
package com.welvavik.products.seznam.C3gvInclude;

/**
 * Writing direction of drawn text.
 */
public class C3gvTextOrientation
{
	public static final int _LEFT2RIGHT = 0;

	public int val;

	C3gvTextOrientation(int _val)
	{
		val = _val;
	}

	public static final C3gvTextOrientation LEFT2RIGHT = new C3gvTextOrientation(C3gvTextOrientation._LEFT2RIGHT);
}

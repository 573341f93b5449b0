package com.welvavik.products.seznam.C3gvInclude;

/**
 * Display orientation. Callers switch on val: 1 is portrait, 2 to 4 are landscape layouts.
 */
public class C3gvScreenOrientation
{
	public static final int _PORTRAIT =		1;
	public static final int _LANDSCAPE =	2;

	public int val;

	C3gvScreenOrientation(int _val)
	{
		val = _val;
	}

	public static final C3gvScreenOrientation PORTRAIT =	new C3gvScreenOrientation(C3gvScreenOrientation._PORTRAIT);
	public static final C3gvScreenOrientation LANDSCAPE =	new C3gvScreenOrientation(C3gvScreenOrientation._LANDSCAPE);
}

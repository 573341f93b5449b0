/*
 * Names the platform look by an int in val, with one shared instance for each constant from 0 to
 * 3.
 */
package com.welvavik.products.seznam.C3gvInclude;

/**
 * The platform look the screens follow.
 */
public class C3gvUIStyle
{
	public static final int _ANDROID =			0;
	public static final int _BLACKBERRY =		1;
	public static final int _IPHONE =			2;
	public static final int _WINDOWSPHONE7 =	3;

	public int val;

	/**
	 * The package-private constructor keeps code outside the package from building new instances.
	 */
	C3gvUIStyle(int _val)
	{
		val = _val;
	}

	public static final C3gvUIStyle ANDROID =		new C3gvUIStyle(C3gvUIStyle._ANDROID);
	public static final C3gvUIStyle BLACKBERRY =	new C3gvUIStyle(C3gvUIStyle._BLACKBERRY);
	public static final C3gvUIStyle IPHONE =		new C3gvUIStyle(C3gvUIStyle._IPHONE);
	public static final C3gvUIStyle WINDOWSPHONE7 =	new C3gvUIStyle(C3gvUIStyle._WINDOWSPHONE7);
}

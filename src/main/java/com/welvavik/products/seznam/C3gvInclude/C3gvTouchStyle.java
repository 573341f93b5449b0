package com.welvavik.products.seznam.C3gvInclude;

/**
 * How the user controls the device: NONE means no touch screen (keys only).
 */
public class C3gvTouchStyle
{
	public static final int _NONE =					0;
	public static final int _TOUCH_ONLY =			1;
	public static final int _TOUCH_AND_BUTTONS =	2;

	public int val;

	C3gvTouchStyle(int _val)
	{
		val = _val;
	}

	public static final C3gvTouchStyle NONE =				new C3gvTouchStyle(C3gvTouchStyle._NONE);
	public static final C3gvTouchStyle TOUCH_ONLY =			new C3gvTouchStyle(C3gvTouchStyle._TOUCH_ONLY);
	public static final C3gvTouchStyle TOUCH_AND_BUTTONS =	new C3gvTouchStyle(C3gvTouchStyle._TOUCH_AND_BUTTONS);
}

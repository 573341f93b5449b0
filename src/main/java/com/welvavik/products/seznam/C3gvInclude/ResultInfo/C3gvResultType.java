/*
 * Pairs each kind of parse result with an int code. The underscore constants serve as case labels,
 * and the objects of the same name carry those codes in val.
 */
package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

/**
 * Kind of a parse result. Each C3gvResultInfo subclass returns one of these shared instances, so
 * callers may compare by identity or switch on val. The numbers are not the CParser mask bits.
 */
public class C3gvResultType
{
	/**
	 * The codes are not contiguous: 6, 8, 9, 11 and 14 have no constant, so a switch on val cannot
	 * assume a dense range.
	 */
	public static final int _TEXT = 			1;
	public static final int _URL = 				2;
	public static final int _SMS = 				3;
	public static final int _NUMBER = 			4;
	public static final int _VCARD = 			5;
	public static final int _EMAIL = 			7;
	public static final int _VCALENDAR = 		10;
	public static final int _SHORTCODE = 		12;
	public static final int _MCSHORTCODE = 		13;
	public static final int _PRODUCT = 			15;
	public static final int _WIFI = 			16;
	public static final int _GEO = 				17;
	public static final int _MULTIPLE = 		18;

	public int val;

	/**
	 * Package-private, so code outside this package can only use the thirteen shared instances
	 * below.
	 */
	C3gvResultType(int _val)
	{
		val = _val;
	}

	/**
	 * Each instance is built once, when the class is initialized, from its matching code, so
	 * SMS.val is 3 and MULTIPLE.val is 18.
	 */
	public static final C3gvResultType TEXT = 			new C3gvResultType(C3gvResultType._TEXT);
	public static final C3gvResultType URL = 			new C3gvResultType(C3gvResultType._URL);
	public static final C3gvResultType SMS = 			new C3gvResultType(C3gvResultType._SMS);
	public static final C3gvResultType NUMBER = 		new C3gvResultType(C3gvResultType._NUMBER);
	public static final C3gvResultType VCARD = 			new C3gvResultType(C3gvResultType._VCARD);
	public static final C3gvResultType EMAIL = 			new C3gvResultType(C3gvResultType._EMAIL);
	public static final C3gvResultType VCALENDAR = 		new C3gvResultType(C3gvResultType._VCALENDAR);
	public static final C3gvResultType SHORTCODE = 		new C3gvResultType(C3gvResultType._SHORTCODE);
	public static final C3gvResultType MCSHORTCODE = 	new C3gvResultType(C3gvResultType._MCSHORTCODE);
	public static final C3gvResultType PRODUCT = 		new C3gvResultType(C3gvResultType._PRODUCT);
	public static final C3gvResultType WIFI = 			new C3gvResultType(C3gvResultType._WIFI);
	public static final C3gvResultType GEO = 			new C3gvResultType(C3gvResultType._GEO);
	public static final C3gvResultType MULTIPLE = 		new C3gvResultType(C3gvResultType._MULTIPLE);
}

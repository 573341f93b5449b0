/*
 * Defines the nine alignment codes and one shared C3gvAlign instance for each; the GUI draw calls
 * split val into a row (val-1)/3 and a column (val-1)%3.
 */
package com.welvavik.products.seznam.C3gvInclude;

/**
 * Alignment in a 3x3 grid: 1 to 3 is the top row, 4 to 6 the middle row, 7 to 9 the bottom row,
 * each row left, centre, right.
 */
public class C3gvAlign
{
	/**
	 * Rows step by three, so _MIDDLERIGHT = 6 gives row 5/3 = 1 (middle) and column 5%3 = 2
	 * (right).
	 */
	public static final int _TOPLEFT =			1;
	public static final int _TOPCENTER =		2;
	public static final int _TOPRIGHT =			3;
	public static final int _MIDDLELEFT =		4;
	public static final int _MIDDLECENTER =		5;
	public static final int _MIDDLERIGHT =		6;
	public static final int _BOTTOMLEFT =		7;
	public static final int _BOTTOMCENTER =		8;
	public static final int _BOTTOMRIGHT =		9;

	/**
	 * Public and writable: changing val on a shared constant changes it for every holder; the GUI
	 * treats values outside 1-9 as top left.
	 */
	public int val;

	/**
	 * Package-private, so code outside this package can only use the nine constants below.
	 */
	C3gvAlign(int _val)
	{
		val = _val;
	}

	public static final C3gvAlign TOPLEFT =			new C3gvAlign(C3gvAlign._TOPLEFT);
	public static final C3gvAlign TOPCENTER =		new C3gvAlign(C3gvAlign._TOPCENTER);
	public static final C3gvAlign TOPRIGHT =		new C3gvAlign(C3gvAlign._TOPRIGHT);
	public static final C3gvAlign MIDDLELEFT =		new C3gvAlign(C3gvAlign._MIDDLELEFT);
	public static final C3gvAlign MIDDLECENTER =	new C3gvAlign(C3gvAlign._MIDDLECENTER);
	public static final C3gvAlign MIDDLERIGHT =		new C3gvAlign(C3gvAlign._MIDDLERIGHT);
	public static final C3gvAlign BOTTOMLEFT =		new C3gvAlign(C3gvAlign._BOTTOMLEFT);
	public static final C3gvAlign BOTTOMCENTER =	new C3gvAlign(C3gvAlign._BOTTOMCENTER);
	public static final C3gvAlign BOTTOMRIGHT =		new C3gvAlign(C3gvAlign._BOTTOMRIGHT);
}

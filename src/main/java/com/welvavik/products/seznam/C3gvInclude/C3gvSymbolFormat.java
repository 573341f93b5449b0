package com.welvavik.products.seznam.C3gvInclude;

/**
 * Symbology of a decoded code. The numbers are the engine's FORMAT_* codes and are stored in the
 * history file, so they must not change.
 */
public class C3gvSymbolFormat
{
	public static final int _NONE =			0;
	public static final int _QRCODE =		1;
	public static final int _DATAMATRIX =	2;
	public static final int _MANUAL_CODE =	3;
	public static final int _EAN8 =			4;
	public static final int _EAN13 =		5;
	public static final int _EAN128 =		6;

	public int val;

	C3gvSymbolFormat(int _val)
	{
		val = _val;
	}

	public static final C3gvSymbolFormat NONE =			new C3gvSymbolFormat(C3gvSymbolFormat._NONE);
	public static final C3gvSymbolFormat QRCODE =		new C3gvSymbolFormat(C3gvSymbolFormat._QRCODE);
	public static final C3gvSymbolFormat DATAMATRIX =	new C3gvSymbolFormat(C3gvSymbolFormat._DATAMATRIX);
	public static final C3gvSymbolFormat MANUAL_CODE =	new C3gvSymbolFormat(C3gvSymbolFormat._MANUAL_CODE);
	public static final C3gvSymbolFormat EAN8 =			new C3gvSymbolFormat(C3gvSymbolFormat._EAN8);
	public static final C3gvSymbolFormat EAN13 =		new C3gvSymbolFormat(C3gvSymbolFormat._EAN13);
	public static final C3gvSymbolFormat EAN128 =		new C3gvSymbolFormat(C3gvSymbolFormat._EAN128);

	/**
	 * The shared instance for val; an unknown number gives NONE.
	 */
	public static C3gvSymbolFormat FromInt(int val)
	{
		switch (val)
		{
			case _QRCODE: return QRCODE;
			case _DATAMATRIX: return DATAMATRIX;
			case _MANUAL_CODE: return MANUAL_CODE;
			case _EAN8: return EAN8;
			case _EAN13: return EAN13;
			case _EAN128: return EAN128;
			default: return NONE;
		}
	}
}

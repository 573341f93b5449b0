package com.welvavik.products.seznam.C3gvInclude;

/**
 * Encoding mode of a decoded code. Each value is one bit, matching the engine's MODE_* codes, so
 * callers test it with (mode.val & KANJI.val) != 0. The numbers are stored in the history file.
 */
public class C3gvSymbolMode
{
	public static final int _NONE =				0;
	public static final int _NUMBER =			1;
	public static final int _ASCII =			2;
	public static final int _EIGHT_BIT_BYTE =	4;
	public static final int _KANJI =			8;
	public static final int _FCN1_1_POS =		16;
	public static final int _FCN1_2_POS =		32;
	public static final int _ECI =				64;

	public int val;

	C3gvSymbolMode(int _val)
	{
		val = _val;
	}

	public static final C3gvSymbolMode NONE =			new C3gvSymbolMode(C3gvSymbolMode._NONE);
	public static final C3gvSymbolMode NUMBER =			new C3gvSymbolMode(C3gvSymbolMode._NUMBER);
	public static final C3gvSymbolMode ASCII =			new C3gvSymbolMode(C3gvSymbolMode._ASCII);
	public static final C3gvSymbolMode EIGHT_BIT_BYTE =	new C3gvSymbolMode(C3gvSymbolMode._EIGHT_BIT_BYTE);
	public static final C3gvSymbolMode KANJI =			new C3gvSymbolMode(C3gvSymbolMode._KANJI);
	public static final C3gvSymbolMode FCN1_1_POS =		new C3gvSymbolMode(C3gvSymbolMode._FCN1_1_POS);
	public static final C3gvSymbolMode FCN1_2_POS =		new C3gvSymbolMode(C3gvSymbolMode._FCN1_2_POS);
	public static final C3gvSymbolMode ECI =			new C3gvSymbolMode(C3gvSymbolMode._ECI);

	/**
	 * The shared instance for val; an unknown number, or several bits together, gives NONE.
	 */
	public static C3gvSymbolMode FromInt(int val)
	{
		switch (val)
		{
			case _NUMBER: return NUMBER;
			case _ASCII: return ASCII;
			case _EIGHT_BIT_BYTE: return EIGHT_BIT_BYTE;
			case _KANJI: return KANJI;
			case _FCN1_1_POS: return FCN1_1_POS;
			case _FCN1_2_POS: return FCN1_2_POS;
			case _ECI: return ECI;
			default: return NONE;
		}
	}
}

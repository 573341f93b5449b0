package com.welvavik.products.seznam.res;

/**
 * Data file ids. One shared instance per id. RES.GetFileName gives each id's file
 * name.
 */
public class FileResources
{
	public static final int _SETTINGS =		0;
	public static final int _HISTORY =		1;
	public static final int _FAVOURITES =	2;
	public static final int _FIL_RATINGS =	3;

	public int val;

	FileResources(int _val)
	{
		val = _val;
	}

	public static final FileResources SETTINGS =	new FileResources(_SETTINGS);
	public static final FileResources HISTORY =		new FileResources(_HISTORY);
	public static final FileResources FAVOURITES =	new FileResources(_FAVOURITES);
	public static final FileResources FIL_RATINGS =	new FileResources(_FIL_RATINGS);
}

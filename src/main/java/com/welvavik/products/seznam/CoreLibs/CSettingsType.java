/*
 * Gives each setting a typed wrapper around an int that equals the item's position in CSettings,
 * with one shared instance per setting and NONE for -1.
 */
package com.welvavik.products.seznam.CoreLibs;

public class CSettingsType
{

	public static final int _NONE = -1;
	public static final int _SOUND = 0;
	public static final int _HISTORY = 1;
	public static final int _GOING_ONLINE = 2;
	public static final int _CLOSE_AFTER_BROWSE = 3;
	public static final int _INTERNAL_BROWSER = 4;
	
	public static final CSettingsType NONE = new CSettingsType(_NONE);
	public static final CSettingsType SOUND = new CSettingsType(_SOUND);
	public static final CSettingsType HISTORY = new CSettingsType(_HISTORY);
	public static final CSettingsType GOING_ONLINE = new CSettingsType(_GOING_ONLINE);
	public static final CSettingsType CLOSE_AFTER_BROWSE = new CSettingsType(_CLOSE_AFTER_BROWSE);
	public static final CSettingsType INTERNAL_BROWSER = new CSettingsType(_INTERNAL_BROWSER);
	
	/**
	 * The constructor is public, so callers can make new instances; CSettings switches on val, so
	 * they work like the shared ones.
	 */
	public CSettingsType(int v)
	{
		val = v;
	}
	
	public int val = _NONE;
	
	/**
	 * Maps a raw int to its shared instance; any value outside 0 to 4 gives NONE.
	 */
	public static CSettingsType FromInt(int val)
	{
		CSettingsType tmp = NONE;
		switch (val)
		{
			case _SOUND: tmp = SOUND; break;
			case _HISTORY: tmp = HISTORY; break;
			case _GOING_ONLINE: tmp = GOING_ONLINE; break;
			case _CLOSE_AFTER_BROWSE: tmp = CLOSE_AFTER_BROWSE; break;
			case _INTERNAL_BROWSER: tmp = INTERNAL_BROWSER; break;		
		}
		return tmp;
	}
}

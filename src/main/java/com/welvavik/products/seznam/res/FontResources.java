package com.welvavik.products.seznam.res;

/**
 * Font ids. One shared instance per id. m_nSize is the text size in pixels for a
 * screen 480 pixels wide, m_bBold the weight.
 * Callers fall back from one font to the next when a text is clipped, so the sizes go down
 * from POPUP to POPUP_ALT to POPUP_ALT2, and from BUTTON to BUTTON2.
 */
public class FontResources
{
	public static final int _TITLE =		0;
	public static final int _POPUP =		1;
	public static final int _POPUP_ALT =	2;
	public static final int _POPUP_ALT2 =	3;
	public static final int _BUTTON =		4;
	public static final int _BUTTON2 =		5;
	public static final int _DECODED1 =		6;
	public static final int _TYPE =			7;
	public static final int _SETTING_TXT1 =	8;
	public static final int _SETTING_TXT2 =	9;
	public static final int _SETTING_HEAD =	10;

	public int val;

	/**
	 * Text size in pixels on a 480-pixel-wide screen.
	 */
	public final int m_nSize;

	public final boolean m_bBold;

	FontResources(int _val, int nSize, boolean bBold)
	{
		val = _val;
		m_nSize = nSize;
		m_bBold = bBold;
	}

	public static final FontResources TITLE =			new FontResources(_TITLE, 30, true);
	public static final FontResources POPUP =			new FontResources(_POPUP, 28, true);
	public static final FontResources POPUP_ALT =		new FontResources(_POPUP_ALT, 24, true);
	public static final FontResources POPUP_ALT2 =		new FontResources(_POPUP_ALT2, 20, false);
	public static final FontResources BUTTON =			new FontResources(_BUTTON, 24, true);
	public static final FontResources BUTTON2 =			new FontResources(_BUTTON2, 20, true);
	public static final FontResources DECODED1 =		new FontResources(_DECODED1, 26, false);
	public static final FontResources TYPE =			new FontResources(_TYPE, 24, false);
	public static final FontResources SETTING_TXT1 =	new FontResources(_SETTING_TXT1, 26, true);
	public static final FontResources SETTING_TXT2 =	new FontResources(_SETTING_TXT2, 22, false);
	public static final FontResources SETTING_HEAD =	new FontResources(_SETTING_HEAD, 26, true);
}

package com.welvavik.products.seznam.res;

import com.welvavik.products.seznam.Android.R;

/**
 * Sound ids, one per Sound setting. One shared instance per id. m_nResId is the raw
 * resource behind the id, 0 for NONE (no sound: CAbsResources.GetAudio gives null for it).
 */
public class AudioResources
{
	public static final int _NONE =			0;
	public static final int _ABRACADABRA =	1;
	public static final int _CONTACT =		2;
	public static final int _BEEP =			3;

	public int val;

	/**
	 * Android raw resource id of this sound; 0 for NONE.
	 */
	public final int m_nResId;

	AudioResources(int _val, int nResId)
	{
		val = _val;
		m_nResId = nResId;
	}

	public static final AudioResources NONE =			new AudioResources(_NONE, 0);
	public static final AudioResources ABRACADABRA =	new AudioResources(_ABRACADABRA, R.raw.nice_nav_31);
	public static final AudioResources CONTACT =		new AudioResources(_CONTACT, R.raw.contact);
	public static final AudioResources BEEP =			new AudioResources(_BEEP, R.raw.beep);
}

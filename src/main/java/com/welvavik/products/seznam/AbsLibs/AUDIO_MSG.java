/*
 * Playback notification codes for CAbsAudio callbacks, as ints and shared instances: NONE 0,
 * PLAY_STARTED 1, PLAY_STOPED 2, created only inside this package.
 */
package com.welvavik.products.seznam.AbsLibs;

public class AUDIO_MSG 
{
	public static final int _NONE = 			0;
	public static final int _PLAY_STARTED = 	1;
	public static final int _PLAY_STOPED = 		2;

	public int val;

	AUDIO_MSG(int _val)
	{
		val = _val;
	}

	public static final AUDIO_MSG NONE =			new AUDIO_MSG(AUDIO_MSG._NONE);
	public static final AUDIO_MSG PLAY_STARTED = 	new AUDIO_MSG(AUDIO_MSG._PLAY_STARTED);
	public static final AUDIO_MSG PLAY_STOPED = 	new AUDIO_MSG(AUDIO_MSG._PLAY_STOPED);
}

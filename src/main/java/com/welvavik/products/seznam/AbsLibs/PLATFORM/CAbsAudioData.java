package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.media.MediaPlayer;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.AUDIO_MSG;
import com.welvavik.products.seznam.AbsLibs.CAbsAudio;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.res.AudioResources;

/**
 * CAbsAudio playing a raw resource once with a MediaPlayer. The callback gets PLAY_STARTED when
 * playing begins and PLAY_STOPED when the sound has ended (or could not be played).
 */
public class CAbsAudioData implements CAbsAudio, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
	int m_nResId;
	MediaPlayer m_pPlayer;
	ABSAUDIO_CALLBACK_FUNC m_pCallback;
	
	public CAbsAudioData(AudioResources id)
	{
		m_nResId = id.m_nResId;
		m_pPlayer = null;
		m_pCallback = null;
	}
	
	public ABST_HRESULT SetCallbackFunc(ABSAUDIO_CALLBACK_FUNC func)
	{
		m_pCallback = func;
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT Start()
	{
		End();
		try
		{
			m_pPlayer = MediaPlayer.create(App.GetApplication(), m_nResId);
			if(m_pPlayer!=null)
			{
				m_pPlayer.setOnCompletionListener(this);
				m_pPlayer.setOnErrorListener(this);
				m_pPlayer.start();
			}
		}
		catch(Throwable t)
		{
			System.out.println("CAbsAudioData.Start: " + t);
			Release();
		}
		
		if(m_pPlayer==null)
		{
			// Nothing plays, so it is over at once.
			Notify(AUDIO_MSG.PLAY_STOPED);
			return ABST_HRESULT.ABST_AUD_E_GENERAL;
		}
		Notify(AUDIO_MSG.PLAY_STARTED);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * Stops and releases the player; harmless when nothing plays. No callback follows.
	 */
	public ABST_HRESULT End()
	{
		if(m_pPlayer!=null)
		{
			try
			{
				m_pPlayer.stop();
			}
			catch(Throwable t)
			{
			}
			Release();
		}
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public void onCompletion(MediaPlayer mp)
	{
		if(mp==m_pPlayer)
		{
			Release();
			Notify(AUDIO_MSG.PLAY_STOPED);
		}
	}
	
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		if(mp==m_pPlayer)
		{
			Release();
			Notify(AUDIO_MSG.PLAY_STOPED);
		}
		return true;
	}
	
	void Release()
	{
		try
		{
			if(m_pPlayer!=null)
			{
				m_pPlayer.release();
			}
		}
		catch(Throwable t)
		{
		}
		m_pPlayer = null;
	}
	
	void Notify(AUDIO_MSG msg)
	{
		if(m_pCallback!=null)
		{
			m_pCallback.OnAudio(msg, this);
		}
	}
}

/*
 * Audio contract: Start and End report ABST_HRESULT status, and playback messages reach the
 * registered callback as AUDIO_MSG together with their source.
 */
package com.welvavik.products.seznam.AbsLibs;

public interface CAbsAudio 
{
	public interface ABSAUDIO_CALLBACK_FUNC 
	{
		public void OnAudio(AUDIO_MSG msg, CAbsAudio source);		
	}
	
	public ABST_HRESULT Start();
	
	public ABST_HRESULT End();
	
	public ABST_HRESULT SetCallbackFunc(ABSAUDIO_CALLBACK_FUNC func);	
}

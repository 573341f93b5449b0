package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.Android.App;

/**
 * Timer running on the main thread through App.StartTimer. A repeating timer re-arms itself
 * before it calls back, so the callback may End it.
 */
public class CAbsTimerData implements CAbsTimer, CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	int m_nDelay;
	boolean m_bRepeat;
	ABSTIMER_CALLBACK_FUNC m_pCallback;
	boolean m_bActive;
	
	CAbsTimerData(int delayMs, boolean repeat, ABSTIMER_CALLBACK_FUNC cb)
	{
		m_nDelay = delayMs;
		m_bRepeat = repeat;
		m_pCallback = cb;
		m_bActive = false;
	}
	
	public static CAbsTimer Create(int delayMs, boolean repeat, ABSTIMER_CALLBACK_FUNC cb)
	{
		return new CAbsTimerData(delayMs, repeat, cb);
	}
	
	/**
	 * (Re)arms the timer: a pending expiry is dropped and the delay starts again.
	 */
	public ABST_HRESULT Start()
	{
		App.StopTimer(this);
		m_bActive = true;
		App.StartTimer(this, this, m_nDelay);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT End()
	{
		m_bActive = false;
		App.StopTimer(this);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public boolean IsTimerActive()
	{
		return m_bActive;
	}
	
	/**
	 * Expiry, from App's timer queue.
	 */
	public void OnTimer(CAbsTimer timer)
	{
		if(!m_bActive)
		{
			return;
		}
		if(m_bRepeat)
		{
			App.StartTimer(this, this, m_nDelay);
		}
		else
		{
			m_bActive = false;
		}
		if(m_pCallback!=null)
		{
			m_pCallback.OnTimer(this);
		}
	}
}

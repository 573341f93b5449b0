package com.welvavik.products.seznam.AbsLibs;

public interface CAbsTimer 
{
	public interface ABSTIMER_CALLBACK_FUNC 
	{
		public void OnTimer(CAbsTimer timer);
	}
	
	public ABST_HRESULT Start();
	
	/**
	 * Harmless when the timer is not running.
	 */
	public ABST_HRESULT End();
	
	public boolean IsTimerActive();
}

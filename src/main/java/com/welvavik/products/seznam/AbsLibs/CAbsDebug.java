/*
 * Debug contract bracketed by Start and End that passes a CAbsImage to SendImageOTA.
 */
package com.welvavik.products.seznam.AbsLibs;

public interface CAbsDebug 
{	
	public ABST_HRESULT Start();
	
	public ABST_HRESULT End();
	
	public ABST_HRESULT SendImageOTA(CAbsImage image);
}

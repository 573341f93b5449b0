/*
 * Converts the byte range s[offset, offset + length) with ConvertShifJis and delivers the
 * resulting text through destStr.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;

public interface CAbsCodePage 
{
	public ABST_HRESULT ConvertShifJis( byte[] s, int offset, int length, C3gvStrPtr destStr);
}

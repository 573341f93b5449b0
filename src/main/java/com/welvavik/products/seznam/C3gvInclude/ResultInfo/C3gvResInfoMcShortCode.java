package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * An MC short code. The title argument is not kept (nothing reads it).
 */
public class C3gvResInfoMcShortCode extends C3gvResultInfo
{
	public C3gvStr m_strShortCode;

	public C3gvResInfoMcShortCode(C3gvStr title, C3gvStr code)
	{
		m_strShortCode = new C3gvStr(code);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.MCSHORTCODE;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoMcShortCode(new C3gvStr(), m_strShortCode);
	}
}

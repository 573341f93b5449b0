package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A short code. The title argument is not kept (nothing reads it).
 */
public class C3gvResInfoShortCode extends C3gvResultInfo
{
	public C3gvStr m_strShortCode;

	public C3gvResInfoShortCode(C3gvStr title, C3gvStr code)
	{
		m_strShortCode = new C3gvStr(code);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.SHORTCODE;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoShortCode(new C3gvStr(), m_strShortCode);
	}
}

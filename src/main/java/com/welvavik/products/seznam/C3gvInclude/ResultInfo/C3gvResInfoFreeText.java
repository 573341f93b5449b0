package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * Plain text. The only result whose constructor has no leading title.
 */
public class C3gvResInfoFreeText extends C3gvResultInfo
{
	public C3gvStr m_strText;

	public C3gvResInfoFreeText(C3gvStr text)
	{
		m_strText = new C3gvStr(text);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.TEXT;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoFreeText(m_strText);
	}
}

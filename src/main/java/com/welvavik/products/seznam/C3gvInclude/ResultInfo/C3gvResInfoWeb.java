/*
 * Keeps a title and a URL as new C3gvStr objects built from the arguments, and always reports URL
 * as its type.
 */
package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A web address with its display title.
 */
public class C3gvResInfoWeb extends C3gvResultInfo
{
	public C3gvStr m_strTitle;
	public C3gvStr m_strURL;

	public C3gvResInfoWeb(C3gvStr title, C3gvStr url)
	{
		m_strTitle = new C3gvStr(title);
		m_strURL = new C3gvStr(url);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.URL;
	}

	C3gvResultInfo Copy()
	{
		// Passes its own fields, so the constructor builds fresh strings from them.
		return new C3gvResInfoWeb(m_strTitle, m_strURL);
	}
}

/*
 * Holds a decoded e-mail as four strings; GetResultType tags it EMAIL, and Copy builds another
 * instance from copies of the same strings.
 */
package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * An e-mail: address, subject and body, with a display title (may be empty).
 */
public class C3gvResInfoEmail extends C3gvResultInfo
{
	public C3gvStr m_strTitle;
	public C3gvStr m_strAddr;
	public C3gvStr m_strSubject;
	public C3gvStr m_strBody;

	public C3gvResInfoEmail(C3gvStr title, C3gvStr addr, C3gvStr subject, C3gvStr body)
	{
		// Each argument is copied, and a null argument becomes an empty string, so every field
		// starts non-null.
		m_strTitle = new C3gvStr(title);
		m_strAddr = new C3gvStr(addr);
		m_strSubject = new C3gvStr(subject);
		m_strBody = new C3gvStr(body);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.EMAIL;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoEmail(m_strTitle, m_strAddr, m_strSubject, m_strBody);
	}
}

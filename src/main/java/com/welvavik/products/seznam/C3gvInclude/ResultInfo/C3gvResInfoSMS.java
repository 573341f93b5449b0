package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * An SMS: number and message. The title argument is not kept (nothing reads it).
 */
public class C3gvResInfoSMS extends C3gvResultInfo
{
	public C3gvStr m_strAddr;
	public C3gvStr m_strMess;

	public C3gvResInfoSMS(C3gvStr title, C3gvStr number, C3gvStr message)
	{
		m_strAddr = new C3gvStr(number);
		m_strMess = new C3gvStr(message);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.SMS;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoSMS(new C3gvStr(), m_strAddr, m_strMess);
	}
}

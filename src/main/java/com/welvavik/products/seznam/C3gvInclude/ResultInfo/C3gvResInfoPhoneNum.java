package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A phone number: the text shown and the text dialled. The title argument is not kept (nothing
 * reads it).
 */
public class C3gvResInfoPhoneNum extends C3gvResultInfo
{
	public C3gvStr m_strDisplayPhoneNum;
	public C3gvStr m_strDialPhoneNum;

	public C3gvResInfoPhoneNum(C3gvStr title, C3gvStr display, C3gvStr dial)
	{
		m_strDisplayPhoneNum = new C3gvStr(display);
		m_strDialPhoneNum = new C3gvStr(dial);
	}

	/**
	 * The number is both shown and dialled.
	 */
	public C3gvResInfoPhoneNum(C3gvStr title, C3gvStr number)
	{
		this(title, number, number);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.NUMBER;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoPhoneNum(new C3gvStr(), m_strDisplayPhoneNum, m_strDialPhoneNum);
	}
}

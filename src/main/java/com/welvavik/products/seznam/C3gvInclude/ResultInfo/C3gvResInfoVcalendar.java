package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A calendar event. m_strTitle holds SUMMARY, m_strSummary DESCRIPTION, m_StrFrequency RRULE.
 * The parser fills the fields after construction. The raw event text argument is not kept
 * (nothing reads it).
 */
public class C3gvResInfoVcalendar extends C3gvResultInfo
{
	public C3gvStr m_strTitle;
	public C3gvStr m_strSummary = new C3gvStr();
	public C3gvStr m_strLocation = new C3gvStr();
	public C3gvDateInfo m_dateStart = new C3gvDateInfo();
	public C3gvDateInfo m_dateEnd = new C3gvDateInfo();
	public C3gvStr m_StrFrequency = new C3gvStr();

	public C3gvResInfoVcalendar(C3gvStr title, C3gvStr raw)
	{
		m_strTitle = new C3gvStr(title);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.VCALENDAR;
	}

	C3gvResultInfo Copy()
	{
		C3gvResInfoVcalendar res = new C3gvResInfoVcalendar(m_strTitle, new C3gvStr());
		res.m_strSummary = new C3gvStr(m_strSummary);
		res.m_strLocation = new C3gvStr(m_strLocation);
		res.m_dateStart = new C3gvDateInfo(m_dateStart);
		res.m_dateEnd = new C3gvDateInfo(m_dateEnd);
		res.m_StrFrequency = new C3gvStr(m_StrFrequency);
		return res;
	}
}

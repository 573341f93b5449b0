package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A language of the resources, known by its lower-case ISO 639-1 code ("en").
 */
public class CAbsLanguageData
{
	String m_strId;
	
	CAbsLanguageData(String id)
	{
		m_strId = id;
	}
	
	public C3gvStr GetLanguageId()
	{
		return CAbsGeneralData.String2C3gvStr(m_strId);
	}
}

package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A place: coordinates and/or a query (an address). The title argument is not kept (nothing
 * reads it).
 */
public class C3gvResInfoGeo extends C3gvResultInfo
{
	public C3gvStr m_StrLatitude;
	public C3gvStr m_StrLongitude;
	public C3gvStr m_StrQuery;

	public C3gvResInfoGeo(C3gvStr title, C3gvStr latitude, C3gvStr longitude, C3gvStr query)
	{
		m_StrLatitude = new C3gvStr(latitude);
		m_StrLongitude = new C3gvStr(longitude);
		m_StrQuery = new C3gvStr(query);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.GEO;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoGeo(new C3gvStr(), m_StrLatitude, m_StrLongitude, m_StrQuery);
	}
}

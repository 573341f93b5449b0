package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A Wi-Fi network; m_strNetworkType is WEP, WPA, ... The title argument
 * is not kept (nothing reads it).
 */
public class C3gvResInfoWifi extends C3gvResultInfo
{
	public C3gvStr m_strSSID;
	public C3gvStr m_strNetworkType;
	public C3gvStr m_strPassword;

	public C3gvResInfoWifi(C3gvStr title, C3gvStr ssid, C3gvStr networkType, C3gvStr password)
	{
		m_strSSID = new C3gvStr(ssid);
		m_strNetworkType = new C3gvStr(networkType);
		m_strPassword = new C3gvStr(password);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.WIFI;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoWifi(new C3gvStr(), m_strSSID, m_strNetworkType, m_strPassword);
	}
}

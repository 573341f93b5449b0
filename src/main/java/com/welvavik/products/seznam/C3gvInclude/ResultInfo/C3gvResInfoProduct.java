package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A product code (EAN or manual digits). The title argument is not kept (nothing reads it).
 */
public class C3gvResInfoProduct extends C3gvResultInfo
{
	public C3gvStr m_strCode;

	public C3gvResInfoProduct(C3gvStr title, C3gvStr code)
	{
		m_strCode = new C3gvStr(code);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.PRODUCT;
	}

	C3gvResultInfo Copy()
	{
		return new C3gvResInfoProduct(new C3gvStr(), m_strCode);
	}
}

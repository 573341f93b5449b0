package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * Base of every parse result. The subclass fixes the type; callers cast after switching on
 * GetResultType().val.
 */
public abstract class C3gvResultInfo
{
	/**
	 * The whole decoded text the result was parsed from. The FromAt/ToAt ranges of a multiple
	 * result index into it.
	 */
	public C3gvStr m_strUnicodeData = new C3gvStr();

	public abstract C3gvResultType GetResultType();

	/**
	 * A new instance of the same subclass holding copies of this one's fields (m_strUnicodeData
	 * is copied by Duplicate).
	 */
	abstract C3gvResultInfo Copy();

	/**
	 * Deep copy that keeps the dynamic type of src.
	 */
	public static C3gvResultInfo Duplicate(C3gvResultInfo src)
	{
		C3gvResultInfo res = src.Copy();
		res.m_strUnicodeData = new C3gvStr(src.m_strUnicodeData);
		return res;
	}
}

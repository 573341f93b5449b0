package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import java.util.ArrayList;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * Several results found in one text, in text order, each with its range [from, to) in
 * m_strUnicodeData. All indexes are 0-based. The title argument is not kept (nothing reads it).
 */
public class C3gvResInfoMulti extends C3gvResultInfo
{
	private ArrayList<C3gvResultInfo> m_pItems = new ArrayList<C3gvResultInfo>();
	private ArrayList<Integer> m_pFrom = new ArrayList<Integer>();
	private ArrayList<Integer> m_pTo = new ArrayList<Integer>();

	public C3gvResInfoMulti(C3gvStr title)
	{
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.MULTIPLE;
	}

	public void Add(C3gvResultInfo item, int from, int to)
	{
		m_pItems.add(item);
		m_pFrom.add(from);
		m_pTo.add(to);
	}

	public int Count()
	{
		return m_pItems.size();
	}

	public C3gvResultInfo ValAt(int i)
	{
		return m_pItems.get(i);
	}

	public int FromAt(int i)
	{
		return m_pFrom.get(i);
	}

	public int ToAt(int i)
	{
		return m_pTo.get(i);
	}

	C3gvResultInfo Copy()
	{
		C3gvResInfoMulti res = new C3gvResInfoMulti(new C3gvStr());
		for (int i = 0; i < Count(); i++)
		{
			res.Add(Duplicate(ValAt(i)), FromAt(i), ToAt(i));
		}
		return res;
	}
}

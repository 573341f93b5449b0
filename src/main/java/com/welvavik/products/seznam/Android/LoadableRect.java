/*
 * Builds a C3gvRect setting from four separately stored properties (x, y, width, height) read once
 * at construction. If none of the four keys is present, SetToDefault lets SetDefault supply the
 * rect later; a rect built from loaded keys is only changed by SetVal.
 */
package com.welvavik.products.seznam.Android;

import com.welvavik.products.seznam.C3gvInclude.C3gvRect;

public class LoadableRect
{
	public C3gvRect val;
	
	boolean SetToDefault;
	
	public LoadableRect(String keywordx, String keywordy, String keywordw, String keywordh)
	{
		val = null;
		SetToDefault = false;
		
		String x = Load(keywordx);
		String y = Load(keywordy);
		String w = Load(keywordw);
		String h = Load(keywordh);
		// One present key is enough to build the rect, and missing parts become 0, so having only
		// x=5 and w=100 gives (5, 0, 100, 0).
		if(x!=null || y!=null || w!=null || h!=null)
		{
			val = new C3gvRect(String2Int(x), String2Int(y), String2Int(w), String2Int(h));
		}
		else
		{
			SetToDefault = true;
		}
	}
	
	public LoadableRect(String keywordx, String keywordy, String keywordw, String keywordh, C3gvRect val)
	{
		this.val = null;
		SetToDefault = false;
		
		String x = Load(keywordx);
		String y = Load(keywordy);
		String w = Load(keywordw);
		String h = Load(keywordh);
		if(x!=null || y!=null || w!=null || h!=null)
		{
			this.val = new C3gvRect(String2Int(x), String2Int(y), String2Int(w), String2Int(h));
		}
		else
		{
			SetToDefault = true;
			this.val = val;
		}
	}
	
	public void SetDefault(C3gvRect val)
	{
		if(SetToDefault)
		{
			this.val = val;
		}
	}
	
	public void SetVal(C3gvRect val)
	{
		this.val = val;
	}
	
	/**
	 * Returns a new C3gvRect built from the stored one, or null when nothing was loaded or set.
	 */
	public C3gvRect GetVal()
	{
		return ((val!=null) ? new C3gvRect(val) : null);
	}
	
	String Load(String keyword)
	{
		String res = null;
		try
		{
		  res = App.GetProperty(keyword);
		  if(res!=null)
		  {
			  res = res.trim();
		  }
		}
		catch(Throwable e)
		{
		}
		
		return res;
	}
	
	
	/**
	 * Same parsing as the int setting: an optional '-' then leading digits, so '-12' gives -12 and
	 * an absent key gives 0.
	 */
	int String2Int(String v)
	{
		int res = 0;
		
		if(v!=null && v.length()>0)
		{
			boolean negative = false;
			int i = 0;
			if(v.charAt(0)=='-')
			{
				negative = true;
				i++;
			}
			for(; i<v.length(); i++)
			{
				char c = v.charAt(i);
				if(c>='0' && c<='9')
				{
					res *= 10;
					res += c-'0';
				}
				else
				{
					break;
				}
			}
			if(negative)
			{
				res = -res;
			}
		}
		
		return res;
	}


}

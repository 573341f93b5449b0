/*
 * Holds an int setting that is looked up once, at construction, through App.GetProperty under a
 * keyword. If nothing was found, SetToDefault stays true and SetDefault may still change the
 * value; a loaded value is never replaced by SetDefault, only by SetVal.
 */
package com.welvavik.products.seznam.Android;

public class LoadableInt
{
	public int val;
	
	boolean SetToDefault;
	
	public LoadableInt(String keyword)
	{
		val = 0;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			String v = Load(keyword);
			if(v!=null)
			{
				val = String2Int(v);
			}
		}
		else
		{
			SetToDefault = true;
		}
	}
	
	public LoadableInt(String keyword, int val)
	{
		this.val = 0;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			String v = Load(keyword);
			if(v!=null)
			{
				this.val = String2Int(v);
			}
		}
		else
		{
			SetToDefault = true;
			this.val = val;
		}
	}
	
	public void SetDefault(int val)
	{
		if(SetToDefault)
		{
			this.val = val;
		}
	}
	
	public void SetVal(int val)
	{
		this.val = val;
	}
	
	public int GetVal()
	{
		return val;
	}
	
	/**
	 * Exceptions from the lookup are swallowed and treated as a missing key; found values are
	 * trimmed.
	 */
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
	 * Reads an optional leading '-' and then the leading digits, stopping at the first non-digit,
	 * so '-42px' gives -42 and '7.9' gives 7, while null, empty, '-' or 'abc' give 0.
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

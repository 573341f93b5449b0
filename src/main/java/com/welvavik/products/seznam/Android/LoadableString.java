/*
 * Holds a string setting read once, at construction, through App.GetProperty, with the text 'NULL'
 * in any case meaning no value. An absent key leaves SetToDefault true so SetDefault can still
 * fill it in.
 */
package com.welvavik.products.seznam.Android;

public class LoadableString
{
	public String val;
	
	boolean SetToDefault;
	
	public LoadableString(String keyword)
	{
		val = null;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			val = String2String(d);
		}
		else
		{
			SetToDefault = true;
		}
	}
	
	public LoadableString(String keyword, String val)
	{
		this.val = null;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			this.val = String2String(d);
		}
		else
		{
			SetToDefault = true;
			this.val = val;
		}
	}
	
	public void SetDefault(String val)
	{
		if(SetToDefault)
		{
			this.val = val;
		}
	}
	
	/**
	 * Unlike SetDefault, SetVal passes the value through String2String, so SetVal("null") stores
	 * null.
	 */
	public void SetVal(String val)
	{
		this.val = String2String(val);
	}
	
	public String GetVal()
	{
		return ((val!=null) ? new String(val) : null);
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
	 * A value whose trimmed, upper-cased text starts with 'NULL' becomes null, so 'null' and
	 * 'Nullable' both map to null; an empty string is kept as it is.
	 */
	String String2String(String v)
	{
		String res = v;
		
		if(v!=null && v.length()>0)
		{
			String vv = v.trim().toUpperCase();
			if(vv.startsWith("NULL"))
			{
				res = null;
			}
		}
		
		return res;
	}


}

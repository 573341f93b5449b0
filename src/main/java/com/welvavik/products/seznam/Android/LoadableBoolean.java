/*
 * Holds a boolean setting that is looked up once, at construction, through App.GetProperty under a
 * keyword. When the property is absent, SetToDefault stays true, so a later SetDefault can still
 * replace the value; SetVal always overwrites it.
 */
package com.welvavik.products.seznam.Android;

public class LoadableBoolean
{
	public boolean val;
	
	boolean SetToDefault;
	
	public LoadableBoolean(String keyword)
	{
		val = false;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			String v = Load(keyword);
			if(v!=null)
			{
				val = String2Boolean(v);
			}
		}
		else
		{
			SetToDefault = true;
		}
	}
	
	public LoadableBoolean(String keyword, boolean val)
	{
		this.val = false;
		SetToDefault = false;
		
		String d = Load(keyword);
		if(d!=null)
		{
			String v = Load(keyword);
			if(v!=null)
			{	
				this.val = String2Boolean(v);
			}
		}
		else
		{
			SetToDefault = true;
			this.val = val;
		}
	}
	
	public void SetDefault(boolean val)
	{
		if(SetToDefault)
		{
			this.val = val;
		}
	}
	
	public void SetVal(boolean val)
	{
		this.val = val;
	}
	
	public boolean GetVal()
	{
		return val;
	}
	
	/**
	 * Any exception from the lookup is swallowed and counts as a missing key, giving null; found
	 * values come back trimmed.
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
	 * Case-insensitive prefix test on the trimmed text, so 'yes', 'TRUE ' and '1' give true, while
	 * null, empty or 'no' give false.
	 */
	boolean String2Boolean(String v)
	{
		boolean res = false;
		
		if(v!=null && v.length()>0)
		{
			String vv = v.trim().toUpperCase();
			if(vv.startsWith("TRUE") || vv.startsWith("YES") || vv.startsWith("1"))
			{
				res = true;
			}
		}
		
		return res;
	}
	
}

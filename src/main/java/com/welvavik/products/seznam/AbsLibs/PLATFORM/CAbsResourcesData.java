package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import com.welvavik.products.seznam.AbsLibs.CAbsAudio;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.AbsLibs.CAbsResources;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.AudioResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

import java.util.HashMap;

/**
 * The resource manager: English texts from StringResources, drawables and raw sounds from the
 * ids' resources. There is one language, "en", written left to right.
 */
public class CAbsResourcesData implements CAbsResources
{
	static CAbsResourcesData This = null;
	
	HashMap<ImageResources, CAbsImageData> m_Images;
	CAbsLanguageData m_pLanguage;
	
	CAbsResourcesData()
	{
		m_Images = new HashMap<ImageResources, CAbsImageData>();
		m_pLanguage = new CAbsLanguageData("en");
	}
	
	public static synchronized CAbsResources GetResourceManager()
	{
		if(This==null)
		{
			This = new CAbsResourcesData();
		}
		return This;
	}
	
	/**
	 * A new C3gvStr on every call, since callers change it in place; empty for NONE or null.
	 */
	public C3gvStr GetString(StringResources id)
	{
		return CAbsGeneralData.String2C3gvStr((id!=null) ? id.m_strText : null);
	}
	
	/**
	 * The image of id, decoded once and then shared; null for NONE.
	 */
	public synchronized CAbsImage GetImage(ImageResources id)
	{
		if(id==null || id==ImageResources.NONE || id.m_nResId==0)
		{
			return null;
		}
		CAbsImageData image = m_Images.get(id);
		if(image==null)
		{
			image = new CAbsImageData(id);
			m_Images.put(id, image);
		}
		return image;
	}
	
	/**
	 * A new player for id; null for NONE.
	 */
	public CAbsAudio GetAudio(AudioResources id)
	{
		if(id==null || id==AudioResources.NONE || id.m_nResId==0)
		{
			return null;
		}
		return new CAbsAudioData(id);
	}
	
	public boolean IsRTLLang()
	{
		return false;
	}
	
	public int GetNumberOfLanguages()
	{
		return 1;
	}
	
	/**
	 * The language at index; only index 0 exists.
	 */
	public CAbsLanguageData GetLanguage(int index)
	{
		return (index==0) ? m_pLanguage : null;
	}
}

package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.AudioResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * GetString hands out a fresh C3gvStr on every call, since callers change it in place. GetAudio
 * gives null for AudioResources.NONE.
 */
public interface CAbsResources 
{
	public C3gvStr GetString(StringResources id);
	
	public CAbsImage GetImage(ImageResources id);
	
	public CAbsAudio GetAudio(AudioResources id);
	
	public boolean IsRTLLang();
	
	public int GetNumberOfLanguages();
	
	public Object GetLanguage(int index);
}

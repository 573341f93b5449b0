package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.FontResources;

/**
 * CAbsFont on a Paint. The size of the FontResources is for a screen 480 pixels wide and is
 * scaled to the display width. Only horizontal text is supported.
 */
public class CAbsFontData implements CAbsFont
{
	Paint m_pPaint;
	
	public CAbsFontData(FontResources font)
	{
		int width = App.GetDevice().displayrect.m_nW;
		int size = font.m_nSize*width/480;
		
		m_pPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_pPaint.setTextSize(size>0 ? size : 1);
		m_pPaint.setTypeface(font.m_bBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}
	
	/**
	 * The paint DrawText uses; its colour is set per call on a copy.
	 */
	public Paint GetPaint()
	{
		return m_pPaint;
	}
	
	/**
	 * Ascent plus descent, rounded up.
	 */
	public ABST_HRESULT GetFontHeight(C3gvIntPtr res)
	{
		if(res==null)
		{
			return ABST_HRESULT.ABST_FNT_E_INVALID_ARG;
		}
		Paint.FontMetrics fm = m_pPaint.getFontMetrics();
		res.val = (int)Math.ceil(fm.descent - fm.ascent);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT GetStringWidth(C3gvStr str, C3gvIntPtr res)
	{
		if(str==null || res==null)
		{
			return ABST_HRESULT.ABST_FNT_E_INVALID_ARG;
		}
		res.val = (int)Math.ceil(m_pPaint.measureText(CAbsGeneralData.C3gvStr2String(str)));
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * Width of the length characters of str from index.
	 */
	public ABST_HRESULT GetStringWidth(C3gvStr str, int index, int length, C3gvIntPtr res)
	{
		if(str==null || res==null || index<0 || length<0 || index+length>str.Length())
		{
			return ABST_HRESULT.ABST_FNT_E_INVALID_ARG;
		}
		res.val = (int)Math.ceil(m_pPaint.measureText(CAbsGeneralData.C3gvStr2String(str), index, index+length));
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, C3gvIntPtr res)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	
	public ABST_HRESULT GetVerticalFontWidth(C3gvIntPtr res)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, int index, int length, C3gvIntPtr res)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
}

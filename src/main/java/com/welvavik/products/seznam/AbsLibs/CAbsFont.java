/*
 * Font measurement contract with style and size codes: measurements come back through C3gvIntPtr
 * holders, and the overloads taking index and length measure only part of a C3gvStr instead of the
 * whole string.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

public interface CAbsFont 
{
	public ABST_HRESULT GetFontHeight(C3gvIntPtr res);
	
	public ABST_HRESULT GetStringWidth(C3gvStr str, C3gvIntPtr res);
	
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, C3gvIntPtr res);
	
	public ABST_HRESULT GetVerticalFontWidth(C3gvIntPtr res); 
	
	public ABST_HRESULT GetStringWidth(C3gvStr str, int index, int length, C3gvIntPtr res);
	
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, int index, int length, C3gvIntPtr res);
	
	/**
	 * Style codes are single bits, so a combination such as BOLD | UNDERLINE is 5; only the four
	 * single-style instances exist, and the package-private constructor limits building others to
	 * this package.
	 */
	public static class Type 
	{
		public static final int _NONE = 0;
		public static final int _BOLD = 1;
		public static final int _ITALIC = 2;
		public static final int _UNDERLINE = 4;

		public int val;

		Type(int _val)
		{
			val = _val;
		}

		public static final Type NONE =			new Type(_NONE);
		public static final Type BOLD = 		new Type(_BOLD);
		public static final Type ITALIC =		new Type(_ITALIC);
		public static final Type UNDERLINE = 	new Type(_UNDERLINE);
	}
	
	/**
	 * Size codes grow from PETIT 1 to EXTRALARGE 5, so PETIT is smaller than SMALL by value; the
	 * instances below are declared out of numeric order, which does not change their codes.
	 */
	public static class Size 
	{
		public static final int _NONE = 0;
		public static final int _PETIT = 1;
		public static final int _SMALL = 2;
		public static final int _MEDIUM = 3;
		public static final int _LARGE = 4;
		public static final int _EXTRALARGE = 5;

		public int val;

		Size(int _val)
		{
			val = _val;
		}

		public static final Size NONE =			new Size(_NONE);
		public static final Size SMALL = 		new Size(_SMALL);
		public static final Size PETIT =		new Size(_PETIT);
		public static final Size MEDIUM = 		new Size(_MEDIUM);
		public static final Size LARGE = 		new Size(_LARGE);
		public static final Size EXTRALARGE = 	new Size(_EXTRALARGE);
	}
}

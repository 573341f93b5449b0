package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;

/**
 * The drawing surface the screens and widgets paint on. Drawing happens between Start and End;
 * Update asks for a repaint later, UpdateNow repaints at once.
 */
public interface CAbsGUI 
{
	public ABST_HRESULT Start(int xdraw);
	
	public ABST_HRESULT End();
	
	public ABST_HRESULT Update();
	
	public ABST_HRESULT Update(C3gvRect rect);
	
	public ABST_HRESULT UpdateNow();
	
	public ABST_HRESULT UpdateNow(C3gvRect rect);
	
	public ABST_HRESULT DrawRect(C3gvRect rect, C3gvColor color);
	
	public ABST_HRESULT DrawLine(C3gvPoint from, C3gvPoint to, C3gvColor color);
	
	public ABST_HRESULT DrawText(C3gvStr str, C3gvRect rect, C3gvAlign align, C3gvColor color, CAbsFont font, C3gvTextOrientation orientation);
	
	public ABST_HRESULT DrawImage(CAbsImage image, C3gvRect rect, C3gvAlign align);
}

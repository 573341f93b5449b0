package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Base of the custom-drawn widgets: a rect, an alignment, and visible/active flags (both true by
 * default). The base draws nothing and consumes no event.
 */
public class CGUILayerBase
{
	protected C3gvRect m_Rect = new C3gvRect();
	protected C3gvAlign m_Alignment = C3gvAlign.TOPLEFT;
	protected boolean m_bVisible = true;
	protected boolean m_bActive = true;

	/**
	 * Calls no overridable method: subclass fields do not exist yet while it runs.
	 */
	public CGUILayerBase()
	{
	}

	/**
	 * Keeps a copy, since callers pass live rects and reuse them.
	 */
	public void SetRect(C3gvRect rect)
	{
		m_Rect = new C3gvRect(rect);
	}

	public C3gvRect GetRect()
	{
		return new C3gvRect(m_Rect);
	}

	public void SetAlignment(C3gvAlign align)
	{
		m_Alignment = align;
	}

	public void SetVisible(boolean visible)
	{
		m_bVisible = visible;
	}

	public boolean IsVisible()
	{
		return m_bVisible;
	}

	public void SetActive(boolean active)
	{
		m_bActive = active;
	}

	public boolean IsActive()
	{
		return m_bActive;
	}

	public void Draw(CAbsGUI gui)
	{
	}

	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		return CAbsEvents.NULL_EVENT;
	}

	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * New top-left point of size aligned in area. Alignment values 1-3 are the top row, 4-6 the
	 * middle and 7-9 the bottom; within a row left, centre, right. Other values give top-left.
	 */
	protected C3gvPoint GetAlignmentOffset(C3gvRect area, C3gvSize size, C3gvAlign align)
	{
		int x = area.m_nX;
		int y = area.m_nY;

		if ((align != null) && (align.val >= 1) && (align.val <= 9))
		{
			int col = (align.val - 1) % 3;
			int row = (align.val - 1) / 3;

			if (col == 1)
				x += (area.m_nW - size.m_nW) / 2;
			else if (col == 2)
				x += area.m_nW - size.m_nW;

			if (row == 1)
				y += (area.m_nH - size.m_nH) / 2;
			else if (row == 2)
				y += area.m_nH - size.m_nH;
		}

		return new C3gvPoint(x, y);
	}

	/**
	 * Resource text, empty when the resource manager has none.
	 */
	static C3gvStr LoadString(StringResources id)
	{
		C3gvStr str = null;

		if (id != StringResources.NONE)
			str = CAbsResourcesData.GetResourceManager().GetString(id);

		return (str != null) ? str : new C3gvStr();
	}

	/**
	 * Resource image, null for NONE.
	 */
	static CAbsImage LoadImage(ImageResources id)
	{
		if (id == ImageResources.NONE)
			return null;

		return CAbsResourcesData.GetResourceManager().GetImage(id);
	}

	static C3gvSize ImageSize(CAbsImage image)
	{
		if (image == null)
			return new C3gvSize();

		C3gvSize size = image.GetSize();

		return new C3gvSize(size.m_nW, size.m_nH);
	}

	/**
	 * 0 without a font.
	 */
	static int FontHeight(CAbsFont font)
	{
		if (font == null)
			return 0;

		C3gvIntPtr res = new C3gvIntPtr();
		font.GetFontHeight(res);
		return res.val;
	}

	/**
	 * 0 without a font or text.
	 */
	static int StringWidth(CAbsFont font, C3gvStr str)
	{
		if ((font == null) || (str == null) || (str.Length() == 0))
			return 0;

		C3gvIntPtr res = new C3gvIntPtr();
		font.GetStringWidth(str, res);
		return res.val;
	}
}

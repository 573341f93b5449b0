package com.welvavik.products.seznam.CoreLibs.gui;

import java.util.ArrayList;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;

/**
 * A row of toolbars: the rect's width is cut into equal slots, one per toolbar, and the row (as
 * tall as the tallest toolbar) is aligned in the rect.
 */
public class CGUIToolbarsMng extends CGUILayerBase
{
	protected ArrayList<CGUIToolbar> m_Toolbars = new ArrayList<CGUIToolbar>();

	public CGUIToolbarsMng()
	{
	}

	/**
	 * Only rows (LEFT2RIGHT) are laid out, so the orientation is not kept.
	 */
	public void SetOrientation(C3gvTextOrientation orientation)
	{
	}

	public void AddToolbar(CGUIToolbar toolbar)
	{
		m_Toolbars.add(toolbar);

		Layout();
	}

	@Override
	public void SetRect(C3gvRect rect)
	{
		super.SetRect(rect);

		Layout();
	}

	@Override
	public void SetAlignment(C3gvAlign align)
	{
		super.SetAlignment(align);

		Layout();
	}

	protected void Layout()
	{
		int n = m_Toolbars.size();

		if (n == 0)
			return;

		int h = 0;
		for (int i = 0; i < n; i++)
		{
			int th = m_Toolbars.get(i).GetSize().m_nH;

			if (h < th)
				h = th;
		}

		C3gvSize rowsize = new C3gvSize(m_Rect.m_nW, h);
		C3gvPoint row = GetAlignmentOffset(m_Rect, rowsize, m_Alignment);

		int w = m_Rect.m_nW / n;

		for (int i = 0; i < n; i++)
			m_Toolbars.get(i).SetRect(new C3gvRect(row.m_nX + (i * w), row.m_nY, w, h));
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible)
			return;

		for (int i = 0; i < m_Toolbars.size(); i++)
			m_Toolbars.get(i).Draw(gui);
	}

	/**
	 * The event of the toolbar that fires, else NULL_EVENT. Every toolbar sees presses so each
	 * can track its own.
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bVisible || !m_bActive)
			return CAbsEvents.NULL_EVENT;

		for (int i = 0; i < m_Toolbars.size(); i++)
		{
			CAbsEvents e = m_Toolbars.get(i).HandleTouchEvent(nEvent, x, y);

			if (e != CAbsEvents.NULL_EVENT)
				return e;
		}

		return CAbsEvents.NULL_EVENT;
	}
}

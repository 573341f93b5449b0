package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;

/**
 * A vertical scroll bar: a thumb in its rect for the visible part of a scrolled content. With a
 * display time the bar shows for that long after Show() or a change of the offset, then hides
 * and asks the GUI last drawn on for a repaint of its rect; with 0 it always shows.
 */
public class CGUIScrollBar extends CGUILayerBase implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	protected int m_nDisplayTime = 0;
	protected C3gvColor m_Color = new C3gvColor();

	protected int m_nOffset = 0;
	protected int m_nTotal = 0;
	protected int m_nVisible = 0;

	protected boolean m_bShown = false;
	protected CAbsTimer m_pTimer = null;
	protected CAbsGUI m_pGUI = null;

	/**
	 * displaytime in ms; 0 keeps the bar shown.
	 */
	public CGUIScrollBar(int displaytime)
	{
		m_nDisplayTime = displaytime;
	}

	public void SetColor(C3gvColor color)
	{
		m_Color = color;
	}

	/**
	 * offset: first visible unit; total: all units; visible: units that fit.
	 */
	public void SetData(int offset, int total, int visible)
	{
		boolean moved = (offset != m_nOffset);

		m_nOffset = offset;
		m_nTotal = total;
		m_nVisible = visible;

		if (moved)
			Show();
	}

	public void Show()
	{
		m_bShown = true;

		if (m_nDisplayTime <= 0)
			return;

		if (m_pTimer == null)
			m_pTimer = CAbsTimerData.Create(m_nDisplayTime, false, this);

		// Start re-arms a running timer.
		m_pTimer.Start();
	}

	@Override
	public void OnTimer(CAbsTimer timer)
	{
		if (timer != m_pTimer)
			return;

		m_pTimer.End();
		m_bShown = false;

		if (m_pGUI != null)
			m_pGUI.Update(new C3gvRect(m_Rect));
	}

	/**
	 * Draws the thumb only while shown, with a non-empty rect and content larger than the visible
	 * part. The thumb is at least as tall as the bar is wide.
	 */
	@Override
	public void Draw(CAbsGUI gui)
	{
		m_pGUI = gui;

		if (!m_bVisible || (!m_bShown && (m_nDisplayTime > 0)))
			return;

		if ((m_Rect.m_nW <= 0) || (m_Rect.m_nH <= 0) || (m_nTotal <= 0) || (m_nVisible >= m_nTotal))
			return;

		int h = (m_Rect.m_nH * m_nVisible) / m_nTotal;

		if (h < m_Rect.m_nW)
			h = m_Rect.m_nW;

		if (h > m_Rect.m_nH)
			h = m_Rect.m_nH;

		int offset = m_nOffset;

		if (offset < 0)
			offset = 0;

		if (offset > m_nTotal - m_nVisible)
			offset = m_nTotal - m_nVisible;

		int y = m_Rect.m_nY + ((m_Rect.m_nH - h) * offset) / (m_nTotal - m_nVisible);

		gui.DrawRect(new C3gvRect(m_Rect.m_nX, y, m_Rect.m_nW, h), m_Color);
	}
}

package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A text viewer whose line can run through its rect from right to left, one step per timer tick.
 * While running it draws only the moving line (and the background when set); otherwise it draws
 * as a CGUITextViewer.
 */
public class CGUIAnimatedTextViewer extends CGUITextViewer implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	public interface ANIMATED_TEXT_CALLBACK_FUNC
	{
		public void OnAnimationDone();
	}

	protected CAbsTimer m_pTimer = null;
	protected CAbsGUI m_pGUI = null;
	protected C3gvRect m_UpdateRect = new C3gvRect();
	protected ANIMATED_TEXT_CALLBACK_FUNC m_pCallBack = null;
	protected boolean m_bAnimation = false;
	protected int m_nStep = 1;

	/**
	 * Left edge of the text relative to the rect's left edge.
	 */
	protected int m_nPos = 0;

	public CGUIAnimatedTextViewer()
	{
	}

	/**
	 * Starts the text just right of the rect and moves it left by step pixels every delay ms,
	 * asking gui to repaint rect after each step. When the text has left the rect the animation
	 * stops and cb.OnAnimationDone() is called.
	 */
	public void StartAnimation(int delay, int step, C3gvRect rect, CAbsGUI gui, ANIMATED_TEXT_CALLBACK_FUNC cb)
	{
		StopAnimation();

		m_nStep = (step > 0) ? step : 1;
		m_UpdateRect = new C3gvRect(rect);
		m_pGUI = gui;
		m_pCallBack = cb;
		m_nPos = m_Rect.m_nW;
		m_bAnimation = true;

		m_pTimer = CAbsTimerData.Create(delay, true, this);
		m_pTimer.Start();
	}

	/**
	 * Cancels without calling back.
	 */
	public void StopAnimation()
	{
		if (m_pTimer != null)
		{
			m_pTimer.End();
			m_pTimer = null;
		}

		m_bAnimation = false;
	}

	@Override
	public void OnTimer(CAbsTimer timer)
	{
		if ((timer != m_pTimer) || !m_bAnimation)
			return;

		m_nPos -= m_nStep;

		if (m_nPos + StringWidth(m_pFont, m_strText) <= 0)
		{
			StopAnimation();

			if (m_pCallBack != null)
				m_pCallBack.OnAnimationDone();

			return;
		}

		m_pGUI.Update(m_UpdateRect);
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bAnimation)
		{
			super.Draw(gui);
			return;
		}

		if (!m_bVisible)
			return;

		if (m_bBGColor)
			gui.DrawRect(m_Rect, m_BGColor);

		if ((m_pFont == null) || (m_strText.Length() == 0))
			return;

		int left = m_Rect.m_nX;
		int right = m_Rect.m_nX + m_Rect.m_nW;
		int x = left + m_nPos;
		int w = StringWidth(m_pFont, m_strText);

		// DrawText clips to the rect it gets, so the line is drawn in the part of the rect it
		// covers: from its left edge, or up to its right edge, or, when wider than the rect, from
		// the first character that starts inside the rect.
		if (x >= left)
		{
			gui.DrawText(m_strText, new C3gvRect(x, m_Rect.m_nY, right - x, m_Rect.m_nH), C3gvAlign.MIDDLELEFT, m_Color, m_pFont, m_Orientation);
		}
		else if (x + w <= right)
		{
			gui.DrawText(m_strText, new C3gvRect(left, m_Rect.m_nY, x + w - left, m_Rect.m_nH), C3gvAlign.MIDDLERIGHT, m_Color, m_pFont, m_Orientation);
		}
		else
		{
			int len = m_strText.Length();
			int first = 0;
			C3gvIntPtr cw = new C3gvIntPtr();

			while (first < len)
			{
				m_pFont.GetStringWidth(m_strText, 0, first, cw);

				if (x + cw.val >= left)
					break;

				first++;
			}

			int sx = x + cw.val;

			gui.DrawText(new C3gvStr(m_strText.Ptr(), first, len - first), new C3gvRect(sx, m_Rect.m_nY, right - sx, m_Rect.m_nH), C3gvAlign.MIDDLELEFT, m_Color, m_pFont, m_Orientation);
		}
	}
}

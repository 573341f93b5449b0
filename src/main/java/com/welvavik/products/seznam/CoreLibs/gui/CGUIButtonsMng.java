package com.welvavik.products.seznam.CoreLibs.gui;

import java.util.ArrayList;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * A horizontal strip of labelled buttons across its rect, in equal slots with the margins between
 * them and around them. Each button is drawn from a left cap, a middle piece repeated across and
 * a right cap; the "on" images mark the selected button (keyboard focus or press).
 *
 * Results: NULL_EVENT (not consumed), USER_FOCUS (the selection moved, repaint only) or the event
 * of the activated button.
 */
public class CGUIButtonsMng extends CGUILayerBase
{
	protected CAbsImage m_pOffLeft = null;
	protected CAbsImage m_pOffMid = null;
	protected CAbsImage m_pOffRight = null;
	protected CAbsImage m_pOnLeft = null;
	protected CAbsImage m_pOnMid = null;
	protected CAbsImage m_pOnRight = null;

	protected ArrayList<CAbsEvents> m_Events = new ArrayList<CAbsEvents>();
	protected ArrayList<C3gvStr> m_Labels = new ArrayList<C3gvStr>();

	protected int m_nSelected = -1;
	protected int m_nPressed = -1;

	protected int m_nMarginW = 0;
	protected int m_nMarginH = 0;

	protected CAbsFont m_pFont = null;
	protected C3gvColor m_SelectedColor = new C3gvColor();
	protected C3gvColor m_Color = new C3gvColor();
	protected C3gvColor m_DisabledColor = new C3gvColor();

	public CGUIButtonsMng(ImageResources offleft, ImageResources offmid, ImageResources offright,
						  ImageResources onleft, ImageResources onmid, ImageResources onright)
	{
		m_pOffLeft = LoadImage(offleft);
		m_pOffMid = LoadImage(offmid);
		m_pOffRight = LoadImage(offright);
		m_pOnLeft = LoadImage(onleft);
		m_pOnMid = LoadImage(onmid);
		m_pOnRight = LoadImage(onright);
	}

	/**
	 * One image per state, repeated across the button without caps.
	 */
	public CGUIButtonsMng(ImageResources off, ImageResources on)
	{
		m_pOffMid = LoadImage(off);
		m_pOnMid = LoadImage(on);
	}

	public void CreateButton(CAbsEvents nEvent, StringResources nTextRes)
	{
		m_Events.add(nEvent);
		m_Labels.add(LoadString(nTextRes));
	}

	public int GetNumOfButtons()
	{
		return m_Events.size();
	}

	public void SetMargin(int w, int h)
	{
		m_nMarginW = w;
		m_nMarginH = h;
	}

	/**
	 * The labels are drawn only with a font.
	 */
	public void SetTextFont(CAbsFont font)
	{
		m_pFont = font;
	}

	public void SetTextColor(C3gvColor selected, C3gvColor normal, C3gvColor disabled)
	{
		m_SelectedColor = selected;
		m_Color = normal;
		m_DisabledColor = disabled;
	}

	/**
	 * Natural strip height: the taller of the button images and the font, plus the height margin
	 * above and below.
	 */
	public int GetButtonHeight()
	{
		int h = FontHeight(m_pFont);

		CAbsImage[] images = { m_pOffLeft, m_pOffMid, m_pOffRight, m_pOnLeft, m_pOnMid, m_pOnRight };

		for (int i = 0; i < images.length; i++)
		{
			int ih = ImageSize(images[i]).m_nH;

			if (h < ih)
				h = ih;
		}

		return h + (m_nMarginH * 2);
	}

	/**
	 * Initial keyboard focus; -1 for none.
	 */
	public void SetSelected(int index)
	{
		m_nSelected = index;
	}

	public int GetSelected()
	{
		return m_nSelected;
	}

	/**
	 * Moves the highlight; Select(-1) clears it.
	 */
	public void Select(int index)
	{
		m_nSelected = index;
	}

	public boolean GetVisible()
	{
		return m_bVisible;
	}

	protected C3gvRect GetButtonRect(int index)
	{
		int n = m_Events.size();

		int w = (m_Rect.m_nW - ((n + 1) * m_nMarginW)) / n;

		return new C3gvRect(m_Rect.m_nX + m_nMarginW + (index * (w + m_nMarginW)), m_Rect.m_nY + m_nMarginH, w, m_Rect.m_nH - (m_nMarginH * 2));
	}

	protected int GetButtonAt(int x, int y)
	{
		for (int i = 0; i < m_Events.size(); i++)
		{
			if (GetButtonRect(i).IsInRect(new C3gvPoint(x, y)))
				return i;
		}

		return -1;
	}

	/**
	 * Strip background over GetRect(): the upper half in begin, the lower half in end.
	 */
	public void DrawStrip(CAbsGUI gui, C3gvColor begin, C3gvColor end)
	{
		C3gvRect r = new C3gvRect(m_Rect);

		r.m_nH = m_Rect.m_nH / 2;
		gui.DrawRect(r, begin);

		r.m_nY += r.m_nH;
		r.m_nH = m_Rect.m_nH - r.m_nH;
		gui.DrawRect(r, end);
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible)
			return;

		for (int i = 0; i < m_Events.size(); i++)
		{
			C3gvRect r = GetButtonRect(i);
			boolean selected = (i == m_nSelected);

			if (selected)
				DrawButtonImage(gui, r, m_pOnLeft, m_pOnMid, m_pOnRight);
			else
				DrawButtonImage(gui, r, m_pOffLeft, m_pOffMid, m_pOffRight);

			if (m_pFont != null)
			{
				C3gvColor color = !m_bActive ? m_DisabledColor : (selected ? m_SelectedColor : m_Color);

				gui.DrawText(m_Labels.get(i), r, C3gvAlign.MIDDLECENTER, color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
			}
		}
	}

	/**
	 * The middle piece is repeated from the left cap to the right cap (the last copy ends at the
	 * right cap), then the caps are drawn over it.
	 */
	protected void DrawButtonImage(CAbsGUI gui, C3gvRect r, CAbsImage left, CAbsImage mid, CAbsImage right)
	{
		int lw = ImageSize(left).m_nW;
		int rw = ImageSize(right).m_nW;
		int mw = ImageSize(mid).m_nW;

		int x = r.m_nX + lw;
		int end = r.m_nX + r.m_nW - rw;

		if ((mid != null) && (mw > 0))
		{
			while (x < end)
			{
				int tx = (x + mw > end) ? end - mw : x;

				gui.DrawImage(mid, new C3gvRect(tx, r.m_nY, mw, r.m_nH), C3gvAlign.MIDDLELEFT);

				x += mw;
			}
		}

		if (left != null)
			gui.DrawImage(left, new C3gvRect(r.m_nX, r.m_nY, lw, r.m_nH), C3gvAlign.MIDDLELEFT);

		if (right != null)
			gui.DrawImage(right, new C3gvRect(end, r.m_nY, rw, r.m_nH), C3gvAlign.MIDDLELEFT);
	}

	/**
	 * LEFT and RIGHT move the selection (USER_FOCUS), OK activates the selected button.
	 */
	@Override
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		int n = m_Events.size();

		if (!m_bActive || !m_bVisible || (n == 0))
			return CAbsEvents.NULL_EVENT;

		switch (nEvent.val)
		{
			// select/OK
			case CAbsEvents._CORE_KEYDOWN_OK:
				if ((m_nSelected >= 0) && (m_nSelected < n))
					return m_Events.get(m_nSelected);
				break;
			// left
			case CAbsEvents._CORE_KEYDOWN_LEFT:
				if (m_nSelected > 0)
					m_nSelected--;
				else
					m_nSelected = 0;
				return CAbsEvents.USER_FOCUS;
			// right
			case CAbsEvents._CORE_KEYDOWN_RIGHT:
				if (m_nSelected < n - 1)
					m_nSelected++;
				return CAbsEvents.USER_FOCUS;
		}

		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * A press on a button selects it (USER_FOCUS); the release on the same button activates it
	 * and clears the selection. A release elsewhere gives NULL_EVENT, and the caller clears the
	 * highlight with Select(-1).
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bActive || !m_bVisible || (m_Events.size() == 0))
		{
			m_nPressed = -1;
			return CAbsEvents.NULL_EVENT;
		}

		int hit = GetButtonAt(x, y);

		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_nPressed = hit;

			if (hit != -1)
			{
				m_nSelected = hit;
				return CAbsEvents.USER_FOCUS;
			}
		}
		else if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
		{
			int pressed = m_nPressed;

			m_nPressed = -1;

			if ((pressed != -1) && (pressed == hit))
			{
				m_nSelected = -1;
				return m_Events.get(hit);
			}
		}

		return CAbsEvents.NULL_EVENT;
	}
}

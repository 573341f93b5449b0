package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * A button with an optional image and a one-line label drawn over it. Touch: a press inside
 * highlights it, the release inside fires its event.
 */
public class CGUIButton extends CGUIButtonBase
{
	protected C3gvStr m_strText = new C3gvStr();
	protected CAbsFont m_pFont = null;
	protected C3gvAlign m_TextAlignment = C3gvAlign.MIDDLECENTER;
	protected C3gvTextOrientation m_TextOrientation = C3gvTextOrientation.LEFT2RIGHT;
	protected C3gvColor m_SelectedColor = new C3gvColor();
	protected C3gvColor m_Color = new C3gvColor();
	protected C3gvColor m_DisabledColor = new C3gvColor();

	protected CAbsImage m_pImage = null;
	protected CAbsImage m_pSelectedImage = null;
	protected CAbsImage m_pDisabledImage = null;

	protected int m_nMarginW = 0;
	protected int m_nMarginH = 0;

	/**
	 * Pressed highlight.
	 */
	protected boolean m_bSelected = false;

	public CGUIButton(CAbsEvents nEvent)
	{
		super(nEvent);

		m_Alignment = C3gvAlign.MIDDLECENTER;
	}

	public void SetText(StringResources nTextRes)
	{
		m_strText = LoadString(nTextRes);
	}

	public void SetTextAlignment(C3gvAlign align)
	{
		m_TextAlignment = align;
	}

	public void SetTextColor(C3gvColor selected, C3gvColor normal, C3gvColor disabled)
	{
		m_SelectedColor = selected;
		m_Color = normal;
		m_DisabledColor = disabled;
	}

	public void SetTextFont(CAbsFont font)
	{
		m_pFont = font;
	}

	public void SetTextOrientation(C3gvTextOrientation orientation)
	{
		m_TextOrientation = orientation;
	}

	/**
	 * Sets the image shown when pressed (selected true), when inactive (disabled true) or
	 * otherwise.
	 */
	public void SetImage(ImageResources nImageRes, boolean selected, boolean disabled)
	{
		CAbsImage image = LoadImage(nImageRes);

		if (disabled)
			m_pDisabledImage = image;
		else if (selected)
			m_pSelectedImage = image;
		else
			m_pImage = image;
	}

	public void SetMargin(int w, int h)
	{
		m_nMarginW = w;
		m_nMarginH = h;
	}

	/**
	 * The rect given to SetRect; before that, the natural size (image, or label plus margins) at
	 * the origin.
	 */
	@Override
	public C3gvRect GetRect()
	{
		if ((m_Rect.m_nW > 0) || (m_Rect.m_nH > 0))
			return new C3gvRect(m_Rect);

		C3gvSize size = ImageSize(m_pImage);

		int w = StringWidth(m_pFont, m_strText) + (m_nMarginW * 2);
		int h = FontHeight(m_pFont) + (m_nMarginH * 2);

		if (size.m_nW < w)
			size.m_nW = w;

		if (size.m_nH < h)
			size.m_nH = h;

		return new C3gvRect(new C3gvPoint(m_Rect.m_nX, m_Rect.m_nY), size);
	}

	/**
	 * True when the label is wider than the rect less the width margins.
	 */
	public boolean IsTextClipped()
	{
		return StringWidth(m_pFont, m_strText) > GetRect().m_nW - (m_nMarginW * 2);
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible)
			return;

		C3gvRect rect = GetRect();

		CAbsImage image = m_pImage;
		C3gvColor color = m_Color;

		if (!m_bActive)
		{
			color = m_DisabledColor;

			if (m_pDisabledImage != null)
				image = m_pDisabledImage;
		}
		else if (m_bSelected)
		{
			color = m_SelectedColor;

			if (m_pSelectedImage != null)
				image = m_pSelectedImage;
		}

		if (image != null)
			gui.DrawImage(image, rect, m_Alignment);

		if ((m_pFont != null) && (m_strText.Length() > 0))
		{
			C3gvRect tr = new C3gvRect(rect);
			tr.Move(new C3gvSize(m_nMarginW, m_nMarginH));
			tr.Resize(new C3gvSize(-m_nMarginW * 2, -m_nMarginH * 2));

			gui.DrawText(m_strText, tr, m_TextAlignment, color, m_pFont, m_TextOrientation);
		}
	}

	/**
	 * USER_FOCUS when the highlight changes (repaint only), the button's own event on a release
	 * inside after a press inside, otherwise NULL_EVENT. Hidden or inactive buttons take nothing.
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bVisible || !m_bActive)
		{
			m_bPressed = false;
			m_bSelected = false;
			return CAbsEvents.NULL_EVENT;
		}

		boolean inside = GetRect().IsInRect(new C3gvPoint(x, y));

		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_bPressed = inside;

			if (inside)
			{
				m_bSelected = true;
				return CAbsEvents.USER_FOCUS;
			}
		}
		else if ((nEvent == CAbsEvents.CORE_MOUSE_DRAG) && m_bPressed)
		{
			if (m_bSelected != inside)
			{
				m_bSelected = inside;
				return CAbsEvents.USER_FOCUS;
			}
		}
		else if ((nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) && m_bPressed)
		{
			boolean selected = m_bSelected;

			m_bPressed = false;
			m_bSelected = false;

			if (inside)
				return m_Event;

			if (selected)
				return CAbsEvents.USER_FOCUS;
		}

		return CAbsEvents.NULL_EVENT;
	}
}

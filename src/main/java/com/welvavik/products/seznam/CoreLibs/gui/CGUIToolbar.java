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
 * An image with an optional label under it, aligned in its rect. A press on the image box and the
 * release on it fire the event; nothing else is returned.
 */
public class CGUIToolbar extends CGUIButtonBase
{
	protected CAbsImage m_pImage = null;
	protected C3gvStr m_strText = new C3gvStr();
	protected CAbsFont m_pFont = null;
	protected C3gvColor m_TextColor = new C3gvColor();

	public CGUIToolbar(ImageResources nImageRes, CAbsEvents nEvent)
	{
		super(nEvent);

		m_pImage = LoadImage(nImageRes);
		m_Alignment = C3gvAlign.MIDDLECENTER;
	}

	public void SetText(StringResources nTextRes)
	{
		m_strText = LoadString(nTextRes);
	}

	/**
	 * The label is drawn only with a font.
	 */
	public void SetTextFont(CAbsFont font)
	{
		m_pFont = font;
	}

	public void SetTextColor(C3gvColor color)
	{
		m_TextColor = color;
	}

	/**
	 * Natural size: image width or label width, whichever is wider; image height plus the label
	 * line.
	 */
	C3gvSize GetSize()
	{
		C3gvSize size = ImageSize(m_pImage);

		if ((m_pFont != null) && (m_strText.Length() > 0))
		{
			int w = StringWidth(m_pFont, m_strText);

			if (size.m_nW < w)
				size.m_nW = w;

			size.m_nH += FontHeight(m_pFont);
		}

		return size;
	}

	/**
	 * The placed box: the natural size aligned in the rect given to SetRect (at its origin before
	 * any SetRect).
	 */
	@Override
	public C3gvRect GetRect()
	{
		C3gvSize size = GetSize();

		return new C3gvRect(GetAlignmentOffset(m_Rect, size, m_Alignment), size);
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible)
			return;

		C3gvRect box = GetRect();
		int ih = ImageSize(m_pImage).m_nH;

		if (m_pImage != null)
			gui.DrawImage(m_pImage, new C3gvRect(box.m_nX, box.m_nY, box.m_nW, ih), C3gvAlign.TOPCENTER);

		if ((m_pFont != null) && (m_strText.Length() > 0))
			gui.DrawText(m_strText, new C3gvRect(box.m_nX, box.m_nY + ih, box.m_nW, box.m_nH - ih), C3gvAlign.TOPCENTER, m_TextColor, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
	}

	/**
	 * The event on a release inside the box after a press inside it, else NULL_EVENT. Hidden or
	 * inactive toolbars take nothing.
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bVisible || !m_bActive)
		{
			m_bPressed = false;
			return CAbsEvents.NULL_EVENT;
		}

		boolean inside = GetRect().IsInRect(new C3gvPoint(x, y));

		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_bPressed = inside;
		}
		else if ((nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) && m_bPressed)
		{
			m_bPressed = false;

			if (inside)
				return m_Event;
		}

		return CAbsEvents.NULL_EVENT;
	}
}

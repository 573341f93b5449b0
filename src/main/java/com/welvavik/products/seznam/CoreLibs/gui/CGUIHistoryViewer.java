package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.seznam.CoreLibs.CHistory;
import com.welvavik.products.seznam.CoreLibs.CHistoryItem;
import com.welvavik.products.seznam.CoreLibs.CParser;
import com.welvavik.products.seznam.CoreLibs.CParsingResults;
import com.welvavik.products.seznam.res.ImageResources;

/**
 * History or favourites list: one row per CHistory item in list order (index 0, the newest,
 * first). A row shows the list icon of the item's type, its one-line text and its date. Each raw
 * result is parsed again with the given parser to find its type and text.
 *
 * Results: USER_SELECT (OK, or a tap on a row: the selected row is to be opened), USER_MENU (a row
 * was held: the selected row's menu is asked for), USER_SCROLL (selection moved or scrolled,
 * repaint) or NULL_EVENT.
 */
public class CGUIHistoryViewer extends CGUIListViewerBase
{
	CHistory		m_pHistory = null;
	CParser			m_pParser = null;
	int				m_nSelected = -1;
	CAbsFont		m_pFont = null;
	CAbsFont		m_pDateFont = null;
	C3gvColor		m_TextColor = new C3gvColor();
	C3gvColor		m_SelectedColor = new C3gvColor();
	int				m_nTextWMargin = 0;
	int				m_nTextHMargin = 0;
	int				m_nIconHeight = 0;
	boolean			m_bDown = false;
	boolean			m_bDrag = false;
	boolean			m_bHeld = false;
	int				m_nYBase = 0;
	int				m_nSelectedOnDown = -1;

	public class C3gvArrayHistoryItem extends C3gvArrayVoid
	{
		public CGUIImage	m_pIcon = null;
		public C3gvStr		m_strText = null;
		public C3gvStr		m_strDate = null;
	}

	public CGUIHistoryViewer(CHistory history, CParser parser)
	{
		m_pHistory = history;
		m_pParser = parser;
		PrepareItems();
	}

	public void SetColor(C3gvColor color, C3gvColor selectedcolor)
	{
		m_TextColor = color;
		m_SelectedColor = selectedcolor;
	}

	/**
	 * font for the one-line text, datefont for the date below it.
	 */
	public void SetFont(CAbsFont font, CAbsFont datefont)
	{
		m_pFont = font;
		m_pDateFont = datefont;
		PrepareListLayout();
	}

	public void SetTextMargin(int wmargin, int hmargin)
	{
		m_nTextWMargin = wmargin;
		m_nTextHMargin = hmargin;
		PrepareListLayout();
	}

	/**
	 * The selected row (an index of the list), -1 when the list is empty.
	 */
	public int GetSelected()
	{
		return m_nSelected;
	}

	/**
	 * The one-line text of a row.
	 */
	public C3gvStr GetText(int nItem)
	{
		return ((C3gvArrayHistoryItem)m_Items.ValAt(nItem)).m_strText;
	}

	/**
	 * Rebuilds the rows after the list changed; the selection stays on the same index where it
	 * can.
	 */
	public void Reload()
	{
		PrepareItems();
	}

	protected void PrepareItems()
	{
		DeleteAllItems();
		m_nIconHeight = 0;
		for (int i = 0; i < m_pHistory.GetCount(); i++)
		{
			CHistoryItem hi = m_pHistory.GetItem(i);
			C3gvArrayHistoryItem item = new C3gvArrayHistoryItem();
			C3gvResultInfo res = null;
			if (m_pParser.Parse(hi.m_resInfo) == CParsingResults.OK)
				res = m_pParser.GetParsingResults();
			if (res != null)
			{
				item.m_pIcon = new CGUIImage(GetListIcon(res));
				item.m_strText = CParser.GetOneLinerDisplay(res);
			}
			else
			{
				item.m_pIcon = new CGUIImage(ImageResources.LIST_ICON_TEXT);
				item.m_strText = new C3gvStr();
			}
			item.m_pIcon.SetAlignment(C3gvAlign.MIDDLELEFT);
			item.m_strDate = hi.m_Date.ToString(true);
			if (m_nIconHeight < item.m_pIcon.GetSize().m_nH)
				m_nIconHeight = item.m_pIcon.GetSize().m_nH;
			AddItem(item);
		}
		if (m_nSelected >= m_Items.Count())
			m_nSelected = m_Items.Count() - 1;
		if (m_nSelected < 0 && m_Items.Count() > 0)
			m_nSelected = 0;
		PrepareListLayout();
	}

	/**
	 * The list icon of a result type; short codes count as web links, as on the result screen.
	 */
	protected static ImageResources GetListIcon(C3gvResultInfo res)
	{
		switch (res.GetResultType().val)
		{
			case C3gvResultType._URL:
			case C3gvResultType._SHORTCODE:
			case C3gvResultType._MCSHORTCODE:
				return ImageResources.LIST_ICON_WEB;
			case C3gvResultType._SMS:
				return ImageResources.LIST_ICON_SMS;
			case C3gvResultType._NUMBER:
				return ImageResources.LIST_ICON_PHONE;
			case C3gvResultType._VCARD:
				return ImageResources.LIST_ICON_CONTACT;
			case C3gvResultType._EMAIL:
				return ImageResources.LIST_ICON_EMAIL;
			case C3gvResultType._VCALENDAR:
				return ImageResources.LIST_ICON_EVENT;
			case C3gvResultType._PRODUCT:
				return ImageResources.LIST_ICON_PRODUCT;
			case C3gvResultType._WIFI:
				return ImageResources.LIST_ICON_WIFI;
			case C3gvResultType._GEO:
				return ImageResources.LIST_ICON_GEO;
			case C3gvResultType._MULTIPLE:
				return ImageResources.LIST_ICON_MULTI;
			default:
				return ImageResources.LIST_ICON_TEXT;
		}
	}

	@Override
	protected void PrepareListLayout()
	{
		super.PrepareListLayout();
		VerifyVisability();
	}

	/**
	 * The taller of the icon and the two text lines, plus the margins; 0 until the fonts are set.
	 */
	@Override
	protected int GetItemHeight()
	{
		if (m_pFont == null || m_pDateFont == null)
			return 0;
		int text = FontHeight(m_pFont) + FontHeight(m_pDateFont);
		int res = (text > m_nIconHeight) ? text : m_nIconHeight;
		return res + (m_nTextHMargin * 2);
	}

	@Override
	protected void DrawItem(CAbsGUI gui, int nItem, C3gvRect rect)
	{
		if (m_pFont == null || m_pDateFont == null || nItem < 0 || nItem >= m_Items.Count())
			return;
		C3gvArrayHistoryItem item = (C3gvArrayHistoryItem)m_Items.ValAt(nItem);

		if (nItem == m_nSelected)
			gui.DrawRect(rect, m_SelectedColor);

		C3gvRect r = new C3gvRect(rect);
		r.m_nX += m_nTextWMargin;
		r.m_nW -= m_nTextWMargin * 2;
		r.m_nY += m_nTextHMargin;
		r.m_nH -= m_nTextHMargin * 2;

		// icon at the left, the text beside it: one-liner on top, date at the bottom
		item.m_pIcon.SetRect(r);
		item.m_pIcon.Draw(gui);
		int iw = item.m_pIcon.GetSize().m_nW;
		if (iw > 0)
		{
			r.m_nX += iw + m_nTextWMargin;
			r.m_nW -= iw + m_nTextWMargin;
		}
		gui.DrawText(item.m_strText, r, C3gvAlign.TOPLEFT, m_TextColor, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
		gui.DrawText(item.m_strDate, r, C3gvAlign.BOTTOMLEFT, m_TextColor, m_pDateFont, C3gvTextOrientation.LEFT2RIGHT);
	}

	/**
	 * Scrolls just enough to keep the selected row in view.
	 */
	protected void VerifyVisability()
	{
		if (m_nSelected >= 0)
		{
			if (m_nItemOffset > m_nSelected)
				m_nItemOffset = m_nSelected;
			else if (m_nItemOffset < m_nSelected - m_nMaxNumberOfVisibleItems + 1)
				m_nItemOffset = m_nSelected - m_nMaxNumberOfVisibleItems + 1;
			if (m_nItemOffset < 0)
				m_nItemOffset = 0;
		}
		CalcLayout();
	}

	/**
	 * UP/DOWN move the selection, OK opens the selected row.
	 */
	@Override
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		if (!m_bActive || m_Items.Count() == 0)
			return CAbsEvents.NULL_EVENT;

		switch (nEvent.val)
		{
			case CAbsEvents._CORE_KEYDOWN_OK:
				if (m_nSelected >= 0 && m_nSelected < m_Items.Count())
					return CAbsEvents.USER_SELECT;
				break;
			case CAbsEvents._CORE_KEYDOWN_UP:
				if (m_nSelected > 0)
					m_nSelected--;
				VerifyVisability();
				return CAbsEvents.USER_SCROLL;
			case CAbsEvents._CORE_KEYDOWN_DOWN:
				if (m_nSelected < m_Items.Count() - 1)
					m_nSelected++;
				VerifyVisability();
				return CAbsEvents.USER_SCROLL;
		}
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * A tap (press and release on the same row without a drag) selects and opens the row; holding
	 * a row selects it and asks for its menu; a drag scrolls the list.
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;

		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_nSelectedOnDown = GetItemAt(x, y);
			m_bDown = (m_nSelectedOnDown > -1) || GetRect().IsInRect(new C3gvPoint(x, y));
			m_bDrag = false;
			m_bHeld = false;
			m_nYBase = y;
			if (m_bDown && m_bCliped)
				m_ScrollBar.Show();
		}
		else if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD)
		{
			if (m_bDown && !m_bDrag && !m_bHeld && m_nSelectedOnDown > -1)
			{
				m_bHeld = true;
				m_nSelected = m_nSelectedOnDown;
				VerifyVisability();
				return CAbsEvents.USER_MENU;
			}
		}
		else if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
		{
			if (m_bDown && !m_bDrag && !m_bHeld && m_nSelectedOnDown > -1 && GetItemAt(x, y) == m_nSelectedOnDown)
			{
				m_bDown = false;
				m_nSelected = m_nSelectedOnDown;
				VerifyVisability();
				return CAbsEvents.USER_SELECT;
			}
			m_bDown = false;
		}
		else if (nEvent == CAbsEvents.CORE_MOUSE_DRAG && m_bDown)
		{
			// A press on a row becomes a drag once the finger leaves that row.
			if (!m_bDrag && (m_nSelectedOnDown == -1 || GetItemAt(x, y) != m_nSelectedOnDown))
				m_bDrag = true;

			int ih = GetItemHeight();
			int delta = y - m_nYBase;
			if (!m_bCliped || ih <= 0)
				return CAbsEvents.NULL_EVENT;

			int old = m_nItemOffset;
			// moving the finger up shows later rows
			while (delta <= -ih && m_nItemOffset < m_Items.Count() - m_nMaxNumberOfVisibleItems)
			{
				m_nYBase -= ih;
				m_nItemOffset++;
				delta = y - m_nYBase;
			}
			while (delta >= ih && m_nItemOffset > 0)
			{
				m_nYBase += ih;
				m_nItemOffset--;
				delta = y - m_nYBase;
			}
			if (m_nItemOffset != old)
			{
				m_bDrag = true;
				CalcLayout();
				return CAbsEvents.USER_SCROLL;
			}
		}
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * The visible row at (x, y), or -1.
	 */
	protected int GetItemAt(int x, int y)
	{
		for (int i = 0; i < m_Items.Count(); i++)
		{
			if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x, y)))
				return i;
		}
		return -1;
	}
}

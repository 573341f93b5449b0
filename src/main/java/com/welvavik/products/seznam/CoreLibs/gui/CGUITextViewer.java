package com.welvavik.products.seznam.CoreLibs.gui;

import java.util.ArrayList;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Text in a rect, as one line (PLAIN) or wrapped at '\n' and at word boundaries (WRAP). The text
 * block is placed in the rect by the alignment, and each line inside the block by the horizontal
 * part of the wrapped-text alignment. GetRect() is the box the text takes (with the background,
 * border and their padding), not the rect given to SetRect.
 *
 * Wrapped text taller than the rect scrolls by whole lines (keys UP/DOWN, drag); a scroll bar can
 * be shown beside it. Split ranges (SplitText) are drawn in their own colours and can be selected
 * with UP/DOWN or a tap.
 *
 * Results: USER_SELECT (the selected split changed), USER_SCROLL (scrolled, repaint) or
 * NULL_EVENT.
 */
public class CGUITextViewer extends CGUILayerBase
{
	public static class TEXT_MODE
	{
		public static final int _WRAP = 0;
		public static final int _PLAIN = 1;

		public int val;

		TEXT_MODE(int _val)
		{
			val = _val;
		}

		public static final TEXT_MODE WRAP = new TEXT_MODE(_WRAP);
		public static final TEXT_MODE PLAIN = new TEXT_MODE(_PLAIN);
	}

	protected C3gvStr m_strText = new C3gvStr();
	protected TEXT_MODE m_nMode = TEXT_MODE.PLAIN;
	protected CAbsFont m_pFont = null;
	protected C3gvAlign m_WrappedAlignment = C3gvAlign.TOPLEFT;
	protected C3gvTextOrientation m_Orientation = C3gvTextOrientation.LEFT2RIGHT;
	protected C3gvColor m_Color = new C3gvColor();

	protected C3gvColor m_BGColor = new C3gvColor();
	protected boolean m_bBGColor = false;
	protected C3gvColor m_BorderColor = new C3gvColor();
	protected int m_nBorderWidth = 0;
	protected boolean m_bBorder = false;

	protected CGUIScrollBar m_ScrollBar = new CGUIScrollBar(0);
	protected int m_nScrollBarWidthMargin = 0;
	protected boolean m_bScrollBarEnabled = true;

	protected C3gvIntArray m_SplitStarters = null;
	protected C3gvIntArray m_SplitLengths = null;
	protected boolean m_bSplitSelectable = false;
	protected boolean m_bSplitBackground = false;
	protected int m_nSelectedSplit = -1;
	protected C3gvColor m_SplitColor = new C3gvColor();
	protected C3gvColor m_SplitBGColor = new C3gvColor();
	protected C3gvColor m_SelectedSplitColor = new C3gvColor();
	protected C3gvColor m_SelectedSplitBGColor = new C3gvColor();

	// Layout, rebuilt by Layout() after any change that affects it.
	protected boolean m_bDirty = true;
	/** Each line is {start, length} in m_strText. */
	protected ArrayList<int[]> m_Lines = new ArrayList<int[]>();
	protected int m_nFontHeight = 0;
	protected int m_nPad = 0;
	protected boolean m_bCliped = false;
	protected int m_nVisibleLines = 0;
	protected int m_nLineOffset = 0;
	protected C3gvRect m_BlockRect = new C3gvRect();

	protected boolean m_bDown = false;
	protected boolean m_bDrag = false;
	protected int m_nYBase = 0;

	public CGUITextViewer()
	{
	}

	@Override
	public void SetRect(C3gvRect rect)
	{
		super.SetRect(rect);
		m_bDirty = true;
	}

	/**
	 * The box with the text, its background and border.
	 */
	@Override
	public C3gvRect GetRect()
	{
		Layout();

		return new C3gvRect(m_BlockRect.m_nX - m_nPad, m_BlockRect.m_nY - m_nPad, m_BlockRect.m_nW + (m_nPad * 2), m_BlockRect.m_nH + (m_nPad * 2));
	}

	@Override
	public void SetAlignment(C3gvAlign align)
	{
		super.SetAlignment(align);
		m_bDirty = true;
	}

	public void SetWrappedTextAlignment(C3gvAlign align)
	{
		m_WrappedAlignment = align;
	}

	public void SetOrientation(C3gvTextOrientation orientation)
	{
		m_Orientation = orientation;
	}

	public void SetColor(C3gvColor color)
	{
		m_Color = color;
	}

	public C3gvColor GetColor()
	{
		return m_Color;
	}

	public void SetBGColor(C3gvColor color, boolean bgcolor)
	{
		m_BGColor = color;
		m_bBGColor = bgcolor;
		m_bDirty = true;
	}

	public void SetBorder(C3gvColor color, int width, boolean border)
	{
		m_BorderColor = color;
		m_nBorderWidth = width;
		m_bBorder = border;
		m_bDirty = true;
	}

	public void SetFont(CAbsFont font)
	{
		m_pFont = font;
		m_bDirty = true;
	}

	public CAbsFont GetFont()
	{
		return m_pFont;
	}

	public void SetMode(TEXT_MODE mode)
	{
		m_nMode = mode;
		m_bDirty = true;
	}

	/**
	 * A new text starts unscrolled and without splits.
	 */
	public void SetText(C3gvStr str)
	{
		m_strText = new C3gvStr(str);
		m_nLineOffset = 0;
		m_SplitStarters = null;
		m_SplitLengths = null;
		m_nSelectedSplit = -1;
		m_bDirty = true;
	}

	public void SetText(StringResources nTextRes)
	{
		SetText(LoadString(nTextRes));
	}

	/**
	 * True when the wrapped text is taller than the rect, or a plain line wider.
	 */
	public boolean IsScrolledOrCliped()
	{
		Layout();

		return m_bCliped;
	}

	/**
	 * The bar is drawn in rect while the text is clipped; the text then ends widthmargin left of
	 * the bar. An empty rect means no bar.
	 */
	public void SetScrollBar(C3gvRect rect, C3gvColor color, int widthmargin)
	{
		m_ScrollBar.SetRect(rect);
		m_ScrollBar.SetColor(color);
		m_nScrollBarWidthMargin = widthmargin;
		m_bDirty = true;
	}

	public void EnableScrollBar(boolean enable)
	{
		m_bScrollBarEnabled = enable;
		m_bDirty = true;
	}

	public boolean IsScrollBarEnabled()
	{
		return m_bScrollBarEnabled;
	}

	protected boolean IsScrollBarOn()
	{
		C3gvRect r = m_ScrollBar.GetRect();

		return m_bScrollBarEnabled && (r.m_nW > 0) && (r.m_nH > 0);
	}

	public void SetSplitColors(C3gvColor color, C3gvColor bgcolor)
	{
		m_SplitColor = color;
		m_SplitBGColor = bgcolor;
	}

	public void SetSelectedSplitColors(C3gvColor color, C3gvColor bgcolor)
	{
		m_SelectedSplitColor = color;
		m_SelectedSplitBGColor = bgcolor;
	}

	/**
	 * Marks the ranges (starters[i], lengths[i]) of the text as splits; ranges of length 0 are
	 * skipped. selectable: keys and taps select splits; selectfirst: the first split starts
	 * selected; background: splits get their background colour.
	 */
	public void SplitText(C3gvIntArray starters, C3gvIntArray lengths, boolean selectable, boolean selectfirst, boolean background)
	{
		m_SplitStarters = starters;
		m_SplitLengths = lengths;
		m_bSplitSelectable = selectable;
		m_bSplitBackground = background;

		SelectSplit(selectfirst ? NextSplit(-1) : -1);
	}

	/**
	 * -1 selects none. A selected split is scrolled into view.
	 */
	public void SelectSplit(int index)
	{
		m_nSelectedSplit = index;

		if ((index >= 0) && (index < GetSplitCount()))
		{
			Layout();

			int line = GetLineOf(m_SplitStarters.ValAt(index));

			if (line < m_nLineOffset)
				SetLineOffset(line);
			else if (line >= m_nLineOffset + m_nVisibleLines)
				SetLineOffset(line - m_nVisibleLines + 1);
		}
	}

	public int GetSelectedSplit()
	{
		return m_nSelectedSplit;
	}

	protected int GetSplitCount()
	{
		if ((m_SplitStarters == null) || (m_SplitLengths == null))
			return 0;

		return Math.min(m_SplitStarters.Count(), m_SplitLengths.Count());
	}

	/**
	 * Next split after index with a length, or -1.
	 */
	protected int NextSplit(int index)
	{
		for (int i = index + 1; i < GetSplitCount(); i++)
		{
			if (m_SplitLengths.ValAt(i) > 0)
				return i;
		}

		return -1;
	}

	/**
	 * Previous split before index with a length, or -1.
	 */
	protected int PrevSplit(int index)
	{
		for (int i = Math.min(index, GetSplitCount()) - 1; i >= 0; i--)
		{
			if (m_SplitLengths.ValAt(i) > 0)
				return i;
		}

		return -1;
	}

	/**
	 * The split that holds the character at pos, or -1.
	 */
	protected int GetSplitAt(int pos)
	{
		for (int i = 0; i < GetSplitCount(); i++)
		{
			int start = m_SplitStarters.ValAt(i);

			if ((pos >= start) && (pos < start + m_SplitLengths.ValAt(i)))
				return i;
		}

		return -1;
	}

	/**
	 * End of the run from pos (below end) that is all in split, or all outside any split.
	 */
	protected int GetSegmentEnd(int pos, int end, int split)
	{
		if (split >= 0)
			return Math.min(end, m_SplitStarters.ValAt(split) + m_SplitLengths.ValAt(split));

		for (int i = 0; i < GetSplitCount(); i++)
		{
			int start = m_SplitStarters.ValAt(i);

			if ((m_SplitLengths.ValAt(i) > 0) && (start > pos) && (start < end))
				end = start;
		}

		return end;
	}

	protected int GetWidth(int start, int length)
	{
		if ((m_pFont == null) || (length <= 0))
			return 0;

		C3gvIntPtr res = new C3gvIntPtr();
		m_pFont.GetStringWidth(m_strText, start, length, res);
		return res.val;
	}

	/**
	 * Index of the first line that ends after pos (the last line if none).
	 */
	protected int GetLineOf(int pos)
	{
		for (int i = 0; i < m_Lines.size(); i++)
		{
			int[] line = m_Lines.get(i);

			if (line[0] + line[1] > pos)
				return i;
		}

		return m_Lines.size() - 1;
	}

	protected void SetLineOffset(int offset)
	{
		if (offset > m_Lines.size() - m_nVisibleLines)
			offset = m_Lines.size() - m_nVisibleLines;

		if (offset < 0)
			offset = 0;

		m_nLineOffset = offset;

		m_ScrollBar.SetData(m_nLineOffset, m_Lines.size(), m_nVisibleLines);
	}

	/**
	 * Scrolls by delta lines; false when nothing moved.
	 */
	protected boolean Scroll(int delta)
	{
		if (!m_bCliped)
			return false;

		int old = m_nLineOffset;

		SetLineOffset(m_nLineOffset + delta);

		return m_nLineOffset != old;
	}

	/**
	 * Breaks the text into lines, measures them and places the text block in the rect.
	 */
	protected void Layout()
	{
		if (!m_bDirty)
			return;

		m_bDirty = false;

		m_Lines.clear();

		m_nFontHeight = FontHeight(m_pFont);

		m_nPad = m_bBorder ? m_nBorderWidth : 0;
		if (m_bBorder || m_bBGColor)
			m_nPad += m_nFontHeight / 4;

		// The area the lines go in: the rect less the padding, and less the scroll bar.
		C3gvRect area = new C3gvRect(m_Rect);
		area.Move(new C3gvSize(m_nPad, m_nPad));
		area.Resize(new C3gvSize(-m_nPad * 2, -m_nPad * 2));

		if (IsScrollBarOn())
		{
			int right = m_ScrollBar.GetRect().m_nX - m_nScrollBarWidthMargin;

			if (right < area.m_nX + area.m_nW)
				area.m_nW = right - area.m_nX;
		}

		if (m_pFont != null)
		{
			int len = m_strText.Length();

			if (m_nMode == TEXT_MODE.PLAIN)
			{
				m_Lines.add(new int[] { 0, len });
			}
			else
			{
				int start = 0;

				for (int i = 0; i <= len; i++)
				{
					if ((i == len) || (m_strText.CharAt(i) == '\n'))
					{
						WrapParagraph(start, i, area.m_nW);
						start = i + 1;
					}
				}
			}
		}

		int maxwidth = 0;
		for (int i = 0; i < m_Lines.size(); i++)
		{
			int w = GetWidth(m_Lines.get(i)[0], m_Lines.get(i)[1]);

			if (maxwidth < w)
				maxwidth = w;
		}

		int lines = m_Lines.size();

		m_nVisibleLines = lines;

		if (m_nMode == TEXT_MODE.PLAIN)
		{
			m_bCliped = maxwidth > area.m_nW;
		}
		else
		{
			m_bCliped = (lines * m_nFontHeight) > area.m_nH;

			if (m_bCliped && (m_nFontHeight > 0))
				m_nVisibleLines = Math.max(1, area.m_nH / m_nFontHeight);
		}

		C3gvSize size = new C3gvSize(Math.min(maxwidth, area.m_nW), Math.min(m_nVisibleLines * m_nFontHeight, area.m_nH));
		if (size.m_nW < 0)
			size.m_nW = 0;
		if (size.m_nH < 0)
			size.m_nH = 0;

		m_BlockRect = new C3gvRect(GetAlignmentOffset(area, size, m_Alignment), size);

		SetLineOffset(m_nLineOffset);
	}

	/**
	 * Adds the lines of text[start, end) (no '\n' inside) for the given width. A line breaks after
	 * the last blank that fits, or inside a word that alone is too wide; blanks at a break are
	 * dropped. An empty paragraph gives one empty line; without a width (no rect yet) the
	 * paragraph stays one line.
	 */
	protected void WrapParagraph(int start, int end, int width)
	{
		if (width <= 0)
		{
			m_Lines.add(new int[] { start, end - start });
			return;
		}

		int pos = start;

		do
		{
			int i = pos;
			int lastblank = -1;

			while ((i < end) && (GetWidth(pos, i + 1 - pos) <= width))
			{
				if (m_strText.CharAt(i) == ' ')
					lastblank = i;
				i++;
			}

			int lineend;

			if (i >= end)
				lineend = end;
			else if (m_strText.CharAt(i) == ' ')
				lineend = i;
			else if (lastblank > pos)
				lineend = lastblank;
			else if (i > pos)
				lineend = i;
			else
				lineend = pos + 1;

			m_Lines.add(new int[] { pos, lineend - pos });

			pos = lineend;
			while ((pos < end) && (m_strText.CharAt(pos) == ' '))
				pos++;
		}
		while (pos < end);
	}

	/**
	 * Left edge of a line in the text block, by the wrapped-text alignment (plain lines by the
	 * alignment).
	 */
	protected int GetLineX(int[] line)
	{
		C3gvAlign align = (m_nMode == TEXT_MODE.PLAIN) ? m_Alignment : m_WrappedAlignment;
		int w = Math.min(GetWidth(line[0], line[1]), m_BlockRect.m_nW);

		return GetAlignmentOffset(m_BlockRect, new C3gvSize(w, 0), align).m_nX;
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible)
			return;

		C3gvRect box = GetRect();

		if (m_bBGColor)
			gui.DrawRect(box, m_BGColor);

		if (m_bBorder && (m_nBorderWidth > 0))
		{
			int b = m_nBorderWidth;

			gui.DrawRect(new C3gvRect(box.m_nX, box.m_nY, box.m_nW, b), m_BorderColor);
			gui.DrawRect(new C3gvRect(box.m_nX, box.m_nY + box.m_nH - b, box.m_nW, b), m_BorderColor);
			gui.DrawRect(new C3gvRect(box.m_nX, box.m_nY, b, box.m_nH), m_BorderColor);
			gui.DrawRect(new C3gvRect(box.m_nX + box.m_nW - b, box.m_nY, b, box.m_nH), m_BorderColor);
		}

		if (m_pFont == null)
			return;

		for (int i = 0; i < m_nVisibleLines; i++)
		{
			int n = m_nLineOffset + i;

			if (n >= m_Lines.size())
				break;

			DrawTextLine(gui, m_Lines.get(n), m_BlockRect.m_nY + (i * m_nFontHeight));
		}

		if (m_bCliped && IsScrollBarOn())
			m_ScrollBar.Draw(gui);
	}

	/**
	 * Draws a line run by run, each split run in its split colours.
	 */
	protected void DrawTextLine(CAbsGUI gui, int[] line, int y)
	{
		int x = GetLineX(line);
		int right = m_BlockRect.m_nX + m_BlockRect.m_nW;
		int end = line[0] + line[1];
		int pos = line[0];

		while (pos < end)
		{
			int split = GetSplitAt(pos);
			int next = GetSegmentEnd(pos, end, split);
			int sx = x + GetWidth(line[0], pos - line[0]);

			if (sx >= right)
				break;

			C3gvColor color = m_Color;

			if (split >= 0)
			{
				boolean selected = (split == m_nSelectedSplit);

				color = selected ? m_SelectedSplitColor : m_SplitColor;

				if (m_bSplitBackground)
					gui.DrawRect(new C3gvRect(sx, y, Math.min(GetWidth(pos, next - pos), right - sx), m_nFontHeight), selected ? m_SelectedSplitBGColor : m_SplitBGColor);
			}

			gui.DrawText(new C3gvStr(m_strText.Ptr(), pos, next - pos), new C3gvRect(sx, y, right - sx, m_nFontHeight), C3gvAlign.MIDDLELEFT, color, m_pFont, m_Orientation);

			pos = next;
		}
	}

	/**
	 * The split drawn at (x, y), or -1.
	 */
	protected int GetSplitAtPoint(int x, int y)
	{
		if (m_nFontHeight <= 0)
			return -1;

		int i = (y - m_BlockRect.m_nY) / m_nFontHeight;

		if ((y < m_BlockRect.m_nY) || (i >= m_nVisibleLines) || (m_nLineOffset + i >= m_Lines.size()))
			return -1;

		int[] line = m_Lines.get(m_nLineOffset + i);
		int lx = GetLineX(line);
		int end = line[0] + line[1];
		int pos = line[0];

		while (pos < end)
		{
			int split = GetSplitAt(pos);
			int next = GetSegmentEnd(pos, end, split);
			int sx = lx + GetWidth(line[0], pos - line[0]);

			if ((split >= 0) && (x >= sx) && (x < sx + GetWidth(pos, next - pos)))
				return split;

			pos = next;
		}

		return -1;
	}

	/**
	 * UP/DOWN move the selected split when splits are selectable (UP from the first one selects
	 * none); otherwise, or past the last split, they scroll.
	 */
	@Override
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		if (!m_bActive || !m_bVisible)
			return CAbsEvents.NULL_EVENT;

		Layout();

		boolean splits = m_bSplitSelectable && (NextSplit(-1) != -1);

		switch (nEvent.val)
		{
			// up
			case CAbsEvents._CORE_KEYDOWN_UP:
				if (splits && (m_nSelectedSplit != -1))
				{
					SelectSplit(PrevSplit(m_nSelectedSplit));
					return CAbsEvents.USER_SELECT;
				}
				if (Scroll(-1))
					return CAbsEvents.USER_SCROLL;
				break;
			// down
			case CAbsEvents._CORE_KEYDOWN_DOWN:
				if (splits && (NextSplit(m_nSelectedSplit) != -1))
				{
					SelectSplit(NextSplit(m_nSelectedSplit));
					return CAbsEvents.USER_SELECT;
				}
				if (Scroll(1))
					return CAbsEvents.USER_SCROLL;
				break;
		}

		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * A press in the box starts a touch; dragging scrolls by whole lines (USER_SCROLL). A release
	 * without a drag on a split selects it, or clears the selection when it was the selected one
	 * (USER_SELECT).
	 */
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (!m_bActive || !m_bVisible)
		{
			m_bDown = false;
			return CAbsEvents.NULL_EVENT;
		}

		Layout();

		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_bDown = GetRect().IsInRect(new C3gvPoint(x, y));
			m_bDrag = false;
			m_nYBase = y;
		}
		else if ((nEvent == CAbsEvents.CORE_MOUSE_DRAG) && m_bDown && (m_nFontHeight > 0))
		{
			int lines = (y - m_nYBase) / m_nFontHeight;

			if (lines != 0)
			{
				m_bDrag = true;
				m_nYBase += lines * m_nFontHeight;

				// Moving the finger up shows later lines.
				if (Scroll(-lines))
					return CAbsEvents.USER_SCROLL;
			}
		}
		else if ((nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) && m_bDown)
		{
			m_bDown = false;

			if (!m_bDrag && m_bSplitSelectable)
			{
				int split = GetSplitAtPoint(x, y);

				if (split != -1)
				{
					SelectSplit((split == m_nSelectedSplit) ? -1 : split);
					return CAbsEvents.USER_SELECT;
				}
			}
		}

		return CAbsEvents.NULL_EVENT;
	}
}

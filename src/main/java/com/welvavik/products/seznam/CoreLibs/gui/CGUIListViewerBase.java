/*
 * Lays out and draws a scrollable list of rows under an optional title and icon. It keeps items in
 * m_Items, with one rectangle per item at the same index in m_ItemRects. The setters feed
 * PrepareListLayout, which resets scrolling, works out how many rows fit, marks the list clipped
 * when they don't all fit, and then lets CalcLayout place each visible row. Key and touch handlers
 * move m_nItemOffset and rerun CalcLayout. Draw reads the placed rectangles. Here GetItemHeight
 * returns 0 and DrawItem draws nothing, so the list shows no rows unless an override returns a
 * positive height.
 */
package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

public class CGUIListViewerBase extends CGUILayerBase
{
    /**
     * Element type accepted by AddItem; it adds nothing to C3gvArray.T.
     */
    public class C3gvArrayVoid extends C3gvArray.T
    {

    }

    /**
     * Only stores the colour and does not relayout. SetTitle copies these values when it creates
     * the title, so a title created earlier keeps the old background.
     */
    public void SetBGColor(C3gvColor color,boolean bgcolor)
    {
        m_BGColor = color;

        m_bBGColor = bgcolor;
    }


    /**
     * The margin counts in PrepareListLayout (margin plus one per side) and in GetListRect, so
     * changing it can change how many rows fit.
     */
    public void SetBorder(C3gvColor color,int margin,boolean border)
    {
        m_BorderColor = color;

        m_nBorderMargin = margin;

        m_bBorder = border;

        PrepareListLayout();
    }

    public void SetSeperators(C3gvColor color,boolean seperator)
    {
        m_Color = color;

        m_bSeperators = seperator;

        m_b2LinesSeperators = false;

        PrepareListLayout();
    }
    /**
     * Two-line separators take no extra pixel per row in GetListRect, CalcLayout and
     * PrepareListLayout, unlike the single-colour form, which adds one pixel under each row.
     */
    public void SetSeperators(C3gvColor topcolor, C3gvColor bottomcolor, boolean seperator)
    {
        m_TopColor = topcolor;
        m_BottomColor = bottomcolor;

        m_bSeperators = seperator;

        m_b2LinesSeperators = true;

        PrepareListLayout();
    }

    /**
     * Both arrows share ArrowsRect and differ only by alignment. They start hidden, and
     * CheckArrowsVisability shows them only when both exist. Passing NONE for either leaves that
     * arrow null, which also turns off arrow-driven scrolling in the key and touch handlers.
     */
    public void SetScrollArrows(ImageResources nUpArrowRes,ImageResources nDownArrowRes,C3gvAlign  UpArrowAlign,C3gvAlign DownArrowAlign,C3gvRect ArrowsRect)
    {
        m_pUp = null;

        m_pDown = null;

        if ( (nUpArrowRes != ImageResources.NONE))
        {
            m_pUp = new CGUIImage(nUpArrowRes);

            m_pUp.SetVisible(false);

            m_pUp.SetRect(ArrowsRect);
            m_pUp.SetAlignment(UpArrowAlign);

        }

        if ( (nDownArrowRes != ImageResources.NONE))
        {
            m_pDown = new CGUIImage(nDownArrowRes);

            m_pDown.SetVisible(false);

            m_pDown.SetRect(ArrowsRect);
            m_pDown.SetAlignment(DownArrowAlign);
        }

        PrepareListLayout();
    }

    public void SetScrollBar(C3gvRect rect, C3gvColor color, int widthmargin)
    {

        // The bar's rect is moved below the title using TitleHeight at this moment, so set the
        // title before the scroll bar.
        C3gvRect r = new C3gvRect(rect);

        r.m_nY += TitleHeight();
        r.m_nH -= TitleHeight();


        m_ScrollBar.SetRect(r);
        m_ScrollBar.SetColor(color);

        m_nScrollBarWidthMargin = widthmargin;

        // Only row positions are recomputed here, not the visible count.
        CalcLayout();
    }

    /**
     * Set by CheckClip when the items outnumber the visible rows; cleared only by Reset.
     */
    public boolean IsScrolledOrCliped()
    {
        return m_bCliped;
    }

    
    /**
     * Returns the rows' bounding box, grown by the border when one is set, rather than m_Rect;
     * with no items it returns a copy of m_Rect.
     */
    @Override
    public C3gvRect GetRect()
    {
        return GetListRect(m_bBorder);
    }

    
    @Override
    public void  SetRect(C3gvRect rect)
    {
        super.SetRect(rect);
        PrepareListLayout();
    }

    
    @Override
    public void  SetAlignment(C3gvAlign align)
    {
        super.SetAlignment(align);
        PrepareListLayout();
    }

    public void SetTitle(StringResources nTitleRes, C3gvAlign nTitleAlign, C3gvColor color, CAbsFont font)
    {
        // A repeated call with the same resource does nothing, so colour, font or alignment
        // changes alone are ignored.
        if (m_nTitleRes != nTitleRes)
        {
            if (m_pTitle != null)
            {

                m_pTitle = null;
            }

            if ((nTitleRes != StringResources.NONE))
            {
                m_pTitle = new CGUITextViewer();
                m_pTitle.SetAlignment(nTitleAlign);
                m_pTitle.SetWrappedTextAlignment(nTitleAlign);

                m_pTitle.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);

                m_pTitle.SetColor(color);

                m_pTitle.SetBGColor(m_BGColor, m_bBGColor);

                m_pTitle.SetFont(font);

                m_pTitle.SetText(nTitleRes);

                // The title first gets the whole list rect in wrap mode, then its height is cut to
                // TitleHeight, which measures the viewer as set up at that point.
                C3gvRect mr = new C3gvRect(m_Rect);

                m_pTitle.SetRect(mr);

                m_pTitle.SetMode(CGUITextViewer.TEXT_MODE.WRAP);

                mr.m_nH = TitleHeight();

                m_pTitle.SetRect(mr);
            }
            m_nTitleRes = nTitleRes;

            PrepareListLayout();
        }
    }

    /**
     * The icon gets the full list rect, and TitleHeight takes the larger of the icon and title
     * heights, so a tall icon pushes the rows down too.
     */
    public void SetTitleIcon(ImageResources nIconRes, C3gvAlign nIconAlign)
    {
        m_pIcon = null;

        if ((nIconRes != ImageResources.NONE))
        {
            m_pIcon = new CGUIImage(nIconRes);


            m_pIcon.SetRect(new C3gvRect(m_Rect));

            m_pIcon.SetAlignment(nIconAlign);

        }

        PrepareListLayout();
    }

    
    @Override
    public void Draw(CAbsGUI gui)
    {
        if (!m_bVisible)
            return;

        C3gvRect rect = GetRect();

        if (m_bBGColor)
            gui.DrawRect(rect, m_BGColor);

        int i;
        if (m_bBorder)
        {
            gui.DrawLine(rect.TL(), rect.TR(), m_BorderColor);

            gui.DrawLine(rect.TR(), rect.BR(), m_BorderColor);

            gui.DrawLine(rect.BR(), rect.BL(), m_BorderColor);

            gui.DrawLine(rect.BL(), rect.TL(), m_BorderColor);


            // Shrinks the area by one pixel on every side so later drawing stays inside the border
            // lines.
            rect.Move(new C3gvSize(1, 1));
            rect.Resize(new C3gvSize(-2, -2));

        }

        // Device parameter 24: list viewer separator height
        C3gvIntPtr seperator_height = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(24, seperator_height);

        int extraline = 0;
        if (m_bSeperators )
        {
            // Lifts the area by separator height minus one, so a 2-pixel band starting at y 100
            // begins at 99. The area is then made as tall as the visible rows plus one pixel.
            rect.m_nY -= (seperator_height.val - 1);
            rect.m_nH = (m_nMaxNumberOfVisibleItems * GetItemHeight()) + 1;

            if (m_b2LinesSeperators)
            {
                // The list's top edge gets the bottom colour and its bottom edge the top colour,
                // which pairs them with each row's own top and bottom bands.
                gui.DrawRect(new C3gvRect(rect.TL(), new C3gvSize(rect.TR().m_nX - rect.TL().m_nX + extraline, seperator_height.val)), m_BottomColor);

                gui.DrawRect(new C3gvRect(rect.BL(), new C3gvSize(rect.BR().m_nX - rect.BL().m_nX, seperator_height.val)), m_TopColor);

                if (m_pTitle != null)
                {
                    // With a title, a top-coloured band one pixel lower sits under the
                    // bottom-coloured one at the list's top edge.
                    C3gvRect r = new C3gvRect(rect.TL(), new C3gvSize(rect.TR().m_nX - rect.TL().m_nX + extraline, seperator_height.val));
                    r.m_nY++;
                    gui.DrawRect(r, m_TopColor);

                }

            }
            else
            {
                gui.DrawRect(new C3gvRect(rect.TL(), new C3gvSize(rect.TR().m_nX + extraline - rect.TL().m_nX, seperator_height.val)), m_Color);
            }

        }


        // Draws only rows from m_nItemOffset onward, and when clipped stops after
        // m_nMaxNumberOfVisibleItems rows.
        for (i = 0; i < m_Items.Count(); i++)
        {
            if ((i < m_nItemOffset))
                continue;

            if ((m_bCliped) && (i >= (m_nItemOffset + m_nMaxNumberOfVisibleItems)))
                continue;


            C3gvRect r = new C3gvRect(m_ItemRects.RectValAt(i));

            if (m_bSeperators )
            {
                if (m_b2LinesSeperators)
                {

                    gui.DrawRect(new C3gvRect(r.TL(), new C3gvSize(r.TR().m_nX - r.TL().m_nX, seperator_height.val)), m_TopColor);
                    // The row copy is shortened before its bottom band is drawn, so the band lies
                    // inside the row. DrawItem still gets the unshortened rect.
                    r.m_nH -= seperator_height.val;
                    gui.DrawRect(new C3gvRect(r.BL(), new C3gvSize(r.BR().m_nX - r.BL().m_nX, seperator_height.val)), m_BottomColor);

                }
                else
                {
                    gui.DrawRect(new C3gvRect(r.BL(), new C3gvSize(r.BR().m_nX - r.BL().m_nX, seperator_height.val)), m_Color);
                }

            }

            DrawItem(gui, i, m_ItemRects.RectValAt(i));

        }

        // The Enable flags only gate drawing here; scrolling by keys or touch ignores them.
        if ((m_pUp != null) && m_bArrowsAllowed)
            m_pUp.Draw(gui);

        if ((m_pDown != null) && m_bArrowsAllowed)
            m_pDown.Draw(gui);

        if (m_bCliped && m_bScrollBarAllowed)
            m_ScrollBar.Draw(gui);


        // Icon and title are drawn last, so they cover anything drawn beneath them.
        if (m_pIcon != null)
            m_pIcon.Draw(gui);

        if (m_pTitle != null)
            m_pTitle.Draw(gui);
    }
    
    /**
     * Adds item height plus one separator pixel (none for two-line separators) for each visible
     * row: with height 20 and three rows that gives 63. The block is aligned inside the area below
     * the title. A border moves the corner by margin+1 up and left and adds 2*margin+1; with
     * margin 2 that is x-3 and w+5.
     */
    protected C3gvRect GetListRect(boolean border)
    {
        if (m_Items.Count() == 0)
        {
            return new C3gvRect(m_Rect);
        }

        int i;
        C3gvSize size = new C3gvSize();

        int ih = GetItemHeight();

        for (i = 0; i < m_Items.Count(); i++)
        {
            if ((i < m_nItemOffset))
                continue;

            if ((i >= (m_nItemOffset + m_nMaxNumberOfVisibleItems)))
                continue;

            size.m_nH += ih + (((m_bSeperators) && (m_b2LinesSeperators)) ? 0 : 1);
        }

        C3gvRect r = new C3gvRect(m_Rect);

        r.m_nY += TitleHeight();
        r.m_nH -= TitleHeight();

        size.m_nW = r.m_nW;

        C3gvPoint point = GetAlignmentOffset(r, size, m_Alignment);

        if (border)
        {
            point.m_nX += -1 - m_nBorderMargin;
            point.m_nY += -1 - m_nBorderMargin;

            size.m_nW += (m_nBorderMargin * 2) + 1;
            size.m_nH += (m_nBorderMargin * 2) + 1;

        }

        return new C3gvRect(point, size);
    }

    /**
     * Leaves m_ItemRects untouched; stale rects stay until CalcLayout runs.
     */
    protected void Reset()
    {

        m_nItemOffset = 0;
        m_nMaxNumberOfVisibleItems = 0;
        m_bCliped = false;

    }

    protected void PrepareListLayout()
    {

        // Scrolling always restarts at the first row after any layout change.
        Reset();

        int ih = GetItemHeight();

        //Calc list height
        C3gvRect mr = new C3gvRect(m_Rect);

        mr.m_nY += TitleHeight();
        mr.m_nH -= TitleHeight();

        if ((m_bSeperators) )
        {
            mr.m_nY++;
            mr.m_nH-=2;
        }

        // Leaving early here keeps the Reset state, so zero rows are visible and item rects are
        // not recalculated.
        if ( (m_Items.Count() <= 0)  || (mr.Width() <= 0) || (mr.Height() <=0) || (ih <=0))
            return;

        // Example: m_Rect height 200 and title 40 with separators gives 158. Ten rows of 20 want
        // 200, which is capped to 158. Margin 2 takes 6 to give 152, and single separators take 9
        // to give 143. 143/20 shows 7 rows, and the list is clipped.
        int maxheight = ih * m_Items.Count();

        if (maxheight > mr.Height())
        {
            maxheight = mr.Height();
        }

        int borderdelta = m_bBorder ? m_nBorderMargin + 1 : 0;

        if (maxheight > mr.Height() - (borderdelta *2))
        {
            maxheight = mr.Height() - (borderdelta*2);
        }

        if ((m_bSeperators) )
            maxheight -= (((m_b2LinesSeperators) ? 0 : 1) * (m_Items.Count() - 1));


        m_nMaxNumberOfVisibleItems = maxheight / ih;

        CheckClip();

        CalcLayout();

    }

    /**
     * Never clears the flag; a list that now fits is unclipped only through Reset.
     */
    protected void CheckClip()
    {
        if (m_Items.Count() > m_nMaxNumberOfVisibleItems)
        {
            m_bCliped = true;
            CheckArrowsVisability();
        }
    }

    /**
     * Does not relayout; the new entry keeps a blank rect and is not drawn until CalcLayout places
     * it.
     */
    public void  AddItem(C3gvArrayVoid item)
    {
        m_Items.Add(item);
        m_ItemRects.Add(new C3gvRect());
    }

    public void  DeleteAllItems()
    {
        m_Items.DeleteAll();
        m_ItemRects.DeleteAll();

        Reset();
    }

    /**
     * Leaves the offset and layout alone, so the caller must relayout after removing rows.
     */
    public void  DeleteItem(int index)
    {
        m_Items.Delete(index);
        m_ItemRects.Delete(index);
    }

    public int Count()
    {
        return m_Items.Count();
    }


    /**
     * Places rows inside the borderless list rect. Rows before the offset, and rows past the
     * visible window when clipped, get blank rects.
     */
    protected void CalcLayout()
    {
        C3gvRect listrect = GetListRect(false);

        int ih = GetItemHeight();

        int offset = 0;

        int i;
        int lines = m_Items.Count();

        if ((m_bCliped) && (lines > m_nMaxNumberOfVisibleItems))
            lines = m_nMaxNumberOfVisibleItems;

        // Any other alignment value keeps the list at the top.
        switch (m_Alignment.val)
        {
            // top row alignments
            case C3gvAlign._TOPLEFT:
            case C3gvAlign._TOPCENTER:
            case C3gvAlign._TOPRIGHT:
                offset = 0;
                break;
            // vertically centered alignments
            case C3gvAlign._MIDDLELEFT:
            case C3gvAlign._MIDDLECENTER:
            case C3gvAlign._MIDDLERIGHT:
                // Example: list height 63 with three rows of 20 gives offset (63-60)/2 = 1.
                offset = (listrect.Height() - (lines * ih)) / 2;
                break;
            // bottom row alignments
            case C3gvAlign._BOTTOMLEFT:
            case C3gvAlign._BOTTOMCENTER:
            case C3gvAlign._BOTTOMRIGHT:
                offset = listrect.Height() - (lines * ih);
                break;
        }

        C3gvRect rr = new C3gvRect(listrect);

        rr.m_nY += offset;

        if ((m_bSeperators))
            rr.m_nY++;

        rr.m_nH = ih;

        for (i = 0; i < m_Items.Count(); i++)
        {
            if ((i < m_nItemOffset))
            {
                m_ItemRects.Replace(new C3gvRect(), i);
                continue;
            }

            if ((m_bCliped) && (i >= (m_nItemOffset + m_nMaxNumberOfVisibleItems)))
            {
                m_ItemRects.Replace(new C3gvRect(), i);
                continue;
            }


            m_ItemRects.Replace(new C3gvRect(rr), i);

            // Steps by item height, plus one pixel unless two-line separators are used.
            rr.m_nY += ih + (((m_bSeperators) && (m_b2LinesSeperators)) ? 0 : 1);
        }

        CheckArrowsVisability();
    }

    /**
     * Returns the larger of the title and icon heights, or 0 if neither exists.
     */
    protected int TitleHeight()
    {
        int title = 0;

        int t;


        if (m_pTitle != null)
        {
            t = m_pTitle.GetRect().Height();

            if (m_pTitle.GetFont() != null)
            {
                C3gvIntPtr fh = new C3gvIntPtr();
                m_pTitle.GetFont().GetFontHeight(fh);

                C3gvScreenGroupPtr screengroup = new  C3gvScreenGroupPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(screengroup);

                // On screen size group 0 or 3 and above, half the font height is added: a 16-pixel
                // font adds 8.
                if ((screengroup.val.m_nVal >= 3) || (screengroup.val.m_nVal ==0))
                    t += (fh.val * 1) / 2;



            }

            if (title < t)
                title = t;
        }

        if (m_pIcon != null)
        {
            t = m_pIcon.GetRect().Height();

            if (title < t)
                title = t;
        }

        return title;
    }


    /**
     * Zero here makes PrepareListLayout stop early, so nothing is laid out.
     */
    protected int GetItemHeight()
    {
        return 0;
    }


    protected void  DrawItem(CAbsGUI gui, int nItem, C3gvRect rect)
    {

    }

    
    /**
     * Acts only when active and the items outnumber the visible rows. Up and down are then always
     * reported as USER_SCROLL, even when the offset is already at its limit.
     */
    @Override
    public CAbsEvents HandleEvent(CAbsEvents nEvent)
    {
        if (m_bActive && (m_Items.Count() > m_nMaxNumberOfVisibleItems))
        {
            switch (nEvent.val)
            {
                // scroll up
                case CAbsEvents._CORE_KEYDOWN_UP:

                    // The parentheses require clipping plus either both arrows or a scroll bar
                    // with nonzero width.
                    if (m_bCliped && ((m_pUp != null) && (m_pDown != null) || (m_ScrollBar.GetRect().Width() > 0)))
                    {
                        if (m_nItemOffset > 0)
                        {
                            m_nItemOffset--;

                            CalcLayout();
                        }
                    }
                    return CAbsEvents.USER_SCROLL;
                // scroll down
                case CAbsEvents._CORE_KEYDOWN_DOWN:
                    if (m_bCliped && ((m_pUp != null) && (m_pDown != null) || (m_ScrollBar.GetRect().Width() > 0)))
                    {
                        // The offset stays within 0 to count minus visible rows, so the last
                        // window ends on the last item.
                        if (m_nItemOffset < m_Items.Count() - m_nMaxNumberOfVisibleItems)
                        {
                            m_nItemOffset++;

                            CalcLayout();
                        }
                    }
                    return CAbsEvents.USER_SCROLL;				
            }
        }
        return CAbsEvents.NULL_EVENT;
    }	
        
        
    	
    @Override
    public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
    {	
			// Only a left-button release or hold inside an arrow's rect scrolls, and only when
			// both arrows exist. Other touches return NULL_EVENT, leaving the event unconsumed.
			if( m_bActive && m_Items.Count() > m_nMaxNumberOfVisibleItems){
							
				if( (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP || nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD)
						&& m_pUp != null && m_pDown != null )
					{
						if( m_nItemOffset > 0 && m_pUp.GetRect().IsInRect(new C3gvPoint(x, y) ) )
						{
							if (m_nItemOffset > 0)
							{
								m_nItemOffset--;
								
								CalcLayout();
							}															
							return CAbsEvents.USER_SCROLL;
						}
						else
							if( m_nItemOffset < m_Items.Count() - m_nMaxNumberOfVisibleItems && m_pDown.GetRect().IsInRect(new C3gvPoint(x, y)) )
							{						
								if (m_nItemOffset < m_Items.Count() - m_nMaxNumberOfVisibleItems)
								{
									m_nItemOffset++;
									
									CalcLayout();
								}																						
								return CAbsEvents.USER_SCROLL;
							}
					} 
												
				return CAbsEvents.NULL_EVENT;
			}
			return CAbsEvents.NULL_EVENT;
	}

    /**
     * Arrows are toggled only when both exist; the scroll bar always gets the offset, total count
     * and visible count.
     */
    protected void  CheckArrowsVisability()
    {
        if ((m_pUp != null) && (m_pDown != null))
        {
            m_pUp.SetVisible(m_nItemOffset > 0);
            m_pDown.SetVisible(m_nItemOffset < m_Items.Count() - m_nMaxNumberOfVisibleItems);
        }

        m_ScrollBar.SetData(m_nItemOffset, m_Items.Count(), m_nMaxNumberOfVisibleItems);
    }

    public void  EnableScrollArrowsAndBar(boolean arrows,boolean scrollbar)
    {

        m_bArrowsAllowed = arrows;
        m_bScrollBarAllowed = scrollbar;
    }

    protected C3gvColor m_BGColor = new C3gvColor();
    protected C3gvColor m_BorderColor = new C3gvColor();

    protected boolean m_bBGColor = false;
    protected boolean m_bBorder = false;

    protected int m_nBorderMargin = 0;

    /**
     * m_Items and m_ItemRects are parallel by index; every add or delete changes both.
     */
    protected C3gvArray m_Items = new C3gvArray();
    protected C3gvRectArray m_ItemRects = new C3gvRectArray();

    /**
     * Index of the first row shown; Reset sets it back to 0.
     */
    protected int m_nItemOffset = 0;

    protected boolean m_bCliped = false;

    protected CGUIImage m_pUp = null;
    protected CGUIImage m_pDown = null;

    protected int m_nMaxNumberOfVisibleItems = 0;

    protected C3gvColor m_TopColor = new C3gvColor();
    protected C3gvColor m_BottomColor = new C3gvColor();
    protected C3gvColor m_Color = new C3gvColor();

    protected boolean m_bSeperators = false;
    protected boolean m_b2LinesSeperators = false;

    protected CGUIImage m_pIcon = null;
    protected CGUITextViewer m_pTitle = null;

    /**
     * SetTitle compares against this to skip rebuilding for the same resource.
     */
    protected StringResources m_nTitleRes = StringResources.NONE;

    protected int m_nScrollBarWidthMargin = 0;

    protected CGUIScrollBar m_ScrollBar = new CGUIScrollBar(1500);

    protected boolean m_bArrowsAllowed = true;
    protected boolean m_bScrollBarAllowed = true;

}

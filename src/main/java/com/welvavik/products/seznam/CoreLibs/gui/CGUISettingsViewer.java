/*
 * Shows a list of settings in one of two modes: collapsed, where each visible setting is a row
 * with its name and current value, and expanded, where the rows are the possible values of the
 * selected setting. Key events, touch events and the hold timer move the selection pointer for the
 * current mode (m_nSelected or m_nExpandedSelected), then VerifyVisability keeps that row on
 * screen and redoes the layout. Each mode switch goes through SetExpanded and PrepareItems, which
 * rebuild the base list's rows. m_VisiableMap turns a collapsed-list position into a settings
 * index. A press held past the hold time makes OnTimer select the pressed row and notify the
 * registered callback.
 */
package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.StringResourcesPtr;
import com.welvavik.products.seznam.CoreLibs.CSettingItem;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

public class CGUISettingsViewer extends  CGUIListViewerBase
                                implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
    CSettings                   m_pSettings = null;
    /**
     * Position in the collapsed list, not a settings index; stays unchanged while expanded, so it
     * still names the setting being edited.
     */
    C3gvIntPtr                  m_nSelected = new C3gvIntPtr(-1);
    /**
     * Row index in the expanded list, equal to a value index of the edited setting; PrepareItems
     * resets it to -1, so it is -1 whenever the list is collapsed.
     */
    C3gvIntPtr                  m_nExpandedSelected = new C3gvIntPtr(-1);
    C3gvColor                   m_SelectedColor = new C3gvColor();
    CAbsFont                    m_pFont = null;
    CAbsFont                    m_pValueFont = null;
    CGUIImage                   m_pSelect = null;
    CGUIImage                   m_pExpandedSelect = null;
    boolean                        m_bExpanded = false;
    int                       m_nTextWMargin = 0;
    int                       m_nTextHMargin = 0;
    /**
     * Labels for the expanded rows, one per row at the same index as m_Items; DeleteAllItems
     * clears both together.
     */
    C3gvStrArray                m_Values = new C3gvStrArray();
    /**
     * Touch y that drag distances are measured from; drag scrolling moves it by one step per item
     * scrolled, so leftover distance carries over to the next drag event.
     */
    int                       m_nYBase = 0;
    boolean                        m_bDrag = false;
    /**
     * Row under the finger at press time, or -1 if the press hit no row; a tap only selects when
     * it is released on this same row.
     */
    int                       m_nSelectedOnDown = -1;
    CAbsTimer					m_pHoldTimer = null;
    CALLBACK_FUNC				m_pCallBack = null;
    /**
     * Entry k holds the settings index of the k-th visible setting; entries past the visible count
     * stay 0.
     */
    int[]						m_VisiableMap = null;
    /**
     * True between a touch press and its release; release, held and drag events are ignored
     * without it.
     */
    boolean						m_bDown = false;
    
    /**
     * Wraps a setting so it can be stored as a row of the base list in collapsed mode.
     */
    public class C3gvArraySettingItem extends C3gvArrayVoid
    {
        public C3gvArraySettingItem(CSettingItem item)
        {
        	super();
        	val = item;
        }
        
        public CSettingItem val; 
    }
    
    public CGUISettingsViewer(CSettings pSettings, int holdtime)
    {
    	m_pSettings = pSettings;    	
        // The map is built before PrepareItems because the expanded path and GetSettingItem index
        // through it.
        this.m_VisiableMap = new int[m_pSettings.Count()];
        
        // map list positions to indices of the visible settings
        int visiablecount = 0;
        for(int i=0;i<m_pSettings.Count();i++)
        {
        	CSettingItem item = m_pSettings.GetItemAt(i);
        	if(item.IsVisible()) this.m_VisiableMap[visiablecount++] = i;
        }
        
        PrepareItems();

        m_pHoldTimer=CAbsTimerData.Create(holdtime,false,this);
    }
    
    /**
     * Drops the images and the map and stops the hold timer; methods that go through m_VisiableMap
     * need the map, so nothing that uses it may be called afterwards.
     */
    public void Close()
    {
    	if(m_pSelect!=null)
    		m_pSelect=null;

    	if(m_pExpandedSelect!=null)
    		m_pExpandedSelect=null;

    	if(this.m_VisiableMap!=null)
    	{
    		this.m_VisiableMap=null;
    	}
    	
    	if(m_pHoldTimer!=null)
    	{
	    	m_pHoldTimer.End();
	    	m_pHoldTimer=null;
    	}
    }
    
    public void SetColor(C3gvColor color)
    {
        m_Color = color;
    }

    /**
     * The fonts set the row height in GetItemHeight, so the list layout is redone.
     */
    public void SetFont(CAbsFont font, CAbsFont valuefont)
    {
        m_pFont = font;
        m_pValueFont = valuefont;
        PrepareListLayout();
    }
    
    /**
     * The expanded image is only built when the normal one is given; with NONE both stay null and
     * DrawItem fills the selected row with m_SelectedColor instead.
     */
    public void SetSelectedImage(ImageResources nImageRes, ImageResources nExpandedImageRes)
    {
        m_pSelect = null;
        m_pExpandedSelect = null;
        if (nImageRes != ImageResources.NONE)    
    	{
            m_pSelect = new CGUIImage(nImageRes);
            m_pSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
            m_pExpandedSelect = new CGUIImage(nExpandedImageRes);
            m_pExpandedSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
    	}
        PrepareListLayout();
    }
    
    public void SetSelectedColor(C3gvColor color)
    {
        m_SelectedColor = color;
    }
    
    /**
     * Margins are only applied when DrawItem runs, so no layout is redone here.
     */
    public void SetTextMargin(int wmargin, int hmargin)
    {
        m_nTextWMargin = wmargin;
        m_nTextHMargin = hmargin;
    }
    
    /**
     * Rebuilds the rows for the new mode; in expanded mode m_nSelected must already be a valid
     * list position.
     */
    public void SetExpanded(boolean bExpanded)
    {
        m_bExpanded  = bExpanded;
        PrepareItems();
    }
    
    public boolean IsExpanded()
    {
        return m_bExpanded;       
    }


    public int GetSelectedSetting()
    {
        // m_nSelected is a list position in both modes; the map makes it a settings index.
        return m_VisiableMap[m_nSelected.val];
    }
    
    /**
     * Takes a list position (as GetSelectedSetting returns before mapping), and does not redo the
     * layout.
     */
    public void SetSelectedSetting(int nSelected)
    {
        m_nSelected.val = nSelected;        
    }

    public int    GetSelectedSettingValue()
    {
        return m_nExpandedSelected.val;        
    } 
    
    /**
     * The selection that arrow keys move depends on the mode: the setting row when collapsed, the
     * value row when expanded.
     */
    public CAbsEvents    HandleEvent(CAbsEvents nEvent)
    {
    	C3gvIntPtr sel;
    	if (m_bExpanded)
    		sel = m_nExpandedSelected;
    	else
    		sel = m_nSelected;
    	
        switch (nEvent.val) 
        {    		

        case CAbsEvents._CORE_KEYDOWN_OK:        	
            // Any key press stops a pending hold so OnTimer cannot change the selection
            // afterwards.
            if(m_pHoldTimer != null)
                m_pHoldTimer.End();

            if (m_bActive && sel.val >= 0 && sel.val < m_Items.Count()) 
            {
                if (!m_bExpanded) 
                {
                    // Opening the setting replaces the rows with its values; VerifyVisability then
                    // scrolls to the value that is currently set.
                    SetExpanded(true);
                    VerifyVisability();
                    return CAbsEvents.USER_SELECT;
                } 
                else 
                {
                    // Commits the highlighted value; SetExpanded(false) then rebuilds the setting
                    // rows but keeps m_nSelected, so the same setting stays highlighted.
                    CSettingItem item = GetSettingItem(m_nSelected.val);                    
                    item.SetSelectedIndex(m_nExpandedSelected.val);
                    SetExpanded(false);
                    return CAbsEvents.USER_SELECT;
                }
            }
            break;        

        case CAbsEvents._CORE_KEYDOWN_LEFT:        
            if(m_pHoldTimer != null)
                m_pHoldTimer.End();
            if (!m_bActive)
                return CAbsEvents.NULL_EVENT;
            
            // Left and right step the value of the highlighted setting in place without opening
            // it, clamped at the first value; in expanded mode they only redo the layout.
            if (!m_bExpanded) 
            {
                CSettingItem item = GetSettingItem(m_nSelected.val);
                int index = item.GetSelectedIndex();
                if (index > 0)
                    index--;
                item.SetSelectedIndex(index);
            }
            VerifyVisability();
            return CAbsEvents.USER_SCROLL;

        case CAbsEvents._CORE_KEYDOWN_RIGHT:
            if(m_pHoldTimer != null)
                m_pHoldTimer.End();
            if (!m_bActive)
                return CAbsEvents.NULL_EVENT;
            if (!m_bExpanded) 
            {
                CSettingItem item = GetSettingItem(m_nSelected.val);
                int index = item.GetSelectedIndex();
                // Clamped at the last value: with 3 values and index 2, RIGHT leaves it at 2.
                if (index < item.GetNumOfValues() - 1)
                    index++;
                item.SetSelectedIndex(index);
            }
            VerifyVisability();
            return CAbsEvents.USER_SCROLL;

        case CAbsEvents._CORE_KEYDOWN_UP:
            if(m_pHoldTimer != null)
                m_pHoldTimer.End();
            if (!m_bActive)
                return CAbsEvents.NULL_EVENT;
            
            if (sel.val > 0)
                sel.val--;
            // In expanded mode the setting takes each value as soon as it is highlighted, not only
            // on OK.
            if (m_bExpanded) 
            {
                CSettingItem item = GetSettingItem(m_nSelected.val);
                item.SetSelectedIndex(sel.val);
            }
            VerifyVisability();
            return CAbsEvents.USER_SCROLL;

        case CAbsEvents._CORE_KEYDOWN_DOWN:
            if(m_pHoldTimer != null)
                m_pHoldTimer.End();
            if (!m_bActive)
                return CAbsEvents.NULL_EVENT;
            
            // Stops at the last row, so DOWN on the last of 5 rows keeps index 4.
            if (sel.val < m_Items.Count() - 1)
                sel.val++;
            if (m_bExpanded) 
            {
                CSettingItem item = GetSettingItem(m_nSelected.val);                
                item.SetSelectedIndex(sel.val);
            }
            VerifyVisability();
            return CAbsEvents.USER_SCROLL;
        }

        return CAbsEvents.NULL_EVENT;
    }
    
    public CAbsEvents HandleTouchEvent(CAbsEvents event, int x, int y)
    {
    	if (!m_bActive)
    		return CAbsEvents.NULL_EVENT;

    	C3gvIntPtr sel;
    	if (m_bExpanded)
    		sel = m_nExpandedSelected;
    	else
    		sel = m_nSelected;

    	// Release and held events only count if a press on this viewer came first.
    	if (m_bDown == true && (event == CAbsEvents.CORE_MOUSE_LEFTB_UP || event == CAbsEvents.CORE_MOUSE_LEFTB_HELD))
    	{
    		if (event == CAbsEvents.CORE_MOUSE_LEFTB_UP)
    			m_bDown = false;

    		// A release with no drag is a tap: it selects the row under the finger, and if that is
    		// the row pressed down it acts like OK.
    		if (!m_bDrag && event == CAbsEvents.CORE_MOUSE_LEFTB_UP)
    		{
    			if(m_pHoldTimer!=null)
    				m_pHoldTimer.End();

    			for (int i = 0; i < m_Items.Count(); i++)
    			{
    				if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x,y))) 
    				{
    					sel.val = i;
    					VerifyVisability();
    					// a tap on the item pressed down selects it, otherwise it only moves the selection
    					if (sel.val == m_nSelectedOnDown)
    					{
    						if (!m_bExpanded)
    						{
    							SetExpanded(true);
    						}
    						else 
    						{
    							CSettingItem item = GetSettingItem(m_nSelected.val);
    							item.SetSelectedIndex(m_nExpandedSelected.val);
    							SetExpanded(false);
    						}
    						return CAbsEvents.USER_SELECT;
    					}
    					return CAbsEvents.USER_SCROLL;
    				}
    			}
    		}

    		// The arrow buttons take a release after a drag, or each held event, which steps the
    		// selection by one row per event.
    		if (m_pUp!=null && m_pDown!=null)
    		{
    			if (sel.val > 0 && m_pUp.GetRect().IsInRect(new C3gvPoint(x,y))) 
    			{
    				sel.val--;
    				VerifyVisability();
    				return CAbsEvents.USER_SCROLL;
    			}
    			if (sel.val < m_Items.Count()-1 && m_pDown.GetRect().IsInRect(new C3gvPoint(x,y))) 
    			{
    				sel.val++;
    				VerifyVisability();
    				return CAbsEvents.USER_SCROLL;
    			}
    		}

    	}
    	else if(event == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
    	{
    		m_bDown = true;
    		if (m_pHoldTimer != null)
    			m_pHoldTimer.Start();
    		m_nYBase = y;

        	m_bDrag = false;
        	m_nSelectedOnDown = -1;

        	// If row rects overlap, the last row containing the point wins.
        	for (int i = 0; i < m_Items.Count(); i++)
    			if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x,y)))
    			{
    				m_nSelectedOnDown = i;
    			}
        	if (m_bCliped)
        		m_ScrollBar.Show();
    	}
    	else if (m_bDown == true && event == CAbsEvents.CORE_MOUSE_DRAG) 
    	{
    		// A press on a row only turns into a drag once the finger leaves that row's rect; a
    		// press outside every row counts as a drag at once.
    		if (!m_bDrag && m_nSelectedOnDown > -1)
    		{
    			if (!m_ItemRects.RectValAt(m_nSelectedOnDown).IsInRect(new C3gvPoint(x,y)))
    			{
    				m_bDrag = true;
    				if(m_pHoldTimer != null)
    					m_pHoldTimer.End();
    			}
    		}
    		else
    		{
    			m_bDrag = true;
    			if(m_pHoldTimer != null)
    				m_pHoldTimer.End();
    		}

    		// Pixels of finger movement per scrolled row, shrunk for long drags; with a 40 px row,
    		// a 50 px drag keeps 40, while 200 px (over 40<<2=160) gives 40>>3=5, so each further
    		// 5 px scrolls a row.
    		int ih = GetItemHeight();
    		int delta = y - m_nYBase;
    		for (int i = 4; i > 0; i--)
    		{
    			if (delta > (ih << i) || delta < -(ih << i))
    			{
    				ih >>= i + 1; // smaller step for longer drags
    				break;
    			}
    		}

    		// Moving the finger up (negative delta) scrolls toward later rows, bounded so the
    		// window never starts past the last full page.
    		if (m_bCliped && delta<=-ih && m_nItemOffset<m_Items.Count()-m_nMaxNumberOfVisibleItems) 
    		{
    			while (delta<=-ih && m_nItemOffset<m_Items.Count()-m_nMaxNumberOfVisibleItems) 
    			{
                    m_nYBase-=ih;
                    m_nItemOffset++;
                    delta = y-m_nYBase;
    			}
    			CalcLayout();
    			m_bDrag = true;
    			if(m_pHoldTimer != null)
    				m_pHoldTimer.End();
                return CAbsEvents.USER_SCROLL;
    		}
    		else if (m_bCliped && delta>=ih && m_nItemOffset>0) 
    		{
    			while (delta>=ih && m_nItemOffset>0) 
    			{
                    m_nYBase+=ih;
                    m_nItemOffset--;
                    delta = y-m_nYBase;
    			}

    			m_bDrag = true;
                CalcLayout();
    			if(m_pHoldTimer != null)
                    m_pHoldTimer.End();
                return CAbsEvents.USER_SCROLL;
    		}
    	}
    	return CAbsEvents.NULL_EVENT;
    }
    
    /**
     * Row height for the current mode; orientation values 2 to 4 (the ones DrawItem lays out side
     * by side) and screen group 2 scale the font height by 3/2, others by 9/4, so a 20 px font
     * gives 30 or 45 px.
     */
    protected int        GetItemHeight()
    {
        C3gvScreenOrientationPtr orientation = new C3gvScreenOrientationPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(orientation);
        C3gvScreenGroupPtr screengroup = new C3gvScreenGroupPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(screengroup);

        int res = 0;
        if (m_bExpanded)
        {
            if (m_pExpandedSelect != null) 
            {
                // In expanded mode the font is only used when there is no expanded image or it has
                // zero height.
                res += m_pExpandedSelect.GetRect().Height();
            }
            if (res == 0 && m_pFont != null)    
            {
                C3gvIntPtr r = new C3gvIntPtr(0);
                m_pFont.GetFontHeight(r);
                res = r.val;            
                switch (orientation.val.val)         
                {
	                case 2:
	                case 3:
	                case 4:
	                	res = res*3/2;
	                	break;
	                default:
	                	if (screengroup.val.m_nVal == 2)
	                		res = res*3/2;
	                	else
		                	res = res*9/4;
	                	break;
                }
            }
        }
        else
        {
            if (m_pSelect != null) 
            {
                res += m_pSelect.GetRect().Height();
            }
            int textres = 0;
            if (m_pFont != null)        
            {
                C3gvIntPtr r = new C3gvIntPtr(0);
                m_pFont.GetFontHeight(r);
                textres = r.val;
                switch (orientation.val.val)         
                {
	                case 2:
	                case 3:
	                case 4:
	                	textres = textres*3/2;
	                	break;
	                default:
	                	if (screengroup.val.m_nVal == 2)
	                		textres = textres*3/2;
	                	else
	                		textres = textres*9/4;
	                	break;
                }
            }
            // In collapsed mode the taller of the selection image and the scaled font wins.
            if (res < textres)
            {
                res = textres;
            }
        }
        
        return res;
    }
    
    /**
     * Redoes the base layout and then scrolls the selection into view, since a new row height
     * changes how many rows fit.
     */
    protected void PrepareListLayout()
    {    	
        super.PrepareListLayout();
        VerifyVisability();
    }

    protected void DrawItem(CAbsGUI gui, int nItem, C3gvRect rect)
    {
        if (m_pFont == null || m_pValueFont == null || nItem < 0 || nItem >= m_Items.Count())
        {
            return;
        }
        // Text box is the row shrunk by the margins on every side: a 200x50 row with margins 10
        // and 5 gives 180x40 moved by 10,5.
        C3gvRect r = new C3gvRect(rect);
        r.Move(new C3gvSize(m_nTextWMargin, m_nTextHMargin));
        r.Resize(new C3gvSize(-m_nTextWMargin*2, -m_nTextHMargin*2));
        // For right-to-left languages the name and value alignments are swapped; text orientation
        // stays LEFT2RIGHT.
        boolean rtl = CAbsResourcesData.GetResourceManager().IsRTLLang();

        if (m_bExpanded)
        {
            if (nItem == m_nExpandedSelected.val) 
            {
                if (m_pExpandedSelect != null) 
                {
                    m_pExpandedSelect.SetRect(rect);
                    m_pExpandedSelect.Draw(gui);
                } else {
                    gui.DrawRect(rect, m_SelectedColor);
                }
            }

            gui.DrawText(m_Values.StrValAt(nItem), r,
                         C3gvAlign.MIDDLELEFT,
                         m_Color, m_pValueFont, C3gvTextOrientation.LEFT2RIGHT);
        }
        else
        {
            if (nItem == m_nSelected.val) 
            {
                if (m_pSelect != null) 
                {
                    m_pSelect.SetRect(rect);
                    m_pSelect.Draw(gui);
                }
                else 
                {
                    gui.DrawRect(rect, m_SelectedColor);
                }
            }

            CSettingItem item = GetSettingItem(nItem);
            StringResources nRes = item.GetName();
            C3gvStr name = CAbsResourcesData.GetResourceManager().GetString(nRes);
            StringResources nValRes = item.GetValue();
            C3gvStr val;
            // A setting with no resource string for its value shows its raw string value instead.
            if (nValRes != StringResources.NONE) 
            {
                val = CAbsResourcesData.GetResourceManager().GetString(nValRes);
            }
            else
            {
            	val = new C3gvStr(item.GetStrValue());
            }
            
            C3gvScreenOrientationPtr orientation = new C3gvScreenOrientationPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(orientation);

            switch (orientation.val.val)         
            {
                case 2:
                case 3:
                case 4:
                    // name and value side by side
                    C3gvRect lr = new C3gvRect(r);
                    // Each half gets half the inner width; the value half starts at the midpoint.
                    lr.m_nW = r.m_nW/2;
                    C3gvRect rr = new C3gvRect(r);
                    rr.m_nW = r.m_nW/2;
                    rr.m_nX += r.m_nW/2;
                    if (name != null) 
                    {
                        gui.DrawText(name, lr, (rtl ? C3gvAlign.MIDDLERIGHT : C3gvAlign.MIDDLELEFT), m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
                    }
                    if (val != null) 
                    {
                        gui.DrawText(val, rr,
                                     (rtl ? C3gvAlign.MIDDLELEFT : C3gvAlign.MIDDLERIGHT  ),
                                     m_Color, m_pValueFont, C3gvTextOrientation.LEFT2RIGHT);
                    }
                    break;

                default:
                    // name on top, value below
                    if (name != null) 
                    {
                    	gui.DrawText(name, r, (rtl ? C3gvAlign.TOPRIGHT : C3gvAlign.TOPLEFT), m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);                    	
                    }

                    if (val != null) 
                    {
                    	gui.DrawText(val, r,
                                     (rtl ? C3gvAlign.BOTTOMLEFT : C3gvAlign.BOTTOMRIGHT),
                                     m_Color, m_pValueFont, C3gvTextOrientation.LEFT2RIGHT);
                    }
            }
        }
        
    }
    
    /**
     * Moves the window start just enough to show the selection: with 5 visible rows, selection 7
     * and offset 0, the offset becomes 3, showing rows 3 to 7.
     */
    protected void  VerifyVisability()
    {
        C3gvIntPtr sel;
        if (m_bExpanded)
            sel = m_nExpandedSelected;
        else
            sel = m_nSelected;
        
        if (m_nItemOffset > sel.val ) 
        {
            m_nItemOffset = sel.val;
        }
        else if (m_nItemOffset < sel.val - m_nMaxNumberOfVisibleItems+1) 
        {
            m_nItemOffset = sel.val - m_nMaxNumberOfVisibleItems + 1;
        }
        
        // While expanded this writes the highlighted row back to the setting, so every
        // expanded-mode move also changes the setting's value.
        if (m_bExpanded) {   
            CSettingItem item = GetSettingItem(m_nSelected.val);                
            item.SetSelectedIndex(m_nExpandedSelected.val);
        }
        
        CalcLayout();
    }

    protected void PrepareItems()
    {
        DeleteAllItems();
        // Reset first so the collapsed list reports no value selection.
        m_nExpandedSelected.val = -1;
        if (m_bExpanded) 
        {
            CSettingItem item = m_pSettings.GetItemAt(m_VisiableMap[m_nSelected.val]);
            for (int i = 0; i < item.GetNumOfValues(); ++i) 
            {
            	C3gvIntPtr val = new C3gvIntPtr();
            	StringResourcesPtr resVal = new StringResourcesPtr();
                item.GetValue(i, resVal, val);
                C3gvStr name;
                if (resVal.val != StringResources.NONE) 
                {
                	name = CAbsResourcesData.GetResourceManager().GetString(resVal.val);
                } else 
                {
                	C3gvStrPtr n = new C3gvStrPtr();
                    item.GetStrValue(i, n, val);
                    name = new C3gvStr(n.val);
                }

                if (name!=null) 
                {
                    m_Values.Add(name);
                }
                else 
                {
                    m_Values.Add(new C3gvStr());
                }
                // Rows in expanded mode hold no data; they exist so the base list counts and lays
                // out one row per value, which DrawItem looks up in m_Values.
                AddItem(null);
            }
            // Starts on the currently set value, or on the first when the setting reports a
            // negative index.
            m_nExpandedSelected.val = item.GetSelectedIndex();
            if (m_nExpandedSelected.val < 0)
                m_nExpandedSelected.val = 0;
        } 
        else if (m_pSettings != null) 
        {
            for (int i = 0; i < m_pSettings.Count(); i++) 
            {
                CSettingItem item = m_pSettings.GetItemAt(i);
                if (item.IsVisible() == true) 
                {
                    AddItem(new C3gvArraySettingItem(item));
                }
            }
            // A list that has never had a selection starts on its first row; an existing selection
            // is kept.
            if (m_pSettings != null && m_nSelected.val < 0)
                m_nSelected.val = 0;
        }
        // Runs after the selection is set, because it calls VerifyVisability, which reads it.
        PrepareListLayout();
    }
    
    public void     DeleteAllItems()
    {
        m_Values.DeleteAll();
        super.DeleteAllItems();
    }

    protected void  CalcLayout()
    {
        super.CalcLayout();
        int sel;
        if (m_bExpanded)
            sel = m_nExpandedSelected.val;
        else
            sel = m_nSelected.val;
        if (m_pUp != null && m_pDown != null) 
        {
            // Each arrow is shown only when the selection can still move that way.
            m_pUp.SetVisible( (sel > 0) );
            m_pDown.SetVisible(((sel < m_Items.Count() - 1) == true));
        }
    }

    /**
     * Maps a list position to its setting; for collapsed rows the positions match because
     * PrepareItems adds visible settings in the same order as the map.
     */
    protected CSettingItem        GetSettingItem(int nItem){ return m_pSettings.GetItemAt(m_VisiableMap[nItem]);}

    public interface CALLBACK_FUNC
    {
    	void SettingsGuiCallBack(CGUISettingsViewer pView,CAbsEvents nEvent); 
    }    
    
    /**
     * Fires only if the hold timer was not stopped by a release, drag or key; it selects the
     * pressed row in the current mode and reports USER_SCROLL without opening or committing
     * anything.
     */
    public void   OnTimer(CAbsTimer timer)
    {
    	if (m_nSelectedOnDown > -1)
    	{
    		if (m_bExpanded)
    			m_nExpandedSelected.val = m_nSelectedOnDown;
    		else
    			m_nSelected.val = m_nSelectedOnDown;
    		if(m_pCallBack!=null)
    			m_pCallBack.SettingsGuiCallBack(this,CAbsEvents.USER_SCROLL);
    	}
    }  

    public void SetCallBackFunc(CALLBACK_FUNC pFunc)
    {
    	m_pCallBack = pFunc;
    }
	
}

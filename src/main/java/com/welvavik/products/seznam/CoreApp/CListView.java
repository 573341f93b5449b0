package com.welvavik.products.seznam.CoreApp;

import java.util.ArrayList;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.CoreLibs.CHistory;
import com.welvavik.products.seznam.CoreLibs.CParser;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIHistoryViewer;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * History or favourites list screen: the rows of the list, or a message when it is empty, and a
 * Back soft key. OK or a tap on a row sends USER_SELECT (the row is GetSelectedItem()). The Menu
 * key or holding a row opens a popup on the selected row with Add to favourites (history only,
 * when the item is not a favourite yet), Delete and Delete all; their events go to the
 * controller, which changes the list and calls Reload.
 */
public class CListView extends CCoreView {

	CHistory            m_pList=null;
	CHistory            m_pFavourites=null;
	CParser             m_pParser=null;
	boolean             m_bFavourites=false;
	CGUIHistoryViewer   m_pListViewer=null;
	CGUITextViewer      m_pTextViewer=null;

	/**
	 * list is shown; favouriteslist is asked whether a history item is a favourite already.
	 */
	public CListView(CHistory list,CParser parser,boolean favourites,CHistory favouriteslist)
	{
		m_pList=list;
		m_pParser=parser;
		m_bFavourites=favourites;
		m_pFavourites=favouriteslist;
		m_pTextViewer=new CGUITextViewer();
		if(m_bFavourites)
			SetSubHeader(ImageResources.ICON_FAVOURITES,StringResources.HEADER_FAVOURITES);
		else
			SetSubHeader(ImageResources.ICON_HISTORY,StringResources.HEADER_HISTORY);
	}

	public void Start()
	{
		super.Start();
		CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);

		m_pListViewer=new CGUIHistoryViewer(m_pList,m_pParser);
		m_pListViewer.SetRect(m_ClientRect);
		m_pListViewer.SetAlignment(C3gvAlign.TOPCENTER);
		m_pListViewer.SetColor(TextColors.SETTING,TextColors.SETTING_SELECTED);
		m_pListViewer.SetSeperators(TextColors.SEPERATOR_TOP_LINE,TextColors.SEPERATOR_BOTTOM_LINE,true);
		C3gvIntPtr wmargin=new C3gvIntPtr();
		C3gvIntPtr hmargin=new C3gvIntPtr();
		// Device parameters 25 and 26: the text margins of the lists, as on the settings list.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(25, wmargin);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(26, hmargin);
		m_pListViewer.SetTextMargin(wmargin.val,hmargin.val);
		m_pListViewer.SetFont(m_pApp.GetFont(FontResources.SETTING_TXT1),m_pApp.GetFont(FontResources.SETTING_TXT2));

		C3gvIntPtr   textwidthmargin=new C3gvIntPtr();
		m_pListViewer.SetScrollBar(GetScrollBarRect(m_ClientRect,textwidthmargin),TextColors.SCROLLBAR,textwidthmargin.val);

		// the message of an empty list
		m_pTextViewer.SetRect(m_ClientRect);
		m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.TYPE));
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetText(StringResources.LIST_EMPTY);

		if(m_pGUI!=null)
			m_pGUI.Update();
	}

	/**
	 * The list index of the selected row, -1 when the list is empty.
	 */
	public int GetSelectedItem()
	{
		if(m_pListViewer==null)
			return -1;
		return m_pListViewer.GetSelected();
	}

	/**
	 * Shows the list again after the controller changed it.
	 */
	public void Reload()
	{
		if(m_pListViewer!=null)
			m_pListViewer.Reload();
		if(m_pGUI!=null)
			m_pGUI.Update();
	}

	/**
	 * The popup of the selected row.
	 */
	protected void ShowMenu()
	{
		int sel=GetSelectedItem();
		if(sel<0 || sel>=m_pList.GetCount())
			return;
		ArrayList<CAbsEvents>  events=new ArrayList<CAbsEvents>();
		ArrayList<StringResources>  labels=new ArrayList<StringResources>();
		if(!m_bFavourites && m_pFavourites!=null && !m_pFavourites.FindItem(m_pList.GetItem(sel).m_resInfo))
		{
			events.add(CAbsEvents.USER_ADD_TO_FAVOURITES);
			labels.add(StringResources.ADD_TO_FAVOURITES);
		}
		events.add(CAbsEvents.USER_DELETE);
		labels.add(StringResources.DELETE);
		events.add(CAbsEvents.USER_DELETE_ALL);
		labels.add(StringResources.DELETE_ALL);
		ShowPopup(m_pListViewer.GetText(sel),events.toArray(new CAbsEvents[0]),labels.toArray(new StringResources[0]));
	}

	public void Draw(C3gvRect rect)
	{
		if(m_pGUI!=null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			if(m_pList.GetCount()>0)
			{
				if(m_pListViewer!=null)
					m_pListViewer.Draw(m_pGUI);
			}
			else if(m_pTextViewer!=null)
				m_pTextViewer.Draw(m_pGUI);
			DrawEnd(rect);
			m_pGUI.End();
		}
	}

	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if(!super.HandleEvent(nEvent))
		{
			if(nEvent==CAbsEvents.KEY_MENU && m_pList.GetCount()>0)
			{
				ShowMenu();
				return true;
			}
			return HandleListEvent(m_pListViewer.HandleEvent(nEvent));
		}
		return true;
	}

	public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if(!super.HandleTouchEvent(nEvent,x,y))
		{
			return HandleListEvent(m_pListViewer.HandleTouchEvent(nEvent,x,y));
		}
		return true;
	}

	/**
	 * The viewer's result: open the row, open its popup, or repaint.
	 */
	boolean HandleListEvent(CAbsEvents e)
	{
		switch(e.val)
		{
		case CAbsEvents._NULL_EVENT: //not handled
			return false;
		case CAbsEvents._USER_SELECT:
			m_pGUI.Update();
			OnViewEvent(CAbsEvents.USER_SELECT);
			break;
		case CAbsEvents._USER_SCROLL:
			m_pGUI.Update();
			break;
		default:
			if(e==CAbsEvents.USER_MENU)
			{
				m_pGUI.Update();
				ShowMenu();
			}
			break;
		}
		return true;
	}
}

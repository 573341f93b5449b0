/*
 * Shows a share screen: wrapped explanatory text above a strip of two buttons, one to pick from
 * history and one to pick from favourites. Start marks the app as sharing, builds the buttons, and
 * sizes the text to the space above them. Events go to the base view first and then to the button
 * manager; focus changes only redraw, and the other button results go to the owner.
 */
package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

public class CShareView extends CCoreView {
	
	CGUITextViewer   m_pTextViewer=null;
	CGUIButtonsMng    m_pButtonsMng=null;
	

	/**
	 * The text viewer and button manager are made here, so Draw and the event handlers can use
	 * them without null checks; the sub-header is set before Start.
	 */
	public CShareView()
	{
		m_pTextViewer=new CGUITextViewer();
		m_pButtonsMng= new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,ImageResources.BUTTON_OFF_MID,ImageResources.BUTTON_OFF_RIGHT,ImageResources.BUTTON_ON_LEFT,ImageResources.BUTTON_ON_MID,ImageResources.BUTTON_ON_RIGHT);//buttons
		SetSubHeader(ImageResources.ICON_SHARE,StringResources.HEADER_SHARE);
	}

	public void Start()
	{
		super.Start();
		// Marks the app as sharing while this view is open.
		m_pApp.SetDuringShare(true);
		CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);
		m_pButtonsMng.CreateButton(CAbsEvents.USER_SELECT_FROM_HISTORY,StringResources.SELECT_FROM_HISTORY);
		m_pButtonsMng.CreateButton(CAbsEvents.USER_SELECT_FROM_FAVOURITES,StringResources.SELECT_FROM_FAVOURITES);
		if(m_nTouch.val==C3gvTouchStyle.NONE)
		{
			// Without touch input, the first button gets focus at once so the keys can move
			// between buttons.
			m_pButtonsMng.SetSelected(0);
		}
		// Must run before the text rect is built, because the text area is the client area minus
		// the button strip's height.
		CalcButtonsRect(m_pButtonsMng);		
		//calc text rect 
		C3gvRect   rect=new C3gvRect(m_ClientRect);
		// text region
		rect.m_nH-=m_pButtonsMng.GetRect().Height();
		m_pTextViewer.SetRect(rect);
		m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.TYPE));
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
		m_pTextViewer.SetText(StringResources.SHARE_CONTENT); 
		//Draw
		if(this.m_pGUI!=null)
			this.m_pGUI.Update();
	}

	public void Stop()
	{
		super.Stop();		
	}

	/**
	 * The strip background is drawn before the buttons, and only while the manager is visible.
	 */
	public void Draw(C3gvRect rect)
	{
		if(m_pGUI!=null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			if(m_pTextViewer!=null)
				m_pTextViewer.Draw(m_pGUI);	
			if(m_pButtonsMng!=null)
			{
				if(m_pButtonsMng.GetVisible())
				{
					m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
					m_pButtonsMng.Draw(m_pGUI);
				}
			}
			DrawEnd(rect);
			m_pGUI.End();
		}
	}
	

	/**
	 * Returns false only when the button manager returned NULL_EVENT.
	 */
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if(!super.HandleEvent(nEvent))
		{
			CAbsEvents  e=m_pButtonsMng.HandleEvent(nEvent);
			switch(e.val)
			{
			case CAbsEvents._NULL_EVENT: //not handles
				return false;
			// USER_FOCUS only needs a redraw; other results go to the view's owner.
			case CAbsEvents._USER_FOCUS:
				m_pGUI.Update(); 
				break;
			default:
				OnViewEvent(e);
			}		
		}
		return true; 
	}
	
	
	
	/**
	 * Same flow as HandleEvent, plus a step that clears a pressed button when the finger lifts
	 * outside every button.
	 */
	public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if(!super.HandleTouchEvent(nEvent,x,y))
		{
			CAbsEvents  e=m_pButtonsMng.HandleTouchEvent(nEvent,x,y);
			switch(e.val)
			{
			case CAbsEvents._NULL_EVENT: //not handles
				// check if should reset mouse
				if(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng!=null && m_pButtonsMng.GetSelected()!=-1 )
				{
					// Selecting -1 leaves no button highlighted after a press that did not end on
					// a button.
					m_pButtonsMng.Select((-1));
					m_pGUI.Update(); 
				}				
				return false;
			case CAbsEvents._USER_FOCUS:
				m_pGUI.Update(); 
				break;
			default:
				OnViewEvent(e);
			}
		}
		return true; 
	}
}

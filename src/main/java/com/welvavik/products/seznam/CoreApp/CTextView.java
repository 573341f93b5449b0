/*
 * Shows a scrolling text screen. The constructor keeps the text and sets the sub-header, and Start
 * lays the viewer out inside the client area. Draw paints the viewer between DrawStart and
 * DrawEnd. Key and touch events the base view does not take go to the viewer, and the screen
 * repaints only when the viewer reports a scroll.
 */
package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Text screen (Help, About): a sub-header, wrapped text over the client area that scrolls by keys
 * and drag, and a Back soft key.
 */
public class CTextView extends CCoreView {

	CGUITextViewer   m_pTextViewer=null;
	C3gvStr          m_strText=null;

	public CTextView(ImageResources icon,StringResources title,C3gvStr text)
	{
		m_pTextViewer=new CGUITextViewer();
		m_strText=text;
		SetSubHeader(icon,title);
	}

	public void Start()
	{
		super.Start();
		CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);

		C3gvIntPtr textmargin=new C3gvIntPtr();
		// Device parameter 20 is taken off both sides of the client area as a text margin; for
		// example, a 240-pixel-wide area with margin 8 gives a 224-pixel text rect starting 8
		// pixels in.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(20, textmargin);
		C3gvRect   trect=new C3gvRect(m_ClientRect);
		trect.m_nX+=textmargin.val;
		trect.m_nW-=textmargin.val*2;

		m_pTextViewer.SetAlignment(C3gvAlign.TOPCENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.DECODED1));
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		// Wrapped lines align to the right edge for right-to-left languages and to the left edge
		// otherwise.
		m_pTextViewer.SetWrappedTextAlignment(CAbsResourcesData.GetResourceManager().IsRTLLang()?C3gvAlign.TOPRIGHT:C3gvAlign.TOPLEFT);
		m_pTextViewer.SetText(m_strText);
		m_pTextViewer.SetRect(trect);
		// The scroll bar takes room only when the text does not fit.
		if(m_pTextViewer.IsScrolledOrCliped())
		{
			C3gvIntPtr textwidthmargin=new C3gvIntPtr();
			// GetScrollBarRect places the bar within trect and fills textwidthmargin with the
			// width that SetScrollBar is then given.
			m_pTextViewer.SetScrollBar(GetScrollBarRect(trect,textwidthmargin),TextColors.SCROLLBAR,textwidthmargin.val);
		}
		if(m_pGUI!=null)
			m_pGUI.Update();
	}

	public void Draw(C3gvRect rect)
	{
		if(m_pGUI!=null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			if(m_pTextViewer!=null)
				m_pTextViewer.Draw(m_pGUI);
			DrawEnd(rect);
			m_pGUI.End();
		}
	}

	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if(!super.HandleEvent(nEvent))
		{
			// Only a scroll result counts as handled here; any other viewer result returns false,
			// leaving the event unhandled.
			if(m_pTextViewer.HandleEvent(nEvent).val==CAbsEvents._USER_SCROLL)
			{
				m_pGUI.Update();
				return true;
			}
			return false;
		}
		return true;
	}

	public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if(!super.HandleTouchEvent(nEvent,x,y))
		{
			// Touch works the same way: only a viewer scroll, such as from a drag, repaints and
			// consumes the event.
			if(m_pTextViewer.HandleTouchEvent(nEvent,x,y).val==CAbsEvents._USER_SCROLL)
			{
				m_pGUI.Update();
				return true;
			}
			return false;
		}
		return true;
	}
}

package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Shows an encoded symbol: black modules on a white square with a quiet zone of 4 modules, as
 * large as fits the client area, and a Back soft key.
 */
public class CQRView extends CCoreView {

	static final int QUIET_ZONE = 4;
	static final C3gvColor WHITE = new C3gvColor(255, 255, 255);
	static final C3gvColor BLACK = new C3gvColor(0, 0, 0);

	C3gvSymbolDisplay  m_pSymbol=null;
	int  m_nModule=0;
	int  m_nX=0;
	int  m_nY=0;

	public CQRView(C3gvSymbolDisplay symbol)
	{
		m_pSymbol=symbol;
		SetSubHeader(ImageResources.ICON_SHARE,StringResources.SHOW_QR_TITLE);
	}

	public void Start()
	{
		super.Start();
		CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);
		CalcSymbolLayout();
		if(m_pGUI!=null)
			m_pGUI.Update();
	}

	/**
	 * Module size in whole pixels, and the top-left of the white square centred in the client
	 * area.
	 */
	protected void CalcSymbolLayout()
	{
		m_nModule=0;
		if(m_pSymbol==null || m_pSymbol.m_pMatrix==null || m_pSymbol.m_nW<=0 || m_pSymbol.m_nH<=0)
			return;
		int w=m_pSymbol.m_nW+QUIET_ZONE*2;
		int h=m_pSymbol.m_nH+QUIET_ZONE*2;
		int mw=m_ClientRect.m_nW/w;
		int mh=m_ClientRect.m_nH/h;
		m_nModule=(mw<mh)?mw:mh;
		if(m_nModule<1)
			m_nModule=1;
		m_nX=m_ClientRect.m_nX+(m_ClientRect.m_nW-w*m_nModule)/2;
		m_nY=m_ClientRect.m_nY+(m_ClientRect.m_nH-h*m_nModule)/2;
	}

	public void Draw(C3gvRect rect)
	{
		if(m_pGUI!=null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			if(m_nModule>0)
			{
				int w=m_pSymbol.m_nW;
				int h=m_pSymbol.m_nH;
				m_pGUI.DrawRect(new C3gvRect(m_nX,m_nY,(w+QUIET_ZONE*2)*m_nModule,(h+QUIET_ZONE*2)*m_nModule),WHITE);
				int x0=m_nX+QUIET_ZONE*m_nModule;
				int y0=m_nY+QUIET_ZONE*m_nModule;
				for(int y=0;y<h;y++)
				{
					for(int x=0;x<w;x++)
					{
						if(m_pSymbol.m_pMatrix[y*w+x]==1)
							m_pGUI.DrawRect(new C3gvRect(x0+x*m_nModule,y0+y*m_nModule,m_nModule,m_nModule),BLACK);
					}
				}
			}
			DrawEnd(rect);
			m_pGUI.End();
		}
	}
}

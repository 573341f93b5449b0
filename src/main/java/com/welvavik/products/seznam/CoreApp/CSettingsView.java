/*
 * Shows the application's settings as a list that can be opened into an editor for one setting,
 * and keeps the soft keys, sub-header and title in step with whether the list is expanded. The
 * viewer edits the caller's settings object directly, while a copy made when editing begins lets
 * Cancel put the old values back. Key and touch events go to the base view first and then to the
 * viewer; results the view does not handle itself go to the owner through OnViewEvent. After each
 * change of selection or expansion, CalcLayoutByStatus updates the controls and the GUI is
 * redrawn. Start must run before any method that uses the viewer.
 */
package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.CoreLibs.CSettingItemPtr;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.seznam.CoreLibs.gui.CGUISettingsViewer;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

public class  CSettingsView extends CCoreView implements CGUISettingsViewer.CALLBACK_FUNC  {
	/**
	 * The caller's settings, passed to the viewer in Start, so edits made in the viewer change
	 * this object itself.
	 */
	CSettings m_pSettingsOriginal=null;
	/**
	 * Snapshot of the settings, taken when editing begins; Cancel copies it back to undo the edit.
	 */
	CSettings m_SettingsTemp=null;
	
	CGUISettingsViewer  m_pSettingsViewer=null;
	CGUIButtonBase   m_pSave=null;
	CGUIButtonBase   m_pCancel=null;
	CGUIButtonBase   m_pEdit=null;
	CGUIButtonBase   m_pBack=null;
	/**
	 * Expansion state requested by the constructor or by Expand; the animated touch path also
	 * restores the viewer to this value.
	 */
	boolean m_bExpanded=false;
	int m_nSelected=-1;
	boolean  m_bAnimated=false;

	/**
	 * Only stores the arguments and takes the first snapshot; the viewer is built in Start, so
	 * IsExpanded returns false until then.
	 */
	public CSettingsView(CSettings settings,boolean bPane,int pos,boolean bAnimated)
	{
		m_bExpanded=bPane;
		m_nSelected=pos;
		m_bAnimated=bAnimated;
		m_SettingsTemp = new CSettings(settings);
		m_pSettingsOriginal=settings;
		this.SetSubHeader(ImageResources.ICON_SETTINGS,StringResources.HEADER_SETTINGS);
		m_pSettingsViewer=null;
		
	}

	public void Start()
	{
		super.Start();
		// Save and Edit exist only without touch input, so on touch devices they stay null;
		// CalcLayoutByStatus checks for that.
		if(m_nTouch.val== C3gvTouchStyle.NONE)
		{
			m_pSave=CreatePrimarySoftKey(CAbsEvents.USER_SAVE,StringResources.SAVE);
			m_pEdit=CreatePrimarySoftKey(CAbsEvents.USER_SAVE,StringResources.EDIT);
		}
		m_pCancel=CreateSecondarySoftKey(CAbsEvents.USER_CANCEL,StringResources.CANCEL);
		m_pBack=CreateSecondarySoftKey(CAbsEvents.USER_CANCEL,StringResources.BACK);
		
		// The viewer is built here rather than in the constructor because it needs the client
		// rectangle and the app's fonts.
		m_pSettingsViewer=new CGUISettingsViewer(m_pSettingsOriginal,700);
		m_pSettingsViewer.SetRect(m_ClientRect);
		m_pSettingsViewer.SetAlignment(C3gvAlign.TOPCENTER);
		m_pSettingsViewer.SetColor(TextColors.SETTING);
		m_pSettingsViewer.SetSelectedColor(TextColors.SETTING_SELECTED);
		m_pSettingsViewer.SetFont(this.m_pApp.GetFont(FontResources.SETTING_TXT1),this.m_pApp.GetFont(FontResources.SETTING_TXT2));
		m_pSettingsViewer.SetSeperators(TextColors.SEPERATOR_TOP_LINE,TextColors.SEPERATOR_BOTTOM_LINE,true);
		m_pSettingsViewer.SetSelectedSetting(m_nSelected);		
		m_pSettingsViewer.SetExpanded(m_bExpanded);
		m_pSettingsViewer.SetCallBackFunc(this);
		// text margins of the settings list
		C3gvIntPtr wmargin=new C3gvIntPtr();
		C3gvIntPtr hmargin=new C3gvIntPtr();

		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(25, wmargin);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(26, hmargin);
		
		m_pSettingsViewer.SetTextMargin(wmargin.val,hmargin.val);
		// Must run after the viewer is fully set up, because it reads the viewer's expansion and
		// selected item.
		CalcLayoutByStatus();
		if(this.m_pGUI!=null)
			this.m_pGUI.Update();		
	}

	public void Stop()
	{
		super.Stop();	
		// Applies the history rule once more when the view closes.
		Update(true);
	}

	/**
	 * Reads the history setting from the app's own settings; when it is set to the disable value,
	 * it empties the stored history and saves the empty history at once.
	 */
	protected void Update(boolean  finalupdate)
	{
		CSettingItemPtr  history=new CSettingItemPtr();
		m_pApp.GetSettings().GetItem(CSettingsType.HISTORY, history);
		if(history.val.GetSelectedValue()==CSettings.HISTORY_DISABLE)  //don't save
		{
			m_pApp.GetHistory().DeleteAllItems();
			m_pApp.GetHistory().Save();
		}
	}
	/**
	 * Draws nothing until a GUI is attached; the viewer is drawn between DrawStart and DrawEnd,
	 * inside the GUI's Start/End pair.
	 */
	public void Draw(C3gvRect rect)
	{
		if(m_pGUI!=null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			if(m_pSettingsViewer!=null)
				m_pSettingsViewer.Draw(m_pGUI);
			DrawEnd(rect);
			m_pGUI.End();
		}
	}
	/**
	 * While one setting is open, closes it and copies the snapshot back so the edit is dropped;
	 * from the plain list it sends USER_BACK to the owner.
	 */
	public void Cancel()
	{
		
		if(m_pSettingsViewer.IsExpanded())
		{
			m_pSettingsViewer.SetExpanded(false);
			m_pSettingsOriginal.Copy(m_SettingsTemp);
			CalcLayoutByStatus();
			m_pGUI.Update();
		}
		else
		{
			OnViewEvent(CAbsEvents.USER_BACK);
		}
	}
	/**
	 * Toggles editing: closing keeps the edited values and applies the history rule, while opening
	 * first snapshots the current values so a later Cancel can return to them.
	 */
	public void Select()
	{
		
		if(m_pSettingsViewer.IsExpanded())
		{
			m_pSettingsViewer.SetExpanded(false);
			Update(false);
		}
		else
		{
			m_SettingsTemp.Copy(m_pSettingsOriginal);
			m_pSettingsViewer.SetExpanded(true);
		}
		CalcLayoutByStatus();
		m_pGUI.Update();
	}
	public  int  GetSelectedSetting()
	{
		return m_pSettingsViewer.GetSelectedSetting();
	}
	
	/**
	 * Returns false only when neither the base view nor the viewer used the event; all other cases
	 * return true.
	 */
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if(!super.HandleEvent(nEvent))
		{
			CAbsEvents  e=m_pSettingsViewer.HandleEvent(nEvent);
			switch(e.val)
			{
			// NULL_EVENT means the viewer ignored the event; false lets the caller try it elsewhere.
			case CAbsEvents._NULL_EVENT: //not handles
				return false;
			case CAbsEvents._USER_SELECT:
					// The item one past the last setting opens About; with five settings, index 5
					// sends USER_ABOUT.
					if(m_pSettingsViewer.GetSelectedSetting()==m_pSettingsOriginal.Count())
					{
						OnViewEvent(CAbsEvents.USER_ABOUT); 
						return true;
					}
					else
					{
						if(m_pSettingsViewer.IsExpanded())
							m_SettingsTemp.Copy(m_pSettingsOriginal);
						else
							Update(false);
					}
				break;
			case CAbsEvents._USER_SCROLL:
				break;
			default:
				OnViewEvent(e);
				return true;
			}
			// Runs after every handled USER_SELECT or USER_SCROLL, even when the branch above already called
			// it.
			Update(false);
			CalcLayoutByStatus();
			m_pGUI.Update();
		}		
		return true;		
	}
	
	/**
	 * Works like HandleEvent, but in animated mode a selection restores the requested expansion
	 * and hands control to the owner straight away, without a relayout here.
	 */
	public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if(!super.HandleTouchEvent(nEvent,x,y))
		{
			CAbsEvents  e=m_pSettingsViewer.HandleTouchEvent(nEvent,x,y);
			switch(e.val)
			{
			case CAbsEvents._NULL_EVENT: //not handles
				return false;
			case CAbsEvents._USER_SELECT:
				if( m_pSettingsViewer.IsExpanded())
				{
						m_SettingsTemp.Copy(m_pSettingsOriginal);
						if(m_bAnimated)
						{
							this.m_pSettingsViewer.SetExpanded(this.m_bExpanded);
							// Selecting inside an open setting counts as saving, so the owner gets
							// USER_SAVE.
							OnViewEvent(CAbsEvents.USER_SAVE); 
							return true;
						}
				}
				else
				{
					Update(false);
					if(m_bAnimated)
					{
						this.m_pSettingsViewer.SetExpanded(this.m_bExpanded);
						// Selecting from the list in animated mode sends USER_BACK after the
						// history rule has run.
						OnViewEvent(CAbsEvents.USER_BACK); 
						return true;
					}
				}
				break;
			case CAbsEvents._USER_SCROLL:
				break;
			default:
				OnViewEvent(e);
				return true;
			}
			CalcLayoutByStatus();
			m_pGUI.Update();
		}
		
		return true;		
	}
	/**
	 * Shows Save and Cancel while a setting is open, and Edit and Back on the plain list. It sets
	 * the title and sub-header for the selected setting type, then places the scrollbar.
	 */
	protected void CalcLayoutByStatus()
	{
		
		if( m_pSettingsViewer.IsExpanded())
		{
			// Both buttons of a pair are checked, because Save and Edit are never created on touch
			// devices.
			if(m_pSave!=null && m_pEdit!=null)
			{
				m_pSave.SetActive(true);
				m_pSave.SetVisible(true);
				
				m_pEdit.SetActive(false);
				m_pEdit.SetVisible(false);
			}
			if(m_pCancel!=null && m_pBack!=null)
			{
				m_pCancel.SetActive(true);
				m_pCancel.SetVisible(true);
				
				m_pBack.SetActive(false);
				m_pBack.SetVisible(false);
			}
			StringResources titleres=StringResources.NONE;
			StringResources headerres=StringResources.NONE;
			ImageResources imageres=ImageResources.NONE;
			// Close after browse and internal browser reuse the going-online header and icon. An
			// unknown type leaves all three as NONE.
			switch(CSettingsType.FromInt(m_pSettingsViewer.GetSelectedSetting()).val)
			{
			case CSettingsType._SOUND:
				titleres=StringResources.SETTINGS_SOUND_TITLE;
				headerres=StringResources.HEADER_SETTINGS_SOUND;
				imageres=ImageResources.ICON_SETTINGS_SOUND;
				break;
			case CSettingsType._HISTORY:
				titleres=StringResources.SETTINGS_HISTORY_TITLE;
				headerres=StringResources.HEADER_SETTINGS_HISTORY;
				imageres=ImageResources.ICON_SETTINGS_HISTORY;
				break;
			case CSettingsType._GOING_ONLINE:
				titleres=StringResources.SETTINGS_GOING_ONLINE_TITLE;
				headerres=StringResources.HEADER_SETTINGS_GOING_ONLINE;
				imageres=ImageResources.ICON_SETTINGS_GOING_ONLINE;
				break;
			case CSettingsType._CLOSE_AFTER_BROWSE:
				titleres=StringResources.SETTINGS_CLOSE_AFTER_TITLE;
				headerres=StringResources.HEADER_SETTINGS_GOING_ONLINE;
				imageres=ImageResources.ICON_SETTINGS_GOING_ONLINE;
				break;
			case CSettingsType._INTERNAL_BROWSER:
				titleres=StringResources.SETTINGS_INTERNAL_BROWSER_TITLE;
				headerres=StringResources.HEADER_SETTINGS_GOING_ONLINE;
				imageres=ImageResources.ICON_SETTINGS_GOING_ONLINE;
				break;
			default:
				break;
			}
			m_pSettingsViewer.SetTitle(titleres,C3gvAlign.MIDDLECENTER,TextColors.SETTING_TITLE,this.m_pApp.GetFont(FontResources.SETTING_HEAD));
			this.SetSubHeader(imageres,headerres);
			
			
		}
		else
		{
			if(m_pSave!=null && m_pEdit!=null)
			{
				m_pSave.SetActive(false);
				m_pSave.SetVisible(false);
				
				m_pEdit.SetActive(true);
				m_pEdit.SetVisible(true);
			}
			if(m_pCancel!=null && m_pBack!=null)
			{
				m_pCancel.SetActive(false);
				m_pCancel.SetVisible(false);
				
				m_pBack.SetActive(true);
				m_pBack.SetVisible(true);
			}
			this.SetSubHeader(ImageResources.ICON_SETTINGS,StringResources.HEADER_SETTINGS);
			m_pSettingsViewer.SetTitle(StringResources.SETTINGS_TITLE,C3gvAlign.MIDDLECENTER,TextColors.SETTING_TITLE,this.m_pApp.GetFont(FontResources.SETTING_HEAD));
			
			
		}
		C3gvRect   scrollbarrect=new  C3gvRect(m_ClientRect);
		C3gvIntPtr   scrollbarwidth=new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(23, scrollbarwidth);
		C3gvIntPtr   textwidthmargin=new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(14, textwidthmargin);
		C3gvIntPtr   textheightmargin=new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(15, textheightmargin);
		// The scrollbar is placed at the right edge, inside the margin. For a client rect with
		// x=0, w=240, y=20 and h=300, a scrollbar width of 6 and margins of 4, the result is
		// x=230, w=6, y=24, h=292.
		scrollbarrect.m_nX+=scrollbarrect.m_nW-scrollbarwidth.val-textwidthmargin.val;
		scrollbarrect.m_nW=scrollbarwidth.val;
		scrollbarrect.m_nY+=textheightmargin.val;
		scrollbarrect.m_nH-=textheightmargin.val*2;
		m_pSettingsViewer.SetScrollBar(scrollbarrect, TextColors.SCROLLBAR,textwidthmargin.val);
		
	}
	@Override
	public void SettingsGuiCallBack(CGUISettingsViewer settingsViewer,CAbsEvents nEvent) {
		// Only scrolling inside the viewer needs a redraw from here; other viewer events come back
		// through HandleEvent.
		if(nEvent==CAbsEvents.USER_SCROLL)
		{
			m_pGUI.Update();
		}
	}
	public boolean IsExpanded()
	{
		// Guards the time before Start, when the viewer does not exist yet.
		if(m_pSettingsViewer !=null)
			return m_pSettingsViewer.IsExpanded();
		else 
			return false;
	}
	/**
	 * Also stores the value in m_bExpanded, so the animated touch path returns to it later;
	 * calling this before Start fails, because the viewer is still null.
	 */
	public void Expand(boolean expand)
	{
		m_bExpanded=expand;
		m_pSettingsViewer.SetExpanded(m_bExpanded);
		CalcLayoutByStatus();
		m_pGUI.Update();
	}
}

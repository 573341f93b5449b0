package com.welvavik.products.seznam.CoreApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsExecuter;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsResources;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDebugData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsExecuterData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsFontData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsImageData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.R;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoMcShortCode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoProduct;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoSMS;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoShortCode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVcalendar;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWifi;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.seznam.CoreLibs.CFavourites;
import com.welvavik.products.seznam.CoreLibs.CHistory;
import com.welvavik.products.seznam.CoreLibs.CParser;
import com.welvavik.products.seznam.CoreLibs.CParsingResults;
import com.welvavik.products.seznam.CoreLibs.CRatings;
import com.welvavik.products.seznam.CoreLibs.CSettingItemPtr;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * The controller. It owns the settings, history, favourites, ratings, parser, camera flow and
 * executer, shows one screen at a time, passes keys, touches and repaints to it, and acts on
 * every event the screens send through OnViewEvent.
 */
public class CCoreApp implements CAbsExecuter.ABSEXECUTER_CALLBACK_FUNC
{
	static final int MAX_LIST_ITEMS = 50;

	/**
	 * Parser mask of QR and DataMatrix codes: every content type.
	 */
	static final int PARSE_ALL = CParser.SMS | CParser.MMS | CParser.URL | CParser.INDIRECTURL | CParser.VOICECALL |
								 CParser.VIDEOCALL | CParser.FREETEXT | CParser.VCALANDER | CParser.VCARD | CParser.DOCOMO_VCARD |
								 CParser.USSD | CParser.VNOTE | CParser.EMAIL | CParser.PRODUCT | CParser.SHORTCODE |
								 CParser.MCSHORTCODE | CParser.WIFI | CParser.GEOLOCATION | CParser.MULTICONTENT;

	/**
	 * Parser mask of EAN-8 and EAN-13 codes.
	 */
	static final int PARSE_PRODUCT = CParser.PRODUCT;

	CAbsGUI m_pGUI = null;
	CSettings m_pSettings = null;
	CHistory m_pHistory = null;
	CFavourites m_pFavourites = null;
	CRatings m_pRatings = null;
	CParser m_pParser = null;
	CCamFlowMng m_pCamFlowMng = null;
	CAbsExecuter m_pExecuter = null;

	/**
	 * The screen shown; null before Start and after Stop.
	 */
	CCoreView m_pView = null;

	HashMap<FontResources, CAbsFont> m_Fonts = new HashMap<FontResources, CAbsFont>();

	/**
	 * Set by the share screen: a code picked from a list is to be shared.
	 */
	boolean m_bDuringShare = false;

	/**
	 * The settings screen shows one setting's values (opened from the settings list), and the
	 * list position it came from.
	 */
	boolean m_bSettingsPane = false;
	int m_nSettingsPos = -1;

	/**
	 * Address waiting for the answer to the going-online question.
	 */
	C3gvStr m_strPendingUrl = null;

	/**
	 * The list screen shows the favourites (true) or the history; the result screen shown was
	 * opened from that list.
	 */
	boolean m_bListFavourites = false;
	boolean m_bResultFromList = false;

	/**
	 * The list screen waits for the answer to the delete-all question.
	 */
	boolean m_bDeleteAllPending = false;

	/**
	 * The result screen the QR screen was opened from.
	 */
	CResultShareView m_pQRFromView = null;

	public CCoreApp()
	{
	}

	/**
	 * Loads the stored data, creates the camera flow and shows the scan screen.
	 */
	public void Start()
	{
		m_pGUI = CAbsGUIData.GetGUI();

		m_pSettings = new CSettings(CSettings.LANGUAGE_DEVICE, CSettings.SOUND_BEEP, CSettings.HISTORY_AUTO_SAVE);
		m_pSettings.Load();
		m_pHistory = new CHistory(MAX_LIST_ITEMS, PARSE_ALL, PARSE_ALL, PARSE_PRODUCT, PARSE_PRODUCT);
		m_pHistory.Load();
		m_pFavourites = new CFavourites(MAX_LIST_ITEMS, PARSE_ALL, PARSE_ALL, PARSE_PRODUCT, PARSE_PRODUCT);
		m_pFavourites.Load();
		m_pRatings = new CRatings();
		m_pRatings.Load();
		m_pParser = new CParser(PARSE_ALL, PARSE_ALL, PARSE_PRODUCT, PARSE_PRODUCT, CParser.NONE);

		m_pExecuter = CAbsExecuterData.Create();
		m_pExecuter.SetCallBack(this);
		m_pExecuter.Start();

		m_pCamFlowMng = new CCamFlowMng(this);

		ShowScan();
	}

	/**
	 * Stops the screen and the camera; the controller does nothing afterwards. Safe to repeat.
	 */
	public void Stop()
	{
		m_strPendingUrl = null;

		if (m_pView != null)
		{
			CCoreView view = m_pView;
			m_pView = null;
			view.Stop();
		}

		if (m_pCamFlowMng != null)
		{
			m_pCamFlowMng.Destroy();
			m_pCamFlowMng = null;
		}

		if (m_pExecuter != null)
		{
			m_pExecuter.End();
			m_pExecuter = null;
		}
	}

	public void Draw(C3gvRect rect)
	{
		if (m_pView != null)
			m_pView.Draw(rect);
	}

	/**
	 * A key: first to the screen, then Back navigation, and Menu on the scan screen opens the
	 * share screen. true means consumed.
	 */
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if (m_pView == null)
			return false;

		if (m_pView.HandleEvent(nEvent))
			return true;

		if (nEvent == CAbsEvents.KEY_BACK)
		{
			Back();
			return true;
		}

		// The Menu key stands for the scan screen's Menu soft key, which this style does not
		// create.
		if (nEvent == CAbsEvents.KEY_MENU && m_pView instanceof CPreviewView)
		{
			OnViewEvent(CAbsEvents.USER_MENU);
			return true;
		}

		return false;
	}

	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		return m_pView != null && m_pView.HandleTouchEvent(nEvent, x, y);
	}

	/**
	 * Resume lets the result screen take taps again after its automatic action.
	 */
	public void OnForeground()
	{
		if (m_pView != null)
		{
			m_pView.Resume();
			m_pView.OnForeground();
		}
	}

	/**
	 * The scan screen releases the camera here.
	 */
	public void OnBackground()
	{
		if (m_pView != null)
		{
			m_pView.Pause();
			m_pView.OnBackground();
		}
	}

	/**
	 * One font object per font id.
	 */
	public CAbsFont GetFont(FontResources font)
	{
		CAbsFont f = m_Fonts.get(font);
		if (f == null)
		{
			f = new CAbsFontData(font);
			m_Fonts.put(font, f);
		}
		return f;
	}

	public CSettings GetSettings()
	{
		return m_pSettings;
	}

	public CHistory GetHistory()
	{
		return m_pHistory;
	}

	public CRatings GetRatings()
	{
		return m_pRatings;
	}

	/**
	 * Asks the user to rate the app; the answer comes to OnExecuterEvent.
	 */
	public void DisplayRatingPopup()
	{
		if (m_pExecuter == null)
			return;

		CAbsResources res = CAbsResourcesData.GetResourceManager();
		m_pExecuter.DisplayRatingPopup(res.GetString(StringResources.RATE_TITLE), res.GetString(StringResources.RATE_QUESTION),
									   res.GetString(StringResources.RATE_NOW), res.GetString(StringResources.RATE_LATER));
	}

	/**
	 * USER_RATE opens the store page and stops the rating popups; USER_RATE_LATER waits for the
	 * next limit.
	 */
	public void OnExecuterEvent(CAbsExecuter executer, CAbsEvents event)
	{
		if (event == CAbsEvents.USER_RATE)
		{
			m_pRatings.SetRated(true);
			m_pRatings.Save();
			if (m_pExecuter != null)
				m_pExecuter.Browse(CAbsResourcesData.GetResourceManager().GetString(StringResources.STORE_PAGE));
		}
	}

	/**
	 * Sends the last camera frame.
	 */
	public void SendImageOTA()
	{
		if (m_pCamFlowMng == null)
			return;

		C3gvImage image = m_pCamFlowMng.GetLastImage();
		if (image != null)
			CAbsDebugData.Create().SendImageOTA(new CAbsImageData(image));
	}

	public void SetDuringShare(boolean during)
	{
		m_bDuringShare = during;
	}

	/**
	 * A decoded symbol from the camera flow: parsed, counted, kept in the history when the
	 * History setting says so, and shown on the result screen. Content that does not parse is
	 * shown there as a message, which goes back to scanning when left.
	 */
	void OnDecode(C3gvRawResultInfo raw)
	{
		CParsingResults parsing = m_pParser.Parse(raw);

		if (parsing == CParsingResults.OK)
		{
			m_pRatings.UpdateCounter();
			m_pRatings.Save();

			if (GetSettingValue(CSettingsType.HISTORY) == CSettings.HISTORY_AUTO_SAVE)
			{
				m_pHistory.AddItem(raw, CAbsGeneralData.GetCurrentTime());
				m_pHistory.Save();
			}
		}

		SetView(new CResultShareView(m_pParser.GetParsingResults(), parsing, true, true, false));
	}

	/**
	 * Every event of the screens.
	 */
	public void OnViewEvent(CAbsEvents e)
	{
		if (e == null || m_pView == null)
			return;

		switch (e.val)
		{
			// scan screen
			case CAbsEvents._USER_MENU:
				if (m_pView instanceof CPreviewView)
					SetView(new CShareView());
				break;
			case CAbsEvents._USER_CAPTURE:
				if (m_pView instanceof CPreviewView)
					((CPreviewView)m_pView).Snapshot();
				break;
			// Both can come from one tap on the power-save screen; a second start only re-arms
			// the start delay.
			case CAbsEvents._USER_RESUME:
			case CAbsEvents._TOOLBAR_SCAN:
				if (m_pView instanceof CPreviewView)
					((CPreviewView)m_pView).StartCamera();
				break;
			case CAbsEvents._USER_EXIT:
				Exit();
				break;
			case CAbsEvents._TOOLBAR_SETTINGS:
				ShowSettings(false, -1);
				break;
			case CAbsEvents._TOOLBAR_HELP:
				ShowText(false);
				break;
			case CAbsEvents._TOOLBAR_ABOUT:
			case CAbsEvents._USER_ABOUT:
				ShowText(true);
				break;
			case CAbsEvents._TOOLBAR_HISTORY:
			case CAbsEvents._USER_SELECT_FROM_HISTORY:
				ShowList(false);
				break;
			case CAbsEvents._TOOLBAR_FAVOURITES:
			case CAbsEvents._USER_SELECT_FROM_FAVOURITES:
				ShowList(true);
				break;

			// leaving a screen
			case CAbsEvents._USER_BACK:
				if (m_pView instanceof CSettingsView)
				{
					m_pSettings.Save();
					if (m_bSettingsPane)
						ShowSettings(false, m_nSettingsPos);
					else
						ShowScan();
				}
				// The QR screen goes back to its result with the share strip open, a result opened
				// from a list goes back to the list.
				else if (m_pView instanceof CQRView && m_pQRFromView != null)
					SetView(new CResultShareView(m_pQRFromView.m_pResult, m_pQRFromView.m_nParsingResults, false, false, true));
				else if (m_pView instanceof CResultShareView && m_bResultFromList)
					ShowList(m_bListFavourites);
				else
					ShowScan();
				break;

			// settings screen
			case CAbsEvents._USER_SAVE:
				if (m_pView instanceof CSettingsView)
				{
					CSettingsView settings = (CSettingsView)m_pView;
					// A tap that opened a setting in the list opens its values on their own
					// screen.
					if (m_bSettingsPane)
						settings.Select();
					else
						ShowSettings(true, settings.GetSelectedSetting());
				}
				break;
			case CAbsEvents._USER_CANCEL:
				if (m_pView instanceof CSettingsView)
					CancelSettings();
				break;

			// going-online question
			case CAbsEvents._USER_YES:
				if (m_strPendingUrl != null)
				{
					C3gvStr url = m_strPendingUrl;
					m_strPendingUrl = null;
					Browse(url);
				}
				else if (m_bDeleteAllPending && m_pView instanceof CListView)
					OnListEvent(e);
				break;
			case CAbsEvents._USER_NO:
				m_strPendingUrl = null;
				m_bDeleteAllPending = false;
				break;

			// list screens
			case CAbsEvents._USER_SELECT:
			case CAbsEvents._USER_ADD_TO_FAVOURITES:
			case CAbsEvents._USER_DELETE:
			case CAbsEvents._USER_DELETE_ALL:
				if (m_pView instanceof CListView)
					OnListEvent(e);
				break;

			// result screen
			case CAbsEvents._USER_OPTIONS:
				if (m_pView instanceof CResultShareView)
					((CResultShareView)m_pView).Options();
				break;
			case CAbsEvents._USER_GO_TO_WEB:
			case CAbsEvents._USER_PRODUCT:
			case CAbsEvents._USER_SHORTCODE:
			case CAbsEvents._USER_MCSHORTCODE:
				GoOnline(GetOnlineAddress(e, GetResult()));
				break;
			default:
				DoResultAction(e, GetResult());
				break;
		}
	}

	/**
	 * The device actions of the result screen and its share strip.
	 */
	void DoResultAction(CAbsEvents e, C3gvResultInfo result)
	{
		if (result == null || m_pExecuter == null)
			return;

		switch (e.val)
		{
			case CAbsEvents._USER_DIAL:
				if (result instanceof C3gvResInfoPhoneNum)
					m_pExecuter.Dial(((C3gvResInfoPhoneNum)result).m_strDialPhoneNum);
				break;
			case CAbsEvents._USER_SMS:
				if (result instanceof C3gvResInfoPhoneNum)
					m_pExecuter.SendSMS(((C3gvResInfoPhoneNum)result).m_strDialPhoneNum, new C3gvStr());
				break;
			case CAbsEvents._USER_SEND_SMS:
				if (result instanceof C3gvResInfoSMS)
					m_pExecuter.SendSMS(((C3gvResInfoSMS)result).m_strAddr, ((C3gvResInfoSMS)result).m_strMess);
				break;
			case CAbsEvents._USER_EMAIL:
				if (result instanceof C3gvResInfoEmail)
				{
					C3gvResInfoEmail mail = (C3gvResInfoEmail)result;
					m_pExecuter.SendEMail(mail.m_strAddr, mail.m_strSubject, mail.m_strBody);
				}
				break;
			case CAbsEvents._USER_SAVE_CONTACT:
				if (result instanceof C3gvResInfoPhoneNum)
				{
					C3gvResInfoVCard contact = new C3gvResInfoVCard(new C3gvStr(), new C3gvStr());
					contact.m_strNum = new C3gvStr(((C3gvResInfoPhoneNum)result).m_strDialPhoneNum);
					m_pExecuter.AddContact(contact);
				}
				break;
			case CAbsEvents._USER_SEND_SMS_SAVE_CONTACT:
				if (result instanceof C3gvResInfoSMS)
				{
					C3gvResInfoVCard contact = new C3gvResInfoVCard(new C3gvStr(), new C3gvStr());
					contact.m_strNum = new C3gvStr(((C3gvResInfoSMS)result).m_strAddr);
					m_pExecuter.AddContact(contact);
				}
				break;
			case CAbsEvents._USER_EMAIL_SAVE_CONTACT:
				if (result instanceof C3gvResInfoEmail)
				{
					C3gvResInfoVCard contact = new C3gvResInfoVCard(new C3gvStr(), new C3gvStr());
					contact.m_strEmail = new C3gvStr(((C3gvResInfoEmail)result).m_strAddr);
					m_pExecuter.AddContact(contact);
				}
				break;
			case CAbsEvents._USER_SAVE_CONTACT_FROM_VCARD:
				if (result instanceof C3gvResInfoVCard)
					m_pExecuter.AddContact((C3gvResInfoVCard)result);
				break;
			case CAbsEvents._USER_ADD_EVENT:
				if (result instanceof C3gvResInfoVcalendar)
					m_pExecuter.AddCalendarEvent((C3gvResInfoVcalendar)result);
				break;
			case CAbsEvents._USER_FIND_ON_MAP:
				if (result instanceof C3gvResInfoGeo)
				{
					C3gvResInfoGeo geo = (C3gvResInfoGeo)result;
					m_pExecuter.FindOnMap(geo.m_StrQuery, geo.m_StrLatitude, geo.m_StrLongitude);
				}
				break;
			case CAbsEvents._USER_CONNECT_TO_WIFI:
				if (result instanceof C3gvResInfoWifi)
				{
					C3gvResInfoWifi wifi = (C3gvResInfoWifi)result;
					m_pExecuter.WiFiConnect(wifi.m_strSSID, wifi.m_strNetworkType, wifi.m_strPassword);
				}
				break;
			case CAbsEvents._USER_SHARE_SEND_SMS:
				m_pExecuter.SendSMS(new C3gvStr(), CParser.GetSendDisplay(result));
				break;
			case CAbsEvents._USER_SHARE_FACEBOOK:
				m_pExecuter.Browse(FillTemplate(StringResources.URL_FACEBOOK_SHARE, CParser.GetSendDisplay(result)));
				break;
			case CAbsEvents._USER_SHARE_SHOW_QR:
				ShowQR(result);
				break;
			default:
				break;
		}
	}

	/**
	 * The result the result screen acts on (the selected part, if any); null on other screens.
	 */
	C3gvResultInfo GetResult()
	{
		if (m_pView instanceof CResultShareView)
			return ((CResultShareView)m_pView).GetResult();
		return null;
	}

	/**
	 * The address a going-online event leads to: the link itself, or the product or short code
	 * put into its URL template.
	 */
	C3gvStr GetOnlineAddress(CAbsEvents e, C3gvResultInfo result)
	{
		if (e == CAbsEvents.USER_GO_TO_WEB && result instanceof C3gvResInfoWeb)
			return new C3gvStr(((C3gvResInfoWeb)result).m_strURL);
		if (e == CAbsEvents.USER_PRODUCT && result instanceof C3gvResInfoProduct)
			return FillTemplate(StringResources.URL_PRODUCT, ((C3gvResInfoProduct)result).m_strCode);
		if (e == CAbsEvents.USER_SHORTCODE && result instanceof C3gvResInfoShortCode)
			return FillTemplate(StringResources.URL_SHORTCODE, ((C3gvResInfoShortCode)result).m_strShortCode);
		if (e == CAbsEvents.USER_MCSHORTCODE && result instanceof C3gvResInfoMcShortCode)
			return FillTemplate(StringResources.URL_MCSHORTCODE, ((C3gvResInfoMcShortCode)result).m_strShortCode);
		return null;
	}

	/**
	 * The template text with its %s replaced by the URL-encoded value.
	 */
	C3gvStr FillTemplate(StringResources template, C3gvStr value)
	{
		String text = CAbsGeneralData.C3gvStr2String(CAbsResourcesData.GetResourceManager().GetString(template));
		String encoded;
		try
		{
			encoded = URLEncoder.encode(CAbsGeneralData.C3gvStr2String(value), "UTF-8");
		}
		catch (UnsupportedEncodingException ex)
		{
			encoded = CAbsGeneralData.C3gvStr2String(value);
		}
		return CAbsGeneralData.String2C3gvStr(text.replace("%s", encoded));
	}

	/**
	 * Going online as the Going online setting says: ask first (401) or go at once (402).
	 */
	void GoOnline(C3gvStr url)
	{
		if (url == null || url.IsEmpty())
			return;

		if (GetSettingValue(CSettingsType.GOING_ONLINE) == CSettings.GOING_ONLINE_ALERT_BEFORE)
		{
			m_strPendingUrl = url;
			m_pView.ShowPopup(CAbsResourcesData.GetResourceManager().GetString(StringResources.GOING_ONLINE_QUESTION),
							  new CAbsEvents[] { CAbsEvents.USER_YES, CAbsEvents.USER_NO },
							  new StringResources[] { StringResources.YES, StringResources.NO });
		}
		else
			Browse(url);
	}

	/**
	 * Opens the address; with Close after browse (501) the app closes.
	 */
	void Browse(C3gvStr url)
	{
		if (m_pExecuter == null)
			return;

		m_pExecuter.Browse(url);

		if (GetSettingValue(CSettingsType.CLOSE_AFTER_BROWSE) == CSettings.CLOSE_AFTER_BROWSE_YES)
			Exit();
	}

	int GetSettingValue(CSettingsType type)
	{
		CSettingItemPtr item = new CSettingItemPtr();
		m_pSettings.GetItem(type, item);
		return (item.val != null) ? item.val.GetSelectedValue() : -1;
	}

	/**
	 * Back not taken by the screen: the scan screen closes the app, settings cancel, the other
	 * screens go back to scanning.
	 */
	void Back()
	{
		if (m_pView.OnBack())
			return;

		if (m_pView instanceof CPreviewView)
			Exit();
		else if (m_pView instanceof CSettingsView)
			CancelSettings();
		else
			OnViewEvent(CAbsEvents.USER_BACK);
	}

	/**
	 * Cancel or Back on the settings screen. A setting's values screen drops the changes and goes
	 * back to the list; the list sends USER_BACK (save, back to scanning).
	 */
	void CancelSettings()
	{
		CSettingsView settings = (CSettingsView)m_pView;
		if (m_bSettingsPane)
		{
			if (settings.IsExpanded())
				settings.Cancel();
			ShowSettings(false, m_nSettingsPos);
		}
		else
			settings.Cancel();
	}

	void Exit()
	{
		Stop();

		App app = App.GetApp();
		if (app != null)
			app.finish();
	}

	void ShowScan()
	{
		m_bDuringShare = false;
		m_bSettingsPane = false;

		CPreviewView view = new CPreviewView(m_pCamFlowMng);
		m_pCamFlowMng.SetView(view);
		SetView(view);
	}

	/**
	 * The settings list (pane false) or the values of the setting at pos (pane true). All edit
	 * the controller's own settings.
	 */
	void ShowSettings(boolean pane, int pos)
	{
		m_bSettingsPane = pane;
		m_nSettingsPos = pos;
		SetView(new CSettingsView(GetSettings(), pane, pos, true));
	}

	/**
	 * History (false) or favourites (true) list.
	 */
	private void ShowList(boolean favourites)
	{
		m_bListFavourites = favourites;
		m_bResultFromList = false;
		m_bDeleteAllPending = false;
		SetView(new CListView(GetList(), m_pParser, favourites, m_pFavourites));
	}

	/**
	 * The list the list screen shows.
	 */
	private CHistory GetList()
	{
		return m_bListFavourites ? m_pFavourites : m_pHistory;
	}

	/**
	 * An event of the list screen on its selected row. Opening moves the item first and shows it
	 * on the result screen (no sound, no automatic action; the share strip open while sharing).
	 * Delete all is asked once more (USER_YES does it). Each change is saved at once.
	 */
	private void OnListEvent(CAbsEvents e)
	{
		CListView view = (CListView)m_pView;
		CHistory list = GetList();
		int index = view.GetSelectedItem();

		if (e == CAbsEvents.USER_DELETE_ALL)
		{
			m_bDeleteAllPending = true;
			view.ShowPopup(CAbsResourcesData.GetResourceManager().GetString(StringResources.DELETE_ALL_QUESTION),
						   new CAbsEvents[] { CAbsEvents.USER_YES, CAbsEvents.USER_NO },
						   new StringResources[] { StringResources.YES, StringResources.NO });
		}
		else if (e == CAbsEvents.USER_YES)
		{
			m_bDeleteAllPending = false;
			list.DeleteAllItems();
			list.Save();
			view.Reload();
		}
		else if (index < 0 || index >= list.GetCount())
			return;
		else if (e == CAbsEvents.USER_SELECT)
		{
			C3gvRawResultInfo raw = list.GetItem(index).m_resInfo;
			list.SetItemFirst(index);
			list.Save();
			CParsingResults parsing = m_pParser.Parse(raw);
			m_bResultFromList = true;
			SetView(new CResultShareView(m_pParser.GetParsingResults(), parsing, false, false, m_bDuringShare));
		}
		else if (e == CAbsEvents.USER_ADD_TO_FAVOURITES)
		{
			if (list != m_pFavourites)
			{
				m_pFavourites.AddItem(list.GetItem(index).m_resInfo, list.GetItem(index).m_Date);
				m_pFavourites.Save();
			}
		}
		else if (e == CAbsEvents.USER_DELETE)
		{
			list.DeleteItem(index);
			list.Save();
			view.Reload();
		}
	}

	/**
	 * Help (false) or About (true) screen. About shows the app name, the about text (with the
	 * version) and the device line.
	 */
	private void ShowText(boolean about)
	{
		CAbsResources res = CAbsResourcesData.GetResourceManager();
		if (about)
		{
			C3gvStr text = CAbsGeneralData.String2C3gvStr(App.GetApplication().getString(R.string.app_name));
			text.Add('\n');
			text.Add(res.GetString(StringResources.ABOUT_TEXT));
			if (App.GetDevice() != null && App.GetDevice().aboutString != null)
			{
				text.Add("\n\n");
				text.Add(App.GetDevice().aboutString);
			}
			SetView(new CTextView(ImageResources.ABOUT_LOGO, StringResources.ABOUT, text));
		}
		else
			SetView(new CTextView(ImageResources.NONE, StringResources.HELP, res.GetString(StringResources.HELP_TEXT)));
	}

	/**
	 * The result as a QR code on screen: its send text encoded by the engine.
	 */
	private void ShowQR(C3gvResultInfo result)
	{
		byte[] data = CAbsGeneralData.C3gvStr2String(CParser.GetSendDisplay(result)).getBytes(Charset.forName("UTF-8"));
		C3gvSymbolDisplay symbol = new C3gvSymbolDisplay();
		if (CAbsEngineData.DisplaySymbol(new C3gvRawResultInfo(data, data.length, C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE, 0), symbol) != ABST_HRESULT.ABST_S_OK)
			return;
		m_pQRFromView = (m_pView instanceof CResultShareView) ? (CResultShareView)m_pView : null;
		SetView(new CQRView(symbol));
	}

	/**
	 * Stops the current screen and starts view in its place.
	 */
	void SetView(CCoreView view)
	{
		m_strPendingUrl = null;

		if (m_pView != null)
			m_pView.Stop();
		m_pView = view;

		view.m_pApp = this;
		view.m_pGUI = m_pGUI;
		view.Start();

		m_pGUI.Update();
	}
}

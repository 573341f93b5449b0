package com.welvavik.products.seznam.CoreApp;

import java.util.ArrayList;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButton;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIToolbar;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Base of the screens. The display is split into a title bar at the top, the client area, and a
 * soft-key bar at the bottom that holds the primary (left) and secondary (right) soft keys as
 * touch buttons. The base draws the background, the title or sub-header, the soft keys, the
 * title toolbar and a popup message box, and dispatches touches on them; a hit sends its event to
 * the controller through OnViewEvent.
 *
 * Screen cycle: the controller sets m_pApp and m_pGUI, calls Start, hands keys and touches to
 * HandleEvent and HandleTouchEvent, repaints through Draw, and calls Stop when it leaves the
 * screen. The screen stays usable after Stop.
 */
public class CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	static final C3gvColor BACKGROUND = new C3gvColor(16, 16, 20);
	static final C3gvColor TITLE_BACKGROUND = new C3gvColor(50, 50, 60);
	static final C3gvColor SOFTKEYS_BACKGROUND = new C3gvColor(30, 30, 30);

	/**
	 * Fully transparent: clears the back buffer so the camera preview under it shows through.
	 */
	static final C3gvColor TRANSPARENT = new C3gvColor();
	static
	{
		TRANSPARENT.m_nARGB = 0;
	}

	protected CCoreApp m_pApp = null;
	protected CAbsGUI m_pGUI = null;

	protected C3gvRect m_DisplayRect = new C3gvRect();
	protected C3gvRect m_TitleRect = new C3gvRect();
	protected C3gvRect m_ClientRect = new C3gvRect();
	protected C3gvRect m_SoftKeysRect = new C3gvRect();

	/**
	 * Drawn over the title area and hit-tested by the base when a screen sets it.
	 */
	protected CGUIToolbar m_TitleToolbar = null;

	protected C3gvTouchStylePtr m_nTouch = new C3gvTouchStylePtr();
	protected C3gvUIStylePtr m_nStyle = new C3gvUIStylePtr();

	protected int m_nXdraw = 0;

	/**
	 * The style shows a soft-key bar; it takes space only while the screen has soft keys.
	 */
	protected boolean m_bShowSoftKeysBar = true;
	/**
	 * false clears the display instead of filling it, so the camera preview shows through.
	 */
	protected boolean m_bShowBackground = true;
	/**
	 * false gives the title area to the client area (a title toolbar stands in for it).
	 */
	protected boolean m_bShowTitle = true;
	/**
	 * false leaves the title area to the screen (the scan screen's hint text).
	 */
	protected boolean m_bTitleOn = true;
	/**
	 * While true the OK key fires the left (primary) soft key.
	 */
	protected boolean m_bLinkOKKeyToLeftSoftkeyButton = true;

	/**
	 * Keys of one slot share the place; only the visible and active one is drawn and fires.
	 */
	ArrayList<CGUIButton> m_PrimarySoftKeys = new ArrayList<CGUIButton>();
	ArrayList<CGUIButton> m_SecondarySoftKeys = new ArrayList<CGUIButton>();
	boolean m_bKeysEnabled = true;

	ImageResources m_nSubHeaderImage = ImageResources.NONE;
	StringResources m_nSubHeaderText = StringResources.NONE;

	/**
	 * Popup message box: text above a strip of buttons. It takes all input while shown.
	 */
	boolean m_bPopup = false;
	C3gvRect m_PopupRect = new C3gvRect();
	CGUITextViewer m_pPopupText = null;
	CGUIButtonsMng m_pPopupButtons = null;

	public CCoreView()
	{
		CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(m_nTouch);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(m_nStyle);
	}

	/**
	 * Lays the screen out. Subclasses call it first, then create their soft keys and widgets.
	 */
	public void Start()
	{
		m_PrimarySoftKeys.clear();
		m_SecondarySoftKeys.clear();
		m_bKeysEnabled = true;

		C3gvRectPtr display = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(display);
		m_DisplayRect = (display.val != null) ? new C3gvRect(display.val) : new C3gvRect();

		// The soft keys are drawn as touch buttons in a bottom bar, besides the device's Back
		// and Menu keys. Only the iPhone style has no such bar.
		m_bShowSoftKeysBar = (m_nStyle.val != C3gvUIStyle.IPHONE);

		CalcLayout();
	}

	public void Stop()
	{
		HidePopupWindow();
	}

	public void Pause()
	{
	}

	public void Resume()
	{
	}

	public void OnForeground()
	{
	}

	public void OnBackground()
	{
	}

	public void OnTimer(CAbsTimer timer)
	{
	}

	/**
	 * Back handled inside the screen; false leaves it to the controller.
	 */
	public boolean OnBack()
	{
		return false;
	}

	public void DisableKeys()
	{
		m_bKeysEnabled = false;
	}

	public void EnableKeys()
	{
		m_bKeysEnabled = true;
	}

	/**
	 * Keys: a popup takes them all (Back closes it); OK fires the primary soft key while linked.
	 * true means consumed.
	 */
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		if (m_bPopup)
			return HandlePopupEvent(nEvent);

		if (m_bKeysEnabled && m_bLinkOKKeyToLeftSoftkeyButton && nEvent == CAbsEvents.CORE_KEYDOWN_OK)
		{
			CGUIButton key = GetSoftKey(m_PrimarySoftKeys);
			if (key != null)
			{
				OnViewEvent(key.GetEvent());
				return true;
			}
		}

		return false;
	}

	/**
	 * Touches on the popup (it takes them all), the soft keys and the title toolbar. true means
	 * consumed.
	 */
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if (m_bPopup)
			return HandlePopupTouchEvent(nEvent, x, y);

		if (m_bKeysEnabled && HasSoftKeysBar())
		{
			if (HandleSoftKeyTouch(m_PrimarySoftKeys, nEvent, x, y) || HandleSoftKeyTouch(m_SecondarySoftKeys, nEvent, x, y))
				return true;
		}

		if (m_TitleToolbar != null)
		{
			CAbsEvents e = m_TitleToolbar.HandleTouchEvent(nEvent, x, y);
			if (e != CAbsEvents.NULL_EVENT)
			{
				OnViewEvent(e);
				return true;
			}
		}

		return false;
	}

	public void Draw(C3gvRect rect)
	{
		if (m_pGUI != null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(rect);
			DrawEnd(rect);
			m_pGUI.End();
		}
	}

	/**
	 * Background (or a cleared display over the camera) and the title bar.
	 */
	protected void DrawStart(C3gvRect rect)
	{
		m_pGUI.DrawRect(m_DisplayRect, m_bShowBackground ? BACKGROUND : TRANSPARENT);

		if (m_bShowTitle && m_bTitleOn)
			DrawTitle();
	}

	/**
	 * Soft-key bar, title toolbar and popup, over the screen's content.
	 */
	protected void DrawEnd(C3gvRect rect)
	{
		if (HasSoftKeysBar())
		{
			m_pGUI.DrawRect(m_SoftKeysRect, SOFTKEYS_BACKGROUND);

			CGUIButton key = GetVisibleSoftKey(m_PrimarySoftKeys);
			if (key != null)
				key.Draw(m_pGUI);
			key = GetVisibleSoftKey(m_SecondarySoftKeys);
			if (key != null)
				key.Draw(m_pGUI);
		}

		if (m_TitleToolbar != null)
			m_TitleToolbar.Draw(m_pGUI);

		if (m_bPopup)
			DrawPopup();
	}

	/**
	 * Title bar: the sub-header icon and text when set, otherwise the logo.
	 */
	void DrawTitle()
	{
		m_pGUI.DrawRect(m_TitleRect, TITLE_BACKGROUND);

		int margin = GetTitleMargin();
		C3gvRect r = new C3gvRect(m_TitleRect);
		r.m_nX += margin;
		r.m_nW -= margin * 2;

		if (m_nSubHeaderImage == ImageResources.NONE && m_nSubHeaderText == StringResources.NONE)
		{
			CAbsImage logo = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.PREVIEW_LOGO);
			if (logo != null)
				m_pGUI.DrawImage(logo, r, C3gvAlign.MIDDLELEFT);
			return;
		}

		CAbsImage icon = CAbsResourcesData.GetResourceManager().GetImage(m_nSubHeaderImage);
		if (icon != null)
		{
			int w = icon.GetSize().m_nW;
			m_pGUI.DrawImage(icon, new C3gvRect(r.m_nX, r.m_nY, w, r.m_nH), C3gvAlign.MIDDLELEFT);
			r.m_nX += w + margin;
			r.m_nW -= w + margin;
		}

		if (m_nSubHeaderText != StringResources.NONE)
		{
			C3gvStr text = CAbsResourcesData.GetResourceManager().GetString(m_nSubHeaderText);
			m_pGUI.DrawText(text, r, C3gvAlign.MIDDLELEFT, TextColors.TITLE_TEXT, m_pApp.GetFont(FontResources.TITLE), C3gvTextOrientation.LEFT2RIGHT);
		}
	}

	/**
	 * Title rect at the top, soft-key bar at the bottom (only while the screen has soft keys),
	 * client area between them. Without a title the client area starts at the top.
	 */
	protected void CalcLayout()
	{
		int th = GetTitleHeight();
		m_TitleRect = new C3gvRect(m_DisplayRect.m_nX, m_DisplayRect.m_nY, m_DisplayRect.m_nW, th);

		C3gvRect client = new C3gvRect(m_DisplayRect);
		if (m_bShowTitle)
		{
			client.m_nY += th;
			client.m_nH -= th;
		}

		if (HasSoftKeysBar())
		{
			int sh = GetSoftKeysBarHeight();
			m_SoftKeysRect = new C3gvRect(m_DisplayRect.m_nX, m_DisplayRect.m_nY + m_DisplayRect.m_nH - sh, m_DisplayRect.m_nW, sh);
			client.m_nH -= sh;
		}
		else
			m_SoftKeysRect = new C3gvRect(m_DisplayRect.m_nX, m_DisplayRect.m_nY + m_DisplayRect.m_nH, m_DisplayRect.m_nW, 0);

		m_ClientRect = client;

		LayoutSoftKeys();

		if (m_bPopup)
			LayoutPopup();
	}

	/**
	 * Puts the button strip at the bottom of the client area, in the button font and colours.
	 */
	protected C3gvRect CalcButtonsRect(CGUIButtonsMng bm)
	{
		if (bm == null)
			return new C3gvRect();

		PrepareButtons(bm);

		int h = bm.GetButtonHeight();
		C3gvRect rect = new C3gvRect(m_ClientRect.m_nX, m_ClientRect.m_nY + m_ClientRect.m_nH - h, m_ClientRect.m_nW, h);
		bm.SetRect(rect);
		return rect;
	}

	/**
	 * Height the strip needs whatever buttons it holds.
	 */
	protected int GetMaxButtonsHeight(CGUIButtonsMng bm)
	{
		if (bm == null)
			return 0;

		PrepareButtons(bm);
		return bm.GetButtonHeight();
	}

	/**
	 * Whether the strip takes space in the client area.
	 */
	protected boolean ShowButtons(CGUIButtonsMng bm)
	{
		return bm != null && bm.GetVisible() && bm.GetNumOfButtons() > 0;
	}

	/**
	 * Margins (device parameters 16 and 17), font and text colours of a button strip.
	 */
	void PrepareButtons(CGUIButtonsMng bm)
	{
		C3gvIntPtr wmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(16, wmargin);
		C3gvIntPtr hmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17, hmargin);
		bm.SetMargin(wmargin.val, hmargin.val);
		bm.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
		bm.SetTextColor(TextColors.BUTTON_TEXT_SELECTED, TextColors.BUTTON_TEXT, TextColors.BUTTON_TEXT_DISABLED);
	}

	protected CGUIButtonBase CreatePrimarySoftKey(CAbsEvents nEvent, StringResources nTextRes)
	{
		return AddSoftKey(m_PrimarySoftKeys, nEvent, nTextRes);
	}

	protected CGUIButtonBase CreateSecondarySoftKey(CAbsEvents nEvent, StringResources nTextRes)
	{
		return AddSoftKey(m_SecondarySoftKeys, nEvent, nTextRes);
	}

	CGUIButton AddSoftKey(ArrayList<CGUIButton> slot, CAbsEvents nEvent, StringResources nTextRes)
	{
		CGUIButton key = new CGUIButton(nEvent);
		key.SetText(nTextRes);
		key.SetTextAlignment(C3gvAlign.MIDDLECENTER);
		key.SetTextColor(TextColors.BUTTON_TEXT_SELECTED, TextColors.BUTTON_TEXT, TextColors.BUTTON_TEXT_DISABLED);
		key.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
		key.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
		key.SetImage(ImageResources.BAR_BUTTON, false, false);
		key.SetImage(ImageResources.BAR_BUTTON, true, false);
		key.SetAlignment(C3gvAlign.MIDDLECENTER);

		// The first soft key makes the bar take its space.
		boolean relayout = !HasSoftKeys();
		slot.add(key);
		if (relayout)
			CalcLayout();
		else
			LayoutSoftKeys();

		return key;
	}

	/**
	 * A toolbar with its image, event and label under the image.
	 */
	protected CGUIToolbar CreateToolbar(ImageResources imageres, CAbsEvents _event, StringResources stringres)
	{
		CGUIToolbar toolbar = new CGUIToolbar(imageres, _event);
		toolbar.SetText(stringres);
		toolbar.SetTextFont(m_pApp.GetFont(FontResources.BUTTON2));
		toolbar.SetTextColor(TextColors.BUTTON_TEXT);
		return toolbar;
	}

	/**
	 * Icon and text shown in the title bar; NONE and NONE go back to the logo. Works before
	 * Start.
	 */
	protected void SetSubHeader(ImageResources imageres, StringResources stringres)
	{
		m_nSubHeaderImage = imageres;
		m_nSubHeaderText = stringres;
	}

	/**
	 * Area for popups: the client area.
	 */
	public C3gvRect GetPopupRect()
	{
		return new C3gvRect(m_ClientRect);
	}

	/**
	 * Area for popups over a transparent camera preview with touch: the client area.
	 */
	public C3gvRect GetTransparentTouchPopupRect()
	{
		return new C3gvRect(m_ClientRect);
	}

	/**
	 * Shows text in a message box over the screen with one button per event. A button closes the
	 * box and sends its event through OnViewEvent; Back closes it without an event.
	 */
	public void ShowPopup(C3gvStr text, CAbsEvents[] events, StringResources[] labels)
	{
		m_pPopupText = new CGUITextViewer();
		m_pPopupText.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pPopupText.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pPopupText.SetColor(TextColors.MESSAGE_TEXT);
		m_pPopupText.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pPopupText.SetWrappedTextAlignment(C3gvAlign.MIDDLECENTER);
		m_pPopupText.SetText(text);

		m_pPopupButtons = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT, ImageResources.BUTTON_OFF_MID, ImageResources.BUTTON_OFF_RIGHT,
											 ImageResources.BUTTON_ON_LEFT, ImageResources.BUTTON_ON_MID, ImageResources.BUTTON_ON_RIGHT);
		for (int i = 0; i < events.length && i < labels.length; i++)
			m_pPopupButtons.CreateButton(events[i], labels[i]);
		if (m_nTouch.val == C3gvTouchStyle.NONE)
			m_pPopupButtons.SetSelected(0);

		m_bPopup = true;
		LayoutPopup();

		if (m_pGUI != null)
			m_pGUI.Update();
	}

	protected boolean IsShowingPopup()
	{
		return m_bPopup;
	}

	/**
	 * Closes the popup; the caller repaints.
	 */
	protected void HidePopupWindow()
	{
		m_bPopup = false;
		m_pPopupText = null;
		m_pPopupButtons = null;
	}

	/**
	 * Box inset from the popup rect, buttons at its bottom, text above them.
	 */
	void LayoutPopup()
	{
		C3gvRect area = GetPopupRect();
		int dif = area.m_nW * 5 / 100;
		m_PopupRect = new C3gvRect(area.m_nX + dif, area.m_nY + dif, area.m_nW - dif * 2, area.m_nH - dif * 2);

		C3gvRect inner = PopupInner();

		PrepareButtons(m_pPopupButtons);
		int bh = m_pPopupButtons.GetButtonHeight();
		m_pPopupButtons.SetRect(new C3gvRect(inner.m_nX, inner.m_nY + inner.m_nH - bh, inner.m_nW, bh));

		C3gvIntPtr textmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(20, textmargin);
		C3gvRect trect = new C3gvRect(inner.m_nX + textmargin.val, inner.m_nY, inner.m_nW - textmargin.val * 2, inner.m_nH - bh);
		m_pPopupText.SetRect(trect);

		// The same font fallback as the screens' messages.
		m_pPopupText.SetFont(m_pApp.GetFont(FontResources.POPUP));
		if (m_pPopupText.IsScrolledOrCliped())
			m_pPopupText.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		if (m_pPopupText.IsScrolledOrCliped())
			m_pPopupText.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
	}

	/**
	 * A scroll bar at the right of area: width device param 23, inset by the text margins 14 (also
	 * handed back in textwidthmargin) and 15.
	 */
	C3gvRect GetScrollBarRect(C3gvRect area, C3gvIntPtr textwidthmargin)
	{
		C3gvIntPtr scrollbarwidth = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(23, scrollbarwidth);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(14, textwidthmargin);
		C3gvIntPtr textheightmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(15, textheightmargin);
		C3gvRect scrollbarrect = new C3gvRect(area);
		scrollbarrect.m_nX += scrollbarrect.m_nW - scrollbarwidth.val - textwidthmargin.val;
		scrollbarrect.m_nW = scrollbarwidth.val;
		scrollbarrect.m_nY += textheightmargin.val;
		scrollbarrect.m_nH -= textheightmargin.val * 2;
		return scrollbarrect;
	}

	/**
	 * The popup box less its border (device param 27).
	 */
	C3gvRect PopupInner()
	{
		C3gvIntPtr border = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(27, border);
		C3gvRect inner = new C3gvRect(m_PopupRect);
		inner.m_nX += border.val;
		inner.m_nY += border.val;
		inner.m_nW -= border.val * 2;
		inner.m_nH -= border.val * 2;
		return inner;
	}

	void DrawPopup()
	{
		C3gvRect inner = PopupInner();

		m_pGUI.DrawRect(m_PopupRect, TextColors.MESSAGE_BORDER);
		m_pGUI.DrawRect(inner, TextColors.MESSAGE_BACKGROUND);
		m_pPopupText.Draw(m_pGUI);
		m_pPopupButtons.Draw(m_pGUI);
	}

	boolean HandlePopupEvent(CAbsEvents nEvent)
	{
		if (nEvent == CAbsEvents.KEY_BACK)
		{
			HidePopupWindow();
			if (m_pGUI != null)
				m_pGUI.Update();
			return true;
		}

		CAbsEvents e = m_pPopupButtons.HandleEvent(nEvent);
		if (e == CAbsEvents.USER_FOCUS)
			m_pGUI.Update();
		else if (e != CAbsEvents.NULL_EVENT)
			ClosePopup(e);
		return true;
	}

	boolean HandlePopupTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		CAbsEvents e = m_pPopupButtons.HandleTouchEvent(nEvent, x, y);
		if (e == CAbsEvents.USER_FOCUS)
			m_pGUI.Update();
		else if (e != CAbsEvents.NULL_EVENT)
			ClosePopup(e);
		else if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pPopupButtons.GetSelected() != -1)
		{
			// A release off the buttons clears the press highlight.
			m_pPopupButtons.Select(-1);
			m_pGUI.Update();
		}
		return true;
	}

	void ClosePopup(CAbsEvents e)
	{
		HidePopupWindow();
		if (m_pGUI != null)
			m_pGUI.Update();
		OnViewEvent(e);
	}

	/**
	 * Sends a screen event to the controller.
	 */
	protected void OnViewEvent(CAbsEvents e)
	{
		if (m_pApp != null)
			m_pApp.OnViewEvent(e);
	}

	boolean HasSoftKeys()
	{
		return !m_PrimarySoftKeys.isEmpty() || !m_SecondarySoftKeys.isEmpty();
	}

	boolean HasSoftKeysBar()
	{
		return m_bShowSoftKeysBar && HasSoftKeys();
	}

	/**
	 * The key of a slot that is drawn: the last visible one.
	 */
	CGUIButton GetVisibleSoftKey(ArrayList<CGUIButton> slot)
	{
		for (int i = slot.size() - 1; i >= 0; i--)
		{
			if (slot.get(i).IsVisible())
				return slot.get(i);
		}
		return null;
	}

	/**
	 * The key of a slot that fires: the last visible and active one.
	 */
	CGUIButton GetSoftKey(ArrayList<CGUIButton> slot)
	{
		for (int i = slot.size() - 1; i >= 0; i--)
		{
			if (slot.get(i).IsVisible() && slot.get(i).IsActive())
				return slot.get(i);
		}
		return null;
	}

	boolean HandleSoftKeyTouch(ArrayList<CGUIButton> slot, CAbsEvents nEvent, int x, int y)
	{
		CGUIButton key = GetSoftKey(slot);
		if (key == null)
			return false;

		CAbsEvents e = key.HandleTouchEvent(nEvent, x, y);
		if (e == key.GetEvent())
		{
			m_pGUI.Update();
			OnViewEvent(e);
			return true;
		}
		if (e == CAbsEvents.USER_FOCUS)
		{
			m_pGUI.Update();
			return true;
		}
		return false;
	}

	/**
	 * Primary key in the left half of the bar, secondary in the right half, each inset by the
	 * button margins; a label that does not fit takes the smaller button font.
	 */
	void LayoutSoftKeys()
	{
		C3gvIntPtr wmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(16, wmargin);
		C3gvIntPtr hmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17, hmargin);

		int half = m_SoftKeysRect.m_nW / 2;
		C3gvRect left = new C3gvRect(m_SoftKeysRect.m_nX + wmargin.val, m_SoftKeysRect.m_nY + hmargin.val / 2, half - wmargin.val * 2, m_SoftKeysRect.m_nH - hmargin.val);
		C3gvRect right = new C3gvRect(left);
		right.m_nX += half;

		for (int i = 0; i < m_PrimarySoftKeys.size(); i++)
			PlaceSoftKey(m_PrimarySoftKeys.get(i), left);
		for (int i = 0; i < m_SecondarySoftKeys.size(); i++)
			PlaceSoftKey(m_SecondarySoftKeys.get(i), right);
	}

	void PlaceSoftKey(CGUIButton key, C3gvRect rect)
	{
		key.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
		key.SetRect(rect);
		if (key.IsTextClipped())
			key.SetTextFont(m_pApp.GetFont(FontResources.BUTTON2));
	}

	/**
	 * Title font height with a quarter of it above and below, or the tallest title image with
	 * the same margins.
	 */
	int GetTitleHeight()
	{
		int fh = FontHeight(FontResources.TITLE);
		int margin = GetTitleMargin();
		int h = fh + margin * 2;

		int ih = ImageHeight(ImageResources.PREVIEW_LOGO);
		if (m_nSubHeaderImage != ImageResources.NONE && ImageHeight(m_nSubHeaderImage) > ih)
			ih = ImageHeight(m_nSubHeaderImage);
		if (h < ih + margin * 2)
			h = ih + margin * 2;

		return h;
	}

	int GetTitleMargin()
	{
		return FontHeight(FontResources.TITLE) / 4;
	}

	/**
	 * The tallest soft key (button image, or label plus margins) with the height margin above and
	 * below it.
	 */
	int GetSoftKeysBarHeight()
	{
		C3gvIntPtr hmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17, hmargin);

		int h = FontHeight(FontResources.BUTTON) + hmargin.val * 2;
		int ih = ImageHeight(ImageResources.BAR_BUTTON);
		if (h < ih)
			h = ih;

		return h + hmargin.val;
	}

	int FontHeight(FontResources f)
	{
		CAbsFont font = m_pApp.GetFont(f);
		if (font == null)
			return 0;
		C3gvIntPtr h = new C3gvIntPtr();
		font.GetFontHeight(h);
		return h.val;
	}

	static int ImageHeight(ImageResources res)
	{
		CAbsImage image = CAbsResourcesData.GetResourceManager().GetImage(res);
		if (image == null)
			return 0;
		C3gvSize size = image.GetSize();
		return (size != null) ? size.m_nH : 0;
	}
}

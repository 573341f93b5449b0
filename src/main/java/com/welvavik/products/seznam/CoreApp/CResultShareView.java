/*
 * Displays a decoded result, or a failure message when there is none, gives a sound or vibrate
 * confirmation, and offers an action strip chosen by result type plus a share strip that Options,
 * Back and Cancel open and close. The constructor only stores its inputs. Start reads the screen
 * orientation, then Init builds the sound, the share controls and the text viewer, calls
 * HandleResult to fill the action strip and image, and lays everything out. Key and touch input go
 * first to the share strip, then the action strip, then the text viewer, whose split selection
 * re-runs the type handlers through HandleSplitSelect; GetResult maps that selection to the result
 * to act on. When automation is allowed, SetAutoAction starts a timer, and OnTimer or OnAudio
 * sends the action event only once both m_bTimerDone and m_bAudioDone are set.
 */
package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.AUDIO_MSG;
import com.welvavik.products.seznam.AbsLibs.CAbsAudio;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoMulti;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVcalendar;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.seznam.CoreLibs.CParser;
import com.welvavik.products.seznam.CoreLibs.CParsingResults;
import com.welvavik.products.seznam.CoreLibs.CSettingItemPtr;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButton;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIImage;
import com.welvavik.products.seznam.CoreLibs.gui.CGUILayerBase;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.res.AudioResources;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

/**
 * Implements both the timer and the audio callbacks so one object sees both completions; the
 * automatic action is sent by whichever of OnTimer or OnAudio finishes second.
 */
public class CResultShareView extends CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC, CAbsAudio.ABSAUDIO_CALLBACK_FUNC {
    /**
     * Timer created by SetAutoAction; OnTimer acts only when the firing timer is this exact
     * instance and passes any other timer to the base class.
     */
    CAbsTimer m_pTimer= null;
    CGUIImage m_pImage= null;
    /**
     * Confirmation sound picked from the SOUND setting; OnAudio ignores messages from any other
     * audio object.
     */
    CAbsAudio m_pAudio= null;
    /**
     * Action strip for the current result or selected split. ResetManager replaces it with a new
     * object on every HandleResult and on each vCard split change, so a reference kept elsewhere
     * can point to a discarded strip.
     */
    CGUIButtonsMng m_pButtonsMng= null;
    /**
     * True while the share strip is open. It starts from bOpenShare, Options sets it, and Back and
     * Cancel clear it; layout, drawing and input all branch on it.
     */
    boolean m_bOptions= false;
    /**
     * Primary soft key labelled Share; CalcLayoutByStatus hides and deactivates it while the share
     * strip is open.
     */
    CGUILayerBase m_pKey= null;
    /**
     * Share strip with an SMS button (only with telephony) plus QR and Facebook buttons; it takes
     * input and is drawn only while m_bOptions is true.
     */
    CGUIButtonsMng m_pShareButtonsMng= null;
    CGUITextViewer m_pTextViewer= null;
    /**
     * Decoded result, or null when decoding failed. Null sends Init to the failure message and
     * makes OK, Back or a tap on the message leave the view.
     */
    C3gvResultInfo m_pResult= null;
    C3gvStr m_ResultDisplay;
    /**
     * The two completion flags for automation. m_bAudioDone is set up front when sound is off or a
     * vibrate replaces the tone, so in those cases the timer alone decides.
     */
    boolean m_bAudioDone= false;
    boolean m_bTimerDone= false;
    boolean m_bAllowSound= false;
    boolean m_bAllowAutomation= false;
    /**
     * m_bAutoAction marks automation as scheduled. Until m_bAutoActionDone is set, just before the
     * event is sent, Resume, the layout and both input handlers keep the action strip inactive.
     */
    boolean m_bAutoAction= false;
    boolean m_bAutoActionDone= false;
    /**
     * Set in Init when the ratings object wants its popup. It is set before HandleResult runs, so
     * SetAutoAction refuses automation, and it is cleared right before the popup is displayed.
     */
    boolean m_bPopupNeeded= false;
    /**
     * Used only on the failure path: any value other than OK shows INVALID_CONTENT, while OK with
     * a null result shows DECODING_FAILED.
     */
    CParsingResults m_nParsingResults= CParsingResults.OK;

    /**
     * Filled once in Start and not re-read by this class. Init, HandleVoice, HandleVCard and both
     * layout methods read it, so it must be set before Init runs.
     */
    C3gvScreenOrientationPtr m_nOrientation = null;
    /**
     * On-screen Share button, made only for touch devices that hide the soft key bar and have no
     * menu key. It raises USER_OPTIONS and is hidden while options are open, while a popup shows,
     * or while a split is selected.
     */
    protected CGUIButton m_Share = null;
    /**
     * Set by a handler when the device lacks the needed capability and the strip ends up empty.
     * ShowButtons then still reserves the strip, and Draw prints FEATURE_NOT_SUPPORTED inside it.
     */
    boolean m_bFeatureNotSupported= false;
    /**
     * Last split index acted on. It starts at -1 to match SelectSplit(-1) in Init, so
     * HandleSplitSelect rebuilds the strip only when the selection actually changes.
     */
    int m_nMultipleIndex= -1;

    /**
     * Only stores inputs; no UI is built until Start. Automation is kept only for a non-null
     * result for which CParser.IsMultiActionPossible is false, so a result with selectable parts
     * does not start automation through SetAutoAction(false).
     */
    public CResultShareView(C3gvResultInfo result, CParsingResults parsingresults, boolean bAllowSound, boolean bAllowAutomation, boolean bOpenShare) {
        // Created here so every later path, including the failure message, can use it without a
        // null check.
        m_pTextViewer= new CGUITextViewer();
        m_pResult= result;
        m_nParsingResults= parsingresults;
        m_bAllowSound= bAllowSound;
        m_bAllowAutomation= (bAllowAutomation && m_pResult != null && !CParser.IsMultiActionPossible(m_pResult));
        m_bOptions= bOpenShare;
    }

    @Override
    public void Start() {
        // Base setup runs first. Init relies on inherited fields such as m_pApp, m_nStyle,
        // m_nTouch, m_ClientRect and m_TitleRect, which this class reads but never assigns.
        super.Start();

        m_nOrientation= new C3gvScreenOrientationPtr();
        // The orientation is read before Init because the share strip, HandleVoice and HandleVCard
        // switch to small buttons in non-portrait Windows Phone 7 style.
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(m_nOrientation);

        Init();
    }

    /**
     * Builds the whole screen in a fixed order: sound, rating check, share controls, text,
     * HandleResult, layout, then the rating popup. The order matters because later steps read
     * state that earlier steps set.
     */
    protected void Init() {
        m_bAutoAction= false;

        // With BlackBerry style the menu key is not linked to the left soft key, which lets
        // HandleEvent turn CORE_KEYDOWN_MENU into USER_MENU.
        if(m_nStyle.val == C3gvUIStyle.BLACKBERRY) m_bLinkOKKeyToLeftSoftkeyButton= false;

        // The Back soft key is created on both the result path and the failure path.
        CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);

        if (m_pResult!=null) {
            if(m_bAllowSound) {
                // Reads the SOUND setting; its selected value picks the tone below.
                CSettingItemPtr settingsItem= new CSettingItemPtr();
                m_pApp.GetSettings().GetItem(CSettingsType.SOUND,settingsItem);
                AudioResources iRes= AudioResources.NONE;
                // SOUND_ABRACADABRA, SOUND_CONTACT and SOUND_BEEP each pick a tone. Any other
                // value vibrates for 250 ms instead and marks audio as done, so automation does not
                // wait for an audio callback.
                switch(settingsItem.val.GetSelectedValue()) {
                    case CSettings.SOUND_ABRACADABRA: iRes= AudioResources.ABRACADABRA; break;
                    case CSettings.SOUND_CONTACT: iRes= AudioResources.CONTACT; break;
                    case CSettings.SOUND_BEEP: iRes= AudioResources.BEEP; break;
                    default:
                    	CAbsGeneralData.Vibrate(250);
                    	m_bAudioDone= true;
                	break;
                }
                // The lookup also runs after the vibrate branch, with AudioResources.NONE; only a
                // non-null audio gets the callback and is started.
                m_pAudio= CAbsResourcesData.GetResourceManager().GetAudio(iRes);
                // The callback is registered before Start, so OnAudio can receive PLAY_STARTED (a
                // 250 ms vibrate) and PLAY_STOPED (the completion that automation waits for).
                if(m_pAudio!=null) { m_pAudio.SetCallbackFunc(this); m_pAudio.Start(); }
            } else m_bAudioDone= true;


            // Checked before HandleResult, so a pending rating popup blocks automation in
            // SetAutoAction.
            if(!m_bPopupNeeded && m_pApp.GetRatings() != null && m_pApp.GetRatings().NeedsPopup()) m_bPopupNeeded= true;


                // Share
                m_pKey= CreatePrimarySoftKey(CAbsEvents.USER_OPTIONS,StringResources.SHARE);

                // Share buttons
                if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 && m_nOrientation.val != C3gvScreenOrientation.PORTRAIT) m_pShareButtonsMng= new CGUIButtonsMng(ImageResources.BUTTON_SMALL,ImageResources.BUTTON_SMALL);
                else m_pShareButtonsMng =new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,ImageResources.BUTTON_OFF_MID,ImageResources.BUTTON_OFF_RIGHT,
                                                      ImageResources.BUTTON_ON_LEFT,ImageResources.BUTTON_ON_MID,ImageResources.BUTTON_ON_RIGHT);
                // SMS sharing is offered only when telephony is supported, so the share strip has
                // three buttons, or two (QR and Facebook) without telephony.
                C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedPtr);
                if(supportedPtr.val) m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_SEND_SMS,StringResources.SHARE_SEND_SMS);
                m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_SHOW_QR,StringResources.SHARE_SHOW_QR);
                m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_FACEBOOK,StringResources.SHARE_FACEBOOK);

                // If Touch not supported select first button in list automatically for keyboard based control scheme
                if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pShareButtonsMng.SetSelected(0);

                // Sized now from its buttons; CalcLayoutByStatus sizes it again whenever the strip
                // is open.
                CalcButtonsRect(m_pShareButtonsMng);


            // The on-screen Share button stands in for the soft key only on touch devices whose
            // soft key bar is hidden and which have no hardware menu key.
            if(!m_bShowSoftKeysBar && m_nTouch.val != C3gvTouchStyle.NONE) {
                C3gvBoolPtr menu= new C3gvBoolPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().HasMenuKey(menu);
                if(!menu.val) {
                    m_Share= new CGUIButton(CAbsEvents.USER_OPTIONS);
                    m_Share.SetText(StringResources.SHARE);
                    m_Share.SetTextAlignment(C3gvAlign.MIDDLECENTER);
                    m_Share.SetTextColor(TextColors.BUTTON_TEXT_SELECTED,TextColors.BUTTON_TEXT,TextColors.BUTTON_TEXT_DISABLED);
                    m_Share.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
                    m_Share.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
                    m_Share.SetImage(ImageResources.BAR_BUTTON,false,false);
                    m_Share.SetImage(ImageResources.BAR_BUTTON,true,false);
                    m_Share.SetAlignment(C3gvAlign.MIDDLECENTER);
                    C3gvIntPtr wmargin= new C3gvIntPtr();
                    // Device integer parameters 16 and 17 are the same margins the layout methods
                    // give the action strip.
                    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(16,wmargin);
                    C3gvIntPtr hmargin= new C3gvIntPtr();
                    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17,hmargin);
                    m_Share.SetMargin(wmargin.val,hmargin.val);
                    C3gvRect br= new C3gvRect(m_TitleRect);
                    C3gvRect ir= m_Share.GetRect();
                    // Right-aligns the button in the title bar, with a right gap equal to half the
                    // height difference, which matches its vertical inset. Example: title x=0,
                    // w=480, h=60 and a button w=120, h=40 give x = 0+480-120-(60-40)/2 = 350 and
                    // w=120.
                    br.m_nX= m_TitleRect.m_nX+m_TitleRect.m_nW-ir.m_nW-(m_TitleRect.m_nH-ir.m_nH)/2;
                    br.m_nW= ir.m_nW;
                    m_Share.SetRect(br);
                    // One fallback: if the label still does not fit in the sized button, the
                    // BUTTON2 font is used.
                    if(m_Share.IsTextClipped()) m_Share.SetTextFont(m_pApp.GetFont(FontResources.BUTTON2));
                }
            }

            C3gvIntArray starters= new C3gvIntArray();
            C3gvIntArray lengths=new C3gvIntArray();
            // Besides returning the display text, fills starters and lengths with the position and
            // length of each part; they are used only when the text is split below.
            m_ResultDisplay=CParser.GetMultiLineDisplay(m_pResult,true, starters, lengths);
            m_pTextViewer.SetText(m_ResultDisplay);
            // Only vCard and multi results can be split. The starters/lengths pairs from
            // GetMultiLineDisplay become selectable parts of the text.
            switch(m_pResult.GetResultType().val) {
                case C3gvResultType._VCARD: case C3gvResultType._MULTIPLE:
                    if (CParser.IsMultiActionPossible(m_pResult)) {
                        m_pTextViewer.SetSplitColors(TextColors.SPLIT,TextColors.SPLIT_BACKGROUND);
                        m_pTextViewer.SetSelectedSplitColors(TextColors.SPLIT_SELECTED,TextColors.SPLIT_SELECTED_BACKGROUND);
                        // The start and length pairs become selectable regions drawn in the split
                        // colours.
                        m_pTextViewer.SplitText(starters,lengths,true,false,true);
                        // Starts with no part selected, matching the initial m_nMultipleIndex of
                        // -1.
                        m_pTextViewer.SelectSplit(-1);
                    }
                break;

                default: break;
            }
            m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
            m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
            m_pTextViewer.SetColor(TextColors.TEXT);
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.DECODED1));
            m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
            // Must run before CalcLayoutByStatus, which measures the action strip and the image
            // that the type handler creates.
            HandleResult(m_pResult.GetResultType());

            CalcLayoutByStatus();

            C3gvAlign align;
            // Wrapped lines follow reading direction: right-aligned for right-to-left languages,
            // left-aligned otherwise.
            if (CAbsResourcesData.GetResourceManager().IsRTLLang()) {
                align = C3gvAlign.MIDDLERIGHT;
            } else {
                align = C3gvAlign.MIDDLELEFT;
            }
            m_pTextViewer.SetWrappedTextAlignment(align);

        } else {
            // Failure path: a bordered message box inside the client rect, inset by device
            // parameter 20 on both sides. Example: client x=0, w=480 with a margin of 16 gives
            // x=16, w=448.
            m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
            m_pTextViewer.SetColor(TextColors.MESSAGE_TEXT);
            m_pTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, true);
            C3gvIntPtr border_width= new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(27,border_width);
            m_pTextViewer.SetBorder(TextColors.MESSAGE_BORDER, border_width.val, true);
            m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
            m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.MIDDLECENTER);
            C3gvIntPtr textmargin= new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(20,textmargin);
            // An empty rect with width 0 is passed as the scroll bar.
            m_pTextViewer.SetScrollBar(new C3gvRect(),TextColors.SCROLLBAR,0);
            C3gvRect trect= new C3gvRect(m_ClientRect);
            trect.m_nX+= textmargin.val;
            trect.m_nW-= textmargin.val*2;
            m_pTextViewer.SetRect(trect);
            // Any parse result other than OK shows INVALID_CONTENT; OK with a null result shows
            // DECODING_FAILED.
            m_pTextViewer.SetText((m_nParsingResults != CParsingResults.OK)?StringResources.INVALID_CONTENT:StringResources.DECODING_FAILED);
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
            // Each smaller font is tried only if the message is still scrolled or clipped, so at
            // most two fallbacks are applied.
            if(m_pTextViewer.IsScrolledOrCliped()) m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
            if(m_pTextViewer.IsScrolledOrCliped()) m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
            // m_bAllowAutomation is always false when m_pResult is null (see the constructor), so
            // the message stays until a tap on it, OK or Back leaves via USER_BACK.
            if (m_bAllowAutomation) { OnViewEvent(CAbsEvents.USER_BACK); return; }
        }

        // Shown after the screen is built; the flag is cleared first, so one Init shows the popup
        // once.
        if(m_bPopupNeeded) {
            m_bPopupNeeded= false;
            m_pApp.DisplayRatingPopup();
        }

        // Forces an immediate redraw, so the result appears without waiting for the next update.
        m_pGUI.UpdateNow();       
    }

    /**
     * Drops the current action strip and creates an empty three-part one. The type handlers then
     * add buttons, and HandleVoice or HandleVCard may swap it again for a small-button strip.
     */
    void ResetManager() {
        if(m_pButtonsMng!=null) { m_pButtonsMng= null; }
        m_pButtonsMng= new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,ImageResources.BUTTON_OFF_MID,ImageResources.BUTTON_OFF_RIGHT,
                                    ImageResources.BUTTON_ON_LEFT,ImageResources.BUTTON_ON_MID,ImageResources.BUTTON_ON_RIGHT);
    }

    /**
     * Rebuilds the action strip for one result type; unknown types leave an empty strip. Every
     * handler sets the image only when none exists, so the image chosen on the first call stays
     * through later split changes.
     */
    void HandleResult(C3gvResultType type) {
        ResetManager();
        switch(type.val) {
            case C3gvResultType._TEXT: HandleText(); break;
            case C3gvResultType._SMS: HandleSMS(); break;
            case C3gvResultType._URL: HandleWeb(); break;
            case C3gvResultType._SHORTCODE: HandleShortCode(); break;
            case C3gvResultType._MCSHORTCODE: HandleMCShortCode(); break;
            case C3gvResultType._PRODUCT: HandleProduct(); break;
            case C3gvResultType._EMAIL: HandleEmail(); break;
            case C3gvResultType._NUMBER: HandleVoice(); break;
            case C3gvResultType._VCALENDAR: HandleVCalandar(); break;
            case C3gvResultType._WIFI: HandleWiFi(); break;
            case C3gvResultType._GEO: HandleGEO(); break;
            case C3gvResultType._VCARD: HandleVCard(); break;
            case C3gvResultType._MULTIPLE: HandleMultiple(); break;
            default: break;
        }
    }

     void HandleMultiple() {
       if (m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_TEXT);
     }

    void HandleText() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_TEXT);
    }

    /**
     * Adds Send SMS when telephony is supported, and Save to contacts when the result type check
     * passes. If no button was added, the strip is flagged as feature not supported instead of a
     * button being selected.
     */
    void HandleSMS() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_SMS);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedPtr);
        if(supportedPtr.val) m_pButtonsMng.CreateButton(CAbsEvents.USER_SEND_SMS,StringResources.SMS);
        if( m_pResult.GetResultType() != C3gvResultType.VCARD) m_pButtonsMng.CreateButton(CAbsEvents.USER_SEND_SMS_SAVE_CONTACT,StringResources.SAVE_TO_CONTACTS);

        if(m_pButtonsMng.GetNumOfButtons()>0) {
            // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

    /**
     * Adds one web button, then calls SetAutoAction(false), which may schedule the automatic
     * USER_SHORTCODE event.
     */
    void HandleShortCode() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_WEB);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_SHORTCODE,StringResources.GO_TO_WEB);

         // If Touch not supported select first button in list automatically for keyboard based control scheme
        if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);

        SetAutoAction(false);
    }

     /**
      * Works like HandleShortCode but for USER_MCSHORTCODE.
      */
     void HandleMCShortCode() {
        if (m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_WEB);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_MCSHORTCODE,StringResources.GO_TO_WEB);

         // If Touch not supported select first button in list automatically for keyboard based control scheme
        if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);

        SetAutoAction(false);
    } 

    /**
     * Adds one Connect button when Wi-Fi is supported; otherwise the strip stays empty and is
     * flagged as not supported.
     */
    void HandleWiFi() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_WIFI);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsWifiSupported(supportedPtr);
        if(supportedPtr.val) {
            m_pButtonsMng.CreateButton(CAbsEvents.USER_CONNECT_TO_WIFI,StringResources.CONNECT);

             // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

    /**
     * Adds one Find on map button when geolocation is supported; otherwise the strip is flagged as
     * not supported.
     */
    void HandleGEO() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_GEO);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedPtr);
        if(supportedPtr.val) {
            m_pButtonsMng.CreateButton(CAbsEvents.USER_FIND_ON_MAP,StringResources.GEOLOCATION_FIND);

             // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

     /**
      * Adds one Add event button when calendar events are supported; otherwise the strip is
      * flagged as not supported.
      */
     void HandleVCalandar() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_EVENT);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsCalendarEventSupported(supportedPtr);
        if(supportedPtr.val) {
            m_pButtonsMng.CreateButton(CAbsEvents.USER_ADD_EVENT,StringResources.ADD_EVENT);

             // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

    /**
     * Adds one web button, then calls SetAutoAction(false), which may schedule USER_GO_TO_WEB.
     */
    void HandleWeb() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_WEB);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_GO_TO_WEB,StringResources.GO_TO_WEB);

         // If Touch not supported select first button in list automatically for keyboard based control scheme
        if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);

        SetAutoAction(false);
    }

    /**
     * Dial and SMS need telephony, and the save button depends on the result type check. If none
     * of them is added, the strip is flagged as not supported.
     */
    void HandleVoice() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_PHONE);

        // In non-portrait Windows Phone 7 style, the three-part strip from ResetManager is
        // replaced by a small-button strip before any button is added.
        if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 && m_nOrientation.val != C3gvScreenOrientation.PORTRAIT) m_pButtonsMng= new CGUIButtonsMng(ImageResources.BUTTON_SMALL,ImageResources.BUTTON_SMALL);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedPtr);
        if(supportedPtr.val) {
            m_pButtonsMng.CreateButton(CAbsEvents.USER_DIAL,StringResources.DIAL_NUMBER);
            m_pButtonsMng.CreateButton(CAbsEvents.USER_SMS,StringResources.SMS);
        }
        if( m_pResult.GetResultType() != C3gvResultType.VCARD) m_pButtonsMng.CreateButton(CAbsEvents.USER_SAVE_CONTACT,StringResources.SAVE_TO_CONTACTS);

        if(m_pButtonsMng.GetNumOfButtons()>0) {
            // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

    /**
     * Offers only saving the whole card; per-field actions appear when a split is selected.
     */
    void HandleVCard() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_CONTACT);
		if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 && m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)  m_pButtonsMng= new CGUIButtonsMng(ImageResources.BUTTON_SMALL,ImageResources.BUTTON_SMALL);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_SAVE_CONTACT_FROM_VCARD,StringResources.SAVE_TO_CONTACTS);

         // If Touch not supported select first button in list automatically for keyboard based control scheme
        if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);

        
    }

    /**
     * Adds one web button for the product, then calls SetAutoAction(false), which may schedule
     * USER_PRODUCT.
     */
    void HandleProduct() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_PRODUCT);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_PRODUCT,StringResources.GO_TO_WEB);

         // If Touch not supported select first button in list automatically for keyboard based control scheme
        if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);

        SetAutoAction(false);
    }

    /**
     * Send email needs email support, and the save button depends on the result type check; with
     * no buttons the strip is flagged as not supported.
     */
    void HandleEmail() {
        if(m_pImage==null) m_pImage= new CGUIImage(ImageResources.DECODE_EMAIL);
        C3gvBoolPtr supportedPtr= new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedPtr);
        if(supportedPtr.val) m_pButtonsMng.CreateButton(CAbsEvents.USER_EMAIL,StringResources.SEND_EMAIL);
        if( m_pResult.GetResultType() != C3gvResultType.VCARD) m_pButtonsMng.CreateButton(CAbsEvents.USER_EMAIL_SAVE_CONTACT,StringResources.SAVE_TO_CONTACTS);

        if(m_pButtonsMng.GetNumOfButtons()>0) {
            // If Touch not supported select first button in list automatically for keyboard based control scheme
            if(m_nTouch.val == C3gvTouchStyle.NONE ) m_pButtonsMng.SetSelected(0);
        } else {
            m_bFeatureNotSupported= true;
        }
    }

    /**
     * Ends the timer and the sound before base teardown.
     */
    @Override
    public void Stop() {
        if(m_pTimer!=null) m_pTimer.End();
        if(m_pAudio!=null) m_pAudio.End();
        super.Stop();
    }

    @Override
    public void Pause() {
        // Makes the action strip inactive while the view is paused.
        if(m_pButtonsMng!=null) { m_pButtonsMng.SetActive(false); }
        super.Pause();
    }

    @Override
    public void Resume() {
        // Reactivates the strip only when no automation is pending or it has already fired, so a
        // scheduled action keeps the buttons inactive across a pause.
        if(m_pButtonsMng!=null) m_pButtonsMng.SetActive(!m_bAutoAction || m_bAutoActionDone);
        super.Resume();
    }
    
    @Override
    public C3gvRect GetPopupRect() {
        // The popup area is the client rect minus the height of the visible strip, and the share
        // strip takes priority when open. Example: a client height of 700 with a 100-high strip
        // gives 600.
        C3gvRect rect= new C3gvRect(m_ClientRect);
        if(m_pShareButtonsMng!=null && m_pShareButtonsMng.GetVisible() && m_bOptions) rect.m_nH-= m_pShareButtonsMng.GetRect().Height();
        else if(ShowButtons(m_pButtonsMng)) rect.m_nH-= m_pButtonsMng.GetRect().Height();
        return rect;
    }
    
    @Override
    public C3gvRect GetTransparentTouchPopupRect() {
        // Makes the same deduction as GetPopupRect, applied to the rect from the base class.
        C3gvRect rect= super.GetTransparentTouchPopupRect();
        if(m_pShareButtonsMng!=null && m_pShareButtonsMng.GetVisible() && m_bOptions) rect.m_nH-= m_pShareButtonsMng.GetRect().Height();
        else if(ShowButtons(m_pButtonsMng)) rect.m_nH-= m_pButtonsMng.GetRect().Height();
        return rect;
    }

     /**
      * Closes the share strip with the back key only when the strip is open and the device reports
      * a back key; otherwise it returns false so the caller handles back.
      */
     public boolean OnBack() {
        boolean ret= false;
        if(m_bOptions) {
            C3gvBoolPtr back= new C3gvBoolPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().HasBackKey(back);
            if(back.val) ret= Back();
        }
        return ret;
    }

    public boolean IsOption() { return m_bOptions; }

    /**
     * Drops any previous timer reference, then schedules automation if it is forced or allowed.
     * When it is scheduled, the action strip is deactivated and a timer is started with interval 0
     * and this view as its callback; completion continues in OnTimer and OnAudio.
     */
    protected void SetAutoAction(boolean force) {
        if (m_pTimer!=null) m_pTimer= null;
        CSettingItemPtr settingsItem= new CSettingItemPtr();
        m_pApp.GetSettings().GetItem(CSettingsType.GOING_ONLINE,settingsItem);
       // Automation runs only when forced, or when no rating popup is pending, the GOING_ONLINE
       // setting is GOING_ONLINE_NO_ALERT and automation was allowed. Only the web, shortcode,
       // MC shortcode and product handlers call this, matching the events OnTimer and OnAudio
       // dispatch.
       if(force || (!m_bPopupNeeded && settingsItem.val.GetSelectedValue() == CSettings.GOING_ONLINE_NO_ALERT && m_bAllowAutomation)) { //Handle automation
            m_bAutoAction= true;
            m_pButtonsMng.SetActive(false);
            m_pTimer= CAbsTimerData.Create(0,false,this);
            if(m_pTimer!=null) {m_pTimer.Start();}
        }
    }

    /**
     * Opens the share strip. On keyboard-only devices the text scroll bar is disabled and the soft
     * key bar hidden; the layout is then recomputed.
     */
    public void Options() {
        m_bOptions= true;

        // Disable Scrollbar
        if(m_nTouch.val==C3gvTouchStyle.NONE) {
            m_pTextViewer.EnableScrollBar(false);
            m_bShowSoftKeysBar= false;
        }

        CalcLayoutByStatus();
        if(m_pGUI!=null) m_pGUI.Update();
    }

    /**
     * Closes the share strip and re-enables the scroll bar. It returns false when the strip was
     * not open, so OnBack reports the back key as unhandled.
     */
    public boolean Back() {
        boolean handled= true;
        if(m_bOptions) {
            m_bOptions= false;

            // Enable Scrollbar
            m_pTextViewer.EnableScrollBar(true);

            CalcLayoutByStatus();
            if(m_pGUI!=null) m_pGUI.Update();
        }
        else handled= false;
        
        return handled;
    }

    /**
     * Closes the share strip and hides the popup without recomputing the layout.
     */
    public void Cancel() {
        m_bOptions= false;
        HidePopupWindow();
        if(m_pGUI!=null) m_pGUI.Update();
    }

    /**
     * Routes keys in this order: base class, menu key to open options, share strip when open,
     * action strip unless automation is pending, text viewer, then the failure-screen keys, key 0
     * and the menu key.
     */
    @Override
    public boolean HandleEvent(CAbsEvents nEvent) {
        boolean handled= true;

        if(!super.HandleEvent(nEvent)) {
            // Menu key opens the share options
            if (nEvent == CAbsEvents.KEY_MENU) {
                // The menu key opens options only when they are closed, no popup shows and a
                // result exists; for a selectable result it is also blocked while a part is
                // selected.
                boolean bHandle= (!m_bOptions && !IsShowingPopup() && m_pResult != null);
                if (m_pResult != null && CParser.IsMultiActionPossible(m_pResult) && m_pTextViewer.GetSelectedSplit() != -1) bHandle = false;

                if (bHandle) {
				OnViewEvent(CAbsEvents.USER_OPTIONS);
				return handled;
                }
            }
            // While options are open the share strip sees events first. NULL_EVENT falls through
            // to the next handler, USER_FOCUS only redraws, and any other value is dispatched as a
            // view event.
            if(m_pShareButtonsMng!=null && m_pShareButtonsMng.GetNumOfButtons()>0 && m_bOptions) {
                CAbsEvents e= m_pShareButtonsMng.HandleEvent(nEvent);
                switch(e.val) {
                    case CAbsEvents._NULL_EVENT: break;
                    case CAbsEvents._USER_FOCUS: m_pGUI.Update(); return handled;

                    default: OnViewEvent(e); return handled;
                }
            }
            // The action strip sees keys only when automation is not pending or has already fired.
            if(m_pButtonsMng!=null && m_pButtonsMng.GetNumOfButtons()>0 && (!m_bAutoAction || m_bAutoActionDone)) {
                CAbsEvents e= m_pButtonsMng.HandleEvent(nEvent);
                switch(e.val) {
                    // Keys the strip ignores go to the text viewer: a selection change rebuilds
                    // the strip, and scrolling redraws.
                    case CAbsEvents._NULL_EVENT: if (!m_bOptions && m_pTextViewer!=null) {
                            switch (m_pTextViewer.HandleEvent(nEvent).val) {
                                case CAbsEvents._USER_SELECT: if (HandleSplitSelect()) return handled; break;
                                case CAbsEvents._USER_SCROLL: m_pGUI.Update(); return handled;
                                default: break;
                            }
                        }
                        break;
                    case CAbsEvents._USER_FOCUS: m_pGUI.Update(); return handled;

                    default: OnViewEvent(e); return handled;
                }
            }
            // Also reached when the action strip is absent, empty or blocked by pending
            // automation.
            if(!m_bOptions && m_pTextViewer!=null) {
                    CAbsEvents e= m_pTextViewer.HandleEvent(nEvent);
                    switch(e.val) {
                        case CAbsEvents._USER_SELECT: if (HandleSplitSelect()) return handled; break;
                        case CAbsEvents._USER_SCROLL: m_pGUI.Update(); return handled;
                        default: break;
                    }
            }
            // On the failure screen, OK and Back both leave through USER_BACK.
            if(m_pResult==null && (nEvent == CAbsEvents.CORE_KEYDOWN_OK || nEvent == CAbsEvents.CORE_KEYDOWN_BACK)) {
                OnViewEvent(CAbsEvents.USER_BACK);
            } else {
                // Key 0 calls SendImageOTA, but the event is still reported unhandled because it
                // is not the menu key.
                if(nEvent == CAbsEvents.CORE_KEYDOWN_0) {
                    m_pApp.SendImageOTA();
                }
                // USER_MENU is sent for the menu key only when that key is not linked to the left
                // soft key, which Init arranges for BlackBerry style.
                if(nEvent == CAbsEvents.CORE_KEYDOWN_MENU && !m_bLinkOKKeyToLeftSoftkeyButton) {
                    OnViewEvent(CAbsEvents.USER_MENU);
                } else handled= false;
            }
        }
        return handled;
    }

    /**
     * Routes touches in this order: base class, on-screen Share button, share strip when open,
     * action strip unless automation is pending, text viewer, then a tap on the failure message.
     */
    @Override
    public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y) {
        boolean handled= true;
        if(!super.HandleTouchEvent(nEvent,x,y)) {
        CAbsEvents e= CAbsEvents.NULL_EVENT;//Event result

        if(m_Share!=null) {
            e= m_Share.HandleTouchEvent(nEvent,x,y);
            // Only the button's own event, USER_OPTIONS, counts; any other return falls through to
            // the strips.
            if(e == m_Share.GetEvent()) {
                m_pGUI.Update();
                OnViewEvent(e);
                return handled;
            }
        }

        if(m_pShareButtonsMng!=null && m_bOptions) {
            e= m_pShareButtonsMng.HandleTouchEvent(nEvent,x,y);
            switch(e.val) {
                case CAbsEvents._NULL_EVENT: break;
                case CAbsEvents._USER_FOCUS: m_pGUI.Update(); return handled;

                default: m_pGUI.Update();OnViewEvent(e); return handled;
            }
        }
        if(m_pButtonsMng!=null && (!m_bAutoAction || m_bAutoActionDone)) {
            e= m_pButtonsMng.HandleTouchEvent(nEvent,x,y);
            switch(e.val) {
                case CAbsEvents._NULL_EVENT: break;
                case CAbsEvents._USER_FOCUS: m_pGUI.Update(); return handled;

                default: m_pGUI.Update();OnViewEvent(e); return handled;
            }
        }
        if(m_pTextViewer!=null && !m_bOptions) {
            e= m_pTextViewer.HandleTouchEvent(nEvent,x,y);
            switch(e.val) {
                // Unlike the key path, a touch selection continues to the checks below even when
                // HandleSplitSelect rebuilt the strip.
                case CAbsEvents._USER_SELECT: HandleSplitSelect(); break;
                case CAbsEvents._USER_SCROLL: m_pGUI.UpdateNow(); return handled;
                default: break;
            }
            // On the failure screen, a tap inside the message gives touch feedback and leaves the
            // view.
            if(m_pResult==null)
                if(m_pTextViewer.GetRect().IsInRect(new C3gvPoint(x,y))) {
                    CAbsGeneralData.FeedbackTouch();
                    OnViewEvent(CAbsEvents.USER_BACK);
                    return handled;
                }
        }

        // On release, any highlight still shown in either strip is cleared, and the touch is
        // reported unhandled.
        if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng!=null) {
            if(m_pButtonsMng.GetSelected()!=-1) { m_pButtonsMng.Select(-1); m_pGUI.Update(); }
        }
        if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pShareButtonsMng!=null) {
            if(m_pShareButtonsMng.GetSelected()!=-1) { m_pShareButtonsMng.Select(-1); m_pGUI.Update(); }
        }

            handled= false;
        }
        return handled;
    }
    /**
     * Returns true only for a selectable result whose selected part changed. It then rebuilds the
     * action strip for that part, updates the Share button, and resizes the strip and image.
     */
    boolean HandleSplitSelect() {
        if (m_pResult!=null && CParser.IsMultiActionPossible(m_pResult)) {
            int sel = m_pTextViewer.GetSelectedSplit();
            if (sel != m_nMultipleIndex) {
                m_nMultipleIndex = sel;
                switch (m_pResult.GetResultType().val) {
                    case C3gvResultType._VCARD:
                        ResetManager();
                        switch(sel) {
                            // Maps the vCard part index to a handler: 0-3 phone, 4-5 email, 6-7
                            // web, 8 calendar, 9-10 address, and anything else, including -1, the
                            // whole card. GetResult uses the same index mapping; for example, 5
                            // pairs HandleEmail with m_strEmail2.
                            case 0: case 1: case 2: case 3:
                                HandleVoice();
                                break;
                            case 4: case 5:
                                HandleEmail();
                                break;
                            case 6: case 7:
                                // HandleWeb calls SetAutoAction(false) here, but the constructor
                                // cleared m_bAllowAutomation for selectable results, so no
                                // automation starts as long as IsMultiActionPossible gives the
                                // same answer.
                                HandleWeb();
                                break;
                            case 8:
                                HandleVCalandar();
                                break;
                            case 9: case 10:
                                HandleGEO();
                                break;
                            default:
                                HandleVCard();
                                break;
                        }
                        break;
                    case C3gvResultType._MULTIPLE:
                        // A valid index uses that element's type; otherwise the container's own
                        // type is used, which HandleResult sends to HandleMultiple.
                        if (sel >= 0 && sel < ((C3gvResInfoMulti)m_pResult).Count())
                            HandleResult(((C3gvResInfoMulti)m_pResult).ValAt(sel).GetResultType());
                        else HandleResult(m_pResult.GetResultType());
                        break;
                    default: break;
                }

                if (m_Share != null) {
                    boolean bShare = (!m_bOptions && !IsShowingPopup() && m_pResult != null);
                    // The Share button is hidden and inactive while any part is selected.
                    if (sel != -1) bShare = false;
                    m_Share.SetVisible(bShare);
                    m_Share.SetActive(bShare);
                }

                // Only the strip and image are resized; the text rect set by CalcLayoutByStatus is
                // left as it is.
                UpdateLayoutByStatus();
                m_pGUI.UpdateNow();
                return true;
            }
        }
        return false;
    }

    /**
     * PLAY_STARTED vibrates for 250 ms. PLAY_STOPED marks the sound done and ends it, and if the
     * timer already fired, sends the automatic event for the result type. m_bTimerDone is set only
     * by the timer from SetAutoAction, which the type handlers reach with a non-null result.
     */
    @Override
    public void OnAudio(AUDIO_MSG msg, CAbsAudio audio) {
        if(audio==m_pAudio) {
            switch(msg.val) {
                case AUDIO_MSG._PLAY_STOPED:
                    m_bAudioDone= true;
                    if (m_pAudio!=null) m_pAudio.End();
                    if(m_bTimerDone) {
                        CAbsEvents _event= null;

                        switch (m_pResult.GetResultType().val) {
                            case C3gvResultType._URL: _event= CAbsEvents.USER_GO_TO_WEB; break;
                            case C3gvResultType._SHORTCODE: _event= CAbsEvents.USER_SHORTCODE; break;
                            case C3gvResultType._MCSHORTCODE: _event= CAbsEvents.USER_MCSHORTCODE; break;
                            case C3gvResultType._PRODUCT: _event= CAbsEvents.USER_PRODUCT; break;
                            default: break;
                        }
                        if (_event != null)
                        {
                            // Set before dispatching, so the input handlers and Resume treat
                            // automation as finished.
                            m_bAutoActionDone = true;
                            OnViewEvent(_event);
                        }
                    }
                break;
                case AUDIO_MSG._PLAY_STARTED: CAbsGeneralData.Vibrate(250); break;
                default: break;
            }
        }
    }

    /**
     * Marks the timer done and ends it. If the sound already finished, or was never waited on, the
     * event is sent now; otherwise OnAudio sends it. Example: with a sound playing, the
     * zero-interval timer fires first and waits, then PLAY_STOPED sends USER_GO_TO_WEB for a URL.
     */
    @Override
    public void OnTimer(CAbsTimer timer) {
        if(timer==m_pTimer) {
            m_bTimerDone= true;
            m_pTimer.End();

            if(m_bAudioDone) {
                CAbsEvents _event = null;

                switch (m_pResult.GetResultType().val) {
                    case C3gvResultType._URL:	_event = CAbsEvents.USER_GO_TO_WEB; break;
                    case C3gvResultType._SHORTCODE:	_event = CAbsEvents.USER_SHORTCODE; break;
                    case C3gvResultType._MCSHORTCODE:	_event = CAbsEvents.USER_MCSHORTCODE; break;
                    case C3gvResultType._PRODUCT:	_event = CAbsEvents.USER_PRODUCT; break;
                    default: break;
                }
                if (_event != null)
                {
                    m_bAutoActionDone = true;
                    OnViewEvent(_event);
                }
            }
        } else super.OnTimer(timer);
    }

    /**
     * Also deactivates the action strip together with the base keys.
     */
    @Override
    public void DisableKeys() {
        super.DisableKeys();
        m_pButtonsMng.SetActive(false);
    }

    /**
     * Also reactivates the action strip together with the base keys.
     */
    @Override
    public void EnableKeys() {
        super.EnableKeys();
        m_pButtonsMng.SetActive(true);
    }

    /**
     * Draws the Share button, the image and the text, then at most one strip: the share strip when
     * open, else the action strip with buttons, else an empty strip with the not-supported
     * message. The Share button is drawn again last, so it ends on top.
     */
    @Override
    public void Draw(C3gvRect rect) {
        m_pGUI.Start(m_nXdraw);

        DrawStart(rect);

            if(m_Share!=null) m_Share.Draw(m_pGUI);
            if(m_pImage!=null) m_pImage.Draw(m_pGUI);
            if(m_pTextViewer!=null) m_pTextViewer.Draw(m_pGUI);
            if(m_pShareButtonsMng!=null && m_pShareButtonsMng.GetVisible() && m_bOptions) {
                m_pShareButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
                m_pShareButtonsMng.Draw(m_pGUI);
            }
            else if(m_pButtonsMng!=null && m_pButtonsMng.GetVisible() && m_pButtonsMng.GetNumOfButtons()>0) {
                m_pButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
                m_pButtonsMng.Draw(m_pGUI);
            }
            else if(m_pButtonsMng!=null && m_pButtonsMng.GetVisible() && m_pButtonsMng.GetNumOfButtons()==0 && m_bFeatureNotSupported) {
                m_pButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
                m_pButtonsMng.Draw(m_pGUI);
                // The message is centred in the strip rect using the DECODED1 font.
                C3gvStr str= CAbsResourcesData.GetResourceManager().GetString(StringResources.FEATURE_NOT_SUPPORTED);
                C3gvRect r= m_pButtonsMng.GetRect();
                CAbsFont f= m_pApp.GetFont(FontResources.DECODED1);
                m_pGUI.DrawText(str,r,C3gvAlign.MIDDLECENTER,TextColors.MESSAGE_TEXT,f,C3gvTextOrientation.LEFT2RIGHT);
            }
            if(m_Share!=null) m_Share.Draw(m_pGUI);

        DrawEnd(rect);

        m_pGUI.End();
    }

    /**
     * The strip keeps its space when it has buttons, when a capability is missing, or for any
     * selectable result even with zero buttons, so the reserved height stays the same while splits
     * change the button set.
     */
    @Override
    protected boolean ShowButtons(CGUIButtonsMng bm) {
        return bm!=null && (bm.GetNumOfButtons()>0 || m_bFeatureNotSupported || (m_pResult != null && CParser.IsMultiActionPossible(m_pResult)));
    }

    /**
     * A lighter relayout after a split change: it sets the strip margins and rect, then the image
     * rect. Example, portrait: client 480x700, strip 100 and an image 120 high give an image rect
     * 480 wide and 120 high; in landscape the height is 600 and the width is the image width.
     */
    protected void UpdateLayoutByStatus() {
        if (m_pButtonsMng != null) {
            C3gvIntPtr wmargin = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(16, wmargin);
            C3gvIntPtr hmargin = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17, hmargin);
            m_pButtonsMng.SetMargin(wmargin.val, hmargin.val);
            CalcButtonsRect(m_pButtonsMng);
        }
        C3gvRect imagerect = new C3gvRect(m_ClientRect);
        if (ShowButtons(m_pButtonsMng)) imagerect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng);
        if (m_pImage != null) {
            if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT) imagerect.m_nW = m_pImage.GetSize().m_nW;
            else imagerect.m_nH = m_pImage.GetSize().m_nH;
            m_pImage.SetRect(imagerect);
        }
    }

    /**
     * Does nothing with a null result; the failure branch in Init sizes its own message box.
     */
    protected void CalcLayoutByStatus() {
        if (m_pResult != null) {
            CalcLayout();
            if (m_pButtonsMng != null) {
                C3gvIntPtr wmargin = new C3gvIntPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(16, wmargin);
                C3gvIntPtr hmargin = new C3gvIntPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(17, hmargin);
                m_pButtonsMng.SetMargin(wmargin.val, hmargin.val);
            }

            C3gvIntPtr textmargin = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(20, textmargin);
            // The text area starts as the client rect, inset by device parameter 20 on the left
            // and right.
            C3gvRect trect = new C3gvRect(m_ClientRect);
            trect.m_nX += textmargin.val;
            trect.m_nW -= textmargin.val * 2;

            if (m_Share != null) {
                boolean bShare = (!m_bOptions && !IsShowingPopup() && m_pResult != null);
                m_Share.SetVisible(bShare);
                m_Share.SetActive(bShare);
            }

            if (m_pKey != null) {
                m_pKey.SetVisible(!m_bOptions);
                m_pKey.SetActive(!m_bOptions);
            }

            if (m_pImage != null) {
                // Moves the text past the image: to its right in landscape, below it in portrait.
                // Example, landscape: text x=16, w=448 with an image 150 wide give x=166, w=298.
                if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT) {
                    int movement = m_pImage.GetRect().Width();
                    trect.m_nX += movement;
                    trect.m_nW -= movement;
                } else {
                    int movement = m_pImage.GetRect().Height();
                    trect.m_nY += movement;
                    trect.m_nH -= movement;
                }
            }

            C3gvRect imagerect = new C3gvRect(m_ClientRect);
            
            // Handles three cases: share strip open, action strip shown, or no strip. Each
            // subtracts any strip height from the image and text areas, sets the text rect, and
            // adds a scroll bar only when the text overflows and either options are closed or the
            // scroll bar is enabled.
            if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetVisible() && m_bOptions) {
                CalcButtonsRect(m_pShareButtonsMng);
                imagerect.m_nH -= m_pShareButtonsMng.GetRect().Height();
                trect.m_nH -= m_pShareButtonsMng.GetRect().Height();
                m_pTextViewer.SetRect(trect);
                if (m_pTextViewer.IsScrolledOrCliped() && (!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
                    SetScrollbarRect(trect);
            } else if (ShowButtons(m_pButtonsMng)) {
                // Re-applies the inactive state while automation is pending.
                if (m_bAutoAction && !m_bAutoActionDone)
                    m_pButtonsMng.SetActive(false);
                CalcButtonsRect(m_pButtonsMng);
                imagerect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng);
                trect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng);
                m_pTextViewer.SetRect(trect);

                if (m_pTextViewer.IsScrolledOrCliped() && (!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
                    SetScrollbarRect(trect);
            } else {
                m_pTextViewer.SetRect(trect);

                if (m_pTextViewer.IsScrolledOrCliped() && (!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
                    SetScrollbarRect(trect);
            }

            // The image rect takes the full client width and the image height in portrait, or the
            // image width and the remaining height in landscape.
            if (m_pImage != null) {
                if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT) imagerect.m_nW = m_pImage.GetSize().m_nW;
                else imagerect.m_nH = m_pImage.GetSize().m_nH;
                m_pImage.SetRect(imagerect);
            }
        }
    }
        
     /**
      * Places the scroll bar at the right edge of the text rect, inset horizontally by device
      * parameter 14 and at top and bottom by parameter 15. Example: rect x=16, y=200, w=448, h=400
      * with width 8 and margins 4 and 6 gives x=452, w=8, y=206, h=388.
      */
     protected void SetScrollbarRect(C3gvRect rect) {
        C3gvIntPtr scrollbarwidth= new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(23,scrollbarwidth);
        C3gvIntPtr textwidthmargin= new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(14,textwidthmargin);
        C3gvIntPtr textheightmargin= new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(15,textheightmargin);
        C3gvRect scrollbarrect= new C3gvRect(rect);
        scrollbarrect.m_nX= rect.m_nX+rect.m_nW-scrollbarwidth.val-textwidthmargin.val;
        scrollbarrect.m_nW= scrollbarwidth.val;
        scrollbarrect.m_nY+= textheightmargin.val;
        scrollbarrect.m_nH-= textheightmargin.val*2;
        m_pTextViewer.SetScrollBar(scrollbarrect,TextColors.SCROLLBAR,textwidthmargin.val);
    }

    /**
     * Returns the result to act on. Non-selectable results and selectable ones of other types come
     * back unchanged, a multi result with a valid selection returns that element, and with no
     * selection (-1) the whole result is returned.
     */
    public C3gvResultInfo GetResult() {
        C3gvResultInfo result= m_pResult;
        if (this.m_pResult != null && CParser.IsMultiActionPossible(this.m_pResult)) {
            int sel = m_pTextViewer.GetSelectedSplit();
            switch (this.m_pResult.GetResultType().val) {
                case C3gvResultType._VCARD: break;
                case C3gvResultType._MULTIPLE: if (sel >= 0 && sel < ((C3gvResInfoMulti)this.m_pResult).Count()) return ((C3gvResInfoMulti)this.m_pResult).ValAt(sel); break;
                default: return result;
            }
            // The selected split index picks the vCard field to act on
            switch (sel) {
                // Each vCard part becomes a single-purpose result: phone numbers keep the card's
                // name, emails fill only the address field, and URLs pass the same string twice.
                case 0:
                    result = new C3gvResInfoPhoneNum(((C3gvResInfoVCard)this.m_pResult).m_strName, ((C3gvResInfoVCard)this.m_pResult).m_strNum);
                    break;
                case 1:
                    result = new C3gvResInfoPhoneNum(((C3gvResInfoVCard)this.m_pResult).m_strName, ((C3gvResInfoVCard)this.m_pResult).m_strNum2);
                    break;
                case 2:
                    result = new C3gvResInfoPhoneNum(((C3gvResInfoVCard)this.m_pResult).m_strName, ((C3gvResInfoVCard)this.m_pResult).m_strNum3);
                    break;
                case 3:
                    result = new C3gvResInfoPhoneNum(((C3gvResInfoVCard)this.m_pResult).m_strName, ((C3gvResInfoVCard)this.m_pResult).m_strNum4);
                    break;
                case 4:
                    result = new C3gvResInfoEmail(new C3gvStr(), ((C3gvResInfoVCard)this.m_pResult).m_strEmail, new C3gvStr(), new C3gvStr());
                    break;
                case 5:
                    result = new C3gvResInfoEmail(new C3gvStr(), ((C3gvResInfoVCard)this.m_pResult).m_strEmail2, new C3gvStr(), new C3gvStr());
                    break;
                case 6:
                    result = new C3gvResInfoWeb(((C3gvResInfoVCard)this.m_pResult).m_strUrl, ((C3gvResInfoVCard)this.m_pResult).m_strUrl);
                    break;
                case 7:
                    result = new C3gvResInfoWeb(((C3gvResInfoVCard)this.m_pResult).m_strUrl2, ((C3gvResInfoVCard)this.m_pResult).m_strUrl2);
                    break;
                // Part 8 becomes a calendar entry titled with the name, starting and ending on the
                // birthday, with a yearly frequency rule.
                case 8:
                    result = new C3gvResInfoVcalendar(new C3gvStr(), new C3gvStr());
                    ((C3gvResInfoVcalendar)result).m_strTitle = ((C3gvResInfoVCard)this.m_pResult).m_strName;
                    ((C3gvResInfoVcalendar)result).m_dateStart = ((C3gvResInfoVCard)this.m_pResult).m_dateBirthday;
                    ((C3gvResInfoVcalendar)result).m_dateEnd = ((C3gvResInfoVCard)this.m_pResult).m_dateBirthday;
                    ((C3gvResInfoVcalendar)result).m_StrFrequency = new C3gvStr("FREQ=YEARLY");
                    break;
                // Addresses go into the last parameter, and the other three are empty strings.
                case 9:
                    result = new C3gvResInfoGeo(new C3gvStr(), new C3gvStr(), new C3gvStr(), ((C3gvResInfoVCard)this.m_pResult).m_strAddr);
                    break;
                case 10:
                    result = new C3gvResInfoGeo(new C3gvStr(), new C3gvStr(), new C3gvStr(), ((C3gvResInfoVCard)this.m_pResult).m_strAddr2);
                    break;
                default: break;
            }
        }
        return result;
    }
}

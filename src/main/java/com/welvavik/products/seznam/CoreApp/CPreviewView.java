/*
 * Runs a camera preview screen as a status machine over STATUS: IDLE, then START once the
 * start-delay timer fires, CAMERA when OnCameraStart arrives, SNAPSHOT and PROCESSING while a
 * capture is handled, and TIMEOUT or ERROR when the camera stops. Every status change goes through
 * CalcLayoutByStatus, which sets soft keys, scan toolbar, button strip and both message viewers
 * for the new status. Draw then paints according to m_nStatus. Four CAbsTimer instances share the
 * one OnTimer callback and are told apart by identity. The public On* methods take camera events
 * and move the status on. Key and touch input are passed to the base view first.
 */
package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsCamera;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvVector;
import com.welvavik.products.seznam.C3gvInclude.C3gvVectorValue;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIAnimatedTextViewer;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.seznam.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIToolbar;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIToolbarsMng;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

public class CPreviewView extends CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC, CGUIAnimatedTextViewer.ANIMATED_TEXT_CALLBACK_FUNC {
    /**
     * Each status exists twice: as an int constant for switch statements on val, and as a shared
     * instance for == tests on m_nStatus. Only the static instances may be assigned, because
     * identity comparison would fail for a fresh STATUS with the same value.
     */
    static class STATUS {
        static public final int _IDLE            = 0;
        static public final int _START           = _IDLE+1;
        static public final int _CAMERA          = _START+1;
        static public final int _SNAPSHOT        = _CAMERA+1;
        static public final int _PROCESSING      = _SNAPSHOT+1;
        static public final int _TIMEOUT         = _PROCESSING+1;
        static public final int _ERROR           = _TIMEOUT+1;
    
        static public final STATUS IDLE          = new STATUS(_IDLE);
        static public final STATUS START         = new STATUS(_START);
        static public final STATUS CAMERA        = new STATUS(_CAMERA);
        static public final STATUS SNAPSHOT      = new STATUS(_SNAPSHOT);
        static public final STATUS PROCESSING    = new STATUS(_PROCESSING);
        static public final STATUS TIMEOUT       = new STATUS(_TIMEOUT);
        static public final STATUS ERROR         = new STATUS(_ERROR);
    
        public int val = 0;
    
        STATUS(int value) { val = value; }
    }


    /**
     * Current screen status. It is changed only through StopCamera, DoStartCamera, OnCameraStart,
     * QuickStop and the constructor, and every path except QuickStop and the constructor then
     * calls CalcLayoutByStatus.
     */
    STATUS m_nStatus = STATUS.IDLE;

    /**
     * Centered, wrapped message viewer, used for the START activation text and the ERROR texts.
     */
    CGUITextViewer m_pTextViewer = null;
    /**
     * Bottom-aligned viewer, used for the PROCESSING text and the TIMEOUT power-save text.
     */
    CGUITextViewer m_pAltTextViewer = null;
    
    CCamFlowMng m_pCamFlowMng = null;

    /**
     * Single-shot title timer created with 3000 ms. Its tick makes Draw show the animated title,
     * and OnAnimationDone restarts it.
     */
    CAbsTimer m_pTitleTimer = null;   
    /**
     * Delays the real camera start: StartCamera only arms it, and DoStartCamera runs when it
     * fires.
     */
    CAbsTimer m_pStartCameraTimer = null;   
    /**
     * Delays the capture after a snapshot request. While it is active, Snapshot refuses new
     * requests.
     */
    CAbsTimer m_pSnapshotTimer = null;   

    /**
     * Animation state. m_bAnimation gates drawing, m_AnimationImage is the image drawn under the
     * corner marks, and m_pAnimationTimer ticks Animate.
     */
    boolean m_bAnimation = false;
    CAbsImage m_AnimationImage = null;
    CAbsTimer m_pAnimationTimer = null;
    /**
     * Percent of the smaller image side used as the side of the corner-mark square. Animate keeps
     * it between 40 and 100.
     */
    int m_nAnimationPercentSize = 100;
    /**
     * Corner-mark segments built by CreateAnimationVectors. Draw reads them only while animating.
     */
    C3gvArray m_AnimationVectors = null;

    CGUIButtonBase m_pMenu = null;
    CGUIButtonBase m_pResume = null;
    CGUIButtonBase m_pExit = null;

    CAbsImage m_pDefaultAnimation = null;

    /**
     * Last camera error, stored by OnCameraError before the switch to ERROR so that
     * CalcLayoutByStatus can pick the matching message.
     */
    ABST_HRESULT m_nCameraError = ABST_HRESULT.ABST_S_OK;

    /**
     * Every use in this class is guarded by a null check. CalcLayoutByStatus shows it only in
     * TIMEOUT and ERROR, and CalcLayout shrinks the message area by its height while it is
     * visible.
     */
    CGUIButtonsMng m_pButtonsMng = null;
    
    /**
     * Full-display scan toolbar. It is visible and active only in TIMEOUT, where a touch on it
     * triggers its event.
     */
    CGUIToolbar m_Scan = null;
    /**
     * Set only by QuickStop. Once it is true, Stop and QuickStop both do nothing.
     */
    boolean m_bStoppped = false;
    /**
     * Filled by the device manager in the constructor. Together with a touch style other than
     * NONE, it selects the toolbar layout over the soft-key layout throughout the class.
     */
    C3gvBoolPtr m_bTransparentCamera = new  C3gvBoolPtr();
    /**
     * Created only in transparent touch mode. When it is null, CreateToolbar, Draw and
     * HandleTouchEvent skip it.
     */
    protected CGUIToolbarsMng m_ToolbarsMng = null;
    CGUIAnimatedTextViewer  m_pTextTitle;
    
    /**
     * Only creates the viewers and reads device flags. Layout, timers and the camera start are
     * left to Start, which must run before the timer and camera callbacks are usable.
     */
    public CPreviewView (CCamFlowMng manager) {
        m_pCamFlowMng = manager;
        
        m_pTextViewer = new CGUITextViewer();
        m_pAltTextViewer = new CGUITextViewer(); 
        m_pTextTitle = new CGUIAnimatedTextViewer();

        CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraPreviewTransparent(m_bTransparentCamera);
        // Transparent preview with touch: a top-left logo toolbar replaces the normal title and a
        // bottom toolbar row is prepared. Start fills that row.
        if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
            m_TitleToolbar = new CGUIToolbar(ImageResources.PREVIEW_LOGO, CAbsEvents.TOOLBAR_ABOUT);
            m_TitleToolbar.SetAlignment(C3gvAlign.TOPLEFT);
            m_bShowTitle = false;
            
            m_ToolbarsMng = new CGUIToolbarsMng();
            m_ToolbarsMng.SetAlignment(C3gvAlign.BOTTOMCENTER);
            m_ToolbarsMng.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        }

        // The IPHONE style starts in START rather than IDLE, so OnForeground does not call
        // StartCamera for it while that status holds.
        if (m_nStyle.val == C3gvUIStyle.IPHONE) {
            m_nStatus = STATUS.START;
        }
    }

    /**
     * Builds widgets, then timers, then layout, and only then arms the camera start.
     * CalcLayoutByStatus needs the viewers and m_Scan configured first, and StartCamera needs the
     * timers to exist.
     */
    @Override
    public void Start () {
        super.Start();

        m_Scan = new CGUIToolbar(ImageResources.TOOLBAR_SCAN, CAbsEvents.TOOLBAR_SCAN);
        m_Scan.SetAlignment(C3gvAlign.MIDDLECENTER);
        // The scan toolbar covers the whole display rect, so in TIMEOUT a touch anywhere on it
        // reaches it.
        m_Scan.SetRect(new C3gvRect(m_DisplayRect));

        // For SNAP cameras on BLACKBERRY the primary soft key sends USER_CAPTURE. In the soft-key
        // layout the later menu assignment is skipped for BLACKBERRY, so this key is kept.
        if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP && m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
            m_pMenu = CreatePrimarySoftKey(CAbsEvents.USER_CAPTURE, StringResources.CAPTURE);
        }
        
        // In transparent touch mode the four toolbars go into m_ToolbarsMng through the
        // CreateToolbar override, and no Menu, Resume or Exit soft keys are made, so those fields
        // stay null.
        if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
            CreateToolbar(ImageResources.TOOLBAR_HELP, CAbsEvents.TOOLBAR_HELP, StringResources.MENU_HELP);
            CreateToolbar(ImageResources.TOOLBAR_HISTORY, CAbsEvents.TOOLBAR_HISTORY, StringResources.MENU_HISTORY);
            CreateToolbar(ImageResources.TOOLBAR_FAVOURITES, CAbsEvents.TOOLBAR_FAVOURITES, StringResources.MENU_FAVOURITES);
            CreateToolbar(ImageResources.TOOLBAR_SETTINGS, CAbsEvents.TOOLBAR_SETTINGS, StringResources.MENU_SETTINGS);
        } else {
        
            if (m_nStyle.val != C3gvUIStyle.BLACKBERRY) {
                m_pMenu = CreatePrimarySoftKey(CAbsEvents.USER_MENU, StringResources.MENU);
            }
       
            m_pResume = CreatePrimarySoftKey(CAbsEvents.USER_RESUME, StringResources.RESUME);
            m_pExit = CreateSecondarySoftKey(CAbsEvents.USER_EXIT, StringResources.EXIT);
        }
        
        m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
        m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        m_pTextViewer.SetColor(TextColors.MESSAGE_TEXT);
        m_pTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, true);
        // The value read for device int param 27 becomes the main viewer's border width.
        C3gvIntPtr border_width = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(27, border_width);
        m_pTextViewer.SetBorder(TextColors.MESSAGE_BORDER, border_width.val, true);
        m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
        m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);

        m_pAltTextViewer.SetAlignment(C3gvAlign.BOTTOMCENTER);
        m_pAltTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        m_pAltTextViewer.SetColor(TextColors.MESSAGE_TEXT);
        m_pAltTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
        m_pAltTextViewer.SetWrappedTextAlignment(C3gvAlign.BOTTOMCENTER);
        
        m_pTextTitle.SetAlignment(C3gvAlign.MIDDLECENTER);
        m_pTextTitle.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);        
        m_pTextTitle.SetColor(TextColors.TITLE_TEXT);
        m_pTextTitle.SetBGColor(new C3gvColor(), false);
        m_pTextTitle.SetFont(m_pApp.GetFont(FontResources.TITLE));
        m_pTextTitle.SetMode(CGUITextViewer.TEXT_MODE.PLAIN);
        m_pTextTitle.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);

        // All four timers use this view as their callback, and OnTimer tells them apart by
        // reference.
        m_pTitleTimer = CAbsTimerData.Create(3000, false, this);
        m_pAnimationTimer = CAbsTimerData.Create(10, true, this);
        C3gvIntPtr camera_start_delay = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(29, camera_start_delay);
        // The start and snapshot delays are read from device int params 29 and 30.
        m_pStartCameraTimer = CAbsTimerData.Create(camera_start_delay.val, false, this);
        C3gvIntPtr camera_snapshot_delay = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(30, camera_snapshot_delay);
        m_pSnapshotTimer = CAbsTimerData.Create(camera_snapshot_delay.val, false, this);
    
        // Only the SNAP camera type gets a default animation image. For the others it stays null,
        // and Draw skips a null animation image.
        switch(m_pCamFlowMng.GetCameraType().val) {
            case CAbsCamera.Type._SNAP:
                m_pDefaultAnimation = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.PROCESSING);
                break;
        }

        // The vectors must exist before Draw can run with an animation active, because Draw calls
        // Count on them without a null check.
        CreateAnimationVectors();
        
        CalcLayoutByStatus();

        m_pGUI.UpdateNow();
        
        // Only arms the start-delay timer. The camera itself starts later, in DoStartCamera.
        StartCamera();
    }
    
    /**
     * Adds each toolbar to the manager when one exists, so it is drawn and hit-tested with the
     * row. Otherwise it behaves like the base method.
     */
    @Override
    protected CGUIToolbar CreateToolbar(ImageResources imageres, CAbsEvents _event, StringResources stringres) {
        CGUIToolbar toolbar = super.CreateToolbar(imageres, _event, stringres);
        if (m_ToolbarsMng != null)
            m_ToolbarsMng.AddToolbar(toolbar);
        
        return toolbar;
    }
    
    /**
     * Sizes the three viewers after the base layout. It reads button-strip visibility, so callers
     * run it again after changing that visibility.
     */
    @Override
    protected void CalcLayout () {
        super.CalcLayout();

        C3gvRect rect;

        // In transparent touch mode the message may span the whole display. Otherwise it is kept
        // to the client area above a visible button strip.
        if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE)
            rect = new C3gvRect(m_DisplayRect);
        else {
            rect = new C3gvRect(m_ClientRect);
            
            if (m_pButtonsMng != null && m_pButtonsMng.GetVisible())
                rect.m_nH -= m_pButtonsMng.GetRect().Height();
        }
        
        // Trims 5% of the width from each side. For example, a width of 240 gives dif 12, so x
        // moves by 12 and the width becomes 216.
        int dif = rect.m_nW*5/100;
        rect.m_nX += dif;
        rect.m_nW -= dif*2;        
        m_pTextViewer.SetRect(rect);

        // The bottom viewer spans the client rect minus a bottom margin read from device int param
        // 13.
        C3gvRect altrect = new C3gvRect(m_ClientRect);
        C3gvIntPtr bottom_message_margin = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(13, bottom_message_margin);
        altrect.m_nH -= bottom_message_margin.val;
        m_pAltTextViewer.SetRect(altrect);
        
        // The animated title sits in the title rect, moved down by the offset read from device int
        // param 21.
        C3gvIntPtr title_offset = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(21, title_offset);
        C3gvRect tr = new C3gvRect(m_TitleRect);
        tr.m_nY += title_offset.val;
        m_pTextTitle.SetRect(tr);
    }

    /**
     * Stops the camera with a full status reset to IDLE, then stops the animation, then runs the
     * base Stop. This is skipped after QuickStop.
     */
    @Override
    public void Stop () {
        if (!m_bStoppped) {
            StopCamera(true, STATUS.IDLE);

            m_bAnimation = false;
            m_pAnimationTimer.End();

            super.Stop();
        }
    }
        
    /**
     * Stops the camera and all timers without any relayout or repaint, resets status and title
     * flag, and marks the view stopped so that later Stop and QuickStop calls do nothing.
     */
    public void QuickStop () {
        if (!m_bStoppped) {
        
            m_pCamFlowMng.Stop();
            m_pStartCameraTimer.End();
            m_pSnapshotTimer.End();
            m_pTitleTimer.End();
            m_nStatus = STATUS.IDLE;
            m_bTitleOn = true;

            m_bAnimation = false;
            m_pAnimationTimer.End();
            
            m_bStoppped = true;
        }
    }       
    
    /**
     * Any earlier pending start is replaced by this one, since the same timer is restarted.
     */
    protected void StartCamera () {
        m_pStartCameraTimer.Start();
    }

    /**
     * Ends its own timer first so that a late tick cannot start the camera twice. It then sets an
     * optional capture hint, moves to START and asks the manager to start in the client rect.
     */
    protected void DoStartCamera () {
        m_pStartCameraTimer.End();
    
        StringResources titleres = StringResources.NONE;
    
        switch(m_pCamFlowMng.GetCameraType().val) {
            case CAbsCamera.Type._SNAP: 
                C3gvBoolPtr fullscreen = new C3gvBoolPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraPreviewFullScreen(fullscreen);
                // A hint is shown only for SNAP cameras whose preview is not full screen: the tap
                // text for touch devices, the press text otherwise.
                if (!fullscreen.val) {
                    if (m_nTouch.val != C3gvTouchStyle.NONE)
                        titleres = StringResources.TAP_CAPTURE;
                    else
                        titleres = StringResources.PRESS_CAPTURE;
                }
                break;
        }
        
        if (titleres != StringResources.NONE)
        {
            m_pTextTitle.SetText(titleres);
            m_pTitleTimer.Start();
        }

        m_nStatus = STATUS.START;

        // Moves to START before the manager starts. The layout then shows the activation text, but
        // only when the device reports the camera as slow to open.
        m_pCamFlowMng.Start(new C3gvRect(m_ClientRect));

        CalcLayoutByStatus();
        
        m_pGUI.Update(m_ClientRect);
    }

    /**
     * Common exit from the live camera. It ends the start, snapshot and title timers and any title
     * animation, sets the new status, and relays out for it. When stopcamera is false the camera
     * is left running and the repaint is left to the caller, as DoSnapshot and OnImageReady do.
     */
    protected void StopCamera(boolean stopcamera, STATUS status) {
        if (stopcamera)
            m_pCamFlowMng.Stop();
    
        m_pStartCameraTimer.End();
        m_pSnapshotTimer.End();
        m_pTitleTimer.End();
        m_pTextTitle.StopAnimation();
        
        m_nStatus = status;
        
        CalcLayoutByStatus();
    
        // A true title flag hides the title in Draw, so no title stays on screen after the camera
        // stops.
        m_bTitleOn = true;
        
        if (stopcamera)
            m_pGUI.Update(m_DisplayRect);
    }
    
    /**
     * Restarts the camera when coming back to the foreground, but only from IDLE. From TIMEOUT or
     * ERROR it waits for user input.
     */
    @Override
    public void OnForeground () {
        super.OnForeground();

        if (m_nStatus == STATUS.IDLE)
            StartCamera();
    }
    
    /**
     * Only a starting or live camera is stopped, and TIMEOUT is used so that the user sees the
     * resume prompt on return. A capture in progress is left alone.
     */
    @Override
    public void OnBackground () {
        if (m_nStatus == STATUS.START ||
            m_nStatus == STATUS.CAMERA) 
        {
            StopCamera(true, STATUS.TIMEOUT);
        }
    }

    /**
     * After the title animation ends the title is hidden again and the 3000 ms timer is rearmed,
     * so hiding and animating repeat while the camera is up.
     */
    @Override
    public void OnAnimationDone() {
        m_bTitleOn = true;

        UpdateTitle();

        m_pTitleTimer.Start();
    }
    
    /**
     * Dispatches by timer identity. Timers this view did not create go to the base class.
     */
    @Override
    public void OnTimer(CAbsTimer timer)
    {
        if (timer == m_pAnimationTimer)
            Animate();
        else if (timer == m_pTitleTimer) {
            // A false flag is what lets Draw show the title.
            m_bTitleOn = false;

            UpdateTitle();                
        
            if (m_nStatus == STATUS.START || 
                m_nStatus == STATUS.CAMERA) {
                C3gvIntPtr nTimerDelay = new C3gvIntPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(44, nTimerDelay);                  
                // The animation is started only while starting or live. Its second argument is the
                // title width divided by 25, for example 9 for a width of 240, and the delay is
                // read from device int param 44.
                m_pTextTitle.StartAnimation(nTimerDelay.val, m_TitleRect.Width()/25, m_TitleRect, m_pGUI, this); 
            }
        } else if (timer == m_pStartCameraTimer)
            DoStartCamera();
        else if (timer == m_pSnapshotTimer)
            DoSnapshot();
        else
            super.OnTimer(timer);
    }   
 
    /**
     * Repaints only the title rect. Because Draw draws viewers and animation only for full display
     * or client rects, this repaint leaves them out.
     */
    protected void UpdateTitle() {
        m_pGUI.Update(m_TitleRect);
    }   

    /**
     * TIMEOUT gets a reduced paint on a plain background. Other statuses paint the base frame,
     * then toolbars, title, animation, messages, scan toolbar, camera border and button strip, in
     * that order.
     */
    @Override
    public void Draw (C3gvRect rect) {
        if (m_pGUI != null) {
            // The TIMEOUT screen is drawn with Start(0) rather than m_nXdraw, and DrawStart and
            // DrawEnd are not called.
            if (m_nStatus == STATUS.TIMEOUT) {
                m_pGUI.Start(0);

                if (m_pAltTextViewer != null) {
                    // The background is the inverse of the viewer's text color. In TIMEOUT,
                    // CalcLayoutByStatus has already set that text color to the inverted
                    // MESSAGE_TEXT.
                    C3gvColor color = new C3gvColor(m_pAltTextViewer.GetColor());
                    color.InvertColors();
                    
                    m_pGUI.DrawRect(m_DisplayRect, color);
                    m_pAltTextViewer.Draw(m_pGUI);
                }

                if (m_Scan != null)
                    m_Scan.Draw(m_pGUI);
                
                m_pGUI.End();
            } else {
                m_pGUI.Start(m_nXdraw);

                DrawStart(rect);
                
                if (m_ToolbarsMng != null)
                    m_ToolbarsMng.Draw(m_pGUI);
        
                // The title is drawn only for a live SNAP camera and only while the title timer or
                // animation has cleared m_bTitleOn.
                if (m_nStatus == STATUS.CAMERA &&
                    m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP &&
                    m_bTitleOn == false && 
                    m_pTextTitle != null)
                    m_pTextTitle.Draw(m_pGUI);
                
                // The animation is drawn only on a full display or client repaint. Partial updates
                // such as title repaints skip it. After OnImageReady the image drawn here is the
                // result image, not the default.
                if (
                   (rect.IsEqual(m_DisplayRect) || rect.IsEqual(m_ClientRect)) && 
                    m_bAnimation &&
                    m_AnimationImage != null
                   )
                {
                    m_pGUI.DrawImage(m_AnimationImage, m_ClientRect, C3gvAlign.MIDDLECENTER);
                    
                    // r is the image's rect centered in the client rect. For a 240x320 client and
                    // a 100x80 image it moves by (70,120) and shrinks by (140,240), leaving
                    // 100x80. The square side is percent times the smaller side: 80 at 100%.
                    if (m_AnimationVectors.Count() > 0) {
                        C3gvSize size = m_AnimationImage.GetSize();
                        C3gvRect r = new C3gvRect(m_ClientRect);
                        r.Move(new C3gvSize((m_ClientRect.m_nW-size.m_nW)/2, (m_ClientRect.m_nH-size.m_nH)/2));
                        r.Resize(new C3gvSize(-(m_ClientRect.m_nW-size.m_nW), -(m_ClientRect.m_nH-size.m_nH)));
                        
                        int mindim = r.m_nW;                        
                        if (mindim > r.m_nH)
                            mindim = r.m_nH;
                        
                        int radius = m_nAnimationPercentSize*mindim/100;
                        
                        for (int i = 0; i < m_AnimationVectors.Count(); i++) {
                            C3gvVector v = ((C3gvVectorValue)m_AnimationVectors.ValAt(i)).m_Item;
                            C3gvRect vfr = new C3gvRect (r);
                            
                            // Start and extent are percents of the square side. Segments in the
                            // lower half are measured from the near edge, upper ones from the far
                            // edge. With r 100 wide and radius 80, (0,0,4,20) lands 10 in from r's
                            // left, and (96,0,4,20) gets x = 50+40-0-4 = 86, so its right edge
                            // mirrors the left.
                            if (v.m_nStratX+v.m_nWidth <= 50)
                                vfr.m_nX = r.m_nX + r.m_nW/2 - radius/2 + v.m_nStratX*radius/100;
                            else
                                vfr.m_nX = r.m_nX + r.m_nW/2 + radius/2 - (100-(v.m_nStratX+v.m_nWidth))*radius/100 - v.m_nWidth;
                                
                            if (v.m_nStratY+v.m_nHeight <= 50)
                                vfr.m_nY = r.m_nY + r.m_nH/2 - radius/2 + v.m_nStratY*radius/100;
                            else
                                vfr.m_nY = r.m_nY + r.m_nH/2 + radius/2 - (100-(v.m_nStratY+v.m_nHeight))*radius/100 - v.m_nHeight;

                            // The segment size uses the vector's width and height directly as
                            // pixels, so the marks keep one size while the square shrinks.
                            vfr.m_nW = v.m_nWidth;
                            vfr.m_nH = v.m_nHeight;

                            m_pGUI.DrawRect(vfr, TextColors.ANIMATION);
                        }
                    }   
                }
                
                // The message viewers are painted only on full repaints, which is why StopCamera
                // and OnImageReady update the full display rect.
                if (rect.IsEqual(m_DisplayRect) || rect.IsEqual(m_ClientRect)) {
                    if (m_pTextViewer != null)
                        m_pTextViewer.Draw(m_pGUI);

                    if (m_pAltTextViewer != null)
                        m_pAltTextViewer.Draw(m_pGUI);
                }

                if (m_Scan != null)
                    m_Scan.Draw(m_pGUI);
                
                DrawEnd(rect);
                
                // The border rect starts as a copy of the client rect and is replaced by device
                // rect param 22. It is drawn only when the result has positive width and height.
                if (m_nStatus == STATUS.CAMERA) {
                    C3gvRectPtr prect = new C3gvRectPtr(new C3gvRect(m_ClientRect));
                    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceRectParam(22, prect);
                    if (prect.val.Width() > 0 && prect.val.Height() > 0)
                        m_pGUI.DrawRect(prect.val, TextColors.CAMERA_BORDER);
                }
                
                // The button strip is drawn last, over the preview, and only while visible.
                if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
                    m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
                    m_pButtonsMng.Draw(m_pGUI);
                }
                
                m_pGUI.End();
            }
        }
    }

    /**
     * Called once the camera runs. Moving to CAMERA enables the menu key and hides the activation
     * text, and the repaint is immediate.
     */
    public void OnCameraStart() {
        m_nStatus = STATUS.CAMERA;

        CalcLayoutByStatus();
        
        m_pGUI.UpdateNow();
    }
    
    /**
     * The animation stops first. The error is stored before StopCamera because the ERROR layout
     * that StopCamera triggers reads it to choose the message.
     */
    public void OnCameraError(ABST_HRESULT err) {
        m_bAnimation = false;
        m_pAnimationTimer.End();
        
        m_nCameraError = err;
        StopCamera(true, STATUS.ERROR);
    }
    
    /**
     * TIMEOUT shows the power-save prompt and the scan toolbar, so the user can restart with a tap
     * or the OK key.
     */
    public void OnCameraTimeOut() {
        StopCamera(true, STATUS.TIMEOUT);
    }

    /**
     * Only SNAP cameras animate. For other types m_pDefaultAnimation is null, so this guard keeps
     * a null image out of the animation.
     */
    public void OnSnapshotDone() {
        if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
            StartAnimation();
            m_pGUI.UpdateNow(m_ClientRect);
        }
    }
    
    /**
     * The result image replaces the default animation image. The camera is not stopped again
     * because capture already ended it, and the full repaint is needed to show the PROCESSING
     * text.
     */
    public void OnImageReady(CAbsImage image) {
        m_AnimationImage = image;
        
        StopCamera(false, STATUS.PROCESSING);

        m_pGUI.Update(m_DisplayRect);
    }

    /**
     * Each tick shrinks the square by one percent. When it would drop to 39 it snaps back to 100,
     * so 99 down to 40 and then 100 are drawn, a cycle of 61 ticks.
     */
    protected void Animate() {
        if (--m_nAnimationPercentSize < 40) {
            m_nAnimationPercentSize = 100;
        }
        
        m_pGUI.Update(m_ClientRect);
    }
    
    /**
     * Eight segments, all in percent: four 4x20 vertical pieces and four 20x4 horizontal pieces,
     * placed at the corners as starts of 0 or 80 or 96, which form L-shaped brackets.
     */
    protected void CreateAnimationVectors() {
        m_AnimationVectors = new C3gvArray();
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(0, 0, 4, 20)));                
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(0, 80, 4, 20)));
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(96, 0, 4, 20)));                
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(96, 80, 4, 20)));        
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(0, 0, 20, 4)));
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(80, 0, 20, 4)));
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(0, 96, 20, 4)));
        m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(80, 96, 20, 4)));                
    }

    /**
     * Back cancels the capture and restarts the camera from SNAPSHOT or PROCESSING. From TIMEOUT
     * it does so only when the device has a back key. In every other case it returns false and
     * leaves the key unhandled.
     */
    public boolean OnBack() {
        C3gvBoolPtr back = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().HasBackKey(back);

        switch(m_nStatus.val) {
            case STATUS._SNAPSHOT: 
                break;
            case STATUS._PROCESSING:
                break;
            // With no back key the TIMEOUT case falls through to default and returns false.
            case STATUS._TIMEOUT:
                if (back.val)
                    break;
            default:
                return false;
        }
        
        // Stop resets to IDLE and StartCamera arms a fresh delayed start. Stop does nothing after
        // QuickStop, but StartCamera still arms the timer.
        Cancel();

        Stop();
        
        StartCamera();

        return true;
    }
    
    @Override
    public boolean HandleEvent (CAbsEvents nEvent) {
        // The base class gets the event first. A visible button manager NULL_EVENT falls through
        // to the key handling below. USER_FOCUS only repaints, and any other result is forwarded
        // as a view event.
        if (!super.HandleEvent(nEvent)) {
            if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
                CAbsEvents e = m_pButtonsMng.HandleEvent(nEvent);
                // Any event the strip returns besides NULL_EVENT or USER_FOCUS counts as handled.
                switch(e.val) {
                    case CAbsEvents._NULL_EVENT:
                        break;
                    case CAbsEvents._USER_FOCUS:
                        m_pGUI.Update();
                        return true;
                    default:
                        OnViewEvent(e);
                        return true;
                }
            }

            switch(nEvent.val) {
                // CORE_KEYDOWN_OK depends on status. In CAMERA it snaps for SNAP cameras and
                // focuses for the others. In TIMEOUT or ERROR it restarts the camera.
                case CAbsEvents._CORE_KEYDOWN_OK:
                    switch(m_nStatus.val) {
                        case STATUS._CAMERA:
                            if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP)
                                Snapshot();
                            else
                                AutoFocus();
                            return true;
                        case STATUS._TIMEOUT:
                        case STATUS._ERROR:
                            StartCamera();
                            return true;
                    }
                    break;
                case CAbsEvents._CORE_KEYDOWN_UP:
                    if (m_nStatus == STATUS.CAMERA) {
                        ZoomIn();
                        return true;
                    }
                    break;
                case CAbsEvents._CORE_KEYDOWN_DOWN:
                    if (m_nStatus == STATUS.CAMERA) {
                        ZoomOut();
                        return true;
                    }
                    break;
                // This key sends an image through the app and still returns false, so callers
                // treat it as unhandled.
                case CAbsEvents._CORE_KEYDOWN_0:
                    m_pApp.SendImageOTA();
                    break;
            }
        } else
            return true;
    
        return false;
    } 

    /**
     * Order: a TIMEOUT tap first, then the base class, the toolbar row, the scan toolbar, the
     * button strip, and last the status-specific handling.
     */
    @Override
    public boolean HandleTouchEvent (CAbsEvents nEvent, int x, int y) {
        // In TIMEOUT any left press becomes TOOLBAR_SCAN before the base class or any widget sees
        // it.
        if (m_nStatus == STATUS.TIMEOUT && nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN) {
            OnViewEvent(CAbsEvents.TOOLBAR_SCAN);
            return true;
        } else {
            if (!super.HandleTouchEvent(nEvent, x, y)) {
            
                if (m_ToolbarsMng != null) {
                    CAbsEvents e = m_ToolbarsMng.HandleTouchEvent(nEvent, x, y);
                    if (e != CAbsEvents.NULL_EVENT) {
                        OnViewEvent(e);
                        return true;
                    }
                }
                
                if (m_Scan != null) {
                    CAbsEvents e = m_Scan.HandleTouchEvent(nEvent, x, y);
                    
                    if (e != CAbsEvents.NULL_EVENT) {
                        m_pGUI.Update();
                        OnViewEvent(e);
                                            
                        return true;
                    }
                }
                
                if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
                    CAbsEvents e = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);
                    switch(e.val) {
                        case CAbsEvents._NULL_EVENT:
                            // A release that no button claimed clears the strip's selection, so no
                            // button stays highlighted.
                            if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) {
                                if (m_pButtonsMng.GetSelected() != -1) {
                                    m_pButtonsMng.Select(-1);
                                    m_pGUI.Update();
                                }
                            }
                            break;
                        case CAbsEvents._USER_FOCUS:
                            m_pGUI.Update();
                            return true;
                        default:
                            m_pGUI.Update();
                            OnViewEvent(e);
                            return true;
                    }
                }
    
                // In CAMERA a press inside the client rect snaps for SNAP cameras, with touch
                // feedback, and autofocuses otherwise. The method still returns false afterwards.
                if (m_nStatus == STATUS.CAMERA) {
                    if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN && 
                        m_ClientRect.IsInRect(new C3gvPoint(x, y))) 
                    {
                        if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
                            CAbsGeneralData.FeedbackTouch();
    
                            Snapshot();
                        } else
                            AutoFocus();
                    }
                } 
                else if (m_nStatus == STATUS.TIMEOUT ||
                    m_nStatus == STATUS.ERROR ) 
                {
                    // USER_SCROLL only repaints. Any other touch inside the message rect resumes.
                    if (m_pTextViewer != null) {
                        CAbsEvents e = m_pTextViewer.HandleTouchEvent(nEvent, x, y);
                        switch(e.val) {
                        case CAbsEvents._USER_SCROLL:
                            m_pGUI.Update();
                            return true;
                        default:
                            if (m_pTextViewer.GetRect().IsInRect(new C3gvPoint(x,y))) {
                                CAbsGeneralData.FeedbackTouch();
                                OnViewEvent(CAbsEvents.USER_RESUME);
                                return true;
                            }
                            break;
                        }
                    }
                }
            } else
                return true;
        }
    
        return false;
    }

    /**
     * Recomputes every status-dependent layout detail. It first resets shared parts (strip hidden,
     * background shown, scan hidden, bottom viewer colors) and then applies the case for the
     * current status, so each case only sets what differs.
     */
    protected void CalcLayoutByStatus() {
        C3gvRect r = new C3gvRect (m_DisplayRect);
    
        C3gvSize camsize = m_pCamFlowMng.GetCameraSize();
        
        // Shrinks the frame to the camera size only when the camera is smaller but at least 3/4 of
        // the display, and centers it. For a 320 display and a 260 camera, dw is 60, the width
        // becomes 260 and x moves by 30. A 200 camera is below 240 and leaves the frame as is.
        if (camsize.m_nW < r.m_nW && camsize.m_nW >= r.m_nW*3/4) {
            int dw = r.m_nW-camsize.m_nW;
            r.m_nW -= dw;
            r.m_nX += dw/2;
        }

        if (camsize.m_nH < r.m_nH && camsize.m_nH >= r.m_nH*3/4) {
            int dh = r.m_nH-camsize.m_nH;
            r.m_nH -= dh;
            r.m_nY += dh/2;
        }

        
        // The toolbar row gets the frame inset by a quarter of the title font height at top and
        // bottom. It is set before the title toolbar code below changes r.
        if (m_ToolbarsMng != null) {
            C3gvRect tbmr = new C3gvRect(r);
            C3gvIntPtr fh = new C3gvIntPtr();
            m_pApp.GetFont(FontResources.TITLE).GetFontHeight(fh);
            tbmr.m_nY += fh.val/4;
            tbmr.m_nH -= fh.val/2;
            
            m_ToolbarsMng.SetRect(tbmr);
        }
        
        // The logo toolbar keeps its width and moves right by a quarter of its height, within the
        // fitted frame.
        if (m_TitleToolbar != null) {
            r.m_nX += m_TitleToolbar.GetRect().m_nH/4;
            r.m_nW = m_TitleToolbar.GetRect().m_nW; 
            
            m_TitleToolbar.SetRect(r);
        }
        
        // In the BLACKBERRY soft-key layout the soft-key bar is hidden while the camera is up, and
        // layout is redone for it. TIMEOUT and most ERROR cases show it again.
        if (m_nStyle.val == C3gvUIStyle.BLACKBERRY && (!m_bTransparentCamera.val || m_nTouch.val == C3gvTouchStyle.NONE)) {
            m_bShowSoftKeysBar = false;

            CalcLayout();
        }
    
        // The strip is shown only by the TIMEOUT and ERROR cases, which run CalcLayout again so
        // that the message rect accounts for its height.
        if (m_pButtonsMng != null) 
            m_pButtonsMng.SetVisible(false);
                
        m_bShowBackground = true;
    
        if (m_Scan != null) {
            m_Scan.SetVisible(false);
            m_Scan.SetActive(false);
        }
        
        {
            // The text color is reset each time because TIMEOUT inverts it. SNAP cameras regain
            // the background and the border from device int param 28, which TIMEOUT removes.
            m_pAltTextViewer.SetColor(TextColors.MESSAGE_TEXT);        

            if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
                m_pAltTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, true);
                C3gvIntPtr alt_border_width = new C3gvIntPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(28, alt_border_width);
                m_pAltTextViewer.SetBorder(TextColors.MESSAGE_BORDER, alt_border_width.val, true);
            }
        }
        
        // The slow-to-open flag decides whether the START activation text is shown.
        C3gvBoolPtr slow = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraSlowToOpen(slow);
    
        switch(m_nStatus.val) {
            // IDLE, START and CAMERA hide the background in transparent touch mode so that the
            // preview shows through. SNAPSHOT and PROCESSING keep it shown.
            case STATUS._IDLE:
                if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE)
                    m_bShowBackground = false;
                
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(false);
                    m_pResume.SetVisible(false);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                m_pTextViewer.SetVisible(false);
                m_pAltTextViewer.SetVisible(false);
                break;
            case STATUS._START:
                if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE)
                    m_bShowBackground = false;
            
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(false);
                    m_pResume.SetVisible(false);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }

                // The text is set whether or not it is shown, so the viewer holds it if the device
                // reports a slow camera.
                SetText(StringResources.CAMERA_ACTIVATE);
                m_pTextViewer.SetVisible(slow.val);
                m_pAltTextViewer.SetVisible(false);            
                break;
            case STATUS._CAMERA:
                if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE)
                    m_bShowBackground = false;
            
                if (m_pMenu != null) {
                    m_pMenu.SetActive(true);
                    m_pMenu.SetVisible(true);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(false);
                    m_pResume.SetVisible(false);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                m_pTextViewer.SetVisible(false);
                m_pAltTextViewer.SetVisible(false);            
                break;
            case STATUS._SNAPSHOT:
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(false);
                    m_pResume.SetVisible(false);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                m_pTextViewer.SetVisible(false);
                m_pAltTextViewer.SetVisible(false);            
                break;
            case STATUS._PROCESSING:
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(false);
                    m_pResume.SetVisible(false);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                // The processing text goes in the bottom viewer, leaving the middle of the client
                // area free for the animation image.
                SetAltText(StringResources.CAMERA_PROCESSING);
                m_pTextViewer.SetVisible(false);
                m_pAltTextViewer.SetVisible(true);            
                break;
            case STATUS._TIMEOUT:
                // TIMEOUT shows the BLACKBERRY soft-key bar, the Resume and Exit keys, the button
                // strip and the full-display scan toolbar.
                if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
                    
                    m_bShowSoftKeysBar = true;
                    
                    CalcLayout();
                }
    
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(true);
                    m_pResume.SetVisible(true);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                if (m_pButtonsMng != null) {
                    m_pButtonsMng.SetVisible(true);
                    CalcLayout();
                }

                if (m_Scan != null) {
                    m_Scan.SetVisible(true);
                    m_Scan.SetActive(true);
                }
                
                // For SNAP cameras the TIMEOUT message is drawn without its box and border, over
                // the plain background that Draw fills.
                if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
                    m_pAltTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, false);
                    m_pAltTextViewer.SetBorder(TextColors.MESSAGE_BORDER, 0, false);
                }

                // The message is the power-save text, a newline, then the tap-to-capture text on
                // touch devices or the press-to-resume text otherwise. ResolveControls runs after
                // the parts are joined.
                C3gvStr str = new C3gvStr();
                C3gvStr saving = CAbsResourcesData.GetResourceManager().GetString(StringResources.CAMERA_SAVE_POWER);
                str.Add(saving); 
                str.Add('\n'); 
                C3gvStr action = CAbsResourcesData.GetResourceManager().GetString( (m_nTouch.val != C3gvTouchStyle.NONE) ? StringResources.TAP_CAPTURE : StringResources.PRESS_RESUME);
                str.Add(action);
                str.ResolveControls();
                SetAltText(str);
                
                m_pTextViewer.SetVisible(false);
                m_pAltTextViewer.SetVisible(true);                  
                
                // The inverted color is what Draw inverts again to fill the TIMEOUT background.
                C3gvColor color = new C3gvColor(TextColors.MESSAGE_TEXT);
                color.InvertColors();
                m_pAltTextViewer.SetColor(color);
                
                // Layout is recomputed last, after strip visibility and text have changed.
                CalcLayout();
                
                break;
    
            case STATUS._ERROR:
                if (m_pMenu != null) {
                    m_pMenu.SetActive(false);
                    m_pMenu.SetVisible(false);
                }
                if (m_pResume != null) {
                    m_pResume.SetActive(true);
                    m_pResume.SetVisible(true);
                }
                if (m_pExit != null) {
                    m_pExit.SetActive(true);
                    m_pExit.SetVisible(true);
                }
    
                // ABST_CAM_E_LANDSCAPE gets its own message and does not re-show the soft key bar.
                switch(m_nCameraError.val) {
                    case ABST_HRESULT._ABST_CAM_E_LANDSCAPE:
                        SetText(StringResources.CAMERA_ERROR_LANDSCAPE_MODE);
                        break;
                    default:
                        if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
                        
                            m_bShowSoftKeysBar = true;
                            
                            CalcLayout();
                        }
                    
                        SetText(StringResources.CAMERA_ERROR);
                        break;
                }
    
                if (m_pButtonsMng != null) {
                    m_pButtonsMng.SetVisible(true);
                    CalcLayout();
                }
    
                m_pTextViewer.SetVisible(true);
                m_pAltTextViewer.SetVisible(false);          
                break;
        }
    } 
    
    /**
     * Sets the text first so that the clip checks measure the new text. It then tries POPUP, falls
     * back to POPUP_ALT, and then to POPUP_ALT2, keeping the first font that fits and keeping ALT2
     * even if that still clips.
     */
    protected void SetText(StringResources nRes) {
        m_pTextViewer.SetText(nRes);
        m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
        if (m_pTextViewer.IsScrolledOrCliped())
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
        if (m_pTextViewer.IsScrolledOrCliped())
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
    }

    protected void SetAltText(StringResources nRes) {
        m_pAltTextViewer.SetText(nRes);
        m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
        if (m_pAltTextViewer.IsScrolledOrCliped())
            m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
        if (m_pAltTextViewer.IsScrolledOrCliped())
            m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
    }

    /**
     * The same font fallback as the resource overload, applied to a prebuilt string.
     */
    protected void SetText (C3gvStr str) {
        m_pTextViewer.SetText(str);
        m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
        if (m_pTextViewer.IsScrolledOrCliped())
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
        if (m_pTextViewer.IsScrolledOrCliped())
            m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
    }

    protected void SetAltText(C3gvStr str) {
        m_pAltTextViewer.SetText(str);
        m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
        if (m_pAltTextViewer.IsScrolledOrCliped())
            m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
        if (m_pAltTextViewer.IsScrolledOrCliped())
            m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
    }

    protected void ZoomIn() {
        m_pCamFlowMng.ZoomIn();
    }                   

    protected void ZoomOut() {
        m_pCamFlowMng.ZoomOut();
    }                   

    protected void AutoFocus() {
        m_pCamFlowMng.AutoFocus();
    }


    /**
     * Ignored while a delayed snapshot is pending or the manager reports one in progress, so
     * repeated taps or key presses give one capture.
     */
    public void Snapshot() {
        if (!m_pSnapshotTimer.IsTimerActive() && 
            !m_pCamFlowMng.IsSnapshoting()) 
        {
            m_pSnapshotTimer.Start();
        }
    }
    
    /**
     * Ends its own timer, switches to SNAPSHOT with the camera still running, and repaints at once
     * so the new state is on screen before the capture starts.
     */
    protected void DoSnapshot() {
        m_pSnapshotTimer.End();
    
        // false keeps the camera open for TakeSnapshot. StopCamera still ends the other timers and
        // the title animation.
        StopCamera(false, STATUS.SNAPSHOT);
    
        m_pGUI.UpdateNow(m_DisplayRect);
    
        m_pCamFlowMng.TakeSnapshot();
    }

    /**
     * Used only by OnBack, before Stop resets the view.
     */
    protected void Cancel() {
        m_pCamFlowMng.CancelProccess();
    }                   
    
    /**
     * Resets the square to full size and begins ticking. Stop, QuickStop and OnCameraError end the
     * timer, while OnImageReady leaves it running.
     */
    protected void StartAnimation() {
        m_AnimationImage = m_pDefaultAnimation;
        m_bAnimation = true;
        m_nAnimationPercentSize = 100;
        m_pAnimationTimer.Start();
    }
}

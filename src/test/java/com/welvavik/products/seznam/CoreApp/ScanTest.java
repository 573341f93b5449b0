/*
 * Drives the scan flow end to end under Robolectric. Each test starts the app, feeds synthetic
 * camera frames through the base class's frame builders, and checks several outcomes: the screen
 * that follows, the camera state, the launched intents, the sound or vibration, the stored history
 * and the rating dialog. Tests share nothing except the fields and helpers inherited from
 * AppTestBase, such as m_App, m_Core, m_Controller, Scan, Frame and Idle. Tests that scan
 * repeatedly call Back between scans, so each new frame reaches a previewing scan screen.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Vibrator;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.Android.R;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoProduct;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.res.StringResources;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanTest extends AppTestBase
{
	/**
	 * Used as the QR payload, as the expected decoded URL and display text, and as the data of the
	 * intent that opens the link.
	 */
	static final String URL = "http://example.com/scan";

	/**
	 * Back on the result screen, then the scan screen's camera start delay.
	 */
	void Back()
	{
		Key(CAbsEvents.KEY_BACK);
		Idle(200);
	}

	@Test
	public void UrlFrameShowsWebResultWithIconAndGoToWebButton() throws InterruptedException
	{
		StartApp();
		// The camera is kept here because the release check must apply to the camera that
		// delivered the frame; after Back the camera is fetched again before checking the preview.
		Camera scanning = GetCamera();
		CResultShareView view = Scan(QRFrame(URL));
		// Reaching the result screen releases the scanning camera.
		assertTrue(shadowOf(scanning).isReleased());

		assertSame(C3gvResultType.URL, view.m_pResult.GetResultType());
		assertEquals(URL, CAbsGeneralData.C3gvStr2String(((C3gvResInfoWeb)view.m_pResult).m_strURL));
		assertTrue(CAbsGeneralData.C3gvStr2String(view.m_ResultDisplay).contains(URL));

		// The placed icon shows the web drawable's colour in the back buffer.
		C3gvRect icon = view.m_pImage.GetRect();
		// The drawable's centre pixel is taken at half the icon rect's size, so this check assumes
		// the icon is drawn at that size. For example, a 48×48 icon placed at (10,100) compares
		// drawable pixel (24,24) with back buffer pixel (34,124).
		int web = BitmapFactory.decodeResource(m_App.getResources(), R.drawable.decode_web).getPixel(icon.m_nW / 2, icon.m_nH / 2);
		assertEquals(web, CAbsGUIData.GetGUI().GetBitmap().getPixel(icon.m_nX + icon.m_nW / 2, icon.m_nY + icon.m_nH / 2));

		// Going online needs no question by default: the link opens at once, and the user comes back.
		assertEquals(Uri.parse(URL), shadowOf(m_App).getNextStartedActivity().getData());
		// Pausing and resuming the activity plays the user's return from the browser.
		m_Controller.pause().resume();
		C3gvRect button = view.m_pButtonsMng.GetRect();
		int x = button.m_nX + button.m_nW / 2, y = button.m_nY + button.m_nH / 2;
		// A tap is a down then an up at the same point, and only the up reports the button's
		// event.
		view.m_pButtonsMng.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, x, y);
		assertSame(CAbsEvents.USER_GO_TO_WEB, view.m_pButtonsMng.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, x, y));

		// Back returns to scanning with the camera previewing again.
		Back();
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		assertTrue(shadowOf(GetCamera()).isPreviewing());
	}

	@Test
	public void Ean13FrameGivesProductResult() throws InterruptedException
	{
		StartApp();
		// The 13-digit code is expected back verbatim in the product result.
		CResultShareView view = Scan(EAN13Frame("4006381333931"));

		assertSame(C3gvResultType.PRODUCT, view.m_pResult.GetResultType());
		assertEquals("4006381333931", CAbsGeneralData.C3gvStr2String(((C3gvResInfoProduct)view.m_pResult).m_strCode));
	}

	@Test
	public void BlankFrameKeepsScanningAndAsksForAnotherFrame() throws InterruptedException
	{
		StartApp();
		// Android drops a one-shot preview callback once it has had its frame; ShadowCamera keeps it.
		Camera.PreviewCallback camera = ReflectionHelpers.getField(shadowOf(GetCamera()), "previewCallback");
		// The wrapper clears the shadow's callback before delegating, like Android's one-shot
		// behaviour. So if the original callback is found again afterwards, the app itself asked
		// for another frame.
		ReflectionHelpers.setField(shadowOf(GetCamera()), "previewCallback", (Camera.PreviewCallback)(data, c) ->
		{
			ReflectionHelpers.setField(shadowOf(GetCamera()), "previewCallback", null);
			camera.onPreviewFrame(data, c);
		});

		// A blank frame decodes nothing, so the view must stay on the scan screen.
		Frame(BlankFrame());
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		assertSame(camera, ReflectionHelpers.getField(shadowOf(GetCamera()), "previewCallback"));

		// A real code still scans after the blank frame, proving scanning went on.
		Scan(QRFrame(URL));
	}

	@Test
	public void RejectedContentShowsMessageThenGoesBackToScanning() throws InterruptedException
	{
		StartApp();
		// Two bytes in the Shift-JIS kanji range that Shift-JIS does not map: no character set converts them.
		byte[] data = { (byte)0x85, (byte)0x40 };
		CResultShareView view = Scan(QRFrame(data));

		// Decoded, the result screen shows the message until a tap on it, then a new scan screen.
		assertNull(view.m_pResult);
		// The viewer's text field is read by reflection.
		assertEquals(StringResources.INVALID_CONTENT.m_strText, CAbsGeneralData.C3gvStr2String(ReflectionHelpers.getField(view.m_pTextViewer, "m_strText")));
		// Rejected content adds nothing to the history.
		assertEquals(0, m_Core.GetHistory().GetCount());
		Tap(view.m_pTextViewer.GetRect());
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		// After the tap, the new scan screen needs its camera start delay before it previews.
		Idle(200);
		assertTrue(shadowOf(GetCamera()).isPreviewing());
		Scan(QRFrame(URL));
	}

	@Test
	public void SoundSettingBeepsOrVibrates() throws InterruptedException
	{
		List<DataSource> played = new ArrayList<DataSource>();
		// Every data source the player prepares is recorded, with a 200 ms duration, so Idle(300)
		// later outlasts the sound.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(200, 0); });
		StartApp();

		SetSetting(CSettingsType.SOUND, CSettings.SOUND_OFF);
		Scan(QRFrame(URL));
		// With sound off, a scan vibrates for 250 ms and plays no media.
		assertEquals(250, shadowOf((Vibrator)m_App.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(played.isEmpty());

		Back();
		SetSetting(CSettingsType.SOUND, CSettings.SOUND_BEEP);
		CResultShareView view = Scan(QRFrame(URL));
		// Exactly one source is played: the beep raw resource addressed by package and resource
		// id.
		assertEquals(Arrays.asList(DataSource.toDataSource("android.resource://" + m_App.getPackageName() + "/" + R.raw.beep)), played);
		// PLAY_STOPED comes back once the sound has run.
		Idle(300);
		assertTrue(view.m_bAudioDone);
	}

	@Test
	public void HistoryOnKeepsScanAcrossRestartHistoryOffKeepsNothing() throws InterruptedException
	{
		StartApp();
		SetSetting(CSettingsType.HISTORY, CSettings.HISTORY_AUTO_SAVE);
		Scan(QRFrame(URL));
		// The restart reloads the history from storage, so the one item must have been written.
		RestartApp();
		assertEquals(1, m_Core.GetHistory().GetCount());
		// The stored result info keeps the raw payload and its symbol format.
		assertEquals(URL, new String(m_Core.GetHistory().GetItem(0).m_resInfo.Ptr(), 0, m_Core.GetHistory().GetItem(0).m_resInfo.Length()));
		assertSame(C3gvSymbolFormat.QRCODE, m_Core.GetHistory().GetItem(0).m_resInfo.Format());
		assertNotNull(m_Core.GetHistory().GetItem(0).m_Date);

		SetSetting(CSettingsType.HISTORY, CSettings.HISTORY_DISABLE);
		// The settings are saved explicitly so the restart below loads HISTORY_DISABLE.
		m_Core.GetSettings().Save();
		Scan(EAN13Frame("4006381333931"));
		RestartApp();
		// The count stays 1: the EAN-13 scan was not stored, and the earlier item survived.
		assertEquals(1, m_Core.GetHistory().GetCount());
	}

	@Test
	public void TenthScanAsksForRatingAndRatedStaysRated() throws InterruptedException
	{
		StartApp();
		// Nine scans (i from 1 to 9) must show no dialog; the tenth must ask.
		for (int i = 1; i < 10; i++)
		{
			Scan(EAN13Frame("4006381333931"));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			Back();
		}
		Scan(EAN13Frame("4006381333931"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(StringResources.RATE_QUESTION.m_strText, shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's handling is given time to start the store activity.
		Idle(50);
		Intent store = shadowOf(m_App).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(StringResources.STORE_PAGE.m_strText), store.getData());

		// Kept rated: no popup at the next limit (the 30th scan).
		RestartApp();
		// Clearing the recorded dialogs means any dialog seen afterwards is new.
		ShadowAlertDialog.reset();
		// Twenty more scans (11 through 30) carry the count across the restart to the next limit.
		for (int i = 11; i <= 30; i++)
		{
			Scan(EAN13Frame("4006381333931"));
			Back();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}

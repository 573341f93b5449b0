/*
 * Checks the share features of the result screen. It covers opening and closing the share strip,
 * sharing by SMS and Facebook intents, drawing the QR code and scanning that drawing back, and
 * reaching a history item from the share screen. ScanUrl gives each test a phone with telephony
 * and URL on the result screen. CameraFrame turns a screenshot of the drawn code into a camera
 * frame, and Text reads the share text that CParser builds from the result.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.CoreLibs.CParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTestBase
{
	/**
	 * The '&' and '=' in the query check that sharing keeps the URL intact, including inside
	 * Facebook's u parameter.
	 */
	static final String URL = "http://example.com/a?b=1&c=2";

	/**
	 * Starts a phone (telephony, so the SMS share is offered) and scans URL onto the result screen.
	 */
	CResultShareView ScanUrl() throws InterruptedException
	{
		// Telephony must be set before the start so the app offers the SMS share.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		StartApp();
		Frame(QRFrame(URL));
		return (CResultShareView)m_Core.m_pView;
	}

	void TapFirstListRow()
	{
		// Taps a 20-pixel strip at the top of the client rect, where the first list row is
		// expected to lie.
		C3gvRect r = m_Core.m_pView.m_ClientRect;
		Tap(new C3gvRect(r.m_nX, r.m_nY, r.m_nW, 20));
	}

	/**
	 * A camera frame showing the square picture, scaled down to fit.
	 */
	static byte[] CameraFrame(Bitmap picture)
	{
		int size = picture.getWidth();
		android.hardware.Camera.Size preview = PreviewSize();
		// Leaves a 20-pixel margin on each side of the frame's shorter edge.
		int room = Math.min(preview.width, preview.height) - 40;
		// Ceiling division picks the smallest whole step that fits. For a 640×480 preview the room
		// is 440, so a 300-pixel picture uses scale 1 and a 900-pixel one uses scale 3, drawn 300
		// pixels wide.
		int scale = (size + room - 1) / room;
		byte[] frame = BlankFrame();
		for (int j = 0; j < size / scale; j++)
			for (int i = 0; i < size / scale; i++)
			{
				int c = picture.getPixel(i * scale, j * scale);
				// The grey average of red, green and blue becomes one byte in a row-major plane
				// that is preview.width bytes wide, offset 20 pixels right and down.
				frame[(20 + j) * preview.width + 20 + i] = (byte)((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
			}
		return frame;
	}

	String Text(CResultShareView view)
	{
		return CAbsGeneralData.C3gvStr2String(CParser.GetSendDisplay(view.GetResult()));
	}

	@Test
	public void MenuKeyOrShareKeyOpensShareStripAndBackClosesIt() throws InterruptedException
	{
		CResultShareView view = ScanUrl();
		assertFalse(view.IsOption());

		Key(CAbsEvents.KEY_MENU);
		assertTrue(view.IsOption());
		Key(CAbsEvents.KEY_BACK);
		assertFalse(view.IsOption());
		assertTrue(m_Core.m_pView == view);

		Tap(view.m_pKey.GetRect());
		assertTrue(view.IsOption());
		Key(CAbsEvents.KEY_BACK);
		assertFalse(view.IsOption());
		assertTrue(m_Core.m_pView == view);
	}

	@Test
	public void ScannedUrlSharedBySmsAndFacebook() throws InterruptedException
	{
		CResultShareView view = ScanUrl();
		assertEquals(URL, Text(view));
		Key(CAbsEvents.KEY_MENU);
		// Three share buttons: index 0 sends by SMS, index 1 shows the QR code and index 2 opens
		// Facebook.
		assertEquals(3, view.m_pShareButtonsMng.GetNumOfButtons());

		TapButton(view.m_pShareButtonsMng, 0);
		Intent sms = shadowOf(m_App).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto", sms.getData().getScheme());
		assertEquals(URL, sms.getStringExtra("sms_body"));

		TapButton(view.m_pShareButtonsMng, 2);
		Intent fb = shadowOf(m_App).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		assertEquals("www.facebook.com", fb.getData().getHost());
		// getQueryParameter decodes the parameter, so it must equal the raw URL.
		assertEquals(URL, fb.getData().getQueryParameter("u"));
	}

	@Test
	public void ShowQrDrawsMatrixThatScansBackToUrlAndBackReturnsToResult() throws InterruptedException
	{
		CResultShareView view = ScanUrl();
		Key(CAbsEvents.KEY_MENU);
		// The engine's thread count is taken before and after showing the QR code, so it must
		// start no thread.
		long threads = EngineThreads();
		TapButton(view.m_pShareButtonsMng, 1);
		assertTrue(m_Core.m_pView instanceof CQRView);
		assertEquals(threads, EngineThreads());
		CQRView qr = (CQRView)m_Core.m_pView;
		// The side in pixels is the symbol's module width plus a quiet zone on both sides, times
		// the module size.
		int size = (qr.m_pSymbol.m_nW + 2 * CQRView.QUIET_ZONE) * qr.m_nModule;
		Bitmap shot = Bitmap.createBitmap(CAbsGUIData.GetGUI().GetBitmap(), qr.m_nX, qr.m_nY, size, size);

		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		CResultShareView back = (CResultShareView)m_Core.m_pView;
		assertEquals(URL, Text(back));
		// Back from the QR view returns to the result with the share strip still open.
		assertTrue(back.IsOption());

		// Back to scanning, and the drawn code shown to the camera.
		Key(CAbsEvents.KEY_BACK);
		// The first Back closes the strip and the second leaves the result screen.
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		// Gives the scan screen time to restart the camera before the drawn code is shown to it.
		Idle(300);
		Frame(CameraFrame(shot));
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		assertEquals(URL, Text((CResultShareView)m_Core.m_pView));
	}

	@Test
	public void ShareScreenOpensHistoryItemWithShareStripUntilLeft() throws InterruptedException
	{
		ScanUrl();
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CPreviewView);

		// On the scan screen, the menu key opens the share screen, whose first button lists the
		// history.
		Key(CAbsEvents.KEY_MENU);
		assertTrue(m_Core.m_pView instanceof CShareView);
		TapButton(((CShareView)m_Core.m_pView).m_pButtonsMng, 0);
		assertTrue(m_Core.m_pView instanceof CListView);
		TapFirstListRow();
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		// An item opened from the share screen shows its share strip; one opened from the
		// toolbar's list does not.
		assertTrue(((CResultShareView)m_Core.m_pView).IsOption());
		assertEquals(URL, Text((CResultShareView)m_Core.m_pView));

		// Back closes the strip, then the list, then to scanning; the toolbar's list opens plainly.
		Key(CAbsEvents.KEY_BACK);
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CListView);
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		TapToolbar(1);
		assertTrue(m_Core.m_pView instanceof CListView);
		TapFirstListRow();
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		assertFalse(((CResultShareView)m_Core.m_pView).IsOption());
	}
}

/*
 * Shared harness for the app tests: StartApp builds App through Robolectric's activity lifecycle,
 * drives the preview view's surface callbacks by hand and keeps the controller, activity and core
 * for subclasses. Frames are built as light byte arrays of preview size, with dark modules drawn
 * 40 pixels in from the top-left corner. Frame hands them to the camera's preview callback and
 * polls until the core changes its view. Input goes through App.HandleTouchEvent or the core's
 * HandleEvent, and each step idles the main looper so posted work runs. StartApp must run before
 * any helper that reads m_Core, the camera or the preview size.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.PreviewView;
import com.welvavik.products.seznam.Android.R;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.CoreLibs.CSettingItemPtr;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIButtonsMng;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts App as Android does and plays the host's part: the preview surface and camera frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	/**
	 * Set by StartApp and replaced on each RestartApp; null before the first start.
	 */
	ActivityController<App> m_Controller;
	App m_App;
	CCoreApp m_Core;

	void StartApp()
	{
		// setup() takes the activity through create, start, resume and visible.
		m_Controller = Robolectric.buildActivity(App.class).setup();
		m_App = m_Controller.get();
		// The core comes from a static accessor on App, not from the activity instance.
		m_Core = App.GetCore();
		PreviewView preview = m_App.findViewById(R.id.PreviewView);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Each registered callback gets surfaceCreated and then surfaceChanged for a 480×800 RGBA
		// surface, the order Android uses.
		for (SurfaceHolder.Callback cb : holder.getCallbacks())
		{
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		}
		// Lets posted work run before tests look at the camera.
		Idle(300);
	}

	void RestartApp()
	{
		// The old activity goes through pause, stop and destroy before a new one is built, so the
		// new start sees whatever the old one left behind.
		m_Controller.pause().stop().destroy();
		StartApp();
	}

	public static void Idle(long ms)
	{
		// Runs main-looper tasks that fall due within the next ms milliseconds of Robolectric's
		// clock; other threads are not advanced by it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The engines' decode threads still running, once ended ones have had a moment to stop.
	 */
	static long EngineThreads() throws InterruptedException
	{
		// A real sleep, since decode threads run outside the looper.
		Thread.sleep(200);
		// Threads are counted by class name ending in $EngineHandler, an inner class of that name.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().endsWith("$EngineHandler")).count();
	}

	static Camera GetCamera()
	{
		CAbsCameraData camera = CAbsCameraData.GetDataCamera();
		// Null while no camera is open, for example after the app has released it.
		return camera != null ? camera.m_Camera : null;
	}

	/**
	 * Hands one frame to the camera's preview callback and waits for the decoder's answer.
	 */
	void Frame(byte[] frame) throws InterruptedException
	{
		CCoreView before = m_Core.m_pView;
		shadowOf(GetCamera()).invokePreviewCallback(frame);
		// Waits until the core holds a view other than the one before the frame, for up to 100
		// rounds of a 10 ms idle and a 20 ms sleep; decoding runs off the main thread, so both
		// clocks must move.
		for (int i = 0; i < 100 && m_Core.m_pView == before; i++)
		{
			Idle(10);
			Thread.sleep(20);
		}
		// If the loop ran out, the view may still be the old one, which Scan's assertion then
		// catches.
		Idle(10);
	}

	CResultShareView Scan(byte[] frame) throws InterruptedException
	{
		Frame(frame);
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		return (CResultShareView)m_Core.m_pView;
	}

	static Camera.Size PreviewSize()
	{
		return GetCamera().getParameters().getPreviewSize();
	}

	static byte[] BlankFrame()
	{
		Camera.Size size = PreviewSize();
		// width × height × 3/2 bytes is the size of a YUV 4:2:0 frame; every byte is set light.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte)220);
		return frame;
	}

	/**
	 * A frame showing text as a QR code, encoded by the app's own DisplaySymbol.
	 */
	static byte[] QRFrame(String text)
	{
		return QRFrame(text.getBytes(StandardCharsets.UTF_8));
	}

	static byte[] QRFrame(byte[] data)
	{
		C3gvSymbolDisplay symbol = new C3gvSymbolDisplay();
		// The app's own encoder builds the module matrix from the raw bytes in 8-bit byte mode, so
		// the test does no QR encoding itself.
		CAbsEngineData.DisplaySymbol(new C3gvRawResultInfo(data, data.length, C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE, 0), symbol);
		// Each module becomes a 4×4 pixel block.
		return Draw(symbol.m_pMatrix, symbol.m_nW, symbol.m_nH, 4);
	}

	/**
	 * A frame showing an EAN-13 barcode of 13 digits.
	 */
	static byte[] EAN13Frame(String digits)
	{
		// The L and G code sets and first-digit parity table of EAN-13; each pattern is one
		// digit's seven modules, with 1 for a bar.
		String[] l = { "0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011" };
		String[] g = { "0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111" };
		String[] parity = { "LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG", "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL" };
		StringBuilder bars = new StringBuilder("101");
		// The first digit is not drawn; its parity row picks the L or G set for digits 1 to 6.
		String p = parity[digits.charAt(0) - '0'];
		for (int i = 1; i <= 6; i++)
		{
			bars.append(p.charAt(i - 1) == 'L' ? l[digits.charAt(i) - '0'] : g[digits.charAt(i) - '0']);
		}
		bars.append("01010");
		for (int i = 7; i <= 12; i++)
			bars.append(l[digits.charAt(i) - '0'].replace('0', 'x').replace('1', '0').replace('x', '1'));
		bars.append("101");
		// 95 modules in all: 3 + 42 + 5 + 42 + 3.
		int w = bars.length();
		byte[] matrix = new byte[w * 40];
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < w; x++)
				matrix[y * w + x] = (byte)(bars.charAt(x) - '0');
		// Bars are repeated down 40 rows, and each module is drawn 2 pixels wide.
		return Draw(matrix, w, 40, 2);
	}

	static byte[] Draw(byte[] matrix, int w, int h, int scale)
	{
		Camera.Size size = PreviewSize();
		byte[] frame = BlankFrame();
		for (int y = 0; y < h * scale; y++)
			for (int x = 0; x < w * scale; x++)
				if (matrix[(y / scale) * w + x / scale] != 0)
					frame[(40 + y) * size.width + 40 + x] = (byte)10;
		return frame;
	}

	void Tap(C3gvRect r)
	{
		// A down and then an up at the centre of r.
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, r.m_nX + r.m_nW / 2, r.m_nY + r.m_nH / 2);
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, r.m_nX + r.m_nW / 2, r.m_nY + r.m_nH / 2);
		Idle(50);
	}

	void Key(CAbsEvents e)
	{
		// Events reach the core directly, without Android key dispatch.
		m_Core.HandleEvent(e);
		Idle(50);
	}

	/**
	 * Taps button i of a strip of equal buttons (a popup's, a screen's).
	 */
	void SetSetting(CSettingsType type, int value)
	{
		CSettingItemPtr item = new CSettingItemPtr();
		// Fetches the setting item for type from the core's settings and selects value on it in
		// place.
		m_Core.GetSettings().GetItem(type, item);
		item.val.SetSelectedValue(value);
	}

	void TapButton(CGUIButtonsMng buttons, int i)
	{
		C3gvRect r = buttons.GetRect();
		int n = buttons.GetNumOfButtons();
		// Buttons are taken as equal slots: for a strip 480 wide with 3 buttons, button 1 starts
		// at r.m_nX + 160 and is 160 wide.
		Tap(new C3gvRect(r.m_nX + r.m_nW * i / n, r.m_nY, r.m_nW / n, r.m_nH));
	}

	/**
	 * Taps toolbar i of the scan screen: 0 Help, 1 History, 2 Favourites, 3 Settings.
	 */
	void TapToolbar(int i)
	{
		C3gvRect bar = ((CPreviewView)m_Core.m_pView).m_ToolbarsMng.GetRect();
		// The tap lands in the bottom 20 pixels of the toolbars rect, split into four slots; the
		// cast needs the scan screen to be showing.
		Tap(new C3gvRect(bar.m_nX + bar.m_nW * i / 4, bar.m_nY + bar.m_nH - 20, bar.m_nW / 4, 20));
	}
}

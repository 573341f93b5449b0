/*
 * Runs the platform layer under Robolectric and checks what callers depend on. Timers repeat, fire
 * once or stop; files read back in write order and leave no descriptors open; resource strings are
 * handed out as copies; text is placed by alignment; updates are joined before a repaint; touches
 * and keys reach the current screen; GMT times become local time. Each test gets a fresh App from
 * StartApp, and input or drawing tests first call RecordingScreen, whose view logs into m_Seen.
 * Idle lets the given milliseconds of queued work run, and the timings rest on that.
 */
package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import static com.welvavik.products.seznam.CoreApp.AppTestBase.Idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsFile;
import com.welvavik.products.seznam.AbsLibs.CAbsResources;
import com.welvavik.products.seznam.AbsLibs.CAbsTimer;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.AppView;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.seznam.CoreApp.CCoreView;
import com.welvavik.products.seznam.res.AudioResources;
import com.welvavik.products.seznam.res.FontResources;
import com.welvavik.products.seznam.res.StringResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
	App m_App;
	List<String> m_Seen = new ArrayList<String>();

	@Before
	public void StartApp()
	{
		// setup() takes the activity through create, start and resume before each test.
		m_App = Robolectric.buildActivity(App.class).setup().get();
	}

	/**
	 * Puts in place of the current screen one that records the keys, touches and repaints it gets.
	 */
	void RecordingScreen()
	{
		CCoreView view = new CCoreView()
		{
			public boolean HandleEvent(CAbsEvents e)
			{
				m_Seen.add("key " + e.val);
				// Takes only the back key, so the key test can see dispatchKeyEvent return true
				// for back and false for any other key.
				return e == CAbsEvents.KEY_BACK;
			}

			public boolean HandleTouchEvent(CAbsEvents e, int x, int y)
			{
				m_Seen.add(e.val + "@" + x + "," + y);
				return true;
			}

			public void Draw(C3gvRect r)
			{
				m_Seen.add("draw " + r.m_nX + "," + r.m_nY + "," + r.m_nW + "," + r.m_nH);
			}
		};
		// SetView is reached by reflection. The short Idle lets the switch finish, and clearing
		// m_Seen drops whatever the view logged meanwhile, so each test starts from an empty log.
		ReflectionHelpers.callInstanceMethod(App.GetCore(), "SetView", ClassParameter.from(CCoreView.class, view));
		Idle(10);
		m_Seen.clear();
	}

	@Test
	public void TimersRepeatFireOnceAndStop()
	{
		// Counts per timer: [0] repeating, [1] one-shot that gets re-armed, [2] one-shot ended
		// before it expires.
		final int[] fired = new int[3];
		// A repeating timer ended from its own callback on the second expiry.
		CAbsTimer repeat = CAbsTimerData.Create(100, true, new CAbsTimer.ABSTIMER_CALLBACK_FUNC()
		{
			public void OnTimer(CAbsTimer t)
			{
				if (++fired[0] == 2)
					t.End();
			}
		});
		CAbsTimer once = CAbsTimerData.Create(100, false, t -> fired[1]++);
		CAbsTimer ended = CAbsTimerData.Create(100, false, t -> fired[2]++);
		repeat.Start();
		once.Start();
		ended.Start();
		Idle(50);
		ended.End();
		once.Start(); // re-arming drops the pending expiry
		Idle(60);
		// Trace: all three start at 0; at 50 ended is stopped and once is re-armed for 150; by 110
		// only repeat has fired, at 100.
		assertEquals(1, fired[0]);
		assertEquals(0, fired[1]);
		Idle(100);
		// By 210 repeat has fired again at 200 and ended itself on that second call, and once has
		// fired at 150.
		assertEquals(2, fired[0]);
		assertEquals(1, fired[1]);
		assertTrue(!repeat.IsTimerActive() && !once.IsTimerActive() && !ended.IsTimerActive());
		// Another 500 ms adds nothing, because no timer is left running.
		Idle(500);
		assertArrayEquals(new int[] { 2, 1, 0 }, fired);
	}

	@Test
	public void FileReadsBackWritesInOrderAndMissingFileFailsToRead()
	{
		C3gvStr name = new C3gvStr("platformtest.dat");
		CAbsFile file = CAbsFileData.Create(name);
		byte[] bytes = { 7, 0, -1 };
		// Writes a number, three raw bytes and a number; reading must take them back in that same
		// order and size.
		file.WriteNum(42);
		file.Write(bytes, 3);
		bytes[0] = 9; // the file keeps what was written
		file.WriteNum(-15);
		assertEquals(ABST_HRESULT.ABST_S_OK, file.Close());

		file = CAbsFileData.Open(name);
		C3gvIntPtr n = new C3gvIntPtr();
		C3gvBytePtr b = new C3gvBytePtr();
		assertEquals(ABST_HRESULT.ABST_S_OK, file.ReadNum(n));
		assertEquals(42, n.val);
		assertEquals(ABST_HRESULT.ABST_S_OK, file.ReadBuf(b, 3));
		assertArrayEquals(new byte[] { 7, 0, -1 }, b.val);
		assertEquals(ABST_HRESULT.ABST_S_OK, file.ReadNum(n));
		assertEquals(-15, n.val);
		// A fourth number read runs past the end and must not report success.
		assertNotEquals(ABST_HRESULT.ABST_S_OK, file.ReadNum(n));
		file.Close();

		// Creating it again empties it; a name never written has nothing to read either.
		CAbsFileData.Create(name).Close();
		assertNotEquals(ABST_HRESULT.ABST_S_OK, CAbsFileData.Open(name).ReadNum(n));
		assertNotEquals(ABST_HRESULT.ABST_S_OK, CAbsFileData.Open(new C3gvStr("missing.dat")).ReadNum(n));

		// Saving and loading leave no file open.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++)
		{
			file = CAbsFileData.Create(name);
			file.WriteNum(i);
			file.Close();
			CAbsFileData.Open(name).Close();
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
	}

	@Test
	public void ResourceStringsAreFreshCopiesAndNoSoundIsNull()
	{
		CAbsResources rm = CAbsResourcesData.GetResourceManager();
		C3gvStr first = rm.GetString(StringResources.BACK);
		// Changing the first copy must not reach the resource: a later GetString still gives
		// "Back".
		first.Add("x");
		first.Replace('Z', 0);
		assertEquals("Back", CAbsGeneralData.C3gvStr2String(rm.GetString(StringResources.BACK)));
		assertNull(rm.GetAudio(AudioResources.NONE));
	}

	/**
	 * Bounds of the drawn pixels: left, top, right, bottom.
	 */
	static int[] Ink(Bitmap bitmap)
	{
		int w = bitmap.getWidth();
		int[] px = new int[w * bitmap.getHeight()];
		bitmap.getPixels(px, 0, w, 0, 0, w, bitmap.getHeight());
		// Starts as an empty box, so if nothing is drawn the result stays {MAX_VALUE, MAX_VALUE,
		// -1, -1}.
		int[] box = { Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1 };
		for (int i = 0; i < px.length; i++)
			if (Color.alpha(px[i]) != 0)
			{
				// Index i maps to x = i % w and y = i / w. With w = 300, i = 905 is pixel (5, 3).
				box[0] = Math.min(box[0], i % w);
				box[1] = Math.min(box[1], i / w);
				box[2] = Math.max(box[2], i % w);
				box[3] = Math.max(box[3], i / w);
			}
		return box;
	}

	int[] DrawTextAt(C3gvRect rect, C3gvAlign align)
	{
		CAbsGUIData gui = new CAbsGUIData();
		gui.DrawText(new C3gvStr("HHH"), rect, align, new C3gvColor(255, 255, 255), new CAbsFontData(FontResources.TITLE), C3gvTextOrientation.LEFT2RIGHT);
		return Ink(gui.GetBitmap());
	}

	@Test
	public void DrawTextPlacesTheLineByAlignment()
	{
		// The rect is at x 20, y 100, 200 wide and 150 high, so its right edge is pixel 219, its
		// centre is (120, 175) and its bottom pixel is 249. Each check allows a few pixels for the
		// glyphs' own spacing.
		C3gvRect rect = new C3gvRect(20, 100, 200, 150);
		int[] tr = DrawTextAt(rect, C3gvAlign.TOPRIGHT);
		int[] mc = DrawTextAt(rect, C3gvAlign.MIDDLECENTER);
		int[] bl = DrawTextAt(rect, C3gvAlign.BOTTOMLEFT);
		assertTrue(Arrays.toString(tr), tr[2] <= 219 && tr[2] > 214 && tr[1] >= 100 && tr[1] < 110);
		assertTrue(Arrays.toString(mc), Math.abs((mc[0] + mc[2]) / 2 - 120) <= 3 && Math.abs((mc[1] + mc[3]) / 2 - 175) <= 4);
		assertTrue(Arrays.toString(bl), bl[0] >= 20 && bl[0] < 24 && bl[3] < 250 && bl[3] > 238);
	}

	@Test
	public void UpdatesBeforeTheRepaintJoinIntoOne()
	{
		RecordingScreen();
		CAbsGUIData gui = CAbsGUIData.GetGUI();
		C3gvRect screen = App.GetDevice().displayrect;
		gui.Update(new C3gvRect(1, 2, 3, 4));
		gui.Update(new C3gvRect(1, 2, 3, 4));
		Idle(0);
		gui.Update(new C3gvRect(1, 2, 3, 4));
		gui.Update(new C3gvRect(5, 6, 7, 8));
		Idle(0);
		// Two updates of the same rect before a repaint give one draw of it. Two different rects
		// give one draw of the whole display, not of their union.
		assertEquals(Arrays.asList("draw 1,2,3,4", "draw 0,0," + screen.m_nW + "," + screen.m_nH), m_Seen);
	}

	void Touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		AppView.GetView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void TouchesReachTheScreenAndHoldingRepeatsHeld()
	{
		RecordingScreen();
		String down = CAbsEvents.CORE_MOUSE_LEFTB_DOWN.val + "@50,60";
		String up = CAbsEvents.CORE_MOUSE_LEFTB_UP.val + "@50,60";
		String held = CAbsEvents.CORE_MOUSE_LEFTB_HELD.val + "@50,60";
		Touch(MotionEvent.ACTION_DOWN, 50, 60);
		// A press released after 250 ms gives no held event.
		Idle(250);
		Touch(MotionEvent.ACTION_UP, 50, 60);
		Idle(500);
		assertEquals(Arrays.asList(down, up), m_Seen);

		m_Seen.clear();
		Touch(MotionEvent.ACTION_DOWN, 50, 60);
		Idle(350);
		// Within 350 ms of the press the first held event has come.
		assertEquals(Arrays.asList(down, held), m_Seen);
		Idle(300);
		Touch(MotionEvent.ACTION_UP, 50, 60);
		Idle(1000);
		// A second held event follows in the next 300 ms, before the release.
		assertEquals(Arrays.asList(down, held, held, up), m_Seen);

		// A drag moves the press: small moves from there are dropped, and holding still is held there.
		m_Seen.clear();
		Touch(MotionEvent.ACTION_DOWN, 50, 60);
		Touch(MotionEvent.ACTION_MOVE, 70, 60);
		Touch(MotionEvent.ACTION_MOVE, 72, 61);
		Idle(350);
		// The move of 20 px is reported as a drag to (70, 60). The next move of (2, 1) is dropped,
		// and the held event then comes at the new point.
		assertEquals(Arrays.asList(down, CAbsEvents.CORE_MOUSE_DRAG.val + "@70,60", CAbsEvents.CORE_MOUSE_LEFTB_HELD.val + "@70,60"), m_Seen);
		// Releasing ends the press so nothing is left pending after the test.
		Touch(MotionEvent.ACTION_UP, 70, 60);
	}

	@Test
	public void BackKeyGoesToTheScreenAndOnlyTakenKeysAreConsumed()
	{
		RecordingScreen();
		assertTrue(m_App.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(m_App.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		// Because the screen took back, the activity is not finishing.
		assertFalse(m_App.isFinishing());

		// A key the screen does not take is left to the system, its release too.
		assertFalse(m_App.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5)));
		assertFalse(m_App.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5)));
		// Only presses reach the screen: each key appears once and its release is not logged.
		assertEquals(Arrays.asList("key " + CAbsEvents.KEY_BACK.val, "key " + CAbsEvents.CORE_KEYDOWN_5.val), m_Seen);
	}

	@Test
	public void GMTDateBecomesLocalTime()
	{
		TimeZone saved = TimeZone.getDefault();
		try
		{
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			C3gvDateInfoPtr p = new C3gvDateInfoPtr(new C3gvDateInfo(2026, 1, 1, 3, 0, 0));
			CAbsGeneralData.SetToLocalTime(p);
			// New York in winter is GMT-5, so 03:00 on a year's first day becomes 22:00 on the
			// last day of the year before, crossing day, month and year.
			assertTrue(p.val.isEqual(new C3gvDateInfo(2025, 12, 31, 22, 0, 0)));

			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Prague"));
			p.val = new C3gvDateInfo(2026, 7, 15, 23, 30, 5);
			CAbsGeneralData.SetToLocalTime(p);
			// Prague in summer is GMT+2, so 23:30:05 becomes 01:30:05 the next day, and the result
			// is no longer marked GMT.
			assertTrue(p.val.isEqual(new C3gvDateInfo(2026, 7, 16, 1, 30, 5)));
			assertFalse(p.val.IsGMT());
		}
		finally
		{
			// Restores the default zone so later tests don't run in the one set here.
			TimeZone.setDefault(saved);
		}
	}
}

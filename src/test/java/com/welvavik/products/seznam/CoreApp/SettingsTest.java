/*
 * Exercises the settings screen through taps and keys. It covers picking and cancelling values,
 * keeping them across restarts, clearing history when history is turned off, each setting's value
 * count, the help and about texts, and recovery from a damaged settings file. Settings, Pick and
 * Row find the current settings view and its laid-out rows, so taps land where the list really
 * drew them. Pick relies on the list expanding into values on the first tap and collapsing after a
 * value is chosen; Row indexes whatever the list currently shows.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.R;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectArray;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;
import com.welvavik.products.seznam.CoreLibs.gui.CGUIListViewerBase;
import com.welvavik.products.seznam.res.ImageResources;
import com.welvavik.products.seznam.res.StringResources;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestBase
{
	@Test
	public void SoundPickedIsKeptAfterRestartAndPlayedOnScan_CancelDropsAnEdit() throws Exception
	{
		List<DataSource> played = new ArrayList<DataSource>();
		// Records each prepared sound so the last one played can be checked after the restart.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(200, 0); });
		StartApp();
		Pick(0, 2); // Sound: Contact
		// Leaving by Back keeps the picked value, which the restart then confirms.
		Tap(Settings().m_pBack.GetRect());
		assertTrue(m_Core.m_pView instanceof CPreviewView);
		RestartApp();
		assertEquals(CSettings.SOUND_CONTACT, m_Core.GetSettingValue(CSettingsType.SOUND));

		// A value moved to by key is dropped by Cancel.
		TapToolbar(3); // Settings
		Tap(Row(0));
		// Moving by key changes the setting at once, before any confirmation, which is why Cancel
		// must restore it.
		Key(CAbsEvents.CORE_KEYDOWN_UP);
		assertEquals(CSettings.SOUND_ABRACADABRA, m_Core.GetSettingValue(CSettingsType.SOUND));
		Tap(Settings().m_pCancel.GetRect());
		assertFalse(Settings().IsExpanded());
		assertEquals(CSettings.SOUND_CONTACT, m_Core.GetSettingValue(CSettingsType.SOUND));

		Tap(Row(0));
		Tap(Row(3)); // Beep
		// Leaving by key after a tap-picked value keeps that value as well.
		Key(CAbsEvents.KEY_BACK);
		RestartApp();
		assertEquals(CSettings.SOUND_BEEP, m_Core.GetSettingValue(CSettingsType.SOUND));
		Frame(QRFrame("hello"));
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		// The last source played on the scan is the newly picked beep.
		assertEquals(DataSource.toDataSource("android.resource://" + m_App.getPackageName() + "/" + R.raw.beep), played.get(played.size() - 1));
	}

	@Test
	public void HistoryOffEmptiesTheHistoryAndNextScanAddsNothing() throws Exception
	{
		StartApp();
		Frame(QRFrame("first"));
		assertEquals(1, m_Core.GetHistory().GetCount());
		Key(CAbsEvents.KEY_BACK);

		Pick(1, 1); // History: Don't save
		// Turning history off empties the stored history immediately, not only at the next scan.
		assertEquals(0, m_Core.GetHistory().GetCount());
		Key(CAbsEvents.KEY_BACK);
		RestartApp();
		assertEquals(CSettings.HISTORY_DISABLE, m_Core.GetSettingValue(CSettingsType.HISTORY));
		assertEquals(0, m_Core.GetHistory().GetCount());
		Frame(QRFrame("second"));
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		assertEquals(0, m_Core.GetHistory().GetCount());
	}

	@Test
	public void SettingsListShowsSoundHistoryGoingOnlineAndCloseAfterBrowse() throws Exception
	{
		StartApp();
		TapToolbar(3); // Settings
		assertEquals(4, Settings().m_pSettingsViewer.Count());
		// This holds the value count each setting expands into: row 0 (sound) shows 4 values, and
		// the other three show 2 each.
		int[] values = { 4, 2, 2, 2 };
		for (int i = 0; i < 4; i++)
		{
			Tap(Row(i));
			assertEquals(i, m_Core.m_nSettingsPos);
			assertEquals(values[i], Settings().m_pSettingsViewer.Count());
			// Cancel collapses the list again, so Row(i + 1) is the next setting's row.
			Tap(Settings().m_pCancel.GetRect());
		}
		Tap(Settings().m_pBack.GetRect());
		assertTrue(m_Core.m_pView instanceof CPreviewView);
	}

	@Test
	public void HelpAndAboutShowTheirTextsAndBackReturnsToScanning() throws Exception
	{
		StartApp();
		TapToolbar(0); // Help
		CTextView help = (CTextView)m_Core.m_pView;
		assertEquals(StringResources.HELP_TEXT.m_strText, CAbsGeneralData.C3gvStr2String(help.m_strText));
		// The first secondary soft key leads back to scanning.
		Tap(help.m_SecondarySoftKeys.get(0).GetRect());
		assertTrue(m_Core.m_pView instanceof CPreviewView);

		// A tap on the title toolbar opens the about text.
		Tap(m_Core.m_pView.m_TitleToolbar.GetRect());
		CTextView about = (CTextView)m_Core.m_pView;
		String text = CAbsGeneralData.C3gvStr2String(about.m_strText);
		assertEquals(ImageResources.ABOUT_LOGO, about.m_nSubHeaderImage);
		// The full text is the assertion message. It must begin with the app name and end with the
		// device's about string.
		assertTrue(text, text.startsWith(m_App.getString(R.string.app_name)) && text.endsWith(App.GetDevice().aboutString));
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CPreviewView);
	}

	@Test
	public void DamagedSettingsFileGivesDefaultsAndIsRewritten() throws Exception
	{
		StartApp();
		File file = new File(m_App.getFilesDir(), "settings.dat");
		// These cover text that is not a number list, a changed first line, a missing last line,
		// one changed value and a cut-short file. Each must load the defaults.
		String[] damaged = { "garbage", "1\n5\n203\n301\n402\n502\n602\n", "2\n4\n203\n301\n402\n502\n", "2\n5\n203\n999\n402\n502\n602\n", "2\n5\n203\n" };
		for (String bad : damaged)
		{
			Files.write(file.toPath(), bad.getBytes(StandardCharsets.US_ASCII));
			RestartApp();
			assertEquals(bad, CSettings.SOUND_BEEP, m_Core.GetSettingValue(CSettingsType.SOUND));
			// After loading, the file is rewritten in its full default form, whatever was damaged.
			assertEquals(bad, "2\n5\n204\n301\n402\n502\n602\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII));
		}
	}

	CSettingsView Settings()
	{
		// The cast throws ClassCastException if another view is showing.
		return (CSettingsView)m_Core.m_pView;
	}

	/**
	 * Opens the settings and picks the value at a row of the setting at a row.
	 */
	void Pick(int setting, int value) throws Exception
	{
		TapToolbar(3); // Settings
		Tap(Row(setting));
		// The first tap expands the setting into its values; the second picks one and collapses
		// the list.
		assertTrue(Settings().IsExpanded());
		Tap(Row(value));
		assertFalse(Settings().IsExpanded());
	}

	/**
	 * Row i of the settings list as laid out by the list (its rects are not public).
	 */
	C3gvRect Row(int i) throws Exception
	{
		// The field is declared on CGUIListViewerBase, so it is looked up there rather than on the
		// viewer's own class.
		Field f = CGUIListViewerBase.class.getDeclaredField("m_ItemRects");
		f.setAccessible(true);
		// The returned rect is the one the list computed in its last layout, so it matches the
		// rows now shown.
		return ((C3gvRectArray)f.get(Settings().m_pSettingsViewer)).RectValAt(i);
	}
}

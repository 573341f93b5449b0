package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.seznam.res.ImageResources;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListTest extends AppTestBase
{
	static final String URL = "http://list.example/a";
	static final String EAN = "4006381333931";

	List<String> m_Sounds = new ArrayList<String>();

	void ScanAndBack(byte[] frame) throws InterruptedException
	{
		Frame(frame);
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		Idle(500);
		Key(CAbsEvents.KEY_BACK);
		Idle(500);
	}

	/**
	 * Starts the app with URL and then EAN scanned (sounds recorded), and opens the history list.
	 */
	CListView StartWithTwoScans() throws InterruptedException
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { m_Sounds.add(ds.toString()); return new ShadowMediaPlayer.MediaInfo(200, 0); });
		StartApp();
		ScanAndBack(QRFrame(URL));
		ScanAndBack(EAN13Frame(EAN));
		return OpenList(1);
	}

	/**
	 * Opens the history (toolbar 1) or favourites (toolbar 2) list from the scan screen.
	 */
	CListView OpenList(int toolbar)
	{
		TapToolbar(toolbar);
		return (CListView)m_Core.m_pView;
	}

	/**
	 * Taps button i of the list's popup.
	 */
	void TapPopup(int i)
	{
		TapButton(((CListView)m_Core.m_pView).m_pPopupButtons, i);
	}

	/**
	 * The one-line texts of the rows shown, top first.
	 */
	static List<String> Rows(CListView view)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.m_pListViewer.Count(); i++)
			rows.add(CAbsGeneralData.C3gvStr2String(view.m_pListViewer.GetText(i)));
		return rows;
	}

	/**
	 * Row i of n: all rows are visible and of one height.
	 */
	static C3gvRect Row(CListView view, int i)
	{
		C3gvRect r = view.m_pListViewer.GetRect();
		int n = view.m_pListViewer.Count();
		return new C3gvRect(r.m_nX, r.m_nY + r.m_nH * i / n, r.m_nW, r.m_nH / n);
	}

	void Hold(C3gvRect r)
	{
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, r.m_nX + r.m_nW / 2, r.m_nY + r.m_nH / 2);
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_HELD, r.m_nX + r.m_nW / 2, r.m_nY + r.m_nH / 2);
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, r.m_nX + r.m_nW / 2, r.m_nY + r.m_nH / 2);
		Idle(50);
	}

	/**
	 * Whether the screen shows the centre colour of the icon on the middle line of the row.
	 */
	boolean RowShowsIcon(C3gvRect row, ImageResources icon)
	{
		Bitmap art = BitmapFactory.decodeResource(m_App.getResources(), icon.m_nResId);
		int colour = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
		Bitmap screen = CAbsGUIData.GetGUI().GetBitmap();
		for (int x = row.m_nX; x < row.m_nX + row.m_nW / 3; x++)
			if (screen.getPixel(x, row.m_nY + row.m_nH / 2) == colour)
				return true;
		return false;
	}

	@Test
	public void ScansShowAsRowsNewestFirstAndARowOpensOnTheResultScreenWithoutSoundOrAction() throws InterruptedException
	{
		CListView list = StartWithTwoScans();

		List<String> rows = Rows(list);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains(EAN));
		assertTrue(rows.get(1), rows.get(1).contains("list.example"));
		assertTrue(RowShowsIcon(Row(list, 0), ImageResources.LIST_ICON_PRODUCT));
		assertTrue(RowShowsIcon(Row(list, 1), ImageResources.LIST_ICON_WEB));
		assertFalse(RowShowsIcon(Row(list, 0), ImageResources.LIST_ICON_WEB));

		// The scans sounded and went online by themselves (Going online without alert); opening
		// the URL row does neither, and moves the item first.
		assertFalse(m_Sounds.isEmpty());
		assertNotNull(shadowOf(m_App).getNextStartedActivity());
		while (shadowOf(m_App).getNextStartedActivity() != null)
			;
		m_Sounds.clear();
		Tap(Row(list, 1));
		Idle(2000);
		assertTrue(m_Core.m_pView instanceof CResultShareView);
		assertEquals(URL, CAbsGeneralData.C3gvStr2String(((C3gvResInfoWeb)((CResultShareView)m_Core.m_pView).m_pResult).m_strURL));
		assertEquals(Arrays.asList(), m_Sounds);
		assertNull(shadowOf(m_App).getNextStartedActivity());

		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CListView);
		assertTrue(Rows((CListView)m_Core.m_pView).get(0).contains("list.example"));
		Key(CAbsEvents.KEY_BACK);
		assertTrue(m_Core.m_pView instanceof CPreviewView);
	}

	@Test
	public void RescanMovesTheItemFirstAndTheHistoryKeepsItsOrderAcrossRestart() throws InterruptedException
	{
		StartWithTwoScans();
		Key(CAbsEvents.KEY_BACK);
		Idle(500);
		ScanAndBack(QRFrame(URL));
		List<String> rows = Rows(OpenList(1));
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).contains("list.example"));

		RestartApp();
		assertEquals(rows, Rows(OpenList(1)));
	}

	@Test
	public void AddToFavouritesShowsTheItemThereAfterRestartAndIsNoLongerOffered() throws InterruptedException
	{
		CListView list = StartWithTwoScans();
		Hold(Row(list, 1));
		assertEquals(3, list.m_pPopupButtons.GetNumOfButtons());
		TapPopup(0);
		assertFalse(list.IsShowingPopup());

		RestartApp();
		List<String> favourites = Rows(OpenList(2));
		assertEquals(1, favourites.size());
		assertTrue(favourites.get(0).contains("list.example"));

		// In favourites and history alike the favourite's popup has only Delete and Delete all.
		Key(CAbsEvents.KEY_MENU);
		assertEquals(2, ((CListView)m_Core.m_pView).m_pPopupButtons.GetNumOfButtons());
		Key(CAbsEvents.KEY_BACK);
		Key(CAbsEvents.KEY_BACK);
		list = OpenList(1);
		Key(CAbsEvents.KEY_MENU);
		assertEquals(3, list.m_pPopupButtons.GetNumOfButtons());
		Key(CAbsEvents.KEY_BACK);
		Hold(Row(list, 1));
		assertEquals(2, list.m_pPopupButtons.GetNumOfButtons());
	}

	@Test
	public void DeleteLeavesTheOtherAndDeleteAllAsksThenEmptiesTheList() throws InterruptedException
	{
		CListView list = StartWithTwoScans();
		Key(CAbsEvents.KEY_MENU);
		TapPopup(1);
		assertEquals(1, Rows(list).size());
		assertTrue(Rows(list).get(0).contains("list.example"));

		// Delete all, answered No, keeps the item; answered Yes, empties the list.
		Key(CAbsEvents.KEY_MENU);
		TapPopup(2);
		assertEquals(2, list.m_pPopupButtons.GetNumOfButtons());
		TapPopup(1);
		assertEquals(1, Rows(list).size());
		Key(CAbsEvents.KEY_MENU);
		TapPopup(2);
		TapPopup(0);
		assertEquals(0, Rows(list).size());

		// The empty list shows its message in the client area instead of rows.
		Bitmap screen = CAbsGUIData.GetGUI().GetBitmap();
		int shown = 0;
		for (int x = list.m_ClientRect.m_nX; x < list.m_ClientRect.m_nX + list.m_ClientRect.m_nW; x++)
			for (int y = list.m_ClientRect.m_nY; y < list.m_ClientRect.m_nY + list.m_ClientRect.m_nH; y++)
				if (screen.getPixel(x, y) == TextColors.TEXT.m_nARGB)
					shown++;
		assertTrue(shown > 0);

		RestartApp();
		assertEquals(0, Rows(OpenList(1)).size());
	}
}

/*
 * Checks that a start lands on the scan screen with the camera previewing and that the bottom
 * toolbars answer taps in left-to-right order.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTestBase
{
	@Test
	public void StartOpensScanScreenWithCameraAndToolbars()
	{
		StartApp();

		assertTrue(m_Core.m_pView instanceof CPreviewView);
		CPreviewView view = (CPreviewView)m_Core.m_pView;
		assertTrue(shadowOf(GetCamera()).isPreviewing());

		// The toolbars answer a tap along the bottom row, in order.
		List<CAbsEvents> found = new ArrayList<CAbsEvents>();
		// Taps 50 pixels above the display's bottom edge, within the toolbar row.
		int y = view.m_DisplayRect.m_nY + view.m_DisplayRect.m_nH - 50;
		// Sweeps across in 8-pixel steps; each button is recorded once, at the first x where it
		// answers.
		for (int x = 0; x < view.m_DisplayRect.m_nW; x += 8)
		{
			view.m_ToolbarsMng.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, x, y);
			CAbsEvents e = view.m_ToolbarsMng.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, x, y);
			if (e != CAbsEvents.NULL_EVENT && !found.contains(e))
				found.add(e);
		}
		assertEquals(Arrays.asList(CAbsEvents.TOOLBAR_HELP, CAbsEvents.TOOLBAR_HISTORY, CAbsEvents.TOOLBAR_FAVOURITES, CAbsEvents.TOOLBAR_SETTINGS), found);
	}
}

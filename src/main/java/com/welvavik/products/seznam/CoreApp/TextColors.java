package com.welvavik.products.seznam.CoreApp;

import com.welvavik.products.seznam.C3gvInclude.C3gvColor;

/**
 * Colours of the views, for a dark UI: light text on dark backgrounds. The instances are shared,
 * so callers copy one before changing it (as CPreviewView does before InvertColors).
 */
public class TextColors
{
	/** Snapshot bracket pieces drawn over the camera image. */
	public static final C3gvColor ANIMATION =					new C3gvColor(80, 220, 80);

	public static final C3gvColor BUTTON_TEXT =					new C3gvColor(240, 240, 240);
	public static final C3gvColor BUTTON_TEXT_SELECTED =		new C3gvColor(255, 210, 60);
	public static final C3gvColor BUTTON_TEXT_DISABLED =		new C3gvColor(130, 130, 130);

	public static final C3gvColor CAMERA_BORDER =				new C3gvColor(200, 200, 200);

	/**
	 * Light text in a dark box with a grey border. The camera timeout screen fills the display
	 * with MESSAGE_TEXT and writes in its inverse (near black), which reads as well.
	 */
	public static final C3gvColor MESSAGE_TEXT =				new C3gvColor(240, 240, 240);
	public static final C3gvColor MESSAGE_BACKGROUND =			new C3gvColor(40, 40, 48);
	public static final C3gvColor MESSAGE_BORDER =				new C3gvColor(160, 160, 170);

	public static final C3gvColor SCROLLBAR =					new C3gvColor(150, 150, 160);

	/** Two-line list separator: a light line over a dark one. */
	public static final C3gvColor SEPERATOR_TOP_LINE =			new C3gvColor(90, 90, 100);
	public static final C3gvColor SEPERATOR_BOTTOM_LINE =		new C3gvColor(20, 20, 24);

	/** Settings list text, the fill of the selected row, and the list title. */
	public static final C3gvColor SETTING =						new C3gvColor(230, 230, 230);
	public static final C3gvColor SETTING_SELECTED =			new C3gvColor(40, 90, 170);
	public static final C3gvColor SETTING_TITLE =				new C3gvColor(240, 200, 90);

	/** Selectable parts of vCard and multi results: text and background, normal and selected. */
	public static final C3gvColor SPLIT =						new C3gvColor(230, 230, 230);
	public static final C3gvColor SPLIT_BACKGROUND =			new C3gvColor(50, 50, 60);
	public static final C3gvColor SPLIT_SELECTED =				new C3gvColor(255, 255, 255);
	public static final C3gvColor SPLIT_SELECTED_BACKGROUND =	new C3gvColor(40, 90, 170);

	/** Button strip gradient, top to bottom. */
	public static final C3gvColor STRIPBEGIN =					new C3gvColor(70, 70, 70);
	public static final C3gvColor STRIPEND =					new C3gvColor(30, 30, 30);

	public static final C3gvColor TEXT =						new C3gvColor(235, 235, 235);
	public static final C3gvColor TITLE_TEXT =					new C3gvColor(255, 255, 255);
}

/*
 * Pairs each image id with the drawable it loads. Every id has an int code, from _NONE at 0 up to
 * _ABOUT_LOGO at 44 with no gaps. Each public static instance is built from its own code and a
 * resource id. Code that holds only an int can therefore match it against the constants. Code that
 * holds an instance can read both values straight off it.
 */
package com.welvavik.products.seznam.res;

import com.welvavik.products.seznam.Android.R;

/**
 * Image ids. One shared instance per id, compared with == and != (NONE means "no
 * image"). m_nResId is the drawable behind the id, 0 for NONE.
 */
public class ImageResources
{
	/**
	 * Each code is the val of the instance with the same name. These codes are what get compared
	 * when an id has been reduced to an int. A new image needs the next free number here and a
	 * matching instance below. Otherwise two ids would share a val.
	 */
	public static final int _NONE = 0;
	public static final int _PREVIEW_LOGO = 1;
	public static final int _TOOLBAR_SCAN = 2;
	public static final int _TOOLBAR_HELP = 3;
	public static final int _TOOLBAR_HISTORY = 4;
	public static final int _TOOLBAR_FAVOURITES = 5;
	public static final int _TOOLBAR_SETTINGS = 6;
	public static final int _BUTTON_OFF_LEFT = 7;
	public static final int _BUTTON_OFF_MID = 8;
	public static final int _BUTTON_OFF_RIGHT = 9;
	public static final int _BUTTON_ON_LEFT = 10;
	public static final int _BUTTON_ON_MID = 11;
	public static final int _BUTTON_ON_RIGHT = 12;
	public static final int _DECODE_CONTACT = 13;
	public static final int _DECODE_EMAIL = 14;
	public static final int _DECODE_EVENT = 15;
	public static final int _DECODE_GEO = 16;
	public static final int _DECODE_PHONE = 17;
	public static final int _DECODE_PRODUCT = 18;
	public static final int _DECODE_SMS = 19;
	public static final int _DECODE_TEXT = 20;
	public static final int _DECODE_WEB = 21;
	public static final int _DECODE_WIFI = 22;
	public static final int _ICON_SETTINGS = 23;
	public static final int _ICON_SETTINGS_SOUND = 24;
	public static final int _ICON_SETTINGS_HISTORY = 25;
	public static final int _ICON_SETTINGS_GOING_ONLINE = 26;
	public static final int _BAR_BUTTON = 27;
	public static final int _BUTTON_SMALL = 28;
	public static final int _ICON_SHARE = 29;
	/**
	 * _PROCESSING closes the first block at 30, and the list icons carry on from 31. The two
	 * groups therefore share one unbroken range of codes.
	 */
	public static final int _PROCESSING = 30;

	/*
	 * Images of the list, help and about screens.
	 */
	public static final int _LIST_ICON_CONTACT = 31;
	public static final int _LIST_ICON_EMAIL = 32;
	public static final int _LIST_ICON_EVENT = 33;
	public static final int _LIST_ICON_GEO = 34;
	public static final int _LIST_ICON_MULTI = 35;
	public static final int _LIST_ICON_PHONE = 36;
	public static final int _LIST_ICON_PRODUCT = 37;
	public static final int _LIST_ICON_SMS = 38;
	public static final int _LIST_ICON_TEXT = 39;
	public static final int _LIST_ICON_WEB = 40;
	public static final int _LIST_ICON_WIFI = 41;
	public static final int _ICON_HISTORY = 42;
	public static final int _ICON_FAVOURITES = 43;
	public static final int _ABOUT_LOGO = 44;

	/**
	 * Holds the code this instance was built with. For example, TOOLBAR_SCAN.val is 2 and
	 * ABOUT_LOGO.val is 44.
	 */
	public int val;

	/**
	 * Android drawable id of this image; 0 for NONE.
	 */
	public final int m_nResId;

	/**
	 * The constructor is package-private, so only classes in this res package can make new ids.
	 * Everywhere else, the fixed instances below are the whole set. That is why comparing them
	 * with == works across the program.
	 */
	ImageResources(int _val, int nResId)
	{
		val = _val;
		m_nResId = nResId;
	}

	/**
	 * NONE is the only instance given 0 as its resource id. Every other instance takes either an
	 * R.drawable value or one of the fixed ids written out further down.
	 */
	public static final ImageResources NONE = new ImageResources(_NONE, 0);
	public static final ImageResources PREVIEW_LOGO = new ImageResources(_PREVIEW_LOGO, R.drawable.preview_logo);
	/**
	 * The TOOLBAR_ ids are the kind handed to CGUIToolbar's constructor. That constructor loads
	 * the image once and keeps it as the icon drawn at the top of its box.
	 */
	public static final ImageResources TOOLBAR_SCAN = new ImageResources(_TOOLBAR_SCAN, R.drawable.toolbar_scan);
	public static final ImageResources TOOLBAR_HELP = new ImageResources(_TOOLBAR_HELP, R.drawable.toolbar_help);
	public static final ImageResources TOOLBAR_HISTORY = new ImageResources(_TOOLBAR_HISTORY, R.drawable.toolbar_history);
	public static final ImageResources TOOLBAR_FAVOURITES = new ImageResources(_TOOLBAR_FAVOURITES, R.drawable.toolbar_favourites);
	public static final ImageResources TOOLBAR_SETTINGS = new ImageResources(_TOOLBAR_SETTINGS, R.drawable.toolbar_settings);
	/**
	 * The OFF and ON sets each hold the same three pieces: left, mid and right. Each OFF piece and
	 * its ON counterpart are three codes apart, for example 7 and 10.
	 */
	public static final ImageResources BUTTON_OFF_LEFT = new ImageResources(_BUTTON_OFF_LEFT, R.drawable.button_off_left);
	public static final ImageResources BUTTON_OFF_MID = new ImageResources(_BUTTON_OFF_MID, R.drawable.button_off_mid);
	public static final ImageResources BUTTON_OFF_RIGHT = new ImageResources(_BUTTON_OFF_RIGHT, R.drawable.button_off_right);
	public static final ImageResources BUTTON_ON_LEFT = new ImageResources(_BUTTON_ON_LEFT, R.drawable.button_on_left);
	public static final ImageResources BUTTON_ON_MID = new ImageResources(_BUTTON_ON_MID, R.drawable.button_on_mid);
	public static final ImageResources BUTTON_ON_RIGHT = new ImageResources(_BUTTON_ON_RIGHT, R.drawable.button_on_right);
	/**
	 * Each DECODE_ code has a LIST_ICON_ code for the same kind further down; for example,
	 * DECODE_WEB is 21 and LIST_ICON_WEB is 40. Most kinds sit nineteen codes apart, but
	 * LIST_ICON_MULTI sits in between and has no DECODE_ partner. The two numberings are therefore
	 * not linked by a fixed offset.
	 */
	public static final ImageResources DECODE_CONTACT = new ImageResources(_DECODE_CONTACT, R.drawable.decode_contact);
	public static final ImageResources DECODE_EMAIL = new ImageResources(_DECODE_EMAIL, R.drawable.decode_email);
	public static final ImageResources DECODE_EVENT = new ImageResources(_DECODE_EVENT, R.drawable.decode_event);
	public static final ImageResources DECODE_GEO = new ImageResources(_DECODE_GEO, R.drawable.decode_geo);
	public static final ImageResources DECODE_PHONE = new ImageResources(_DECODE_PHONE, R.drawable.decode_phone);
	public static final ImageResources DECODE_PRODUCT = new ImageResources(_DECODE_PRODUCT, R.drawable.decode_product);
	public static final ImageResources DECODE_SMS = new ImageResources(_DECODE_SMS, R.drawable.decode_sms);
	public static final ImageResources DECODE_TEXT = new ImageResources(_DECODE_TEXT, R.drawable.decode_text);
	public static final ImageResources DECODE_WEB = new ImageResources(_DECODE_WEB, R.drawable.decode_web);
	public static final ImageResources DECODE_WIFI = new ImageResources(_DECODE_WIFI, R.drawable.decode_wifi);
	public static final ImageResources ICON_SETTINGS = new ImageResources(_ICON_SETTINGS, R.drawable.icon_settings);
	public static final ImageResources ICON_SETTINGS_SOUND = new ImageResources(_ICON_SETTINGS_SOUND, R.drawable.icon_settings_sound);
	public static final ImageResources ICON_SETTINGS_HISTORY = new ImageResources(_ICON_SETTINGS_HISTORY, R.drawable.icon_settings_history);
	public static final ImageResources ICON_SETTINGS_GOING_ONLINE = new ImageResources(_ICON_SETTINGS_GOING_ONLINE, R.drawable.icon_settings_going_online);

	/*
	 * R has no entry for these four drawables and stays as it is, so their ids are written
	 * out here. res/values/public.xml pins each drawable to the same id.
	 */
	public static final ImageResources BAR_BUTTON = new ImageResources(_BAR_BUTTON, 0x7f020037);	// drawable/bar_button
	public static final ImageResources BUTTON_SMALL = new ImageResources(_BUTTON_SMALL, 0x7f020038);	// drawable/button_small
	public static final ImageResources ICON_SHARE = new ImageResources(_ICON_SHARE, 0x7f020039);	// drawable/icon_share
	public static final ImageResources PROCESSING = new ImageResources(_PROCESSING, 0x7f02003a);	// drawable/processing

	/**
	 * These instances follow the same order as their codes, 31 to 44. Keeping the two lists in
	 * step makes a missing or doubled entry easy to spot.
	 */
	public static final ImageResources LIST_ICON_CONTACT = new ImageResources(_LIST_ICON_CONTACT, R.drawable.list_icon_contact);
	public static final ImageResources LIST_ICON_EMAIL = new ImageResources(_LIST_ICON_EMAIL, R.drawable.list_icon_email);
	public static final ImageResources LIST_ICON_EVENT = new ImageResources(_LIST_ICON_EVENT, R.drawable.list_icon_event);
	public static final ImageResources LIST_ICON_GEO = new ImageResources(_LIST_ICON_GEO, R.drawable.list_icon_geo);
	public static final ImageResources LIST_ICON_MULTI = new ImageResources(_LIST_ICON_MULTI, R.drawable.list_icon_multi);
	public static final ImageResources LIST_ICON_PHONE = new ImageResources(_LIST_ICON_PHONE, R.drawable.list_icon_phone);
	public static final ImageResources LIST_ICON_PRODUCT = new ImageResources(_LIST_ICON_PRODUCT, R.drawable.list_icon_product);
	public static final ImageResources LIST_ICON_SMS = new ImageResources(_LIST_ICON_SMS, R.drawable.list_icon_sms);
	public static final ImageResources LIST_ICON_TEXT = new ImageResources(_LIST_ICON_TEXT, R.drawable.list_icon_text);
	public static final ImageResources LIST_ICON_WEB = new ImageResources(_LIST_ICON_WEB, R.drawable.list_icon_web);
	public static final ImageResources LIST_ICON_WIFI = new ImageResources(_LIST_ICON_WIFI, R.drawable.list_icon_wifi);
	public static final ImageResources ICON_HISTORY = new ImageResources(_ICON_HISTORY, R.drawable.icon_history);
	public static final ImageResources ICON_FAVOURITES = new ImageResources(_ICON_FAVOURITES, R.drawable.icon_favourites);
	public static final ImageResources ABOUT_LOGO = new ImageResources(_ABOUT_LOGO, R.drawable.about_logo);
}

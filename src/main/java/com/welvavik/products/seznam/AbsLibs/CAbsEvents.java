/*
 * Gives every input or widget event a number and one shared CAbsEvents object that carries it. The
 * int constants are compile-time values, so they can be case labels when a handler switches on
 * val. The objects are built once, when the class is initialized. Handlers can therefore pass them
 * around and test them by reference, with no lookup or allocation per event.
 */
package com.welvavik.products.seznam.AbsLibs;

/**
 * Events passed from the platform (keys, touch) and from the widgets (buttons, toolbars, lists)
 * to the views. One shared instance per event, so callers compare with == and != and
 * switch on val. Keys are 1000-1019, touch 2001-2004, user events 15001-15099, toolbar events
 * from 15100.
 */
public class CAbsEvents
{
	/*
	 * Nothing happened, or the event was not handled.
	 */
	public static final int _NULL_EVENT = 0;

	/*
	 * Keys, as CAbsDeviceInfoData.KeyBoardConvert produces them.
	 */
	public static final int _CORE_KEYDOWN_MENU = 1000;
	public static final int _CORE_KEYDOWN_BACK = 1001;
	public static final int _CORE_KEYDOWN_OK = 1002;
	public static final int _CORE_KEYDOWN_LEFT = 1003;
	public static final int _CORE_KEYDOWN_RIGHT = 1004;
	public static final int _CORE_KEYDOWN_UP = 1005;
	public static final int _CORE_KEYDOWN_DOWN = 1006;
	/**
	 * The digit keys are consecutive, so val minus _CORE_KEYDOWN_0 gives the digit:
	 * _CORE_KEYDOWN_5 is 1012, and 1012 - 1007 = 5. STAR, POUND and CLEAR come after 9, so they
	 * fall outside 0-9 in that subtraction. A new key placed between 0 and 9 would shift every
	 * digit after it.
	 */
	public static final int _CORE_KEYDOWN_0 = 1007;
	public static final int _CORE_KEYDOWN_1 = 1008;
	public static final int _CORE_KEYDOWN_2 = 1009;
	public static final int _CORE_KEYDOWN_3 = 1010;
	public static final int _CORE_KEYDOWN_4 = 1011;
	public static final int _CORE_KEYDOWN_5 = 1012;
	public static final int _CORE_KEYDOWN_6 = 1013;
	public static final int _CORE_KEYDOWN_7 = 1014;
	public static final int _CORE_KEYDOWN_8 = 1015;
	public static final int _CORE_KEYDOWN_9 = 1016;
	public static final int _CORE_KEYDOWN_STAR = 1017;
	public static final int _CORE_KEYDOWN_POUND = 1018;
	public static final int _CORE_KEYDOWN_CLEAR = 1019;

	/*
	 * KEY_BACK and KEY_MENU are other names of CORE_KEYDOWN_BACK and CORE_KEYDOWN_MENU: the
	 * same value and the same instance.
	 */
	public static final int _KEY_BACK = _CORE_KEYDOWN_BACK;
	/**
	 * Because the values match, a switch on val cannot list both _KEY_BACK and _CORE_KEYDOWN_BACK
	 * as cases, since Java rejects the duplicate label. The same holds for _KEY_MENU and
	 * _CORE_KEYDOWN_MENU.
	 */
	public static final int _KEY_MENU = _CORE_KEYDOWN_MENU;

	/*
	 * Touch, as MyFrameLayout produces it.
	 */
	public static final int _CORE_MOUSE_LEFTB_DOWN = 2001;
	public static final int _CORE_MOUSE_LEFTB_UP = 2002;
	public static final int _CORE_MOUSE_LEFTB_HELD = 2003;
	public static final int _CORE_MOUSE_DRAG = 2004;

	/*
	 * User events of buttons, soft keys and lists. USER_SELECT and USER_SCROLL are what the list
	 * viewers return; USER_FOCUS is what a button manager returns when only the focus or the
	 * highlight moved, so the view just redraws.
	 */
	public static final int _USER_BACK = 15001;
	public static final int _USER_OPTIONS = 15002;
	public static final int _USER_MENU = 15003;
	public static final int _USER_RESUME = 15004;
	public static final int _USER_EXIT = 15005;
	public static final int _USER_CAPTURE = 15006;
	public static final int _USER_SAVE = 15007;
	public static final int _USER_CANCEL = 15008;
	public static final int _USER_ABOUT = 15009;
	public static final int _USER_SELECT_FROM_HISTORY = 15010;
	public static final int _USER_SELECT_FROM_FAVOURITES = 15011;
	public static final int _USER_SHARE_SEND_SMS = 15012;
	public static final int _USER_SELECT = 15013;
	public static final int _USER_FOCUS = 15014;
	/**
	 * No constant in this class has 15015. A new user event may take it or 15041 onwards, but it
	 * must stay below 15100 to keep clear of the toolbar values.
	 */
	public static final int _USER_SCROLL = 15016;
	public static final int _USER_SHARE_SHOW_QR = 15017;
	public static final int _USER_SHARE_FACEBOOK = 15018;
	public static final int _USER_GO_TO_WEB = 15019;
	public static final int _USER_PRODUCT = 15020;
	public static final int _USER_SHORTCODE = 15021;
	public static final int _USER_MCSHORTCODE = 15022;
	public static final int _USER_DIAL = 15023;
	public static final int _USER_SMS = 15024;
	public static final int _USER_SEND_SMS = 15025;
	public static final int _USER_SEND_SMS_SAVE_CONTACT = 15026;
	public static final int _USER_EMAIL = 15027;
	public static final int _USER_EMAIL_SAVE_CONTACT = 15028;
	public static final int _USER_SAVE_CONTACT = 15029;
	public static final int _USER_SAVE_CONTACT_FROM_VCARD = 15030;
	public static final int _USER_ADD_EVENT = 15031;
	public static final int _USER_FIND_ON_MAP = 15032;
	public static final int _USER_CONNECT_TO_WIFI = 15033;
	public static final int _USER_YES = 15034;
	public static final int _USER_NO = 15035;
	public static final int _USER_RATE = 15036;
	public static final int _USER_RATE_LATER = 15037;
	public static final int _USER_ADD_TO_FAVOURITES = 15038;
	public static final int _USER_DELETE = 15039;
	public static final int _USER_DELETE_ALL = 15040;

	/*
	 * Toolbar events.
	 */
	public static final int _TOOLBAR_ABOUT = 15100;
	/**
	 * Toolbar values start at 15100 and all user values defined here are at most 15040. So, among
	 * these events, val >= 15100 separates a toolbar event from a user event.
	 */
	public static final int _TOOLBAR_SCAN = 15101;
	public static final int _TOOLBAR_HELP = 15102;
	public static final int _TOOLBAR_HISTORY = 15103;
	public static final int _TOOLBAR_FAVOURITES = 15104;
	public static final int _TOOLBAR_SETTINGS = 15105;

	/**
	 * The event's number, matched against the _ constants. The object is shared by every holder of
	 * this event, so a value written here would change that event for all of them.
	 */
	public int val;

	/**
	 * Package-private, so code outside this package cannot create an event and only gets the
	 * objects below. A second object with the same val would still fail an == test against the
	 * constant.
	 */
	CAbsEvents(int _val)
	{
		val = _val;
	}

	/**
	 * Static fields are set in text order when the class is first used, and each line builds one
	 * object from the int of the same name. NULL_EVENT carries 0, a value no other event has.
	 */
	public static final CAbsEvents NULL_EVENT = new CAbsEvents(_NULL_EVENT);
	public static final CAbsEvents CORE_KEYDOWN_MENU = new CAbsEvents(_CORE_KEYDOWN_MENU);
	public static final CAbsEvents CORE_KEYDOWN_BACK = new CAbsEvents(_CORE_KEYDOWN_BACK);
	public static final CAbsEvents CORE_KEYDOWN_OK = new CAbsEvents(_CORE_KEYDOWN_OK);
	public static final CAbsEvents CORE_KEYDOWN_LEFT = new CAbsEvents(_CORE_KEYDOWN_LEFT);
	public static final CAbsEvents CORE_KEYDOWN_RIGHT = new CAbsEvents(_CORE_KEYDOWN_RIGHT);
	public static final CAbsEvents CORE_KEYDOWN_UP = new CAbsEvents(_CORE_KEYDOWN_UP);
	public static final CAbsEvents CORE_KEYDOWN_DOWN = new CAbsEvents(_CORE_KEYDOWN_DOWN);
	public static final CAbsEvents CORE_KEYDOWN_0 = new CAbsEvents(_CORE_KEYDOWN_0);
	public static final CAbsEvents CORE_KEYDOWN_1 = new CAbsEvents(_CORE_KEYDOWN_1);
	public static final CAbsEvents CORE_KEYDOWN_2 = new CAbsEvents(_CORE_KEYDOWN_2);
	public static final CAbsEvents CORE_KEYDOWN_3 = new CAbsEvents(_CORE_KEYDOWN_3);
	public static final CAbsEvents CORE_KEYDOWN_4 = new CAbsEvents(_CORE_KEYDOWN_4);
	public static final CAbsEvents CORE_KEYDOWN_5 = new CAbsEvents(_CORE_KEYDOWN_5);
	public static final CAbsEvents CORE_KEYDOWN_6 = new CAbsEvents(_CORE_KEYDOWN_6);
	public static final CAbsEvents CORE_KEYDOWN_7 = new CAbsEvents(_CORE_KEYDOWN_7);
	public static final CAbsEvents CORE_KEYDOWN_8 = new CAbsEvents(_CORE_KEYDOWN_8);
	public static final CAbsEvents CORE_KEYDOWN_9 = new CAbsEvents(_CORE_KEYDOWN_9);
	public static final CAbsEvents CORE_KEYDOWN_STAR = new CAbsEvents(_CORE_KEYDOWN_STAR);
	public static final CAbsEvents CORE_KEYDOWN_POUND = new CAbsEvents(_CORE_KEYDOWN_POUND);
	public static final CAbsEvents CORE_KEYDOWN_CLEAR = new CAbsEvents(_CORE_KEYDOWN_CLEAR);
	/**
	 * These aliases must stay after the fields they copy. Moved above them, the plain name is a
	 * forward reference Java rejects, and a class-qualified name would copy null. As written,
	 * KEY_BACK == CORE_KEYDOWN_BACK is true.
	 */
	public static final CAbsEvents KEY_BACK = CORE_KEYDOWN_BACK;
	public static final CAbsEvents KEY_MENU = CORE_KEYDOWN_MENU;
	public static final CAbsEvents CORE_MOUSE_LEFTB_DOWN = new CAbsEvents(_CORE_MOUSE_LEFTB_DOWN);
	public static final CAbsEvents CORE_MOUSE_LEFTB_UP = new CAbsEvents(_CORE_MOUSE_LEFTB_UP);
	public static final CAbsEvents CORE_MOUSE_LEFTB_HELD = new CAbsEvents(_CORE_MOUSE_LEFTB_HELD);
	public static final CAbsEvents CORE_MOUSE_DRAG = new CAbsEvents(_CORE_MOUSE_DRAG);

	/**
	 * Each object carries the int of the same name, so USER_SELECT.val == _USER_SELECT. Switching
	 * on val and comparing with == therefore agree.
	 */
	public static final CAbsEvents USER_BACK = new CAbsEvents(_USER_BACK);
	public static final CAbsEvents USER_OPTIONS = new CAbsEvents(_USER_OPTIONS);
	public static final CAbsEvents USER_MENU = new CAbsEvents(_USER_MENU);
	public static final CAbsEvents USER_RESUME = new CAbsEvents(_USER_RESUME);
	public static final CAbsEvents USER_EXIT = new CAbsEvents(_USER_EXIT);
	public static final CAbsEvents USER_CAPTURE = new CAbsEvents(_USER_CAPTURE);
	public static final CAbsEvents USER_SAVE = new CAbsEvents(_USER_SAVE);
	public static final CAbsEvents USER_CANCEL = new CAbsEvents(_USER_CANCEL);
	public static final CAbsEvents USER_ABOUT = new CAbsEvents(_USER_ABOUT);
	public static final CAbsEvents USER_SELECT_FROM_HISTORY = new CAbsEvents(_USER_SELECT_FROM_HISTORY);
	public static final CAbsEvents USER_SELECT_FROM_FAVOURITES = new CAbsEvents(_USER_SELECT_FROM_FAVOURITES);
	public static final CAbsEvents USER_SHARE_SEND_SMS = new CAbsEvents(_USER_SHARE_SEND_SMS);
	public static final CAbsEvents USER_SELECT = new CAbsEvents(_USER_SELECT);
	public static final CAbsEvents USER_FOCUS = new CAbsEvents(_USER_FOCUS);
	public static final CAbsEvents USER_SCROLL = new CAbsEvents(_USER_SCROLL);
	public static final CAbsEvents USER_SHARE_SHOW_QR = new CAbsEvents(_USER_SHARE_SHOW_QR);
	public static final CAbsEvents USER_SHARE_FACEBOOK = new CAbsEvents(_USER_SHARE_FACEBOOK);
	public static final CAbsEvents USER_GO_TO_WEB = new CAbsEvents(_USER_GO_TO_WEB);
	public static final CAbsEvents USER_PRODUCT = new CAbsEvents(_USER_PRODUCT);
	public static final CAbsEvents USER_SHORTCODE = new CAbsEvents(_USER_SHORTCODE);
	public static final CAbsEvents USER_MCSHORTCODE = new CAbsEvents(_USER_MCSHORTCODE);
	public static final CAbsEvents USER_DIAL = new CAbsEvents(_USER_DIAL);
	public static final CAbsEvents USER_SMS = new CAbsEvents(_USER_SMS);
	public static final CAbsEvents USER_SEND_SMS = new CAbsEvents(_USER_SEND_SMS);
	public static final CAbsEvents USER_SEND_SMS_SAVE_CONTACT = new CAbsEvents(_USER_SEND_SMS_SAVE_CONTACT);
	public static final CAbsEvents USER_EMAIL = new CAbsEvents(_USER_EMAIL);
	public static final CAbsEvents USER_EMAIL_SAVE_CONTACT = new CAbsEvents(_USER_EMAIL_SAVE_CONTACT);
	public static final CAbsEvents USER_SAVE_CONTACT = new CAbsEvents(_USER_SAVE_CONTACT);
	public static final CAbsEvents USER_SAVE_CONTACT_FROM_VCARD = new CAbsEvents(_USER_SAVE_CONTACT_FROM_VCARD);
	public static final CAbsEvents USER_ADD_EVENT = new CAbsEvents(_USER_ADD_EVENT);
	public static final CAbsEvents USER_FIND_ON_MAP = new CAbsEvents(_USER_FIND_ON_MAP);
	public static final CAbsEvents USER_CONNECT_TO_WIFI = new CAbsEvents(_USER_CONNECT_TO_WIFI);
	public static final CAbsEvents USER_YES = new CAbsEvents(_USER_YES);
	public static final CAbsEvents USER_NO = new CAbsEvents(_USER_NO);
	public static final CAbsEvents USER_RATE = new CAbsEvents(_USER_RATE);
	public static final CAbsEvents USER_RATE_LATER = new CAbsEvents(_USER_RATE_LATER);
	public static final CAbsEvents USER_ADD_TO_FAVOURITES = new CAbsEvents(_USER_ADD_TO_FAVOURITES);
	public static final CAbsEvents USER_DELETE = new CAbsEvents(_USER_DELETE);
	public static final CAbsEvents USER_DELETE_ALL = new CAbsEvents(_USER_DELETE_ALL);
	/**
	 * TOOLBAR_ABOUT and USER_ABOUT are separate objects with different values (15100 and 15009),
	 * so a handler reacting to both must test each.
	 */
	public static final CAbsEvents TOOLBAR_ABOUT = new CAbsEvents(_TOOLBAR_ABOUT);
	public static final CAbsEvents TOOLBAR_SCAN = new CAbsEvents(_TOOLBAR_SCAN);
	public static final CAbsEvents TOOLBAR_HELP = new CAbsEvents(_TOOLBAR_HELP);
	public static final CAbsEvents TOOLBAR_HISTORY = new CAbsEvents(_TOOLBAR_HISTORY);
	public static final CAbsEvents TOOLBAR_FAVOURITES = new CAbsEvents(_TOOLBAR_FAVOURITES);
	public static final CAbsEvents TOOLBAR_SETTINGS = new CAbsEvents(_TOOLBAR_SETTINGS);
}

/*
 * Lists every text the app can show or use as a pair of members: an int constant _X and a shared
 * instance X built from that int and its English text. Callers pass the instances around and
 * compare them by identity, while val carries the int so code can branch on an id. The _ constants
 * are compile-time constants, so they can be switch case labels, which the instances cannot. The
 * constructor is package-private, so code outside this package can't create more instances beyond
 * the static fields declared here.
 */
package com.welvavik.products.seznam.res;

/**
 * Text ids with their English text (the app has one language). Each id has an int
 * form and one shared instance, so callers compare with == and != (NONE means "no text").
 * CAbsResources.GetString hands out a fresh copy of m_strText, never the field itself.
 * Some texts carry their own separator because the calling code adds none: RESULT_BDAY,
 * RESULT_CODE, RESULT_SUBJECT and RESULT_TO end in ": ". The URL_* and STORE_PAGE texts are
 * templates and addresses, not shown to the user; %s in a URL_* text stands for the URL-encoded
 * code or link.
 */
public class StringResources
{
	/**
	 * _NONE is 0, the value an int field holds before anything is assigned, so an id field never
	 * set reads as NONE's number.
	 */
	public static final int _NONE = 0;
	/**
	 * Ids run from 0 to 118 with no gap and no number used twice, in two runs: 0 to 93 sorted by
	 * name, then 94 onward for the popup and list texts. Adding an id means taking the next free
	 * number, 119, and building a matching instance below that gets that same _ constant.
	 */
	public static final int _ADD_EVENT = 1;
	public static final int _BACK = 2;
	public static final int _CAMERA_ACTIVATE = 3;
	public static final int _CAMERA_ERROR = 4;
	public static final int _CAMERA_ERROR_LANDSCAPE_MODE = 5;
	public static final int _CAMERA_PROCESSING = 6;
	public static final int _CAMERA_SAVE_POWER = 7;
	public static final int _CANCEL = 8;
	public static final int _CAPTURE = 9;
	public static final int _CONNECT = 10;
	public static final int _CONTACT_CELL = 11;
	public static final int _CONTACT_FAX = 12;
	public static final int _CONTACT_HOME = 13;
	public static final int _CONTACT_PAGER = 14;
	public static final int _CONTACT_WORK = 15;
	/**
	 * DECODING_FAILED is for no code read at all, INVALID_CONTENT for a code that was read but
	 * whose content is rejected; the two texts say so and are not interchangeable.
	 */
	public static final int _DECODING_FAILED = 16;
	public static final int _DIAL_NUMBER = 17;
	public static final int _EDIT = 18;
	public static final int _EXIT = 19;
	public static final int _FEATURE_NOT_SUPPORTED = 20;
	public static final int _GEOLOCATION_FIND = 21;
	public static final int _GO_TO_WEB = 22;
	/**
	 * The HEADER_SETTINGS_* texts are headings, while the SETTINGS_* ids further down hold each
	 * group's label, its question or title and its choices. Several share a text, such as "Going
	 * online" under both HEADER_SETTINGS_GOING_ONLINE and SETTINGS_GOING_ONLINE.
	 */
	public static final int _HEADER_SETTINGS = 23;
	public static final int _HEADER_SETTINGS_GOING_ONLINE = 24;
	public static final int _HEADER_SETTINGS_HISTORY = 25;
	public static final int _HEADER_SETTINGS_SOUND = 26;
	public static final int _HEADER_SHARE = 27;
	public static final int _INVALID_CONTENT = 28;
	public static final int _MENU = 29;
	public static final int _MENU_FAVOURITES = 30;
	public static final int _MENU_HELP = 31;
	public static final int _MENU_HISTORY = 32;
	public static final int _MENU_SETTINGS = 33;
	public static final int _NETWORK_NAME = 34;
	public static final int _PASSWORD = 35;
	public static final int _PRESS_CAPTURE = 36;
	public static final int _PRESS_RESUME = 37;
	/**
	 * Each setting uses a group of ids: a short label (SETTINGS_CLOSE_AFTER), a question or title
	 * (SETTINGS_CLOSE_AFTER_TITLE) and one id per choice (SETTINGS_CLOSE_AFTER_NO and _YES). These
	 * choice ids are separate from the general _YES and _NO at 94 and 95, even though their texts
	 * are the same.
	 */
	public static final int _RESULT_ADDR = 38;
	public static final int _RESULT_BDAY = 39;
	public static final int _RESULT_CODE = 40;
	public static final int _RESULT_EMAIL = 41;
	public static final int _RESULT_GOING_ONLINE = 42;
	public static final int _RESULT_SUBJECT = 43;
	public static final int _RESULT_TEL = 44;
	public static final int _RESULT_TO = 45;
	public static final int _RESULT_WEB = 46;
	public static final int _RESUME = 47;
	public static final int _SAVE = 48;
	public static final int _SAVE_TO_CONTACTS = 49;
	public static final int _SELECT_FROM_FAVOURITES = 50;
	public static final int _SELECT_FROM_HISTORY = 51;
	public static final int _SEND_EMAIL = 52;
	public static final int _SETTINGS_CLOSE_AFTER = 53;
	public static final int _SETTINGS_CLOSE_AFTER_NO = 54;
	public static final int _SETTINGS_CLOSE_AFTER_TITLE = 55;
	public static final int _SETTINGS_CLOSE_AFTER_YES = 56;
	public static final int _SETTINGS_GOING_ONLINE = 57;
	public static final int _SETTINGS_GOING_ONLINE_ALERT_BEFORE = 58;
	public static final int _SETTINGS_GOING_ONLINE_NO_ALERT = 59;
	public static final int _SETTINGS_GOING_ONLINE_TITLE = 60;
	public static final int _SETTINGS_HISTORY = 61;
	public static final int _SETTINGS_HISTORY_AUTO_SAVE = 62;
	public static final int _SETTINGS_HISTORY_DISABLE = 63;
	public static final int _SETTINGS_HISTORY_TITLE = 64;
	public static final int _SETTINGS_INTERNAL_BROWSER = 65;
	public static final int _SETTINGS_INTERNAL_BROWSER_TITLE = 66;
	public static final int _SETTINGS_SOUND = 67;
	public static final int _SETTINGS_SOUND_ABRACADABRA = 68;
	public static final int _SETTINGS_SOUND_BEEP = 69;
	public static final int _SETTINGS_SOUND_CONTACT = 70;
	public static final int _SETTINGS_SOUND_OFF = 71;
	public static final int _SETTINGS_SOUND_TITLE = 72;
	public static final int _SETTINGS_TITLE = 73;
	public static final int _SETTINGS_USE_EXTERNAL_BROWSER = 74;
	public static final int _SETTINGS_USE_INTERNAL_BROWSER = 75;
	public static final int _SHARE = 76;
	public static final int _SHARE_CONTENT = 77;
	public static final int _SHARE_FACEBOOK = 78;
	public static final int _SHARE_SEND_SMS = 79;
	public static final int _SHARE_SHOW_QR = 80;
	public static final int _SMS = 81;
	public static final int _TAP_CAPTURE = 82;
	public static final int _TYPE_CONTACT = 83;
	public static final int _TYPE_EMAIL = 84;
	public static final int _TYPE_EVENT = 85;
	public static final int _TYPE_GEOLOCATION = 86;
	public static final int _TYPE_MOBILE_CODE = 87;
	public static final int _TYPE_NUMBER = 88;
	public static final int _TYPE_SMS = 89;
	public static final int _TYPE_TEXT = 90;
	public static final int _TYPE_WEB_LINK = 91;
	public static final int _TYPE_WIFI = 92;
	public static final int _WIFI_INFO_FOUND = 93;

	/*
	 * Texts for the popups, questions and buttons that the views show.
	 */
	public static final int _YES = 94;
	public static final int _NO = 95;
	public static final int _OK = 96;
	public static final int _RATE_TITLE = 97;
	public static final int _RATE_QUESTION = 98;
	public static final int _RATE_NOW = 99;
	public static final int _RATE_LATER = 100;
	public static final int _GOING_ONLINE_QUESTION = 101;
	public static final int _HELP = 102;
	public static final int _HELP_TEXT = 103;
	public static final int _ABOUT = 104;
	public static final int _ABOUT_TEXT = 105;
	public static final int _HEADER_HISTORY = 106;
	public static final int _HEADER_FAVOURITES = 107;
	public static final int _LIST_EMPTY = 108;
	public static final int _ADD_TO_FAVOURITES = 109;
	public static final int _DELETE = 110;
	public static final int _DELETE_ALL = 111;
	public static final int _DELETE_ALL_QUESTION = 112;
	public static final int _SHOW_QR_TITLE = 113;
	/**
	 * _URL_PRODUCT, _URL_SHORTCODE and _URL_MCSHORTCODE are three ids whose instances hold the
	 * same template, so each can be changed on its own without touching code that picks between
	 * them.
	 */
	public static final int _URL_PRODUCT = 114;
	public static final int _URL_SHORTCODE = 115;
	public static final int _URL_MCSHORTCODE = 116;
	public static final int _URL_FACEBOOK_SHARE = 117;
	public static final int _STORE_PAGE = 118;

	/**
	 * The id as an int, equal to the _ constant passed at construction. Each _ constant below goes
	 * to exactly one instance, so equal val means the same instance.
	 */
	public int val;

	/**
	 * English text of this id; "" for NONE.
	 */
	public final String m_strText;

	/**
	 * Stores both values as given, with no check that _val matches the field name or is unused, so
	 * each pairing below has to be kept right by hand.
	 */
	StringResources(int _val, String strText)
	{
		val = _val;
		m_strText = strText;
	}

	public static final StringResources NONE = new StringResources(_NONE, "");
	/**
	 * Each instance passes its own _ constant. A mismatch, such as BACK built with _CANCEL, would
	 * make BACK.val equal CANCEL.val and send a switch on val to the CANCEL case.
	 */
	public static final StringResources ADD_EVENT = new StringResources(_ADD_EVENT, "Add to calendar");
	public static final StringResources BACK = new StringResources(_BACK, "Back");
	/**
	 * Three texts end in "...": CAMERA_ACTIVATE, CAMERA_PROCESSING and RESULT_GOING_ONLINE. They
	 * are the only ones worded as something still under way.
	 */
	public static final StringResources CAMERA_ACTIVATE = new StringResources(_CAMERA_ACTIVATE, "Starting camera...");
	public static final StringResources CAMERA_ERROR = new StringResources(_CAMERA_ERROR, "Unable to start the camera.");
	public static final StringResources CAMERA_ERROR_LANDSCAPE_MODE = new StringResources(_CAMERA_ERROR_LANDSCAPE_MODE, "The camera can't be used in landscape mode. Please rotate the device to portrait.");
	public static final StringResources CAMERA_PROCESSING = new StringResources(_CAMERA_PROCESSING, "Processing...");
	public static final StringResources CAMERA_SAVE_POWER = new StringResources(_CAMERA_SAVE_POWER, "The camera was turned off to save power.");
	public static final StringResources CANCEL = new StringResources(_CANCEL, "Cancel");
	public static final StringResources CAPTURE = new StringResources(_CAPTURE, "Capture");
	public static final StringResources CONNECT = new StringResources(_CONNECT, "Connect");
	public static final StringResources CONTACT_CELL = new StringResources(_CONTACT_CELL, "Mobile");
	public static final StringResources CONTACT_FAX = new StringResources(_CONTACT_FAX, "Fax");
	public static final StringResources CONTACT_HOME = new StringResources(_CONTACT_HOME, "Home");
	public static final StringResources CONTACT_PAGER = new StringResources(_CONTACT_PAGER, "Pager");
	public static final StringResources CONTACT_WORK = new StringResources(_CONTACT_WORK, "Work");
	public static final StringResources DECODING_FAILED = new StringResources(_DECODING_FAILED, "No code could be read. Please try again.");
	public static final StringResources DIAL_NUMBER = new StringResources(_DIAL_NUMBER, "Call");
	public static final StringResources EDIT = new StringResources(_EDIT, "Edit");
	public static final StringResources EXIT = new StringResources(_EXIT, "Exit");
	public static final StringResources FEATURE_NOT_SUPPORTED = new StringResources(_FEATURE_NOT_SUPPORTED, "This feature is not supported on your device.");
	public static final StringResources GEOLOCATION_FIND = new StringResources(_GEOLOCATION_FIND, "Show on map");
	public static final StringResources GO_TO_WEB = new StringResources(_GO_TO_WEB, "Go to web");
	/**
	 * HEADER_SETTINGS, MENU_SETTINGS and SETTINGS_TITLE all read "Settings", yet they are three
	 * instances, so == tells them apart and each can be reworded alone. The same holds for the
	 * repeated "History", "Favourites", "Sound", "Share", "Help", "Yes" and "No" texts.
	 */
	public static final StringResources HEADER_SETTINGS = new StringResources(_HEADER_SETTINGS, "Settings");
	public static final StringResources HEADER_SETTINGS_GOING_ONLINE = new StringResources(_HEADER_SETTINGS_GOING_ONLINE, "Going online");
	public static final StringResources HEADER_SETTINGS_HISTORY = new StringResources(_HEADER_SETTINGS_HISTORY, "History");
	public static final StringResources HEADER_SETTINGS_SOUND = new StringResources(_HEADER_SETTINGS_SOUND, "Sound");
	public static final StringResources HEADER_SHARE = new StringResources(_HEADER_SHARE, "Share");
	public static final StringResources INVALID_CONTENT = new StringResources(_INVALID_CONTENT, "The code's content is invalid or not supported.");
	public static final StringResources MENU = new StringResources(_MENU, "Menu");
	public static final StringResources MENU_FAVOURITES = new StringResources(_MENU_FAVOURITES, "Favourites");
	public static final StringResources MENU_HELP = new StringResources(_MENU_HELP, "Help");
	public static final StringResources MENU_HISTORY = new StringResources(_MENU_HISTORY, "History");
	public static final StringResources MENU_SETTINGS = new StringResources(_MENU_SETTINGS, "Settings");
	public static final StringResources NETWORK_NAME = new StringResources(_NETWORK_NAME, "Network name");
	public static final StringResources PASSWORD = new StringResources(_PASSWORD, "Password");
	/**
	 * PRESS_CAPTURE names the OK key and TAP_CAPTURE a touch on the screen. PRESS_RESUME quotes
	 * the word "Resume", which is RESUME's text, so rewording RESUME leaves PRESS_RESUME naming
	 * the old word.
	 */
	public static final StringResources PRESS_CAPTURE = new StringResources(_PRESS_CAPTURE, "Press OK to capture");
	public static final StringResources PRESS_RESUME = new StringResources(_PRESS_RESUME, "Press Resume to turn the camera on.");
	public static final StringResources RESULT_ADDR = new StringResources(_RESULT_ADDR, "Address");
	public static final StringResources RESULT_BDAY = new StringResources(_RESULT_BDAY, "Birthday: ");
	/**
	 * Because the separator is part of the text, RESULT_CODE followed by a code ABC12 reads "Code:
	 * ABC12". RESULT_ADDR, RESULT_EMAIL, RESULT_TEL and RESULT_WEB carry no separator at all.
	 */
	public static final StringResources RESULT_CODE = new StringResources(_RESULT_CODE, "Code: ");
	public static final StringResources RESULT_EMAIL = new StringResources(_RESULT_EMAIL, "Email");
	public static final StringResources RESULT_GOING_ONLINE = new StringResources(_RESULT_GOING_ONLINE, "Going online...");
	public static final StringResources RESULT_SUBJECT = new StringResources(_RESULT_SUBJECT, "Subject: ");
	public static final StringResources RESULT_TEL = new StringResources(_RESULT_TEL, "Tel");
	public static final StringResources RESULT_TO = new StringResources(_RESULT_TO, "To: ");
	public static final StringResources RESULT_WEB = new StringResources(_RESULT_WEB, "Web");
	public static final StringResources RESUME = new StringResources(_RESUME, "Resume");
	public static final StringResources SAVE = new StringResources(_SAVE, "Save");
	public static final StringResources SAVE_TO_CONTACTS = new StringResources(_SAVE_TO_CONTACTS, "Save to contacts");
	public static final StringResources SELECT_FROM_FAVOURITES = new StringResources(_SELECT_FROM_FAVOURITES, "Select from favourites");
	public static final StringResources SELECT_FROM_HISTORY = new StringResources(_SELECT_FROM_HISTORY, "Select from history");
	public static final StringResources SEND_EMAIL = new StringResources(_SEND_EMAIL, "Send email");
	public static final StringResources SETTINGS_CLOSE_AFTER = new StringResources(_SETTINGS_CLOSE_AFTER, "Close after browsing");
	public static final StringResources SETTINGS_CLOSE_AFTER_NO = new StringResources(_SETTINGS_CLOSE_AFTER_NO, "No");
	/**
	 * Worded as a yes/no question, because its choices are the plain "No" and "Yes" of
	 * SETTINGS_CLOSE_AFTER_NO and SETTINGS_CLOSE_AFTER_YES.
	 */
	public static final StringResources SETTINGS_CLOSE_AFTER_TITLE = new StringResources(_SETTINGS_CLOSE_AFTER_TITLE, "Close the application after going online?");
	public static final StringResources SETTINGS_CLOSE_AFTER_YES = new StringResources(_SETTINGS_CLOSE_AFTER_YES, "Yes");
	public static final StringResources SETTINGS_GOING_ONLINE = new StringResources(_SETTINGS_GOING_ONLINE, "Going online");
	public static final StringResources SETTINGS_GOING_ONLINE_ALERT_BEFORE = new StringResources(_SETTINGS_GOING_ONLINE_ALERT_BEFORE, "Alert before going online");
	public static final StringResources SETTINGS_GOING_ONLINE_NO_ALERT = new StringResources(_SETTINGS_GOING_ONLINE_NO_ALERT, "Go online without alert");
	/**
	 * Ends in ":" because the two choices SETTINGS_GOING_ONLINE_ALERT_BEFORE and
	 * SETTINGS_GOING_ONLINE_NO_ALERT complete the sentence.
	 */
	public static final StringResources SETTINGS_GOING_ONLINE_TITLE = new StringResources(_SETTINGS_GOING_ONLINE_TITLE, "When a code leads online:");
	public static final StringResources SETTINGS_HISTORY = new StringResources(_SETTINGS_HISTORY, "History");
	public static final StringResources SETTINGS_HISTORY_AUTO_SAVE = new StringResources(_SETTINGS_HISTORY_AUTO_SAVE, "Save automatically");
	public static final StringResources SETTINGS_HISTORY_DISABLE = new StringResources(_SETTINGS_HISTORY_DISABLE, "Don't save");
	public static final StringResources SETTINGS_HISTORY_TITLE = new StringResources(_SETTINGS_HISTORY_TITLE, "Save scanned codes in history?");
	public static final StringResources SETTINGS_INTERNAL_BROWSER = new StringResources(_SETTINGS_INTERNAL_BROWSER, "Browser");
	/**
	 * Like the going-online title, this one ends in ":". Its choices are
	 * SETTINGS_USE_EXTERNAL_BROWSER and SETTINGS_USE_INTERNAL_BROWSER, not the
	 * SETTINGS_INTERNAL_BROWSER label.
	 */
	public static final StringResources SETTINGS_INTERNAL_BROWSER_TITLE = new StringResources(_SETTINGS_INTERNAL_BROWSER_TITLE, "Open web links with:");
	public static final StringResources SETTINGS_SOUND = new StringResources(_SETTINGS_SOUND, "Sound");
	public static final StringResources SETTINGS_SOUND_ABRACADABRA = new StringResources(_SETTINGS_SOUND_ABRACADABRA, "Abracadabra");
	public static final StringResources SETTINGS_SOUND_BEEP = new StringResources(_SETTINGS_SOUND_BEEP, "Beep");
	public static final StringResources SETTINGS_SOUND_CONTACT = new StringResources(_SETTINGS_SOUND_CONTACT, "Contact");
	public static final StringResources SETTINGS_SOUND_OFF = new StringResources(_SETTINGS_SOUND_OFF, "Off (vibrate)");
	/**
	 * SETTINGS_SOUND_OFF's text says the device vibrates instead; the other three sound choices
	 * are names of sounds.
	 */
	public static final StringResources SETTINGS_SOUND_TITLE = new StringResources(_SETTINGS_SOUND_TITLE, "Sound after a successful scan");
	public static final StringResources SETTINGS_TITLE = new StringResources(_SETTINGS_TITLE, "Settings");
	public static final StringResources SETTINGS_USE_EXTERNAL_BROWSER = new StringResources(_SETTINGS_USE_EXTERNAL_BROWSER, "External browser");
	public static final StringResources SETTINGS_USE_INTERNAL_BROWSER = new StringResources(_SETTINGS_USE_INTERNAL_BROWSER, "Internal browser");
	public static final StringResources SHARE = new StringResources(_SHARE, "Share");
	/**
	 * The text sends the user to history or favourites, the lists that SELECT_FROM_HISTORY and
	 * SELECT_FROM_FAVOURITES name.
	 */
	public static final StringResources SHARE_CONTENT = new StringResources(_SHARE_CONTENT, "Choose a code to share from your history or favourites.");
	public static final StringResources SHARE_FACEBOOK = new StringResources(_SHARE_FACEBOOK, "Share on Facebook");
	public static final StringResources SHARE_SEND_SMS = new StringResources(_SHARE_SEND_SMS, "Send by SMS");
	public static final StringResources SHARE_SHOW_QR = new StringResources(_SHARE_SHOW_QR, "Show as QR code");
	/**
	 * SMS is the action "Send SMS", while TYPE_SMS is the one-word label for that kind of code and
	 * SHARE_SEND_SMS the sharing choice. These are three ids for three uses.
	 */
	public static final StringResources SMS = new StringResources(_SMS, "Send SMS");
	public static final StringResources TAP_CAPTURE = new StringResources(_TAP_CAPTURE, "Tap the screen to continue.");
	/**
	 * The TYPE_* texts are nouns naming the kind of content found in a code, one id per kind,
	 * unlike action texts such as SAVE_TO_CONTACTS or GO_TO_WEB.
	 */
	public static final StringResources TYPE_CONTACT = new StringResources(_TYPE_CONTACT, "Contact");
	public static final StringResources TYPE_EMAIL = new StringResources(_TYPE_EMAIL, "Email");
	public static final StringResources TYPE_EVENT = new StringResources(_TYPE_EVENT, "Event");
	public static final StringResources TYPE_GEOLOCATION = new StringResources(_TYPE_GEOLOCATION, "Location");
	public static final StringResources TYPE_MOBILE_CODE = new StringResources(_TYPE_MOBILE_CODE, "Mobile code");
	public static final StringResources TYPE_NUMBER = new StringResources(_TYPE_NUMBER, "Phone number");
	public static final StringResources TYPE_SMS = new StringResources(_TYPE_SMS, "SMS");
	public static final StringResources TYPE_TEXT = new StringResources(_TYPE_TEXT, "Text");
	public static final StringResources TYPE_WEB_LINK = new StringResources(_TYPE_WEB_LINK, "Web link");
	public static final StringResources TYPE_WIFI = new StringResources(_TYPE_WIFI, "Wi-Fi");
	public static final StringResources WIFI_INFO_FOUND = new StringResources(_WIFI_INFO_FOUND, "Wi-Fi network found");

	public static final StringResources YES = new StringResources(_YES, "Yes");
	public static final StringResources NO = new StringResources(_NO, "No");
	public static final StringResources OK = new StringResources(_OK, "OK");
	/**
	 * The rating prompt uses four ids: a title, the question, the accepting button RATE_NOW and
	 * the declining button RATE_LATER.
	 */
	public static final StringResources RATE_TITLE = new StringResources(_RATE_TITLE, "Rate this app");
	public static final StringResources RATE_QUESTION = new StringResources(_RATE_QUESTION, "Do you like this app? Please take a moment to rate it.");
	public static final StringResources RATE_NOW = new StringResources(_RATE_NOW, "Rate now");
	public static final StringResources RATE_LATER = new StringResources(_RATE_LATER, "Not now");
	public static final StringResources GOING_ONLINE_QUESTION = new StringResources(_GOING_ONLINE_QUESTION, "This code leads online. Go online now?");
	public static final StringResources HELP = new StringResources(_HELP, "Help");
	/**
	 * Holds two line breaks in a row between its two paragraphs. It names History, Favourites and
	 * Settings with the same words as the MENU_ texts, so renaming a menu text leaves the help out
	 * of step.
	 */
	public static final StringResources HELP_TEXT = new StringResources(_HELP_TEXT, "Point the camera at a QR code or barcode. It is read automatically.\n\nUse History, Favourites and Settings below to see your scanned codes and change how the app works.");
	public static final StringResources ABOUT = new StringResources(_ABOUT, "About");
	/**
	 * One \n splits this text into two lines.
	 */
	public static final StringResources ABOUT_TEXT = new StringResources(_ABOUT_TEXT, "Barcode and QR code reader\nVersion 1.0");
	public static final StringResources HEADER_HISTORY = new StringResources(_HEADER_HISTORY, "History");
	public static final StringResources HEADER_FAVOURITES = new StringResources(_HEADER_FAVOURITES, "Favourites");
	public static final StringResources LIST_EMPTY = new StringResources(_LIST_EMPTY, "No items yet.");
	public static final StringResources ADD_TO_FAVOURITES = new StringResources(_ADD_TO_FAVOURITES, "Add to favourites");
	public static final StringResources DELETE = new StringResources(_DELETE, "Delete");
	public static final StringResources DELETE_ALL = new StringResources(_DELETE_ALL, "Delete all");
	/**
	 * The question that confirms DELETE_ALL, so its wording has to match that action.
	 */
	public static final StringResources DELETE_ALL_QUESTION = new StringResources(_DELETE_ALL_QUESTION, "Delete all items?");
	public static final StringResources SHOW_QR_TITLE = new StringResources(_SHOW_QR_TITLE, "QR code");
	public static final StringResources URL_PRODUCT = new StringResources(_URL_PRODUCT, "https://www.google.com/search?q=%s");
	public static final StringResources URL_SHORTCODE = new StringResources(_URL_SHORTCODE, "https://www.google.com/search?q=%s");
	public static final StringResources URL_MCSHORTCODE = new StringResources(_URL_MCSHORTCODE, "https://www.google.com/search?q=%s");
	public static final StringResources URL_FACEBOOK_SHARE = new StringResources(_URL_FACEBOOK_SHARE, "https://www.facebook.com/sharer/sharer.php?u=%s");
	/**
	 * A market: URI naming the app's package id. It has no %s placeholder, so nothing is put into
	 * it.
	 */
	public static final StringResources STORE_PAGE = new StringResources(_STORE_PAGE, "market://details?id=com.welvavik.products.seznam.Android");
}

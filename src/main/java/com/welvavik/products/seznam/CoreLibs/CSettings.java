/*
 * Holds the user's five settings as an ordered array of setting items, builds them with defaults,
 * and stores their selected values in a settings file. Init fills positions 0 to 4 with the sound,
 * history, going online, close after browse and internal browser items. Load, Save, GetItem and
 * SetItem all rely on that order, and CSettingsType values map straight onto those positions. Load
 * only overwrites selections on existing items, and falls back to Init plus Save when the file
 * does not match.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFile;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.res.FileResources;
import com.welvavik.products.seznam.res.StringResources;

public class CSettings extends C3gvArray
{
	/**
	 * Save writes this first; Load treats any other number as a mismatch and resets every item to
	 * its default.
	 */
	static final int FILE_VERSION = 2;
	
	// language
	public static final int LANGUAGE_DEVICE = 101;
	
	// sound
	public static final int SOUND_OFF = 201;
	/**
	 * Each setting's choice codes share a hundreds digit (2xx sound, 3xx history, and so on), so a
	 * stored code also shows which setting it belongs to.
	 */
	public static final int SOUND_ABRACADABRA = 202;
	public static final int SOUND_CONTACT = 203;
	public static final int SOUND_BEEP = 204;

	// history
	public static final int HISTORY_AUTO_SAVE = 301;
	public static final int HISTORY_DISABLE = 302;

	// going online
	public static final int GOING_ONLINE_ALERT_BEFORE = 401;
	public static final int GOING_ONLINE_NO_ALERT = 402;

	// close after browse
	public static final int CLOSE_AFTER_BROWSE_YES = 501;
	public static final int CLOSE_AFTER_BROWSE_NO = 502;

	// use internal browser
	public static final int USE_INTERNAL_BROWSER = 601;
	public static final int USE_EXTERNAL_BROWSER = 602;
	
	int m_nDefultLanguage;
	
	/**
	 * Init reads these defaults: audio and history come from the constructor, and Init derives the
	 * other three from the device info manager.
	 */
	int m_nDefultAudio,
		m_nDefultHistory,
		m_nDefultGoingOnline,
		m_nDefaultCloseAfterBrowse,
		m_nDefaultUseInternalBrowser;

public CSettings(int nDefultLanguage, int nDefultAudio, int nDefultHistory)
{
	super();
	m_nDefultLanguage = nDefultLanguage;
	m_nDefultAudio = nDefultAudio;
	m_nDefultHistory = nDefultHistory;
	
	// Init reads the default fields, so they must be set before this call.
	Init();
}
public CSettings(CSettings _ref)
{
	super();	
	Copy(_ref);
}
/**
 * Empties this array, then builds a new CSettingItem from each source item in the same order and
 * wraps it in new holders, so the two objects share no holders.
 */
public void Copy(CSettings _ref)
{
	DeleteAll();
	
	for (int i = 0; i < _ref.Count(); i++)
	{
		// The cast assumes every element was added as a C3gvArraySettingsItemPtr, which holds for
		// every Add in this class.
		C3gvArraySettingsItemPtr itemptr = (C3gvArraySettingsItemPtr) _ref.ValAt(i);
		CSettingItem item = new CSettingItem(itemptr.val.val);
		Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(item)));
	}
}
/**
 * Array element type wrapping a CSettingItemPtr, so an item is reached through val.val; as a
 * non-static inner class it needs an enclosing CSettings.
 */
public class C3gvArraySettingsItemPtr extends C3gvArray.T
{
	C3gvArraySettingsItemPtr(CSettingItemPtr v) {val = v;}
	
	public CSettingItemPtr val = null;
}
/**
 * Rebuilds all five items and discards the current selections. Each item's default also becomes
 * its selected value, and items are appended in the fixed order that GetItem and SetItem index by.
 */
void Init()
{
	DeleteAll();
	
	// add sound item with default value
	CSettingItem sound = new CSettingItem();

	sound.SetName(StringResources.SETTINGS_SOUND);
	sound.AddValue(StringResources.SETTINGS_SOUND_OFF,                 SOUND_OFF);
	sound.AddValue(StringResources.SETTINGS_SOUND_ABRACADABRA, SOUND_ABRACADABRA);
	sound.AddValue(StringResources.SETTINGS_SOUND_CONTACT,         SOUND_CONTACT);
	sound.AddValue(StringResources.SETTINGS_SOUND_BEEP,               SOUND_BEEP);
		
	sound.SetDefaultValue(m_nDefultAudio);
	sound.SetSelectedValue(m_nDefultAudio);
	Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(sound)));
	
	// add history item with default value
	CSettingItem history = new CSettingItem();
	
	history.SetName(StringResources.SETTINGS_HISTORY);
	history.AddValue(StringResources.SETTINGS_HISTORY_AUTO_SAVE, HISTORY_AUTO_SAVE);
	history.AddValue(StringResources.SETTINGS_HISTORY_DISABLE,     HISTORY_DISABLE);
		
	history.SetDefaultValue(m_nDefultHistory);
	history.SetSelectedValue(m_nDefultHistory);
	Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(history)));
	
	// add going online item with default value
	CSettingItem going_online = new CSettingItem();

	going_online.SetName(StringResources.SETTINGS_GOING_ONLINE);
	going_online.AddValue(StringResources.SETTINGS_GOING_ONLINE_ALERT_BEFORE, GOING_ONLINE_ALERT_BEFORE);
	going_online.AddValue(StringResources.SETTINGS_GOING_ONLINE_NO_ALERT,         GOING_ONLINE_NO_ALERT);
	
	// The device info manager fills the bool holder: true makes alert-before the default, false
	// makes no-alert the default.
	C3gvBoolPtr bConfirmBefore = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().NeedsConfirmBeforeGoingOnline(bConfirmBefore);
	if (bConfirmBefore.val)
		m_nDefultGoingOnline = GOING_ONLINE_ALERT_BEFORE;
	else
		m_nDefultGoingOnline = GOING_ONLINE_NO_ALERT;
		
	going_online.SetDefaultValue(m_nDefultGoingOnline);
	going_online.SetSelectedValue(m_nDefultGoingOnline);
	
	// A hidden item is still added, so the later items keep indexes 3 and 4.
	C3gvBoolPtr bConfirmVisible = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsGoingOnlineSettingVisible(bConfirmVisible);
	if (!bConfirmVisible.val)
		going_online.SetVisible(false);
	
	Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(going_online)));
		
	// add close after browse item with default value
	CSettingItem close_after_browse = new CSettingItem();

	close_after_browse.SetName(StringResources.SETTINGS_CLOSE_AFTER);
	close_after_browse.AddValue(StringResources.SETTINGS_CLOSE_AFTER_YES, CLOSE_AFTER_BROWSE_YES);
	close_after_browse.AddValue(StringResources.SETTINGS_CLOSE_AFTER_NO,     CLOSE_AFTER_BROWSE_NO);
	
	C3gvBoolPtr bCloseApp = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().CloseApplicationAfterGoingOnline(bCloseApp);
	if (bCloseApp.val)
		m_nDefaultCloseAfterBrowse = CLOSE_AFTER_BROWSE_YES;
	else
		m_nDefaultCloseAfterBrowse = CLOSE_AFTER_BROWSE_NO;
		
	close_after_browse.SetDefaultValue(m_nDefaultCloseAfterBrowse);
	close_after_browse.SetSelectedValue(m_nDefaultCloseAfterBrowse);
	
	C3gvBoolPtr bCloseVisible = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsCloseAppSettingVisible(bCloseVisible);
	if (!bCloseVisible.val)
		close_after_browse.SetVisible(false);
	
	Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(close_after_browse)));
	
	// add use internal browser item with default value
	CSettingItem use_internal_browser = new CSettingItem();

	use_internal_browser.SetName(StringResources.SETTINGS_INTERNAL_BROWSER);
	use_internal_browser.AddValue(StringResources.SETTINGS_USE_INTERNAL_BROWSER, USE_INTERNAL_BROWSER);
	use_internal_browser.AddValue(StringResources.SETTINGS_USE_EXTERNAL_BROWSER,     USE_EXTERNAL_BROWSER);
	
	C3gvBoolPtr bUseInternal = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().UseInternalBrowser(bUseInternal);
	if (bUseInternal.val)
		m_nDefaultUseInternalBrowser = USE_INTERNAL_BROWSER;
	else
		m_nDefaultUseInternalBrowser = USE_EXTERNAL_BROWSER;
		
	use_internal_browser.SetDefaultValue(m_nDefaultUseInternalBrowser);
	use_internal_browser.SetSelectedValue(m_nDefaultUseInternalBrowser);
	
	C3gvBoolPtr bInternalBrowserVisible = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsUseInternalBrowserVisible(bInternalBrowserVisible);
	if (!bInternalBrowserVisible.val)
		use_internal_browser.SetVisible(false);
	
	Add(new C3gvArraySettingsItemPtr(new CSettingItemPtr(use_internal_browser)));
}

/**
 * Applies each stored value as the selection of the item at the same index; if the file cannot be
 * opened, nothing changes. Example: a file holding 2, 5, 203, 301, 402, 501, 601 selects the
 * contact sound and auto save. A file starting with 1, a count other than Count(), a failed read
 * or a value rejected by SetSelectedValue resets every item to its default and rewrites the file.
 */
public void Load()
{
    CAbsFile file = CAbsFileData.Open(FileResources.SETTINGS);
    if (file != null)
    {
    	// The checks are chained through ok, so the count is read only after the version matched,
    	// and the item loop runs only after both matched.
    	C3gvIntPtr ver_ptr = new C3gvIntPtr();
    	C3gvIntPtr nItems_ptr = new C3gvIntPtr();
    	C3gvIntPtr iVal_ptr = new C3gvIntPtr();
    	
    	boolean ok = true;
    	
        // read version
        if (ok && (file.ReadNum(ver_ptr) == ABST_HRESULT.ABST_S_OK) && (ver_ptr.val == FILE_VERSION))
        	ok = true;
        else
        	ok = false;
        
        // read number of items
        if (ok && (file.ReadNum(nItems_ptr) == ABST_HRESULT.ABST_S_OK) && (nItems_ptr.val == Count()))
        {
        	ok = true;
        }
        else
        {
        	ok = false;
        }

        // read the items
    	for (int i = 0; ok && i < nItems_ptr.val; i++)
    	{
            if (file.ReadNum(iVal_ptr) == ABST_HRESULT.ABST_S_OK)
            {
                // ok takes SetSelectedValue's result, so a rejected value ends the loop.
                ok = ((C3gvArraySettingsItemPtr) ValAt(i)).val.val.SetSelectedValue(iVal_ptr.val);
            }
            else
            {
            	ok = false;
            }
        }

        file.Close();
        	
    	// reset to defaults if wrong values
        if (!ok)
        {
        	// init items
            Init();

            // save values
            Save();
        }
    }
}

/**
 * Writes the version, the item count, then each selected value in index order, the layout Load
 * expects; five items give seven numbers. If Create returns null, nothing is written and no error
 * is reported.
 */
public void Save()
{
	CAbsFile file = CAbsFileData.Create(FileResources.SETTINGS);
	if (file != null)
	{
	    file.WriteNum(FILE_VERSION);
	    file.WriteNum(Count());

	    for (int i = 0; i < Count(); i++)
	    	file.WriteNum(((C3gvArraySettingsItemPtr) ValAt(i)).val.val.GetSelectedValue());

	    file.Close();
	}
}

/**
 * Sets pSettingItem.val to the stored item object itself, so changes made through it change these
 * settings. A null holder, NONE or any unknown type leaves pSettingItem unchanged.
 */
public void GetItem(CSettingsType type, CSettingItemPtr pSettingItem)
{
	if (pSettingItem != null)
	{
		switch (type.val)
		{
			case CSettingsType._SOUND:
				pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt(0)).val.val;
				break;
			case CSettingsType._HISTORY:
				pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt(1)).val.val;
				break;
			case CSettingsType._GOING_ONLINE:
				pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt(2)).val.val;
				break;
			case CSettingsType._CLOSE_AFTER_BROWSE:
				pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt(3)).val.val;
				break;
			case CSettingsType._INTERNAL_BROWSER:
				pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt(4)).val.val;
				break;
			default:
				;
		}
	}
}

/**
 * Puts the caller's object into the existing holder at the type's index; unknown types are
 * ignored.
 */
public void SetItem(CSettingsType type, CSettingItem SettingItem)
{
	switch (type.val)
	{
		case CSettingsType._SOUND:
			((C3gvArraySettingsItemPtr) ValAt(0)).val.val = SettingItem;
			break;
		case CSettingsType._HISTORY:
			((C3gvArraySettingsItemPtr) ValAt(1)).val.val = SettingItem;
			break;
		case CSettingsType._GOING_ONLINE:
			((C3gvArraySettingsItemPtr) ValAt(2)).val.val = SettingItem;
			break;
		case CSettingsType._CLOSE_AFTER_BROWSE:
			((C3gvArraySettingsItemPtr) ValAt(3)).val.val = SettingItem;
			break;
		case CSettingsType._INTERNAL_BROWSER:
			((C3gvArraySettingsItemPtr) ValAt(4)).val.val = SettingItem;
			break;
		default:
			;
	}

}

/**
 * Returns null for a negative index or one at or past Count().
 */
public CSettingItem GetItemAt(int index)
{
	CSettingItem settingItem = null;
	if (index >= 0  &&  index < Count())
		settingItem = ((C3gvArraySettingsItemPtr) ValAt(index)).val.val;
	
	return settingItem;
}

}

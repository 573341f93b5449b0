/*
 * Device and platform query contract in which each method answers one question about hardware,
 * locale, UI preferences or identifiers. Each returns only an ABST_HRESULT status, so the answer
 * must be read from the holder argument afterwards, as GetCameraType fills CAbsCamera.TypePtr.
 * Callers should check the status first, because this interface does not define what a holder
 * contains after an error result.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvAlignPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStylePtr;

public interface CAbsDeviceInfo 
{
	public ABST_HRESULT NeedsSplashScreen(C3gvBoolPtr result);
	
	public ABST_HRESULT IsGeoLocationSupported(C3gvBoolPtr result);
	
	public ABST_HRESULT IsWifiSupported(C3gvBoolPtr result);
	
	public ABST_HRESULT IsEmailSupported(C3gvBoolPtr result);
	
	public ABST_HRESULT IsTelephonySupported(C3gvBoolPtr result);
	
	public ABST_HRESULT IsCalendarEventSupported(C3gvBoolPtr result);
	
	public ABST_HRESULT IsJapaneseLocale(C3gvBoolPtr result);
	
	public ABST_HRESULT NeedsPreviewRectAdjustment(C3gvBoolPtr result);
	
	/**
	 * These three Get...Param methods take an int key that chooses which value to fetch; no key
	 * values are declared in this interface, so the caller and the implementation must agree on
	 * them.
	 */
	public ABST_HRESULT GetDeviceAlignParam(int param, C3gvAlignPtr align);
	
	public ABST_HRESULT GetDeviceIntParam(int param, C3gvIntPtr val);
	
	public ABST_HRESULT GetDeviceRectParam(int param, C3gvRectPtr rect);
	
	public ABST_HRESULT NeedsConfirmBeforeGoingOnline(C3gvBoolPtr result);
	
	public ABST_HRESULT GetCameraType(CAbsCamera.TypePtr camera_type);
	
	public ABST_HRESULT IsCameraPreviewTransparent(C3gvBoolPtr result);
	
	public ABST_HRESULT IsCameraPreviewFullScreen(C3gvBoolPtr result);
	
	public ABST_HRESULT CloseApplicationAfterGoingOnline(C3gvBoolPtr result);
	
	public ABST_HRESULT IsCloseAppSettingVisible(C3gvBoolPtr result);
	
	public ABST_HRESULT IsGoingOnlineSettingVisible(C3gvBoolPtr result);
	
	public ABST_HRESULT UseRatingsPopup(C3gvBoolPtr result);
	
	public ABST_HRESULT UseInternalBrowser(C3gvBoolPtr result);
	
	public ABST_HRESULT IsUseInternalBrowserVisible(C3gvBoolPtr result);
	
	public ABST_HRESULT IsCameraSlowToOpen(C3gvBoolPtr result);
	
	public ABST_HRESULT GetUIStyle(C3gvUIStylePtr ui_style);
	
	public ABST_HRESULT NeedsVibratationOnTouch(C3gvBoolPtr result);
	
	public ABST_HRESULT GetScreenSizeGroup(C3gvScreenGroupPtr screen_group);
	
	public ABST_HRESULT GetTouchStyle(C3gvTouchStylePtr touch_style);
	
	/**
	 * Overloaded: this form yields the language as an int code and the next one yields it as text;
	 * the holder type chooses the overload, and each is implemented separately.
	 */
	public ABST_HRESULT GetDeviceLanguage(C3gvIntPtr lang_code);
	
	public ABST_HRESULT GetDeviceLanguage(C3gvStrPtr lang);
	
	public ABST_HRESULT GetDeviceLocale(C3gvStrPtr lang);
	
	public ABST_HRESULT GetDeviceOrientetion(C3gvScreenOrientationPtr orientation);
	
	public ABST_HRESULT NeedsVKB(C3gvBoolPtr result);
	
	public ABST_HRESULT HasBackKey(C3gvBoolPtr result);
	
	public ABST_HRESULT HasMenuKey(C3gvBoolPtr result);
	
	public ABST_HRESULT HasCenterKey(C3gvBoolPtr result);
	
	public ABST_HRESULT GetDeviceManufacturer(C3gvStrPtr manufact);
	
	public ABST_HRESULT GetDeviceModel(C3gvStrPtr model);
	
	/**
	 * Coordinates come back as two strings in separate holders, latitude and longitude, not as
	 * numbers.
	 */
	public ABST_HRESULT GetGPSLocation(C3gvStrPtr latitude, C3gvStrPtr longitude);
	
	public ABST_HRESULT GetDevicePhoneNumber(C3gvStrPtr phone_number);
	
	public ABST_HRESULT GetDeviceIMEI(C3gvStrPtr imei);
	
	public ABST_HRESULT GetDeviceIMSI(C3gvStrPtr imsi);
	
	public ABST_HRESULT GetDeviceOSVersion(C3gvStrPtr os_version);
	
	public ABST_HRESULT GetPlatformId(C3gvStrPtr platform_id);

	public ABST_HRESULT GetDeviceScreenRect(C3gvRectPtr rect);
	
	public ABST_HRESULT GetCellID(C3gvIntPtr cell_id);
	
	public ABST_HRESULT GetDeviceName(C3gvStrPtr device_name);
	
	/**
	 * Formats the caller-supplied C3gvDateInfo and writes the resulting text into timestr.
	 */
	public ABST_HRESULT GetDeviceTimeStr(C3gvDateInfo date_info, C3gvStrPtr timestr);
}

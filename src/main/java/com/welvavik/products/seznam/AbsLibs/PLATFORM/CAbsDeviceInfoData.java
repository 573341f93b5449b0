/*
 * Answers device and platform queries from the shared core through holder objects: each query
 * fills the holder's val field and returns an ABST_HRESULT status, and most queries return
 * ABST_DVI_E_INVALID_ARG when the holder is null. Answers come from fields of App.GetDevice(),
 * from fixed constants, or from RES for integer, rect and align parameters. Creating an instance
 * stores it in the static pThis and, if the platform has no cached GPS fix, registers it for GPS
 * updates. The first non-null fix, or Destroy, removes that registration, and m_GPS guards the
 * m_bGPS flag. The static KeyBoardConvert maps Android key codes to core events.
 */
package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsCamera;
import com.welvavik.products.seznam.AbsLibs.CAbsDeviceInfo;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsResources;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlignPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenGroup;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.seznam.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.seznam.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.seznam.res.PLATFORM.RES;

import java.util.Locale;

/**
 * One object serves both as the device-info implementation and as its own GPS LocationListener, so
 * the listener passed to removeUpdates is the instance held in pThis.
 */
public class CAbsDeviceInfoData implements CAbsDeviceInfo, LocationListener {
	/**
	 * Holds the most recently constructed instance. GetDeviceInfoManager returns it, Destroy and
	 * onLocationChanged unregister it, and Destroy resets it to null.
	 */
	static CAbsDeviceInfoData pThis = null;
	/**
	 * Looked up once, when the class is initialized, from the application context; every instance
	 * shares it.
	 */
	static LocationManager mlocManager = 
		(LocationManager)App.GetApplication().getSystemService(Context.LOCATION_SERVICE);
	/**
	 * Lock object for m_bGPS. Registration and both removal paths run under it, so removeUpdates
	 * runs at most once per registration.
	 */
	static Object	m_GPS = new Object();
	/**
	 * True only while pThis is registered with the GPS provider.
	 */
	static boolean	m_bGPS = false;
  public static CAbsDeviceInfo Create() {
    return new CAbsDeviceInfoData();
  }

  /**
   * Returns null before the first Create and after Destroy.
   */
  public static CAbsDeviceInfo GetDeviceInfoManager() {
    return CAbsDeviceInfoData.pThis;
  }
  
  /**
   * Stores itself in pThis before touching the location service, so the instance is reachable even
   * when the GPS setup fails.
   */
  CAbsDeviceInfoData() {
	  CAbsDeviceInfoData.pThis = this;
	  // Any Throwable from the location service is swallowed. Construction therefore always
	  // completes, and on failure m_bGPS stays false.
	  try {
		  // Without a cached fix, listen for GPS updates until the first one arrives
		  Location loc = mlocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		  if(loc == null) {
			  synchronized(m_GPS) {
				  // Asks for updates at most every 60000 ms, with a minimum distance of 0 metres.
				  // The flag is set only after the call returns, so a throwing request leaves it
				  // false.
				  mlocManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 60000, 0, this);
				  m_bGPS = true;
			  }
		  }
	  } catch (Throwable t) {}
  }
  
  /**
   * Static teardown. It unregisters pThis only if a registration is still active, then clears
   * pThis whether or not that step threw.
   */
  public static void Destroy() {
	  try {
		synchronized(m_GPS) {
			if(m_bGPS) {
				mlocManager.removeUpdates(pThis);
				m_bGPS = false;
			} 
		}
	  } catch (Throwable t) {}
	  CAbsDeviceInfoData.pThis = null;
  }
  
  /**
   * The device fields read in the getters below are converted with String2C3gvStr. Each call
   * returns a fresh C3gvStr in the holder.
   */
  public ABST_HRESULT GetDeviceName(C3gvStrPtr val) {
		if (val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().aboutString);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceManufacturer(C3gvStrPtr val) {
		if (val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().manufacturer);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceModel(C3gvStrPtr val) {
		if (val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().model);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceScreenRect(C3gvRectPtr val) {
		if (val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = new C3gvRect(App.GetDevice().displayrect);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceIMEI(C3gvStrPtr val) {
		if(val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().imei);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceIMSI(C3gvStrPtr val) {
		if(val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().imsi);
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * This overload reports success with an empty string. The C3gvIntPtr overload further down
	 * resolves the language to a resource index.
	 */
	public ABST_HRESULT GetDeviceLanguage(C3gvStrPtr val) {
		if(val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		val.val = new C3gvStr(); //not implemented
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetPlatformId(C3gvStrPtr val) {
		if(val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// Appends a space and Build.VERSION.RELEASE, so release 4.4 gives "Android 4.4".
		val.val = new C3gvStr("Android");
		val.val.Add(" "+Build.VERSION.RELEASE);
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Formats the date as day/month/year hour:minute. Only the minute is padded to two digits: day
	 * 5, month 3, hour 9 and minute 7 give "5/3/<year> 9:07".
	 */
	public ABST_HRESULT GetDeviceTimeStr(C3gvDateInfo pDate, C3gvStrPtr val) {
		if(pDate == null || val == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		String str = "";
		str += pDate.m_nDay+"/";
		str += pDate.m_nMonth+"/";
		str += pDate.m_nYear;
		str += " ";
		str += pDate.m_nHour+":";
		str += pDate.m_nMinute < 10 ? "0" : "";
		str += pDate.m_nMinute;
		val.val = new C3gvStr(CAbsGeneralData.String2C3gvStr(str));
		return ABST_HRESULT.ABST_S_OK;
	}
  
  /**
   * Pads the missing arguments with 0. The three-argument version ignores both extra parameters
   * anyway.
   */
  public static CAbsEvents KeyBoardConvert(int key) {
	  return KeyBoardConvert(key, 0);
  }

  public static CAbsEvents KeyBoardConvert(int key, int lParam1) {
	  return KeyBoardConvert(key, lParam1, 0);
  }
  
  /**
   * Key codes with no case keep NULL_EVENT. DPAD_CENTER and ENTER both become CORE_KEYDOWN_OK, and
   * CLEAR and DEL both become CORE_KEYDOWN_CLEAR.
   */
  public static CAbsEvents KeyBoardConvert(int key, int lParam1, int lParam2) {
	  CAbsEvents e = CAbsEvents.NULL_EVENT;
	  switch(key) {
	  case KeyEvent.KEYCODE_0:
		  e = CAbsEvents.CORE_KEYDOWN_0;
		  break;
	  case KeyEvent.KEYCODE_DPAD_CENTER:
	  case KeyEvent.KEYCODE_ENTER:
		  e = CAbsEvents.CORE_KEYDOWN_OK;
		  break;
	  case KeyEvent.KEYCODE_1:
		  e = CAbsEvents.CORE_KEYDOWN_1;
		  break;
	  case KeyEvent.KEYCODE_2:
		  e = CAbsEvents.CORE_KEYDOWN_2;
		  break;
	  case KeyEvent.KEYCODE_3:
		  e = CAbsEvents.CORE_KEYDOWN_3;
		  break;
	  case KeyEvent.KEYCODE_DPAD_UP:
		  e = CAbsEvents.CORE_KEYDOWN_UP;
		  break;
	  case KeyEvent.KEYCODE_DPAD_DOWN:
		  e = CAbsEvents.CORE_KEYDOWN_DOWN;
		  break;
	  case KeyEvent.KEYCODE_DPAD_LEFT:
		  e = CAbsEvents.CORE_KEYDOWN_LEFT;
		  break;
	  case KeyEvent.KEYCODE_DPAD_RIGHT:
		  e = CAbsEvents.CORE_KEYDOWN_RIGHT;
		  break;
	  case KeyEvent.KEYCODE_4:
		  e = CAbsEvents.CORE_KEYDOWN_4;
		  break;
	  case KeyEvent.KEYCODE_5:
		  e = CAbsEvents.CORE_KEYDOWN_5;
		  break;
	  case KeyEvent.KEYCODE_6:
		  e = CAbsEvents.CORE_KEYDOWN_6;
		  break;
	  case KeyEvent.KEYCODE_7:
		  e = CAbsEvents.CORE_KEYDOWN_7;
		  break;
	  case KeyEvent.KEYCODE_8:
		  e = CAbsEvents.CORE_KEYDOWN_8;
		  break;
	  case KeyEvent.KEYCODE_9:
		  e = CAbsEvents.CORE_KEYDOWN_9;
		  break;
	  case KeyEvent.KEYCODE_STAR:
		  e = CAbsEvents.CORE_KEYDOWN_STAR;
		  break;
	  case KeyEvent.KEYCODE_POUND:
		  e = CAbsEvents.CORE_KEYDOWN_POUND;
		  break;
	  case KeyEvent.KEYCODE_CLEAR:
	  case KeyEvent.KEYCODE_DEL:
		  e = CAbsEvents.CORE_KEYDOWN_CLEAR;
		  break;
	  case KeyEvent.KEYCODE_BACK:
		  e = CAbsEvents.KEY_BACK;
		  break;
	  case KeyEvent.KEYCODE_MENU:
		  e = CAbsEvents.KEY_MENU;
		  break;
	  }
	  return e;
  }

  /**
   * Every overload funnels into the three-argument version.
   */
  public static CAbsEvents TouchScreenConvert(int key) {
	  return TouchScreenConvert(key, 0);
  }
  
  public static CAbsEvents TouchScreenConvert(int key, int mKey) {
	  return TouchScreenConvert(key, mKey, 0);
  }

  public static CAbsEvents TouchScreenConvert(int key, int mKey, int param) {
	  // Returns null rather than NULL_EVENT, so callers must handle a null result.
	  return null;
  }

	/**
	 * When drawvkbinlandscape is set the answer is TOUCH_ONLY. Otherwise it follows orientation:
	 * landscape gives TOUCH_AND_BUTTONS and portrait gives TOUCH_ONLY.
	 */
	public ABST_HRESULT GetTouchStyle(C3gvTouchStylePtr style) {
		if(style == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(!App.GetDevice().drawvkbinlandscape) {
			C3gvScreenOrientationPtr o = new C3gvScreenOrientationPtr();
			// The holder is freshly created and therefore non-null, so the orientation query
			// always succeeds and sets o.val.
			GetDeviceOrientetion(o);
			if(o.val != C3gvScreenOrientation.PORTRAIT)
				style.val = C3gvTouchStyle.TOUCH_AND_BUTTONS;
			else
				style.val = C3gvTouchStyle.TOUCH_ONLY;
		} else {
			style.val = C3gvTouchStyle.TOUCH_ONLY;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Null holder gives INVALID_ARG. If RES fills the value the result is S_OK, otherwise
	 * DVI_E_GENERAL. The rect and align variants below follow the same three outcomes.
	 */
	public ABST_HRESULT GetDeviceIntParam(int param, C3gvIntPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			if(RES.GetDeviceIntParam(param, pValue))
				hr = ABST_HRESULT.ABST_S_OK;
			else
				hr = ABST_HRESULT.ABST_DVI_E_GENERAL;
		}
		return hr;
	}

	public ABST_HRESULT GetDeviceRectParam(int param, C3gvRectPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			if(RES.GetDeviceRectParam(param, pValue))
				hr = ABST_HRESULT.ABST_S_OK;
			else
				hr = ABST_HRESULT.ABST_DVI_E_GENERAL;
		}
		return hr;
	}

	public ABST_HRESULT GetDeviceAlignParam(int param, C3gvAlignPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			if(RES.GetDeviceAlignParam(param, pValue))
				hr = ABST_HRESULT.ABST_S_OK;
			else
				hr = ABST_HRESULT.ABST_DVI_E_GENERAL;
		}
		return hr;
	}

	/**
	 * This and the flag queries that follow return fixed answers that do not depend on the device.
	 * Only the null check can change the status.
	 */
	public ABST_HRESULT NeedsVibratationOnTouch(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT GetCellID(C3gvIntPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			// A non-null holder is left untouched and the caller gets INFO_NOT_SUPPORTED instead
			// of a value.
			hr = ABST_HRESULT.ABST_DVI_E_INFO_NOT_SUPPORTED;
		}
		return hr;
	}

	public ABST_HRESULT GetUIStyle(C3gvUIStylePtr pUIStyle) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pUIStyle != null) {
			pUIStyle.val = C3gvUIStyle.ANDROID;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT NeedsPreviewButton(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Always supplies an empty string with S_OK.
	 */
	public ABST_HRESULT GetDevicePhoneNumber(C3gvStrPtr val) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(val != null) {
			val.val = new C3gvStr();
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Compares the locale's lowercased language code with each resource language id in index order
	 * and stores the first matching index. For example, locale cs_CZ gives "cs"; if language 2 has
	 * id "cs", pLangId.val becomes 2.
	 */
	public ABST_HRESULT GetDeviceLanguage(C3gvIntPtr pLangId) {
		if(pLangId != null) {
			String language = App.GetDevice().locale.getLanguage().toLowerCase(); 
			C3gvStr l = CAbsGeneralData.String2C3gvStr(language);
			
			CAbsResources rm = CAbsResourcesData.GetResourceManager();
			// Testing rm for null in the loop condition skips the loop when no resource manager
			// exists, which then yields LANG_NOT_SUPPORTED.
			for(int i = 0; rm != null && i < rm.GetNumberOfLanguages(); i++) {
				// Each language object must be a CAbsLanguageData, because of the cast.
				C3gvStr lId = ((CAbsLanguageData)rm.GetLanguage(i)).GetLanguageId();
				if(l.IsEqual(lId)) {
					pLangId.val = i;
					return ABST_HRESULT.ABST_S_OK;
				}
			}
			return ABST_HRESULT.ABST_RES_E_LANG_NOT_SUPPORTED;
		}
		return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
	}

	/**
	 * Only a strictly wider display counts as landscape: 800x480 is landscape, while 480x800 and a
	 * square 480x480 are portrait.
	 */
	public ABST_HRESULT GetDeviceOrientetion(C3gvScreenOrientationPtr pOrientation) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pOrientation != null) {
			C3gvRect r = App.GetDevice().displayrect;
			if(r.Width() > r.Height())
				pOrientation.val = C3gvScreenOrientation.LANDSCAPE;
			else
				pOrientation.val = C3gvScreenOrientation.PORTRAIT;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT GetDeviceLocale(C3gvStrPtr pLocale) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pLocale != null) {
			// Uses the locale's display name as rendered in the default locale, lowercased, then
			// stores its bytes in the platform's default charset.
			String dl = App.GetDevice().locale.getDisplayName().toLowerCase(); 
			pLocale.val = new C3gvStr(dl.getBytes());
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Takes the size from GetDeviceScreenRect, which always fills its fresh holder, and lets
	 * C3gvScreenGroup pick the group. This method always reports S_OK.
	 */
	public ABST_HRESULT GetScreenSizeGroup(C3gvScreenGroupPtr nGroup) {
		C3gvRectPtr r1 = new C3gvRectPtr();
		GetDeviceScreenRect(r1);
		C3gvSize screenSize = new C3gvSize(r1.val.Width(), r1.val.Height());
		nGroup.val = C3gvScreenGroup.GetGroupBySize(screenSize);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetCameraType(CAbsCamera.TypePtr pCameraType) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pCameraType != null) {
			pCameraType.val = CAbsCamera.Type.SCAN;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT NeedsPreviewRectAdjustment(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsJapaneseLocale(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			Locale l = App.GetDevice().locale;
			// Only the exact locales ja_JP and plain ja match. Japanese paired with any other
			// country, or with a variant, gives false.
			pValue.val = l.equals(Locale.JAPAN) || l.equals(Locale.JAPANESE);
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * This and the following queries return fixed values regardless of device state.
	 */
	public ABST_HRESULT IsGoingOnlineSettingVisible(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsCameraPreviewFullScreen(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT NeedsConfirmBeforeGoingOnline(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsCloseAppSettingVisible(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT CloseApplicationAfterGoingOnline(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsUseInternalBrowserVisible(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;  
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT UseRatingsPopup(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT UseInternalBrowser(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Uses the same rule as GetTouchStyle: a virtual keyboard is needed when drawvkbinlandscape is
	 * set or the screen is portrait. It goes through the static pThis, so an instance must exist
	 * and Destroy must not have run.
	 */
	public ABST_HRESULT NeedsVKB(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			C3gvScreenOrientationPtr pOrientation = new C3gvScreenOrientationPtr(); 
			GetDeviceInfoManager().GetDeviceOrientetion(pOrientation);
			pValue.val = App.GetDevice().drawvkbinlandscape || pOrientation.val == C3gvScreenOrientation.PORTRAIT;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Always supplies an empty string with S_OK. Coordinates come from GetGPSLocation.
	 */
	public ABST_HRESULT GetDeviceLocation(C3gvStrPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = new C3gvStr();
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Capability answers below are fixed true or false. Only telephony checks the platform.
	 */
	public ABST_HRESULT IsWifiSupported(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsGeoLocationSupported(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsCalendarEventSupported(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT HasMenuKey(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT HasBackKey(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT HasCenterKey(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT NeedsSplashScreen(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsCameraPreviewTransparent(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsCameraSlowToOpen(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = false;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsTelephonySupported(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
		  // Releases below ECLAIR_MR1 answer false without calling CDeviceInfo7 at all.
		  if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1)
	          pValue.val = false;
		  else
			  pValue.val = CDeviceInfo7.IsTelephonySupported();
		  hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public ABST_HRESULT IsEmailSupported(C3gvBoolPtr pValue) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pValue != null) {
			pValue.val = true;
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	/**
	 * Reads only the platform's last known GPS fix and never waits for a new one. It does not
	 * depend on whether the listener registration ever happened.
	 */
	public ABST_HRESULT GetGPSLocation(C3gvStrPtr pLat, C3gvStrPtr pLon) {
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pLat != null && pLon != null) {
			try {
				// Both holders are set to empty strings first, so on a GENERAL failure the caller
				// still gets non-null, empty values.
				pLat.val = new C3gvStr();
				pLon.val = new C3gvStr();
				Location loc = mlocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if(loc != null) {
					// Double.toString gives plain decimal degrees such as 50.08 for ordinary
					// coordinates.
					String lt = Double.toString(loc.getLatitude());
					String ln = Double.toString(loc.getLongitude());
					pLat.val = CAbsGeneralData.String2C3gvStr(lt);
					pLon.val = CAbsGeneralData.String2C3gvStr(ln);
					hr = ABST_HRESULT.ABST_S_OK;
				} else {
					hr = ABST_HRESULT.ABST_DVI_E_GENERAL;
				}
			} catch(Throwable t) {
				// The exception goes to standard output and the caller sees only DVI_E_GENERAL.
				System.out.println(t);
				hr = ABST_HRESULT.ABST_DVI_E_GENERAL;
			}
		}
		return hr;
	}

	/**
	 * Reports the numeric API level, for example 19, unlike GetPlatformId, which reports the
	 * release string.
	 */
	public ABST_HRESULT GetDeviceOSVersion(C3gvStrPtr pOSversion) { 
		ABST_HRESULT hr = ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		if(pOSversion != null) {
			pOSversion.val = new C3gvStr();
			pOSversion.val.AddNum(Build.VERSION.SDK_INT);
			hr = ABST_HRESULT.ABST_S_OK;
		}
		return hr;
	}

	public void onLocationChanged(Location location) { 
		try {
			// A fix has arrived, so further GPS updates are no longer needed
			if(location != null) {
				// Checking the flag under the lock stops this callback and Destroy from both
				// unregistering the same registration.
				synchronized(m_GPS) {
					if(m_bGPS) {
						mlocManager.removeUpdates(pThis);
						m_bGPS = false;
					}
				}
			}
		} catch(Throwable t) {
			
		}
	}

	/**
	 * Provider and status changes are ignored; only a delivered fix ends the GPS registration.
	 */
	public void onProviderDisabled(String provider) {}

	public void onProviderEnabled(String provider) {}

	public void onStatusChanged(String provider, int status, Bundle extras) {}
}

package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.CAbsExecuter;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvExecuterStylePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVcalendar;

import java.util.TimeZone;

/**
 * Carries out result actions with the intents of other apps (browser, dialer, messaging, mail,
 * contacts, calendar, maps), the WifiManager, and an AlertDialog for the rating popup. Intents
 * are started from the running App activity. A missing app or any other failure gives
 * ABST_EXE_E_GENERAL.
 */
public class CAbsExecuterData implements CAbsExecuter
{
	ABSEXECUTER_CALLBACK_FUNC	m_pCallBack		= null;

	CAbsExecuterData()
	{
	}

	public static CAbsExecuter Create()
	{
		return new CAbsExecuterData();
	}

	public ABST_HRESULT Start()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT End()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT SetCallBack(ABSEXECUTER_CALLBACK_FUNC callback)
	{
		m_pCallBack = callback;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetBrowsingStyle(C3gvExecuterStylePtr execu_style)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	public ABST_HRESULT GetContactStyle(C3gvExecuterStylePtr execu_style)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	public ABST_HRESULT GetCalendarStyle(C3gvExecuterStylePtr execu_style)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	public ABST_HRESULT GetEMailStyle(C3gvExecuterStylePtr execu_style)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	public ABST_HRESULT GetSMSStyle(C3gvExecuterStylePtr execu_style)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	/**
	 * Opens the URL in the browser. Without a scheme ("www.x.com", "x.com:8080/a") it gets
	 * "http://"; the scheme is lower-cased, as intent filters match it case-sensitively.
	 */
	public ABST_HRESULT Browse(C3gvStr url)
	{
		try
		{
			String str = Str(url);
			if (!str.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*:[^0-9].*"))
				str = "http://" + str;
			return StartIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(str).normalizeScheme()));
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.Browse: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	public ABST_HRESULT Register(C3gvStr forma_id, C3gvStr id, C3gvStr page)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	public ABST_HRESULT Dial(C3gvStr number, C3gvStr confirm_message)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	/**
	 * Opens the dialer with the number filled in; the user places the call. Uri.fromParts
	 * encodes '#', '*' and '+', so they reach the dialer whole.
	 */
	public ABST_HRESULT Dial(C3gvStr number)
	{
		return StartIntent(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", Str(number), null)));
	}

	public ABST_HRESULT VideoDial(C3gvStr number)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	/**
	 * Opens the contacts app's new-contact form filled with the non-empty fields. The form has no
	 * URL field and room for three numbers, so the URLs and the fourth number are added to the
	 * notes. Nickname, the second address and the birthday are left out.
	 */
	public ABST_HRESULT AddContact(C3gvResInfoVCard ri_details)
	{
		try
		{
			Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
			intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
			PutExtra(intent, ContactsContract.Intents.Insert.NAME, ri_details.m_strName);
			PutExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, ri_details.m_strPhoneticName);
			PutExtra(intent, ContactsContract.Intents.Insert.PHONE, ri_details.m_strNum);
			PutExtra(intent, ContactsContract.Intents.Insert.SECONDARY_PHONE, ri_details.m_strNum2);
			PutExtra(intent, ContactsContract.Intents.Insert.TERTIARY_PHONE, ri_details.m_strNum3);
			PutExtra(intent, ContactsContract.Intents.Insert.EMAIL, ri_details.m_strEmail);
			PutExtra(intent, ContactsContract.Intents.Insert.SECONDARY_EMAIL, ri_details.m_strEmail2);
			PutExtra(intent, ContactsContract.Intents.Insert.COMPANY, ri_details.m_strOrganization);
			PutExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, ri_details.m_strTitle);
			PutExtra(intent, ContactsContract.Intents.Insert.POSTAL, ri_details.m_strAddr);

			String notes = Str(ri_details.m_strInfo);
			notes = AddLine(notes, Str(ri_details.m_strUrl));
			notes = AddLine(notes, Str(ri_details.m_strUrl2));
			notes = AddLine(notes, Str(ri_details.m_strNum4));
			if (notes.length() > 0)
				intent.putExtra(ContactsContract.Intents.Insert.NOTES, notes);

			return StartIntent(intent);
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.AddContact: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens the calendar app's new-event form. Start and end are passed only when legal; a GMT
	 * date is read in UTC, any other in the device's time zone.
	 */
	public ABST_HRESULT AddCalendarEvent(C3gvResInfoVcalendar ri_details)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
			PutExtra(intent, CalendarContract.Events.TITLE, ri_details.m_strTitle);
			PutExtra(intent, CalendarContract.Events.EVENT_LOCATION, ri_details.m_strLocation);
			PutExtra(intent, CalendarContract.Events.DESCRIPTION, ri_details.m_strSummary);
			PutExtra(intent, CalendarContract.Events.RRULE, ri_details.m_StrFrequency);
			if (ri_details.m_dateStart != null && ri_details.m_dateStart.IsLegalDate())
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Millis(ri_details.m_dateStart));
			if (ri_details.m_dateEnd != null && ri_details.m_dateEnd.IsLegalDate())
				intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Millis(ri_details.m_dateEnd));
			return StartIntent(intent);
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.AddCalendarEvent: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Asks the rating question. The positive button sends USER_RATE, the negative one (and Back,
	 * which cancels the dialog) USER_RATE_LATER to the callback.
	 */
	public ABST_HRESULT DisplayRatingPopup(C3gvStr sTitle,
			C3gvStr sMessage, C3gvStr rate_button_name, C3gvStr later_button_name )
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(App.GetApplication());
			builder.setTitle(Str(sTitle));
			builder.setMessage(Str(sMessage));
			builder.setPositiveButton(Str(rate_button_name), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SendEvent(CAbsEvents.USER_RATE);
				}
			});
			builder.setNegativeButton(Str(later_button_name), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SendEvent(CAbsEvents.USER_RATE_LATER);
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					SendEvent(CAbsEvents.USER_RATE_LATER);
				}
			});
			builder.show();
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.DisplayRatingPopup: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Turns Wi-Fi on, adds the network and connects to it. auth_mode is the WIFI: code's T value:
	 * WPA/WPA2 (a pre-shared key), WEP, or nopass/empty (open). wifi_password is its key.
	 */
	public ABST_HRESULT WiFiConnect(C3gvStr ssid, C3gvStr auth_mode, C3gvStr wifi_password )
	{
		try
		{
			WifiManager wifi = (WifiManager)App.GetApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(true);

			String auth = Str(auth_mode).toUpperCase();
			String password = Str(wifi_password);
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + Str(ssid) + "\"";
			if (auth.startsWith("WPA"))
			{
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				config.preSharedKey = "\"" + password + "\"";
			}
			else if (auth.equals("WEP"))
			{
				// A key of 10, 26 or 58 hex digits is given raw, any other as ASCII text.
				boolean hex = password.matches("[0-9a-fA-F]{10}|[0-9a-fA-F]{26}|[0-9a-fA-F]{58}");
				config.wepKeys[0] = hex ? password : "\"" + password + "\"";
				config.wepTxKeyIndex = 0;
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			}
			else
			{
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			}

			int id = wifi.addNetwork(config);
			if (id >= 0 && wifi.enableNetwork(id, true) && wifi.reconnect())
				return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.WiFiConnect: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens the mail app's compose screen addressed to mail_to.
	 */
	public ABST_HRESULT SendEMail(C3gvStr mail_to, C3gvStr subject, C3gvStr body)
	{
		try
		{
			String to = Str(mail_to);
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
			intent.putExtra(Intent.EXTRA_SUBJECT, Str(subject));
			intent.putExtra(Intent.EXTRA_TEXT, Str(body));
			return StartIntent(intent);
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.SendEMail: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens the messaging app's compose screen for the number(s) with the text filled in.
	 */
	public ABST_HRESULT SendSMS(C3gvStr numbers, C3gvStr sms_body )
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", Str(numbers), null));
			intent.putExtra("sms_body", Str(sms_body));
			return StartIntent(intent);
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.SendSMS: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens a map app: "geo:lat,lon" when both coordinates are given, else "geo:0,0"; the
	 * location, when given, is added as the query "?q=".
	 */
	public ABST_HRESULT FindOnMap(C3gvStr location, C3gvStr latitude, C3gvStr longitude)
	{
		try
		{
			String lat = Str(latitude);
			String lon = Str(longitude);
			String query = Str(location);
			String geo = (lat.length() > 0 && lon.length() > 0) ? "geo:" + lat + "," + lon : "geo:0,0";
			if (query.length() > 0)
				geo += "?q=" + Uri.encode(query);
			return StartIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
		}
		catch (Throwable t)
		{
			System.out.println("CAbsExecuter.FindOnMap: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	ABST_HRESULT StartIntent(Intent intent)
	{
		try
		{
			App.GetApplication().startActivity(intent);
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			// ActivityNotFoundException when no app handles the intent.
			System.out.println("CAbsExecuter.StartIntent: "+t.toString());
		}
		return ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	void SendEvent(CAbsEvents event)
	{
		if (m_pCallBack != null)
			m_pCallBack.OnExecuterEvent(this, event);
	}

	static String Str(C3gvStr str)
	{
		return CAbsGeneralData.C3gvStr2String(str);
	}

	static void PutExtra(Intent intent, String name, C3gvStr value)
	{
		String str = Str(value);
		if (str.length() > 0)
			intent.putExtra(name, str);
	}

	static String AddLine(String text, String line)
	{
		if (line.length() == 0)
			return text;
		return text.length() == 0 ? line : text + "\n" + line;
	}

	static long Millis(C3gvDateInfo date)
	{
		return CAbsGeneralData.Millis(date, date.IsGMT() ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
	}
}

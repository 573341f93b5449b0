/*
 * Drives the running app end to end: each test turns a synthetic camera frame into a result screen
 * through the real decoder, then taps buttons or waits on the main looper and reads the intent
 * Robolectric recorded as started. SetUp fixes every sound at 200 ms and declares telephony before
 * StartApp, so timing and the dial action are the same in each test. Act bundles scan, tap, intent
 * capture and a back press, which lets one test check several codes in turn from the scan screen.
 * Settings are changed before the scan they should affect.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.CoreLibs.CSettings;
import com.welvavik.products.seznam.CoreLibs.CSettingsType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ActionTest extends AppTestBase
{
	@Before
	public void SetUp()
	{
		// Each sound plays 200 ms; the device can place calls.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		// StartApp comes last so the media and package-manager shadows are already in place when
		// App is created.
		StartApp();
	}

	/**
	 * Scans the code, taps action button i and returns the intent it started.
	 */
	Intent Act(byte[] frame, int i) throws InterruptedException
	{
		// Scan asserts that the frame produced a result screen, and button i of that screen's
		// strip is tapped at its centre.
		TapButton(Scan(frame).m_pButtonsMng, i);
		// getNextStartedActivity pops the oldest recorded start, so the next call sees the one
		// after it.
		Intent intent = shadowOf(m_App).getNextStartedActivity();
		// Back returns to the scan screen, and the idle lets that settle before the next Scan.
		Key(CAbsEvents.KEY_BACK);
		Idle(300);
		return intent;
	}

	@Test
	public void UrlAsksFirstAndOpensTheBrowserOnYesOnly() throws InterruptedException
	{
		// With the alert-before setting, the URL neither opens by itself nor on the first tap; the
		// tap shows a yes/no popup.
		SetSetting(CSettingsType.GOING_ONLINE, CSettings.GOING_ONLINE_ALERT_BEFORE);
		CResultShareView view = Scan(QRFrame("http://example.com/a"));
		// 500 ms is well past the 200 ms sound, so an automatic open would already have been
		// recorded.
		Idle(500);
		assertNull(shadowOf(m_App).getNextStartedActivity());

		TapButton(view.m_pButtonsMng, 0);
		assertTrue(view.IsShowingPopup());
		// Popup button 1 is the refusal: the popup closes and nothing is started.
		TapButton(view.m_pPopupButtons, 1);
		assertFalse(view.IsShowingPopup());
		assertNull(shadowOf(m_App).getNextStartedActivity());

		// Second round: popup button 0 accepts, and the browser intent carries the scanned URL
		// unchanged.
		TapButton(view.m_pButtonsMng, 0);
		TapButton(view.m_pPopupButtons, 0);
		Intent intent = shadowOf(m_App).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/a", intent.getDataString());
		// Without close-after-browse the activity keeps running after the link opens.
		assertFalse(m_App.isFinishing());
	}

	@Test
	public void UrlOpensByItselfAfterSoundAndClosesAfterBrowse() throws InterruptedException
	{
		SetSetting(CSettingsType.GOING_ONLINE, CSettings.GOING_ONLINE_NO_ALERT);
		SetSetting(CSettingsType.CLOSE_AFTER_BROWSE, CSettings.CLOSE_AFTER_BROWSE_YES);
		Scan(QRFrame("http://example.com/b"));
		// Right after the scan nothing has started; the open waits behind the 200 ms sound.
		assertNull(shadowOf(m_App).getNextStartedActivity());
		assertFalse(m_App.isFinishing());

		// 300 ms passes the 200 ms sound, so the pending open has fired and the activity has been
		// told to finish.
		Idle(300);
		assertEquals("http://example.com/b", shadowOf(m_App).getNextStartedActivity().getDataString());
		assertTrue(m_App.isFinishing());
	}

	@Test
	public void PhoneNumberDialsAndMecardSavesContact() throws InterruptedException
	{
		Intent dial = Act(QRFrame("TEL:+420123456789"), 0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The plus sign reaches the dial URI percent-encoded as %2B.
		assertEquals("tel:%2B420123456789", dial.getDataString());

		Intent contact = Act(QRFrame("MECARD:N:Novak,Jan;TEL:+420111222;EMAIL:jan@example.com;;"), 0);
		assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
		// MECARD writes the name as last,first; the insert intent gets it as first then last,
		// joined by a space.
		assertEquals("Jan Novak", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("+420111222", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		assertEquals("jan@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
	}

	@Test
	public void WifiCodeJoinsItsNetwork() throws InterruptedException
	{
		WifiManager wifi = (WifiManager)m_App.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi starts off, so the test shows that the join action also turns it on.
		wifi.setWifiEnabled(false);

		TapButton(Scan(QRFrame("WIFI:S:HomeNet;T:WPA;P:secret123;;")).m_pButtonsMng, 0);

		assertTrue(wifi.isWifiEnabled());
		List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
		assertEquals(1, networks.size());
		// SSID and key are stored wrapped in double quotes, the WifiConfiguration form for
		// plain-text names and passphrases.
		assertEquals("\"HomeNet\"", networks.get(0).SSID);
		assertEquals("\"secret123\"", networks.get(0).preSharedKey);
		assertTrue(shadowOf(wifi).isNetworkEnabled(networks.get(0).networkId));
	}

	@Test
	public void VCardSelectedPhoneDialsThatNumber() throws InterruptedException
	{
		CResultShareView view = Scan(QRFrame("BEGIN:VCARD\nVERSION:3.0\nN:Novak;Jan\nTEL:111\nTEL:222\nEMAIL:jan@example.com\nEND:VCARD"));
		// With no line selected the strip holds one button.
		assertEquals(1, view.m_pButtonsMng.GetNumOfButtons());

		// Down twice: the second number.
		Key(CAbsEvents.CORE_KEYDOWN_DOWN);
		// Each down key moves the selection one split; after two presses split 1, the second
		// number, is selected and the strip grows to two buttons.
		Key(CAbsEvents.CORE_KEYDOWN_DOWN);
		assertEquals(1, view.m_pTextViewer.GetSelectedSplit());
		assertEquals(2, view.m_pButtonsMng.GetNumOfButtons());

		TapButton(view.m_pButtonsMng, 0);
		// Button 0 now dials the selected number, not the first one on the card.
		assertEquals("tel:222", shadowOf(m_App).getNextStartedActivity().getDataString());
	}

	@Test
	public void OtherCodesStartTheirApps() throws InterruptedException
	{
		Intent mail = Act(QRFrame("MATMSG:TO:jan@example.com;SUB:Hi;BODY:See you;;"), 0);
		assertEquals("mailto:jan@example.com", mail.getDataString());
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("See you", mail.getStringExtra(Intent.EXTRA_TEXT));

		Intent sms = Act(QRFrame("SMSTO:+420123:Hello"), 0);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS address is percent-encoded like the dial URI, and the message goes in the
		// sms_body extra.
		assertEquals("smsto:%2B420123", sms.getDataString());
		assertEquals("Hello", sms.getStringExtra("sms_body"));

		Intent event = Act(QRFrame("BEGIN:VEVENT\nSUMMARY:Meeting\nDTSTART:20300102T100000Z\nEND:VEVENT"), 0);
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		assertEquals("Meeting", event.getStringExtra(CalendarContract.Events.TITLE));
		Calendar begin = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// The Z suffix means UTC; a cleared UTC calendar keeps the local zone and stray
		// milliseconds out of the expected value, and month 0 is January.
		begin.clear();
		begin.set(2030, 0, 2, 10, 0, 0);
		assertEquals(begin.getTimeInMillis(), event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

		assertEquals("geo:50.08,14.42", Act(QRFrame("GEO:50.08,14.42"), 0).getDataString());

		// A product code goes online by itself (402, the default).
		Scan(EAN13Frame("4006381333931"));
		// No button is tapped here; waiting past the 200 ms sound is enough, and the search URI
		// carries the digits as its q parameter.
		Idle(300);
		assertEquals("https://www.google.com/search?q=4006381333931", shadowOf(m_App).getNextStartedActivity().getDataString());
	}
}

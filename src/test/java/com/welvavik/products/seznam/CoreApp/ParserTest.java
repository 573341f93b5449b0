/*
 * Checks the parser without the camera: each test hands raw decoded bytes with a symbol format and
 * mode to the core's parser, reads back the typed result it keeps, and compares its fields and the
 * display texts that CParser's static methods build from it. StartApp runs before every test
 * because the parser is taken from the started core. Parse asserts both success and the result
 * type, so the cast on its return names the expected subclass. The kept result is replaced by the
 * next parse, and the failing cases here show it null afterwards.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.*;
import com.welvavik.products.seznam.CoreLibs.CParser;
import com.welvavik.products.seznam.CoreLibs.CParsingResults;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

/**
 * The controller's parser: decoded bytes to typed results, and the texts the result screen,
 * the lists and sharing show for them.
 */
public class ParserTest extends AppTestBase
{
	@Before
	public void Start()
	{
		StartApp();
	}

	CParsingResults ParseBytes(byte[] data, C3gvSymbolFormat fmt, C3gvSymbolMode mode)
	{
		// The whole array is passed, with its length as the count.
		return m_Core.m_pParser.Parse(new C3gvRawResultInfo(data, data.length, fmt, mode, 0));
	}

	/**
	 * A QR code holding text as UTF-8; the parse must succeed with a result of type.
	 */
	C3gvResultInfo Parse(String text, C3gvResultType type)
	{
		assertSame(CParsingResults.OK, ParseBytes(text.getBytes(StandardCharsets.UTF_8), C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE));
		// The result is read back from the parser; the parse call itself returns only a status.
		C3gvResultInfo res = m_Core.m_pParser.GetParsingResults();
		assertSame(type, res.GetResultType());
		return res;
	}

	static String S(C3gvStr str)
	{
		return CAbsGeneralData.C3gvStr2String(str);
	}

	static String MultiLine(C3gvResultInfo res)
	{
		// The two fresh arrays collect line starts and lengths, which these checks ignore.
		return S(CParser.GetMultiLineDisplay(res, true, new C3gvIntArray(), new C3gvIntArray()));
	}

	@Test
	public void UrlsParseFromHttpWwwAndUrlto()
	{
		C3gvResInfoWeb web = (C3gvResInfoWeb)Parse("http://www.seznam.cz/hledat?q=praha", C3gvResultType.URL);
		assertEquals("http://www.seznam.cz/hledat?q=praha", S(web.m_strURL));
		// A full http URL is kept as written and counts as web-actionable.
		assertTrue(CParser.IsWebActionPossible(web));
		web = (C3gvResInfoWeb)Parse("www.seznam.cz", C3gvResultType.URL);
		assertEquals("www.seznam.cz", S(web.m_strURL));
		// URLTO carries a title before the link: the title is what the result screen shows, and
		// the bare link is what is shared.
		web = (C3gvResInfoWeb)Parse("URLTO:Seznam:http://www.seznam.cz", C3gvResultType.URL);
		assertEquals("Seznam", MultiLine(web));
		assertEquals("http://www.seznam.cz", S(CParser.GetSendDisplay(web)));
		assertEquals("Web link", S(CParser.GetTypeDisplay(web)));
	}

	@Test
	public void ContactsParseFromMecardAndVcard()
	{
		// The space after MECARD: is tolerated, a leading 00 becomes +, and the address keeps the
		// parts after its two empty leading fields.
		C3gvResInfoVCard card = (C3gvResInfoVCard)Parse("MECARD: N:Novak,Jan;TEL:00420777123456;EMAIL:jan@seznam.cz;ADR:,,Vodickova 1,Praha;;", C3gvResultType.VCARD);
		assertEquals("Jan Novak", S(card.m_strName));
		assertEquals("+420777123456", S(card.m_strNum));
		assertEquals("jan@seznam.cz", S(card.m_strEmail));
		assertEquals("Vodickova 1,Praha", S(card.m_strAddr));
		// The escaped colon of a link is dropped; a secure link stays secure.
		card = (C3gvResInfoVCard)Parse("MECARD:N:Novak,Jan;URL:https\\://www.seznam.cz;;", C3gvResultType.VCARD);
		// The backslash before the colon is removed from the stored link.
		assertEquals("https://www.seznam.cz", S(card.m_strUrl));

		// With two TEL lines, the first fills the main number and the second the other number,
		// each keeping its TYPE.
		card = (C3gvResInfoVCard)Parse("BEGIN:VCARD\nVERSION:3.0\nN:Novak;Jan\nFN:Jan Novak\nTEL;TYPE=CELL:+420 777 123 456\nTEL;TYPE=WORK:+420 222 333 444\n"
			+ "EMAIL:jan@seznam.cz\nURL:http://www.seznam.cz\nBDAY:1970-01-31\nEND:VCARD", C3gvResultType.VCARD);
		assertSame(C3gvResInfoVCard.FIELD_TYPE.CELL, card.m_nNumType);
		assertSame(C3gvResInfoVCard.FIELD_TYPE.WORK, card.m_nNum2Type);
		// The name shows once, number types become labels in brackets, and BDAY shows as
		// day/month/year without leading zeros.
		assertEquals("Jan Novak\nTel (Mobile): +420 777 123 456\nTel (Work): +420 222 333 444\nEmail: jan@seznam.cz\nWeb: http://www.seznam.cz\nBirthday: 31/1/1970",
			MultiLine(card));
		// The one-liner joins name, first number and email with spaces.
		assertEquals("Jan Novak +420 777 123 456 jan@seznam.cz", S(CParser.GetOneLinerDisplay(card)));
		assertTrue(S(CParser.GetSendDisplay(card)).endsWith(", Web http://www.seznam.cz, Birthday: 31/1/1970"));
	}

	@Test
	public void SmsAndPhoneNumbersParseWithTheNumberToDial()
	{
		C3gvResInfoSMS sms = (C3gvResInfoSMS)Parse("SMSTO:+420777123456:Ahoj Jane", C3gvResultType.SMS);
		// SMSTO splits at the colon after the number.
		assertEquals("+420777123456", S(sms.m_strAddr));
		assertEquals("Ahoj Jane", S(sms.m_strMess));
		assertEquals("To: +420777123456\nAhoj Jane", MultiLine(sms));

		C3gvResInfoPhoneNum num = (C3gvResInfoPhoneNum)Parse("TEL:+420 777 123 456", C3gvResultType.NUMBER);
		assertEquals("+420 777 123 456", S(num.m_strDisplayPhoneNum));
		// The display number keeps its spaces; the dial number drops them.
		assertEquals("+420777123456", S(num.m_strDialPhoneNum));
		num = (C3gvResInfoPhoneNum)Parse("TELTO:Jan:+420777123456", C3gvResultType.NUMBER);
		// TELTO puts a name before the number, and only the number is dialled.
		assertEquals("+420777123456", S(num.m_strDialPhoneNum));
	}

	@Test
	public void EmailsParseFromMailtoAndMatmsg()
	{
		C3gvResInfoEmail mail = (C3gvResInfoEmail)Parse("mailto:jan@seznam.cz?subject=Hi&body=See you", C3gvResultType.EMAIL);
		// The mailto query parameters fill the subject and body.
		assertEquals("jan@seznam.cz", S(mail.m_strAddr));
		assertEquals("Hi", S(mail.m_strSubject));
		assertEquals("See you", S(mail.m_strBody));
		assertEquals("To: jan@seznam.cz\nSubject: Hi\nSee you", MultiLine(mail));
		// The one-liner of an email is its subject.
		assertEquals("Hi", S(CParser.GetOneLinerDisplay(mail)));
		assertEquals("Email To: jan@seznam.cz, Subject: Hi, See you", S(CParser.GetSendDisplay(mail)));

		C3gvResInfoMulti multi = (C3gvResInfoMulti)Parse("Jan Novak\nMAILTO:jan@seznam.cz", C3gvResultType.MULTIPLE);
		// A plain line followed by a MAILTO line gives two items, and item 1 is the email.
		assertEquals("jan@seznam.cz", S(((C3gvResInfoEmail)multi.ValAt(1)).m_strAddr));

		mail = (C3gvResInfoEmail)Parse("MATMSG:TO:jan@seznam.cz;SUB:Hi;BODY:See you;;", C3gvResultType.EMAIL);
		assertEquals("jan@seznam.cz", S(mail.m_strAddr));
		assertEquals("Hi", S(mail.m_strSubject));
		assertEquals("See you", S(mail.m_strBody));
	}

	@Test
	public void WifiAndGeoParse()
	{
		C3gvResInfoWifi wifi = (C3gvResInfoWifi)Parse("WIFI:S:Home Net;T:WPA;P:secret;;", C3gvResultType.WIFI);
		assertEquals("WPA", S(wifi.m_strNetworkType));
		// The multi-line text gives network name and password but not the type, which the
		// one-liner adds in brackets.
		assertEquals("Wi-Fi network found\n\nNetwork name: Home Net\nPassword: secret", MultiLine(wifi));
		assertEquals("Home Net (WPA)", S(CParser.GetOneLinerDisplay(wifi)));

		C3gvResInfoGeo geo = (C3gvResInfoGeo)Parse("geo:50.0875,14.4213?q=Praha", C3gvResultType.GEO);
		assertEquals("50.0875", S(geo.m_StrLatitude));
		assertEquals("14.4213", S(geo.m_StrLongitude));
		// With a q parameter, the screen shows the quoted query instead of the coordinates.
		assertEquals("\"Praha\"", MultiLine(geo));
		geo = (C3gvResInfoGeo)Parse("GEO:50.0875,14.4213", C3gvResultType.GEO);
		// Upper-case GEO without a query shows the coordinates joined by a comma and a space.
		assertEquals("50.0875, 14.4213", MultiLine(geo));
		assertEquals("Show on map: 50.0875, 14.4213", S(CParser.GetSendDisplay(geo)));
	}

	@Test
	public void ProductsParseOnlyFromValidEan13()
	{
		byte[] ascii = "5901234123457".getBytes(StandardCharsets.US_ASCII);
		// Thirteen ASCII digits in EAN13 format, with no mode, become a product.
		assertSame(CParsingResults.OK, ParseBytes(ascii, C3gvSymbolFormat.EAN13, C3gvSymbolMode.NONE));
		C3gvResInfoProduct product = (C3gvResInfoProduct)m_Core.m_pParser.GetParsingResults();
		assertEquals("5901234123457", S(product.m_strCode));
		assertEquals("Code: 5901234123457", S(CParser.GetOneLinerDisplay(product)));

		assertSame(CParsingResults.ERROR_FORMAT, ParseBytes("590123412345".getBytes(StandardCharsets.US_ASCII), C3gvSymbolFormat.EAN13, C3gvSymbolMode.NONE));
		assertSame(CParsingResults.ERROR_FORMAT, ParseBytes("590123412345A".getBytes(StandardCharsets.US_ASCII), C3gvSymbolFormat.EAN13, C3gvSymbolMode.NONE));
		// Twelve digits, or a letter among thirteen, is a format error and leaves no result.
		assertNull(m_Core.m_pParser.GetParsingResults());
	}

	@Test
	public void CalendarEventReadsFieldsAndShowsGmtDatesInLocalTime()
	{
		C3gvResInfoVcalendar ev = (C3gvResInfoVcalendar)Parse("BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Meeting\nLOCATION:Office\n"
			+ "DTSTART:20261217T090500Z\nDTEND:20261217T100000Z\nEND:VEVENT\nEND:VCALENDAR", C3gvResultType.VCALENDAR);
		assertEquals("Meeting", S(ev.m_strTitle));
		assertEquals("Office", S(ev.m_strLocation));
		assertTrue(ev.m_dateStart.IsGMT());
		// DTSTART and DTEND ending in Z are GMT, and ToString(true) shows them as stored, so 9:05
		// stays 9:05.
		assertEquals("17/12/2026 9:05", S(ev.m_dateStart.ToString(true)));
		assertEquals("17/12/2026 10:00", S(ev.m_dateEnd.ToString(true)));

		TimeZone zone = TimeZone.getDefault();
		// The default zone is forced to GMT+1, so the multi-line text shows local times an hour
		// later, 9:05 becoming 10:05; the finally block restores the old zone for later tests.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
		try
		{
			assertEquals("Meeting\n17/12/2026 10:05 - 17/12/2026 11:00\nOffice\n", MultiLine(ev));
		}
		finally
		{
			TimeZone.setDefault(zone);
		}

		ev = (C3gvResInfoVcalendar)Parse("BEGIN:VEVENT\nSUMMARY:Lunch\nDTSTART:20261217T120000\nEND:VEVENT", C3gvResultType.VCALENDAR);
		// Without Z the time is not GMT, and hour 12 is kept as written.
		assertTrue(!ev.m_dateStart.IsGMT() && ev.m_dateStart.m_nHour == 12);
	}

	@Test
	public void TextWithSeveralContentsGivesItemsInTextOrder()
	{
		String text = "Jan Novak\nwww.seznam.cz\n+420 777 123 456\njan@seznam.cz";
		C3gvResInfoMulti multi = (C3gvResInfoMulti)Parse(text, C3gvResultType.MULTIPLE);
		C3gvResultType[] types = { C3gvResultType.TEXT, C3gvResultType.URL, C3gvResultType.NUMBER, C3gvResultType.EMAIL };
		// Offsets are character positions: the name line with its newline is 0 to 10, the URL 10
		// to 23, the number 24 to 40 and the email 41 to 54, so the newlines at 23 and 40 belong
		// to no item.
		int[] from = { 0, 10, 24, 41 };
		int[] to = { 10, 23, 40, 54 };
		assertEquals(4, multi.Count());
		for (int i = 0; i < 4; i++)
		{
			assertSame(types[i], multi.ValAt(i).GetResultType());
			assertEquals(from[i], multi.FromAt(i));
			assertEquals(to[i], multi.ToAt(i));
		}
		assertTrue(CParser.IsMultiActionPossible(multi));

		// The result screen shows the whole text; the free text part is not actionable.
		C3gvIntArray starters = new C3gvIntArray();
		C3gvIntArray lengths = new C3gvIntArray();
		assertEquals(text, S(CParser.GetMultiLineDisplay(multi, true, starters, lengths)));
		// The arrays receive each item's start and length: the number starts at 24 and is 16 long,
		// while the free-text item gets length 0.
		assertEquals(24, starters.ValAt(2));
		assertEquals(0, lengths.ValAt(0));
		assertEquals(16, lengths.ValAt(2));
	}

	@Test
	public void PlainTextIsFreeTextAndKeepsItsLines()
	{
		C3gvResInfoFreeText free = (C3gvResInfoFreeText)Parse("Line one\nLine two", C3gvResultType.TEXT);
		assertEquals("Text", S(CParser.GetTypeDisplay(free)));
		// Sharing makes one line of it without changing what the result screen shows.
		assertEquals("Line one Line two", S(CParser.GetSendDisplay(free)));
		assertEquals("Line one Line two", S(CParser.GetOneLinerDisplay(free)));
		assertEquals("Line one\nLine two", MultiLine(free));
		// A written "\n" is a line break too.
		free = (C3gvResInfoFreeText)Parse("Line one\\nLine two", C3gvResultType.TEXT);
		// The written backslash-n pair becomes a real newline in the stored text.
		assertEquals("Line one\nLine two", S(free.m_strText));
	}

	@Test
	public void BytesAreDecodedByEciAndModeOrRejected()
	{
		Parse("Žluťoučký kůň", C3gvResultType.TEXT);
		// UTF-8 in 8-bit byte mode needs no ECI header.
		assertEquals("Žluťoučký kůň", S(m_Core.m_pParser.GetParsingResults().m_strUnicodeData));

		// A backslash and six digits form an ECI header ahead of the payload; here the expected
		// text shows that 0xE9 is read as é.
		byte[] latin = { '\\', '0', '0', '0', '0', '0', '3', 'c', 'a', 'f', (byte)0xE9 };
		assertSame(CParsingResults.OK, ParseBytes(latin, C3gvSymbolFormat.QRCODE, C3gvSymbolMode.ECI));
		assertEquals("café", S(m_Core.m_pParser.GetParsingResults().m_strUnicodeData));
		// In Kanji mode the bytes are read as Shift_JIS.
		assertSame(CParsingResults.OK, ParseBytes("日本".getBytes(Charset.forName("Shift_JIS")), C3gvSymbolFormat.QRCODE, C3gvSymbolMode.KANJI));
		assertEquals("日本", S(m_Core.m_pParser.GetParsingResults().m_strUnicodeData));

		// Empty input is a language error, not a format error.
		assertSame(CParsingResults.ERROR_LANGUAGE, ParseBytes(new byte[0], C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE));
		// Under this header, 0xC3 followed by '(' is not a valid UTF-8 sequence, so decoding
		// fails.
		byte[] badUtf8 = { '\\', '0', '0', '0', '0', '2', '6', (byte)0xC3, '(' };
		assertSame(CParsingResults.ERROR_LANGUAGE, ParseBytes(badUtf8, C3gvSymbolFormat.QRCODE, C3gvSymbolMode.ECI));
		// The failed parse has cleared the earlier result.
		assertNull(m_Core.m_pParser.GetParsingResults());
	}
}

/*
 * Turns the text read from a 2D code or barcode into typed result objects, and renders those
 * results as display text. Parse converts the raw symbol data to Unicode and tries whole-content
 * parsers in a fixed priority order, from formats with distinct headers down to bare digit
 * strings. Only if none of them matches does it split the text recursively into several items:
 * prefixed SMS, URL, phone and e-mail first, then e-mail, URLs and numbers without a prefix, and
 * finally free text. Which detectors may run is decided per symbol format by the five bit masks
 * given to the constructor. All detectors share m_pResult: single-content creators run only while
 * it is null, and the multi-content pass collects into a C3gvResInfoMulti stored there, which
 * Parse unwraps when it holds exactly one item. The static methods take a finished result, decide
 * which actions the device supports for it, and build multi-line, one-line, send and type texts,
 * including action ranges that index into the stored Unicode text.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoFreeText;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoMcShortCode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoMulti;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoProduct;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoSMS;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoShortCode;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVcalendar;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoWifi;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.seznam.res.StringResources;

/**
 * An instance holds the per-format masks and the result of the most recent Parse call. Each Parse
 * discards the previous result, so GetParsingResults always reflects the latest call only.
 */
public class CParser 
{
	/**
	 * Bit masks, one per symbol family, built by OR-ing the constants below; CheckFlags picks one
	 * by symbol format. Example: a QR mask of SMS | URL | FREETEXT = 4 | 16 | 256 = 276 lets SMS,
	 * URL and free-text detection run for QR symbols and blocks all others.
	 */
	int   m_nParsingDmFlags = NONE;
	int   m_nParsingQrFlags = NONE;
	int   m_nParsingEan8Flags = NONE;
	int   m_nParsingEan13Flags = NONE;
	int   m_nParsingEan128Flags = NONE;
	
	/**
	 * Result of the current Parse, shared by every detector. Single-content creators only run
	 * while it is null; the multi-content pass stores a C3gvResInfoMulti here and appends each
	 * item it finds.
	 */
	C3gvResultInfo   m_pResult = null;
	
	/**
	 * Upper bound on the digit count accepted by VerifyShortCodeContent; a run of 1001 digits is
	 * rejected.
	 */
	final int MAX_SHORTCODE_SIZE = 1000;

	/**
	 * Flag bits for the constructor masks. Each is a distinct power of two, so several can be
	 * OR-ed into one int and tested with a single AND in CheckFlags.
	 */
	final static public int NONE = 0;
	final static public int QR = 1;
	final static public int DATAMATRIX = 2;
	final static public int SMS = 4;
	final static public int MMS = 8;
	final static public int URL = 16;
	final static public int INDIRECTURL = 32;
	final static public int VOICECALL = 64;
	final static public int VIDEOCALL = 128;
	final static public int FREETEXT = 256;
	final static public int VCALANDER = 512;
	final static public int VCARD = 4096;
	final static public int DOCOMO_VCARD = 8192;
	final static public int USSD = 2048;
	final static public int VNOTE = 1024;
	final static public int EMAIL = 16384;
	final static public int PRODUCT = 32768;
	final static public int SHORTCODE = 65536;
	final static public int MCSHORTCODE = 131072;
	final static public int WIFI = 262144;
	final static public int GEOLOCATION = 524288;
	/**
	 * When set for a format, the multi-content detectors report the exact sub-range they consumed,
	 * so CheckMultiContentParsers can split the text around it. When clear, the ranges stay at the
	 * whole input, so the first item found stands for the entire text.
	 */
	final static public int MULTICONTENT = 1048576;

	//constructor
	public CParser (
					int nParsingDmFlags,
					int nParsingQrFlags,
					int nParsingEan8Flags,
					int nParsingEan13Flags,
					int nParsingEan128Flags
					)
	{
		// The masks are stored unchanged. A mask of NONE for a format disables every detector for
		// symbols of that format.
		m_nParsingDmFlags = nParsingDmFlags;
		m_nParsingQrFlags = nParsingQrFlags;
		m_nParsingEan8Flags = nParsingEan8Flags;
		m_nParsingEan13Flags = nParsingEan13Flags;
		m_nParsingEan128Flags = nParsingEan128Flags;
	}
	
	// Methods
	public C3gvResultInfo GetParsingResults ()
	{
		// Null before the first Parse, after a Parse that found nothing, and after a failed text
		// conversion, because Parse clears the field first.
		return  m_pResult;
	}
	
	/**
	 * Returns OK when any result object was built, ERROR_FORMAT when no detector produced one, and
	 * ERROR_LANGUAGE when the raw data could not be converted to text. The result itself is read
	 * afterwards through GetParsingResults.
	 */
	public CParsingResults Parse(C3gvRawResultInfo decodeInfo )
	{
		CParsingResults  retVal;

		// Clearing is required: every creator in CheckOneContentParsers runs only while this field
		// is null, and the multi-content pass creates its container only when it is null, so a
		// leftover result would block all detection.
		if ( m_pResult != null )
		{
            m_pResult = null;
		}

		//************** Analyze coding and convert to unicode
		C3gvSymbolFormat fmt = decodeInfo.Format();
		C3gvSymbolMode  mode = decodeInfo.Mode();
		C3gvStrPtr str = new C3gvStrPtr();
		// ECI.Analyze converts the raw bytes to a Unicode string using the symbol format and mode.
		// If it fails, no parser runs.
		if (ECI.Analyze(decodeInfo.Ptr(), decodeInfo.Length(), fmt, mode, str) == false)
		{
			retVal = CParsingResults.ERROR_LANGUAGE;
		}
		else
		{
			// ResolveControls runs before any detector, so every detector sees the final
			// characters. ptr and len then address the converted text, which each Create method
			// reads from index 0.
			str.val.ResolveControls();
			char [] ptr = str.val.Ptr();
			int len = str.val.Length();
			// parse single content
			if (CheckOneContentParsers(fmt, ptr, len) || !CheckMultiContentParsers(fmt, ptr, 0, len) || ((C3gvResInfoMulti)m_pResult).Count() != 1)
			{
			}
			else // for multiline to get single content only
			{
			    // Reached only when no single-content parser matched, the multi-content pass
			    // succeeded, and it found exactly one item. In that case m_pResult was created by
			    // CheckMultiContentParsers while it was null, so it is a C3gvResInfoMulti and the
			    // cast holds. Short-circuiting in the test above skips the cast whenever a single
			    // result exists or the multi pass failed.
			    m_pResult = C3gvResultInfo.Duplicate(((C3gvResInfoMulti)m_pResult).ValAt(0));
			}
			if (m_pResult != null)
			{
				// Stores the converted text on the result. GetMultiLineDisplay shows this text for
				// multiple content, where every item range is an offset into this same text.
				m_pResult.m_strUnicodeData = str.val; // save 2d unicode
			}
    		// Any result object counts as success, even one holding only free text.
    		retVal = m_pResult != null ? CParsingResults.OK : CParsingResults.ERROR_FORMAT;
		}
		return  retVal;
	}
	
	/**
	 * Selects the mask for the symbol's format and tests whether any bit of flags is set in it.
	 * Formats without a case fall to default, which accepts the flag if any of the five masks has
	 * it. Example: a DATAMATRIX symbol with m_nParsingDmFlags = 16 passes URL (16) but not SMS
	 * (4).
	 */
	boolean CheckFlags (C3gvSymbolFormat fmt, int flags)
	{
		boolean  retVal = false;

		//*************** Format specific
		switch  ( fmt.val )
		{
			// _QRCODE and _MANUAL_CODE both select the QR mask.
			case C3gvSymbolFormat._QRCODE:
				retVal = ( m_nParsingQrFlags & flags ) != 0;
				break;
			case C3gvSymbolFormat._DATAMATRIX:
				retVal = ( m_nParsingDmFlags & flags ) != 0;
				break;
			case C3gvSymbolFormat._MANUAL_CODE:
				retVal = ( m_nParsingQrFlags & flags ) != 0;
				break;
			case C3gvSymbolFormat._EAN8:
				retVal = ( m_nParsingEan8Flags & flags ) != 0;
				break;
			case C3gvSymbolFormat._EAN13:
				retVal = ( m_nParsingEan13Flags & flags ) != 0;
				break;
			case C3gvSymbolFormat._EAN128:
				retVal = ( m_nParsingEan128Flags & flags ) != 0;
				break;
			default:
				retVal = ( ( m_nParsingQrFlags & flags ) != 0 || ( m_nParsingDmFlags & flags ) != 0 ||
					 ( m_nParsingEan8Flags & flags ) != 0 || ( m_nParsingEan13Flags & flags ) != 0 || ( m_nParsingEan128Flags & flags ) != 0);
				break;
		}
		return  retVal;
	}
	
	/**
	 * Case-insensitive search for keyword inside ptr[start, end), done by lower-casing both before
	 * Find. Returns the absolute index of the first match, or -1. With everywhere false, only a
	 * match at offset 0 of the range counts, so the call acts as a prefix test. Example: 'mc*' in
	 * 'xmc*1' gives -1 in that mode, but start + 1 with everywhere true.
	 */
	int CheckSignature (char [] ptr, int start, int end, C3gvStr keyword, boolean everywhere )
	{
		int res = -1;

		C3gvStr  str = new C3gvStr ( ptr, start, end - start );
		str.MakeLowerCase();
		C3gvStr  key = new C3gvStr ( keyword );
		key.MakeLowerCase();
		res = str.Find ( key, 0 );
		if ( res > 0 && everywhere == false )
		{
			res = -1;
		}
		// Turns the offset within the range back into an index into ptr; any negative Find result
		// becomes -1.
		res = ( res >= 0 ? res + start : -1 );
		return  res;
	}
	
	//******************* Content Verification methods
	boolean VerifyProductContent (char [] ptr, int start, int end, C3gvSymbolFormat fmt)
	{
		// Accepts only ranges of ASCII digits: exactly 8 for EAN8, exactly 13 for EAN13, any
		// length for MANUAL_CODE. fmt is compared by reference with the shared format instances.
		// An empty MANUAL_CODE range passes here, so CreateProductResultInfo checks len > 0
		// itself.
		boolean sc = false;

		if ( ptr != null && ( fmt == C3gvSymbolFormat.EAN8 || fmt == C3gvSymbolFormat.EAN13 || fmt == C3gvSymbolFormat.MANUAL_CODE ) )
		{
			int len = end - start;
			if ( fmt == C3gvSymbolFormat.EAN8 && len != 8 )
			{
				sc = false;
			}
			else if ( fmt == C3gvSymbolFormat.EAN13 && len != 13 )
			{
				sc = false;
			}
			else
			{
				sc = true;
				// The loop stops at the first non-digit. An index outside ptr raises an exception,
				// which is caught and reported as invalid content.
				for ( int i = start ; sc && i < end ; i++ )
				{
					try 
					{
						char c = ptr[i];
						if ( c < '0' || c > '9' )
						{
							sc = false;
						}
					}
					catch (Throwable  e)	{
						sc = false;
						return  sc;}
				}
			}
		}
		// done
		return  sc;
	}

	/**
	 * True for a non-null range of at most MAX_SHORTCODE_SIZE ASCII digits. An empty range also
	 * passes, which is why CreateShortCodeResultInfo checks len > 0 separately.
	 */
	boolean VerifyShortCodeContent (char [] ptr, int start, int end )
	{
		boolean sc = false;

		if ( ptr != null && end - start <= MAX_SHORTCODE_SIZE )
		{
			sc = true;
			for ( int i = start ; sc && i < end ; i++ )
			{
				try // legal char?
				{
					char c = ptr[i];
					if ( c < '0' || c > '9' )
					{
						sc = false;
					}
				}
				catch (Throwable  e)	{
					sc = false;
					return  sc;}
			}
		}
		// done
		return  sc;
	}

	/**
	 * True for a non-empty range whose characters are all 7-bit ASCII (code 0x7f or below). A
	 * single accented letter rejects the whole code.
	 */
	boolean VerifyMcShortCodeContent (char [] ptr, int start, int end )
	{
		boolean sc = false;

		if ( ptr != null && end > start )
		{
			sc = true;
			for ( int i = start ; sc && i < end ; i++ )
			{
				try // legal char?
				{
					char c = ptr[i];
					if ( c > 0x7f )
					{
						sc = false;
					}
				}
				catch (Throwable  e)	{
					sc = false;
					return  sc;}
			}
		}
		// done
		return  sc;
	}

	boolean VerifyEmailContent (char c, boolean allowspecial )
	{
		boolean  retVal;

		retVal = ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' ) || ( c >= '0' && c <= '9' ) || c == '_' || c == '-' || c == '.';
		if  ( allowspecial )
		{
			retVal = retVal || ( c == ',' || c == '!' || c == '#' || c == '$' || c == '%' || c == '&' || c == '\'' || c == '*' || c == '+' || 
				c == '/' || c == '=' || c == '?' || c == '^' || c == '`' || c == '{' || c == '|' || c == '}' || c == '~' );
		}
		return  retVal;
	}
	
	//**************** Validation Helper functions
	C3gvStr ValidateNumber (C3gvStr str)
	{
		// Checks a phone number as written for people and returns the dialable form: digits, '*',
		// '#' and a leading '+'. Spaces, tabs, '.', '-', ',' and brackets are dropped; an empty
		// return means rejected. Example: '+1 (555) 010-9999' gives '+15550109999' with 11 counted
		// characters. Characters outside these classes are skipped without effect.
		C3gvStr  res;

		if ( str != null )
		{
			res = new C3gvStr();

			// digits records that at least one digit was seen. start and end mark that the
			// character just before was '(' or ')', which rejects a separator right after a
			// bracket. len counts digits, '*' and '#' but not '+'.
			boolean digits = false;
			boolean start = false;
			boolean end = false;
			int len = 0;

			for ( int i = 0 ; i < str.Length() ; i++ )
			{
				char c = str.CharAt ( i );
				// A digit also reaches the if-chain that follows, where none of the tests match
				// it.
				if ( c >= '0' && c <= '9' )
				{
					digits = true;
					start = false;
					end = false;
					len++;
					res.Add ( c );
				}
				if  ( c == '*' || c == '#' )
				{
					// '*' may come first, so '*21#' is valid, while '#21' is rejected.
					if  ( len == 0 && c == '#' ) // no other information before #
					{
						res = new C3gvStr();
						return  res;
					}
					start = false;
					end = false;
					len++;
					res.Add ( c );
				}
				else if  ( c == '+' )
				{
					// A '+' is appended but not counted, so '+1' has len 1 and fails the
					// two-character minimum below.
					if  ( len > 0 ) // no other information before +
					{
						res = new C3gvStr();
						return  res;
					}
					start = false;
					end = false;
					res.Add ( c );
				}
				else if  ( c == ' ' || c == '\t' ) // space is ok everywhere
				{
					start = false;
					end = false;
				}
				else if  ( c == '.' || c == '-' || c == ',' ) // signs are allowed after some (other) number
				{
					// Example: '12-34' passes, while '-12', '12-' and '(12)-3' each return an
					// empty string.
					if  ( start || end || len == 0 || i == str.Length() - 1 ) // must have some number before, not right after signs
					{
						res = new C3gvStr();
						return  res;
					}
					start = false;
					end = false;
				}
				else if  ( c == '(' ) // starter is allowed if something follows it and this was not ended already
				{
					// '(' may not be the last character or directly follow another '('. A bracket
					// that is never closed, as in '(12', is still accepted.
					if  ( start || i == str.Length() - 1 ) // must have something after a starter, can have only one
					{
						res = new C3gvStr();
						return  res;
					}
					start = true;
					end = false;
				}
				else if  ( c == ')' ) // ender is allowed only if started now and was not ended already and there have been some numbers before
				{
					// ')' needs a counted character somewhere before it and may not directly
					// follow another ')'. An unmatched ')' as in '12)3' is accepted and gives
					// '123'.
					if  ( end || len == 0 ) // must have something after a starter, can have only one, must have some numbers before
					{
						res = new C3gvStr();
						return  res;
					}
					start = false;
					end = true;
				}
			}

			// check min/max
			if  ( digits == false || len < 2 || len > 15 )
			{
				res = new C3gvStr();
			}
		}
		else
		{
            res = new C3gvStr();
		}

		return  res;
	}

	/**
	 * Characters that may appear inside a written phone number. Detectors use this set to find the
	 * extent of a candidate, and ValidateNumber then decides. Space and tab belong to the set, so
	 * one run can span '555 0100'.
	 */
	boolean VerifyNumberContent (char c)
	{
		return  ( c >= '0' && c <= '9' ) || c == '*' || c == '#' || c == '+' || c == ' ' || c == '\t' || c == '.' || c == '-' || c == ',' || c == '(' || c == ')';
	}
	
	//***************** Creation Helper functions 
	boolean CheckOneContentParsers (C3gvSymbolFormat fmt, char [] ptr, int len)
	{
		// start creating objects always from most specific cases down
		
		// special formatted structuredes with distinct headers first
		if ( m_pResult == null && CheckFlags ( fmt, PRODUCT ) )
		{
			// Each step is gated twice, by this format's mask and by m_pResult still being null,
			// so the first creator that returns an object wins and the later ones never run. Each
			// creator receives the whole converted text, ptr[0, len).
			m_pResult = CreateProductResultInfo ( ptr, len, fmt );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, VCALANDER ) )
		{
			m_pResult = CreateCalendarResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, VCARD ) )
		{
			m_pResult = CreateContactResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, DOCOMO_VCARD ) )
		{
			m_pResult = CreateDocomoContactResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, WIFI ) )
		{
			m_pResult = CreateWifiResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, GEOLOCATION ) )
		{
			m_pResult = CreateGeolocationResultInfo ( ptr, len );
		}
		
		// structures without distinct headers could be overwritten (some without check to previous)
		if ( m_pResult == null && CheckFlags ( fmt, MCSHORTCODE ) )
		{
			// The mc short code test matches only at index 0 and requires the whole text to be
			// ASCII.
			m_pResult = CreateMcShortCodeResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, EMAIL ) )
		{
			// EMAIL enables three different creators: a MATMSG:TO: block at index 0 here, an SMTP:
			// block anywhere next, and later, after SMS, URL and phone, a mailto-style prefix at
			// index 0.
			m_pResult = CreateDoCoMoEmailMessageResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, EMAIL ) )
		{
			m_pResult = CreateSMTPEmailMessageResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, SMS ) )
		{
			m_pResult = CreateSMSResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, URL ) )
		{
			m_pResult = CreateURLResultInfo ( ptr, len );
		}
		
		if ( m_pResult == null && CheckFlags ( fmt, VOICECALL ) )
		{
			m_pResult = CreateNumberResultInfo ( ptr, len );
		}

		if ( m_pResult == null && CheckFlags ( fmt, EMAIL ) )
		{
			m_pResult = CreateEmailResultInfo ( ptr, len );
		}

		if ( m_pResult == null && CheckFlags ( fmt, SHORTCODE ) )
		{
			// Last single-content step: a plain digit string is accepted only if it begins with
			// one of two fixed prefixes, so other digit strings fall through to the multi-content
			// pass.
			m_pResult = CreateShortCodeResultInfo ( ptr, len );
		}
		
		// Parse reads false as the signal to try the multi-content pass next.
		return  m_pResult != null ; // anything happened ?
	}

	/**
	 * Treats the whole text as one product code. After VerifyProductContent passes, the first len
	 * characters are trimmed and stored as the code with an empty title. Any exception leaves
	 * null.
	 */
	C3gvResInfoProduct CreateProductResultInfo (char [] ptr, int len, C3gvSymbolFormat fmt )
	{
		C3gvResInfoProduct  code = null;

		if ( VerifyProductContent ( ptr, 0, len, fmt ) )
		{
			boolean ok = false;
			try // anything at all ?
			{
				if ( len > 0 )
				{
					C3gvStr  sc = new C3gvStr ( ptr, len );
					sc.Trim();
					code = new C3gvResInfoProduct ( new C3gvStr(), sc );
					ok = true;
				}
			}
			catch (Throwable  e)	{
				ok = false;}

			if ( ok == false )
			{
				code = null;
			}
		}

		// done
		return  code;
	}

	C3gvResInfoVcalendar CreateCalendarResultInfo (char [] ptr, int len )
	{
		 C3gvResInfoVcalendar evnt = null;
		
		int   pe, ps, b, i, e, s, p;

		// Looks for BEGIN:VEVENT anywhere, case-insensitively, and for the first END:VEVENT at or
		// after it. Each field is found by its 'NAME:' token anywhere in that block, not only at a
		// line start. Its value runs from the first non-blank character to the end of that line.
		C3gvStr  token = new C3gvStr ( "BEGIN:VEVENT" );
		C3gvStr  endtoken = new C3gvStr ( "END:VEVENT" );
		ps = CheckSignature ( ptr, 0, len, token, true );
		if ( ps >= 0 )
		{
			pe = CheckSignature ( ptr, ps, len, endtoken, true );
			if ( pe >= ps )
			{
				// s skips past the begin token, and e is the start of END:VEVENT, so the end token
				// itself is never read as field text.
				s = ps + token.Length();
				e = pe;

				C3gvStr  title = new C3gvStr();
				C3gvStr  titletoken = new C3gvStr ( "SUMMARY:" );
				p = CheckSignature ( ptr, s, e, titletoken, true );
				if ( p >= s )
				{
					// Example: 'SUMMARY:  Team meeting\r\n' puts b at 'T' and i at '\r', so the
					// title is 'Team meeting'.
					for ( b = p + titletoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						title = new C3gvStr ( ptr, b, i - b );
						title.Trim();
					}
				}

				C3gvStr  description = new C3gvStr();
				C3gvStr  descriptiontoken = new C3gvStr ( "DESCRIPTION:" );
				// DESCRIPTION is stored in m_strSummary and SUMMARY in m_strTitle when the event
				// is built below.
				p = CheckSignature ( ptr, s, e, descriptiontoken, true );
				if ( p >= s )
				{
					for ( b = p + descriptiontoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						description = new C3gvStr ( ptr, b, i - b );
						description.Trim();
					}
				}

				C3gvStr  location = new C3gvStr();
				C3gvStr  locationtoken = new C3gvStr ( "LOCATION:" );
				p = CheckSignature ( ptr, s, e, locationtoken, true );
				if ( p >= s )
				{
					for ( b = p + locationtoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						location = new C3gvStr ( ptr, b, i - b );
						location.Trim();
					}
				}

				C3gvStr  starttime = new C3gvStr();
				C3gvStr  starttimetoken = new C3gvStr ( "DTSTART:" );
				// Start and end times stay as raw text here; SetCalendarDate converts them when
				// the event is built.
				p = CheckSignature ( ptr, s, e, starttimetoken, true );
				if ( p >= s )
				{
					for ( b = p + starttimetoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						starttime = new C3gvStr ( ptr, b, i - b );
						starttime.Trim();
					}
				}

				C3gvStr  endtime = new C3gvStr();
				C3gvStr  endtimetoken = new C3gvStr ( "DTEND:" );
				p = CheckSignature ( ptr, s, e, endtimetoken, true );
				if ( p >= s )
				{
					for ( b = p + endtimetoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						endtime = new C3gvStr ( ptr, b, i - b );
						endtime.Trim();
					}
				}

				C3gvStr  frequency = new C3gvStr();
				C3gvStr  frequencytoken = new C3gvStr ( "RRULE:" );
				p = CheckSignature ( ptr, s, e, frequencytoken, true );
				if ( p >= s )
				{
					for ( b = p + endtimetoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false ; i++ );
					if ( i > b )
					{
						frequency = new C3gvStr ( ptr, b, i - b );
						frequency.Trim();
					}
				}

				// raw covers the whole block, from BEGIN:VEVENT through the end of END:VEVENT.
				C3gvStr  raw = new C3gvStr ( ptr, ps, pe - ps + endtoken.Length() );
				// A recurrence rule alone does not create an event. At least one of title,
				// description, location, start or end must be non-empty; otherwise null lets the
				// next parser try.
				if ( title.Length() > 0 || description.Length() > 0 || location.Length() > 0 || starttime.Length() > 0 || endtime.Length() > 0 )
				{
					evnt = new C3gvResInfoVcalendar ( new C3gvStr(), raw );
					evnt.m_strTitle = title;
					evnt.m_strSummary = description;
					evnt.m_strLocation = location;
					evnt.m_dateStart.SetCalendarDate ( starttime );
					evnt.m_dateEnd.SetCalendarDate ( endtime );
					evnt.m_StrFrequency = frequency;
				}
			}
		}

		// done
		return  evnt;
	}

	/**
	 * Finds one vCard property in ptr[start, end) and returns its type parameter. It first looks
	 * for 'TOKEN:' at the range start or right after a line break. Failing that, it looks for
	 * 'TOKEN;' at such a position, and passes the parameter text up to the next ':' to
	 * GetFieldType. The value runs to the line end, with trailing ';' cut and inner ';' turned
	 * into spaces. from and to receive the value's range so callers can search for a repeat after
	 * it.
	 */
	C3gvResInfoVCard.FIELD_TYPE FindItem (char [] ptr, int start, int end, C3gvIntPtr from, C3gvIntPtr to,  C3gvStr token, C3gvStrPtr item )
	{
		C3gvResInfoVCard.FIELD_TYPE   type = C3gvResInfoVCard.FIELD_TYPE.NONE;
		int   s, p, pp, b, e;

		b = start;
		C3gvStr completetoken = new C3gvStr ( token );
		completetoken.Add ( ":" );
		p = CheckSignature ( ptr, s = start, end, completetoken, true );
		while ( p >= s && p <= end - completetoken.Length() )
		{
			// The line-start test keeps short tokens from matching inside longer names: a search
			// for 'N:' would otherwise hit the end of 'FN:'.
			if ( p == start || ( p > start && NL ( ptr[p-1] ) ) )
			{
				b = p + completetoken.Length();
				break;
			}
			s = p + completetoken.Length();
			p = CheckSignature ( ptr, s, end, completetoken, true );
		}

		// b still equal to start means no 'TOKEN:' line was found, so the parameterised form is
		// tried.
		if ( b == start )
		{
			C3gvStr partialtoken = new C3gvStr ( token );
			partialtoken.Add ( ";" );
			p = CheckSignature ( ptr, s = start, end, partialtoken, true );
			while ( p >= s && p <= end - partialtoken.Length() )
			{
				if ( p == start || ( p > start && NL ( ptr[p-1] ) ) )
				{
					C3gvStr  sc = new C3gvStr ( ":" );
					pp = CheckSignature ( ptr, p, end, sc, true );
					if ( pp >= p )
					{
						// Example: 'TEL;TYPE=WORK,VOICE:+1 555 0100' gives type WORK, read from
						// the text between 'TEL;' and ':', and the value '+1 555 0100'.
						type = this.GetFieldType ( ptr, p, pp );
						b = pp + sc.Length();
					}
					break;
				}
				s = p + partialtoken.Length();
				p = CheckSignature ( ptr, s, end, partialtoken, true );
			}
		}

		if ( b > start )
		{
			for ( ; b < end && Space ( ptr[b] ) ; b++ );
			for ( e = b ; e < end && NL ( ptr[e] ) == false ; e++ );
			// Trailing semicolons are cut: 'ADR:;;Main St 1;Town;;;' keeps ';;Main St 1;Town'. The
			// replace loop turns that into '  Main St 1 Town', and Trim gives 'Main St 1 Town'.
			for ( ; e > b && ptr[e-1] == ';' ; e-- );
			if ( e > b )
			{
				item.val = new C3gvStr ( ptr, b, e - b );
				from.val = b;
				to.val = e;
				// Replaces one ';' per pass, searching from the beginning each time, until none is
				// left.
				for ( int semi = item.val.Find ( new C3gvStr ( ";" ) ); semi >= 0 ; semi = item.val.Find ( new C3gvStr ( ";" ) ) )
				{
					item.val.Replace ( ' ', semi );
				}
				
				item.val.Trim();
			}
		}
		// An unmatched property leaves an empty string rather than null, so callers can call
		// IsEmpty on the result directly.
		if ( item.val == null )
		{
            item.val = new C3gvStr();
		}

		// done
		return  type;
	}
	
	/**
	 * Builds a contact from a BEGIN:VCARD ... END:VCARD block. It reads up to four TEL lines, two
	 * EMAIL, two ADR and two URL lines, and one each of FN or N, NICKNAME, ORG, TITLE or ROLE,
	 * BDAY and NOTE. Any exception thrown while parsing results in null.
	 */
	C3gvResInfoVCard CreateContactResultInfo (char [] ptr, int len )
	{
		C3gvResInfoVCard contact = null;
		
		int ps, pe, s, e;
		C3gvIntPtr from;
		C3gvIntPtr to;
		C3gvStrPtr name;
		C3gvStrPtr nickname;
		C3gvStrPtr organization;
		C3gvStrPtr title;
		C3gvStrPtr birthday;
		C3gvStrPtr tel, tel2, tel3, tel4;
		C3gvResInfoVCard.FIELD_TYPE  teltype, tel2type, tel3type, tel4type;
		C3gvStrPtr email, email2;
		C3gvResInfoVCard.FIELD_TYPE emailtype, email2type;
		C3gvStrPtr address, address2;
		C3gvResInfoVCard.FIELD_TYPE  addresstype, address2type;
		C3gvStrPtr url, url2;
		C3gvResInfoVCard.FIELD_TYPE  urltype, url2type;
		C3gvStrPtr note;
		C3gvStr  raw;

		try 
		{
			// END:VCARD is searched from the begin token onward, and every FindItem call is
			// limited to the text between the two tokens.
			C3gvStr  token = new C3gvStr ( "BEGIN:VCARD" );
			C3gvStr  endtoken = new C3gvStr ( "END:VCARD" );
			ps = CheckSignature ( ptr, 0, len, token, true );
			if ( ps >= 0 )
			{
				pe = CheckSignature ( ptr, ps, len, endtoken, true );
				if ( pe >= ps )
				{
					s = ps + token.Length();
					e = pe;

					from = new C3gvIntPtr(s);
					to = new C3gvIntPtr(e);
					name = new C3gvStrPtr();
					// The N line is read only when no FN line yields a value.
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "FN" ), name );
					if ( name.val.IsEmpty() )
					{
						this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "N" ), name );
					}

					nickname = new C3gvStrPtr();
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "NICKNAME" ), nickname );

					tel = new C3gvStrPtr();
					teltype = this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "TEL" ), tel );
					
					tel2 = new C3gvStrPtr();
					// Repeated TEL lines are read in order. Each later search starts at to.val,
					// the end of the value matched last, so tel2 is the first TEL line after tel.
					// A failed search leaves from and to unchanged, so the next search starts at
					// the same place.
					tel2type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "TEL" ), tel2 );
					
					tel3 = new C3gvStrPtr();
					tel3type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "TEL" ), tel3 );
					
					tel4 = new C3gvStrPtr();
					tel4type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "TEL" ), tel4 );
					
					email = new C3gvStrPtr();
					// First occurrences restart from s. email2, address2 and url2 start at to.val,
					// which holds the end of whichever FindItem call last found a value, not
					// necessarily that of the matching first field.
					emailtype = this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "EMAIL" ), email );
					
					email2 = new C3gvStrPtr();
					email2type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "EMAIL" ), email2 );

					organization = new C3gvStrPtr();
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "ORG" ), organization );

					title = new C3gvStrPtr();
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "TITLE" ), title );
					if ( title.val.IsEmpty() )
					{
						this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "ROLE" ), title );
					}

					birthday = new C3gvStrPtr();
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "BDAY" ), birthday );
					
					note = new C3gvStrPtr();
					this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "NOTE" ), note );
					
					address = new C3gvStrPtr();
					addresstype = this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "ADR" ), address );

					address2 = new C3gvStrPtr();
					address2type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "ADR" ), address2 );
					
					url = new C3gvStrPtr();
					urltype = this.FindItem ( ptr, s, e, from, to, new C3gvStr ( "URL" ), url );
					
					url2 = new C3gvStrPtr();
					url2type = this.FindItem ( ptr, to.val, e, from, to, new C3gvStr ( "URL" ), url2 );
					
					// raw spans from BEGIN:VCARD through the end of END:VCARD.
					raw = new C3gvStr ( ptr, ps, pe - ps + endtoken.Length() );
					// Any one non-empty field is enough to build the contact. With none, null lets
					// the following parsers try.
					if ( name.val.IsEmpty() == false || nickname.val.IsEmpty() == false ||
						tel.val.IsEmpty() == false || tel2.val.IsEmpty() == false || tel3.val.IsEmpty() == false || tel4.val.IsEmpty() == false ||
						email.val.IsEmpty() == false || email2.val.IsEmpty() == false ||
						note.val.IsEmpty() == false || url.val.IsEmpty() == false || organization.val.IsEmpty() == false || title.val.IsEmpty() == false || birthday.val.IsEmpty() == false ||
						address.val.IsEmpty() == false || address2.val.IsEmpty() == false || url.val.IsEmpty() == false )
					{
						contact = new C3gvResInfoVCard ( new C3gvStr(), raw );
						contact.m_strName = name.val;
						contact.m_strNum = tel.val;
						contact.m_strNum2 = tel2.val;
						contact.m_strNum3 = tel3.val;
						contact.m_strNum4 = tel4.val;
						contact.m_strEmail = email.val;
						contact.m_strEmail2 = email2.val;
						contact.m_strInfo = note.val;
						contact.m_strUrl = url.val;
						contact.m_strUrl2 = url2.val;
						contact.m_strOrganization = organization.val;
						contact.m_strTitle = title.val;
						contact.m_strNick = nickname.val;
						contact.m_strAddr = address.val;
						contact.m_strAddr2 = address2.val;
						// The birthday text is converted by SetVCardDate; the display methods
						// check IsLegalDate before showing it.
						contact.m_dateBirthday.SetVCardDate ( birthday.val );
						
						contact.m_nNumType = teltype;
						contact.m_nNum2Type = tel2type;
						contact.m_nNum3Type = tel3type;
						contact.m_nNum4Type = tel4type;
						contact.m_nEmailType = emailtype;
						contact.m_nEmail2Type = email2type;
						contact.m_nAddrType = addresstype;
						contact.m_nAddr2Type = address2type;
						contact.m_nUrlType = urltype;
						contact.m_nUrl2Type = url2type;
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( contact != null ){
			contact = null;}}

		// done
		return  contact;
	}

	/**
	 * Builds a contact from the single-line MECARD: form, where fields are 'NAME:value' pairs
	 * ended by ';' or a line break. The token may appear anywhere, and each field token is
	 * searched from just after it to the end of the text. Any exception results in null.
	 */
	C3gvResInfoVCard CreateDocomoContactResultInfo(char [] ptr, int len )
	{
		C3gvResInfoVCard card = null;
		
		int   p, ps, s, e, b, i;
		
		try // anything at all ?
		{
			C3gvStr  token = new C3gvStr ( "MECARD:" );
			ps = CheckSignature ( ptr, 0, len, token, true );
			if ( ps >= 0 )
			{
				s = ps + token.Length();
				e = len;

				C3gvStr  nametoken = new C3gvStr ( "N:" );
				C3gvStr  name = new C3gvStr();
				p = CheckSignature ( ptr, s, e, nametoken, true );
				if ( p >= s )
				{
					for ( b = p + nametoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++ );
					if ( i > b )
					{
						// A comma in the N: value separates two parts, which are swapped:
						// 'N:Doe,John;' gives 'John Doe'. Without a comma the value is used as is.
						C3gvStr comma = new C3gvStr ( "," );
						p = CheckSignature ( ptr, b, i, comma, true );
						if ( p >= b )
						{
							name = new C3gvStr ( ptr, p + 1, i - p - 1 );
							name.Trim();
							name.Add ( " " );
							C3gvStr name2 = new C3gvStr ( ptr, b, p - b );
							name.Add ( name2 );
							name.Trim();
						}
						else
						{
							name = new C3gvStr ( ptr, b, i - b );
							name.Trim();
						}
					}
				}

				C3gvStr  soundtoken = new C3gvStr ( "SOUND:" );
				C3gvStr  sound = new C3gvStr();
				p = CheckSignature ( ptr, s, e, soundtoken, true );
				if ( p >= s )
				{
					for ( b = p + soundtoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						sound = new C3gvStr ( ptr, b, i - b );
						sound.Trim();
					}
				}

				C3gvStr  nicknametoken = new C3gvStr ( "NICKNAME:" );
				C3gvStr  nickname = new C3gvStr();
				p = CheckSignature ( ptr, s, e, nicknametoken, true );
				if ( p >= s )
				{
					for ( b = p + nicknametoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						nickname = new C3gvStr ( ptr, b, i - b );
						nickname.Trim();
					}
				}

				C3gvStr  organization = new C3gvStr();
				C3gvStr  organizationtoken = new C3gvStr ( "ORG:" );
				p = CheckSignature ( ptr, s, e, organizationtoken, true );
				if ( p >= s )
				{
					for ( b = p + organizationtoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						organization = new C3gvStr ( ptr, b, i - b );
						organization.Trim();
					}
				}

				C3gvStr  title = new C3gvStr();
				C3gvStr  titletoken = new C3gvStr ( "TITLE:" );
				C3gvStr  titletoken2 = new C3gvStr ( "ROLE:" );
				p = CheckSignature ( ptr, s, e, titletoken, true );
				if ( p >= s )
				{
					for ( b = p + titletoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						title = new C3gvStr ( ptr, b, i - b );
						title.Trim();
					}
				}
				else // if TITLE: is not found, try ROLE:
				{
					p = CheckSignature ( ptr, s, e, titletoken2, true );
					if ( p >= s )
					{
						for ( b = p + titletoken2.Length() ; b < e && Space ( ptr[b] ) ; b++ );
						for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
						if ( i > b )
						{
							title = new C3gvStr ( ptr, b, i - b );
							title.Trim();
						}
					}
				}

				C3gvStr  teltoken = new C3gvStr ( "TEL:" );
				C3gvStr  tel = new C3gvStr();
				p = CheckSignature ( ptr, s, e, teltoken, true );
				if ( p >= s )
				{
					for ( b = p + teltoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{

						int offset = 0;
						int bg = b;
						int len1 = i - b;
						char[] t = new char[len1];
						// A leading '00' is rewritten as '+': '0044123' (7 characters) becomes
						// '+44123' (6). len1 drops by one because two characters become one; t
						// keeps the original length, so it always has room.
						if (len1 >= 2 && ptr[b] == '0' && ptr[b+1] == '0')
						{
							len1--;
							bg = bg+2;
							t[offset++] = '+';
						}

						for (int x = bg; x < i; x++)
						{
                            t[offset++] = ptr[x];
						}

						tel = new C3gvStr ( t, len1 );
						tel.Trim();
					}
				}

				// TEL-AV: fills the second number. Only one TEL: and one TEL-AV: value are read in
				// this form.
				C3gvStr  teltoken2  = new  C3gvStr( "TEL-AV:" );
				C3gvStr  tel2 = new C3gvStr();
				p = CheckSignature ( ptr, s, e, teltoken2, true );
				if ( p >= s )
				{
					for ( b = p + teltoken2.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						int offset = 0;
						int bg = b;
						int len1 = i - b;
						char[] t = new char[len1];
						if (len1 >= 2 && ptr[b] == '0' && ptr[b+1] == '0')
						{
							len1--;
							bg = bg+2;
							t[offset++] = '+';
						}

						for (int x = bg; x < i; x++)
						{
							t[offset++] = ptr[x];
						}

						tel2 = new C3gvStr ( t, len1 );
						tel2.Trim();
					}
				}

				C3gvStr  emailtoken = new C3gvStr ( "EMAIL:" );
				C3gvStr  email = new C3gvStr();
				p = CheckSignature ( ptr, s, e, emailtoken, true );
				if ( p >= s )
				{
					for ( b = p + emailtoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						email = new C3gvStr ( ptr, b, i - b );
						email.Trim();
					}
				}

				C3gvStr  birthdaytoken = new C3gvStr ( "BDAY:" );
				C3gvStr  birthday = new C3gvStr();
				p = CheckSignature ( ptr, s, e, birthdaytoken, true );
				if ( p >= s )
				{
					for ( b = p + birthdaytoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						birthday = new C3gvStr ( ptr, b, i - b );
						birthday.Trim();
					}
				}

				C3gvStr  addresstoken = new C3gvStr ( "ADR:" );
				C3gvStr  address = new C3gvStr();
				p = CheckSignature ( ptr, s, e, addresstoken, true );
				if ( p >= s )
				{
					for ( b = p + addresstoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						address = new C3gvStr ( ptr, b, i - b );
						address.Trim();
						// remove the starting commas
						while ( address.Find ( new C3gvStr ( "," ) ) == 0 )
						{
							address.Delete ( 0 );
						}
					}
				}

				C3gvStr  urltoken = new C3gvStr ( "URL:" );
				C3gvStr  url = new C3gvStr();
				p = CheckSignature ( ptr, s, e, urltoken, true );
				if ( p >= s )
				{
					for ( b = p + urltoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						url = new C3gvStr ( ptr, b, i - b );
						url.Trim();
					}
				}

				// remove anything between `http` and `://`
				if ( url.Length() > 0 )
				{
					C3gvStr  http1 = new C3gvStr ( "http" );
					C3gvStr  http2 = new C3gvStr ( "://" );
					int marker1 = url.Find ( http1 );
					int marker2 = url.Find ( http2 );
					if ( marker2 > marker1 + http1.Length() )
					{ // correct url only when `http` comes in front of `://`; `https` keeps its `s`
						if ( url.CharAt ( marker1 + http1.Length() ) == 's' )
							marker1++;
						url.Delete ( marker1 + http1.Length(), marker2 - (marker1 + http1.Length()) );
					}
				}

				C3gvStr  notetoken = new C3gvStr  ( "NOTE:" );
				C3gvStr  note = new C3gvStr();
				p = CheckSignature ( ptr, s, e, notetoken, true );
				if ( p >= s )
				{
					for ( b = p + notetoken.Length() ; b < e && Space ( ptr[b] ) ; b++ );
					for ( i = b ; i < e && NL ( ptr[i] ) == false && ptr[i] != ';' ; i++);
					if ( i > b )
					{
						note = new C3gvStr ( ptr, b, i - b );
						note.Trim();
					}
				}

				// raw is everything from MECARD: to the end of the text, since this form has no
				// closing token.
				C3gvStr  raw = new C3gvStr ( ptr, ps, len - ps );
				// The phonetic name from SOUND: is stored but does not by itself create a card.
				if ( name.Length() > 0 || nickname.Length() > 0 || tel.Length() > 0 || tel2.Length() > 0 || organization.Length() > 0 ||
					title.Length() > 0 || email.Length() > 0 || birthday.Length() > 0 || address.Length() > 0 || url.Length() > 0 || note.Length() > 0 )
				{
					card = new C3gvResInfoVCard ( new C3gvStr(), raw );
					card.m_strName = name;
					card.m_strPhoneticName = sound;
					card.m_strNick = nickname;
					card.m_strNum = tel;
					card.m_strNum2 = tel2;
					card.m_strEmail = email;
					card.m_strAddr = address;
					card.m_strUrl = url;
					card.m_strInfo = note;
					card.m_strOrganization = organization;
					card.m_strTitle = title;
					card.m_dateBirthday.SetVCardDate ( birthday );
				}
			}
		}
		catch (Throwable  ex)	{
            if ( card != null ){
			card = null;}}

		// done
		return  card;
	}

	/**
	 * Reads the 'WIFI:S:ssid;T:type;P:password;;' layout. Any exception results in null.
	 */
	C3gvResInfoWifi CreateWifiResultInfo (char [] ptr, int len )
	{
		C3gvResInfoWifi wifi = null;
		
		int   p, s, start, e = 0;

		try // anything at all ?
		{
			C3gvStr  ssid = new C3gvStr();
			C3gvStr  password = new C3gvStr();
			C3gvStr  type = new C3gvStr();

			// The S:, T: and P: values each run to the next ';'. T: is searched from the end of
			// the SSID and P: from the end of the type, so the fields are expected in that order.
			// Example: 'WIFI:S:Home;T:WPA;P:pass1;;' gives ssid 'Home', type 'WPA' and password
			// 'pass1'.
			C3gvStr  wifitoken = new C3gvStr ( "WIFI:" );
			C3gvStr  ssidtoken = new C3gvStr ( "S:" );
			C3gvStr  passwordtoken = new C3gvStr ( "P:" );
			C3gvStr  typetoken = new C3gvStr ( "T:" );
			C3gvStr  sc = new C3gvStr ( ";" );
			
			p = CheckSignature ( ptr, 0, len, wifitoken, true );
			if ( p >= 0 )
			{
				for ( s = p + wifitoken.Length() ; s < len && Space ( ptr[s] ) ; s++ );
				p = CheckSignature ( ptr, s, len, ssidtoken, true );
				if ( p >= s )
				{
					start = p + ssidtoken.Length();
					e = start;
					p = CheckSignature ( ptr, start, len, sc, true );
					if ( p >= start )
					{
						e = p;
					}
					if ( e > start )
					{
						ssid = new C3gvStr ( ptr, start, e - start );
						ssid.Trim();
					}
				}
				p = CheckSignature ( ptr, e, len, typetoken, true );
				if ( p >= s )
				{
					start = p + typetoken.Length();
					e = start;
					p = CheckSignature ( ptr, e, len, sc, true );
					if ( p >= e )
					{
						e = p;
					}
					if ( e > start )
					{
						type = new C3gvStr ( ptr, start, e - start );
						type.Trim();
					}
				}
				p = CheckSignature ( ptr, e, len, passwordtoken, true );
				if ( p >= s )
				{
					start = p + passwordtoken.Length();
					e = start;
					p = CheckSignature ( ptr, e, len, sc, true );
					if ( p >= e )
					{
						e = p;
					}
					if ( e > start )
					{
						password = new C3gvStr ( ptr, start, e - start );
						password.Trim();
					}
				}

				// The result is built as soon as 'WIFI:' is found, even if every field is empty,
				// so a bare 'WIFI:' still ends the single-content search.
				wifi = new C3gvResInfoWifi ( new C3gvStr(), ssid, type, password);
			}
		}
		catch (Throwable  ex)	{
            if ( wifi != null ){
			wifi = null;}}


		// done
		return  wifi;
	}

	/**
	 * Parses 'geo:lat,lon' with an optional '?q=query' tail, with the token matched
	 * case-insensitively anywhere. Any exception results in null.
	 */
	C3gvResInfoGeo CreateGeolocationResultInfo (char [] ptr, int len)
	{
		C3gvResInfoGeo geo = null;
		
		int   p, s, start, e;

		try // anything at all ?
		{
			C3gvStr lat = new C3gvStr();
			C3gvStr lon = new C3gvStr();
			C3gvStr query = new C3gvStr();

			// Example: 'geo:48.2,16.3?q=cafe' gives latitude '48.2', longitude '16.3' and query
			// 'cafe'. Without '?q=', the longitude runs to the end of the text.
			C3gvStr geotoken = new C3gvStr("GEO:");
			C3gvStr seperator = new C3gvStr(",");
			C3gvStr queryseperator = new C3gvStr("?q=");
			
			p = CheckSignature ( ptr, 0, len, geotoken, true );
			if ( p >= 0 )
			{
				for ( s = p + geotoken.Length() ; s < len && Space ( ptr[s] ) ; s++ );
				
				start = p + geotoken.Length();
				e = start;
				p = CheckSignature ( ptr, s, len, seperator, true );
				if ( p >= s )
				{
					e = p;
				}
				if ( e > start )
				{
					lat = new C3gvStr ( ptr, start, e - start );
					lat.Trim();
				
					start = p + seperator.Length();
					p = CheckSignature ( ptr, s, len, queryseperator, true );
					if ( p >= s )
					{
						e = p;
					
						lon = new C3gvStr ( ptr, start, e - start );
						lon.Trim();

						start = p + queryseperator.Length();
						e = len;
						query = new C3gvStr ( ptr, start, e - start );
						query.Trim();
					}
					else
					{
						e = len;
						lon = new C3gvStr ( ptr, start, e - start );
						lon.Trim();
					}
				}
				
				// Built whenever the token is found, even with empty latitude and longitude when
				// no ',' follows.
				geo = new C3gvResInfoGeo ( new C3gvStr(), lat, lon, query);
			}
		}
		catch (Throwable  ex)	{
            if ( geo != null ){
			geo = null;}}

		// done
		return  geo;
	}

	

	/**
	 * Checked only at index 0 (everywhere false), and only if the whole text is 7-bit ASCII. The
	 * trimmed full text becomes the code.
	 */
	C3gvResInfoMcShortCode CreateMcShortCodeResultInfo (char [] ptr, int len )
	{
		C3gvResInfoMcShortCode code = null;
		
		try
		{
			C3gvStr  token = new C3gvStr ("mc*");
			C3gvStr  token2 = new C3gvStr ("=mc*");
			C3gvStr  token3 = new C3gvStr ("@mc*");
			if ( ( CheckSignature ( ptr, 0, len, token, false ) == 0 || 
				   CheckSignature ( ptr, 0, len, token2, false ) == 0 ||
                   CheckSignature ( ptr, 0, len, token3, false ) == 0 ) && 
				  VerifyMcShortCodeContent ( ptr, 0, len ) )
			{
				C3gvStr   c = new C3gvStr ( ptr, len );
				c.Trim();
				code = new C3gvResInfoMcShortCode ( new C3gvStr(), c );
			}
		}
		catch (Throwable  e)	{
            if ( code != null ){
			code = null;}}


		// done
		return  code;
	}

	C3gvResInfoEmail CreateDoCoMoEmailMessageResultInfo (char [] ptr, int len )
	{
		C3gvResInfoEmail email = null;
		
		int s, e;

		try
		{
			C3gvStr  token = new C3gvStr ( "MATMSG:TO:" );
			C3gvStr  subjecttoken = new C3gvStr ( "SUB:" );
			C3gvStr  bodytoken = new C3gvStr ( "BODY:" );
			C3gvStr  seperator = new C3gvStr ( ";" );
			C3gvStr   to = new C3gvStr();
			C3gvStr   subject = new C3gvStr();
			C3gvStr   messagebody = new C3gvStr();
			if ( true )
			{
				int p = CheckSignature ( ptr, 0, len, token, true );
				if ( p == 0 )
				{
					for ( s = p + token.Length() ; s < len && Space ( ptr[s] ) ; s++ );
					e = CheckSignature ( ptr, s, len, seperator, true );
					if ( e >= s )
					{
						to = new C3gvStr ( ptr, s, e - s );
						to.Trim();
					}
					s = e;
					p = CheckSignature ( ptr, s, len, subjecttoken, true );
					if ( p >= 0 )
					{
						for ( s = p + subjecttoken.Length() ; s < len && Space ( ptr[s] ) ; s++ );
						e = CheckSignature ( ptr, s, len, seperator, true );
						if ( e >= s )
						{
							subject = new C3gvStr ( ptr, s, e - s );
							subject.Trim();
						}

						s = e;
						p = CheckSignature ( ptr, s, len, bodytoken, true );
						if ( p >= 0 )
						{
							for ( s = p + bodytoken.Length() ; s < len && Space ( ptr[s] ) ; s++ );
							e = CheckSignature ( ptr, s, len, seperator, true );
							if ( e >= s )
							{
								messagebody = new C3gvStr ( ptr, s, e - s );
								messagebody.Trim();
							}
						}
					}
					// At least one of address, subject or body must be non-empty, otherwise the
					// next parser gets its turn.
					if ( to.Length() > 0 || subject.Length() > 0 || messagebody.Length() > 0 )
					{
						email = new C3gvResInfoEmail ( new C3gvStr(), to, subject, messagebody );
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( email != null ){
			email = null;}}

		// done
		return  email;
	}

	C3gvResInfoEmail CreateSMTPEmailMessageResultInfo (char [] ptr, int len )
	{
		C3gvResInfoEmail email = null;
		
		int s, e;

		try
		{
			C3gvStr  token = new C3gvStr ( "SMTP:" );
			C3gvStr  seperator = new C3gvStr ( ":" );
			C3gvStr   to = new C3gvStr();
			C3gvStr   subject = new C3gvStr();
			C3gvStr   messagebody = new C3gvStr();

			int p = CheckSignature ( ptr, 0, len, token, true );
			if ( p >= 0 )
			{
				for ( s = p + token.Length() ; s < len && Space ( ptr[s] ) ; s++ );
				e = CheckSignature ( ptr, s, len, seperator, true );
				if ( e >= s )
				{
					to = new C3gvStr ( ptr, s, e - s );
					to.Trim();
					// Subject and body are read only if text remains after each separator. A block
					// with no ':' after the address yields no result at all.
					s = e + 1;
					if ( s < len )
					{
						e = CheckSignature ( ptr, s, len, seperator, true );
						if ( e >= s )
						{
							subject = new C3gvStr ( ptr, s, e - s );
							subject.Trim();
							s = e + 1;
							if ( s < len )
							{
								messagebody =  new C3gvStr ( ptr, s, len - s );
								messagebody.Trim();
							}
						}
					}
				}
				if ( to.Length() > 0 || subject.Length() > 0 || messagebody.Length() > 0 )
				{
					email = new C3gvResInfoEmail ( new C3gvStr(), to, subject, messagebody );
				}
			}
		}
		catch (Throwable  ex)	{
            if ( email != null ){
			email = null;}}

		// done
		return  email;
	}

	/**
	 * Reads 'SMSTO:number:message'. The number runs to the first ':' and must be non-empty; the
	 * message takes the rest, with one trailing ';' dropped. Example: 'SMSTO:+15550100:Hello;'
	 * gives number '+15550100' and message 'Hello'.
	 */
	C3gvResInfoSMS CreateSMSResultInfo (char [] ptr, int len )
	{
		C3gvResInfoSMS sms = null;
		
		int p, s, e, i;

		try
		{
			C3gvStr   token = new C3gvStr ( "SMSTO:" );
			p = CheckSignature ( ptr, 0, len, token, true );
			if ( p >= 0 )
			{
				for ( s = p + token.Length() ; s < len && Space ( ptr[s] ) ; s++ );
				char skey = ':';
				for ( i = s ; i < len && ptr[i] != skey ; i++);
				e = len;
				if ( i > s )
				{
					C3gvStr   num = new C3gvStr ( ptr, s, i - s );
					num.Trim();
					char ekey = ';';
					// e starts at len, so only the last character of the whole text is checked for
					// ';'. When no ':' follows the number, i equals len and the message stays
					// empty.
					if ( ptr[e -1] == ekey )
					{
						e--;
					}

					if ( e > i )
					{
						C3gvStr  m = new C3gvStr ( ptr, i + 1, e - i - 1 );
						m.Trim();
						sms = new C3gvResInfoSMS ( new C3gvStr(), num, m );
					}
					else
					{
						sms = new C3gvResInfoSMS ( new C3gvStr(), num, new C3gvStr() );
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( sms != null ){
			sms = null;}}

		// done
		return  sms;
	}

	/**
	 * Reads 'URLTO:title:url'. Leading line breaks after the token are skipped, the title runs to
	 * the first ':', and the URL runs from after that ':' to the end of the line.
	 */
	C3gvResInfoWeb CreateURLResultInfo (char [] ptr, int len )
	{
		C3gvResInfoWeb url = null;
		
		int p, s, e, i;

		try
		{
			C3gvStr  token = new C3gvStr ( "URLTO:" );
			if ( true )
			{
				p = CheckSignature ( ptr, 0, len, token, true );
				if ( p >= 0 )
				{
					for ( s = p + token.Length() ; s < len && NL ( ptr[s] ) ; s++ );
					char skey = ':';
					for ( i = s ; i < len && ptr[i] != skey ; i++);
					for ( e = i ; e < len && NL ( ptr[e] ) == false ; e++ );
					if ( e > i )
					{
						C3gvStr  u = new C3gvStr ( ptr, i + 1, e - i - 1 );
						u.Trim();
						C3gvStr  n = new C3gvStr ( ptr, s, i - s );
						n.Trim();
						if ( n.Length() == 0 )
						{
							n = u;
						}

						url = new C3gvResInfoWeb ( n, u );
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( url != null ){
			url = null;}}

		// done
		return  url;
	}

	/**
	 * Reads 'TELTO:title:number' or 'TELTO:number'. The number is the run of characters accepted
	 * by VerifyNumberContent. Example: 'TELTO:Office:+1 555 0100' gives title 'Office' and number
	 * '+1 555 0100'. Unlike the TEL: detector of the multi-content pass, this path makes no
	 * ValidateNumber check.
	 */
	C3gvResInfoPhoneNum CreateNumberResultInfo (char [] ptr, int len )
	{
		C3gvResInfoPhoneNum number = null;
		
		int p, s, e, i;

		try
		{
			C3gvStr  token = new C3gvStr ( "TELTO:" );
			if ( true )
			{
				p = CheckSignature ( ptr, 0, len, token, true );
				if ( p >= 0 )
				{
					for ( s = p + token.Length() ; s < len && Space ( ptr[s] ) ; s++);
					char skey = ':';
					for ( i = s ; i < len && ptr[i] != skey ; i++);
					if ( i < len )
					{
						for ( e = i + 1 ; e < len && VerifyNumberContent(ptr[e]) ; e++ );
						if ( e > i + 1 )
						{
							C3gvStr  num = new C3gvStr ( ptr, i + 1, e - i - 1 );
							C3gvStr  title = new C3gvStr ( ptr, s, i - s );
							num.Trim();
							title.Trim();
							number = new C3gvResInfoPhoneNum ( title, num );
						}
					}
					else
					{
						for ( e = s ; e < len && VerifyNumberContent(ptr[e]) ; e++ );
						if ( e > s )
						{
							C3gvStr  n = new C3gvStr ( ptr, s, e - s );
							n.Trim();
							number = new C3gvResInfoPhoneNum ( new C3gvStr(), n );
						}
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( number != null ){
			number = null;}}

		// done
		return  number;
	}

	/**
	 * Reads a mailto-style address with optional subject and body. Any exception results in null.
	 */
	C3gvResInfoEmail CreateEmailResultInfo (char [] ptr, int len )
	{
		C3gvResInfoEmail email = null;
		
		int start, e, s;
		try
		{
			// The four prefixes are tried in order, and each must sit at index 0. start becomes
			// the first non-blank character after the prefix, or stays -1 so nothing is built.
			C3gvStr  token1 = new C3gvStr ( "MAILTO:" );
			C3gvStr  token2 = new C3gvStr ( "EMAIL:" );
			C3gvStr  token3 = new C3gvStr ( "MAIL:" );
			C3gvStr  token4 = new C3gvStr ( "EMAILTO:" );
			C3gvStr  subjecttoken1 = new C3gvStr ( "SUBJECT:" );
			C3gvStr  subjecttoken2 = new C3gvStr ( "SUBJECT=" );
			C3gvStr  bodytoken1 = new C3gvStr ( "BODY:" );
			C3gvStr  bodytoken2 = new C3gvStr ( "BODY=" );

			C3gvStr   subject = new C3gvStr();
			C3gvStr   messagebody = new C3gvStr();

			start = -1;
			e = -1;
			int p = CheckSignature ( ptr, 0, len, token1, true );
			if ( p == 0 )
			{
				for ( start = p + token1.Length() ; start < len && Space ( ptr[start] ) ; start++ );
			}
			else
			{
				p = CheckSignature ( ptr, 0, len, token2, true );
				if ( p == 0 )
				{
					for ( start = p + token2.Length() ; start < len && Space ( ptr[start] ) ; start++ );
				}
				else
				{
					p = CheckSignature ( ptr, 0, len, token3, true );
					if ( p == 0 )
					{
						for ( start = p + token3.Length() ; start < len && Space ( ptr[start] ) ; start++ );
					}
					else
					{
						p = CheckSignature ( ptr, 0, len, token4, true );
						if ( p == 0 )
						{
							for ( start = p + token4.Length() ; start < len && Space ( ptr[start] ) ; start++ );
						}
					}
				}
			}

			// get Destination
			C3gvStr   to;
			s = start;
			if ( start >= 0 )
			{
				// The address ends one character before a 'SUBJECT:' or 'SUBJECT=' token, which
				// drops the separator in front of it, such as '?' or ';'. Without a subject token,
				// the address runs to the end and neither subject nor body is read.
				p = CheckSignature ( ptr, start, len, subjecttoken1, true );
				if ( p >= start )
				{
					e = p - 1;
					start = p + subjecttoken1.Length();
				}
				else
				{
					p = CheckSignature(ptr, start, len, subjecttoken2, true);
					if (p >= start)
					{
						e = p - 1;
						start = p + subjecttoken2.Length();
					}
				}

                
				if ( e > s )
				{
					to = new C3gvStr ( ptr, s, e - s );
					to.Trim();
				}
				else
				{
                    to = new C3gvStr ( ptr, s, len - s );
					to.Trim();
				}

                {
                    //*************** remove last unwanted characters
                    while ( to.Length() > 0 )
                    {
                        char c = to.CharAt ( to.Length() - 1 );
                        if ( (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') )
                        {
                            break;
                        }

                        // remove
                        to.Delete (to.Length() - 1);
                    }
                }

				if ( e >= 0 )
				{
					s = start;
					p = CheckSignature ( ptr, start, len, bodytoken1, true );
					if ( p >= start )
					{
						e = p - 1;
						start = p + bodytoken1.Length();
					}
					else
					{
						p = CheckSignature ( ptr, start, len, bodytoken2, true );
						if ( p >= start )
						{
							e = p - 1;
							start = p + bodytoken2.Length();
						}
					}

					if ( e > s )
					{
						subject = new C3gvStr ( ptr, s, e - s );
						subject.Trim();
					}
					s = start;
					// Trailing ';' characters are cut from the body.
					for ( e = len ; e - 1 > s && ptr[e-1] == ';' ; e-- );
					if ( e > s )
					{
						messagebody = new C3gvStr ( ptr, s, e - s );
						messagebody.Trim();
					}

				    if ( to.Length() > 0 )
				    {
					    // Matching double quotes are stripped from both ends repeatedly, so
					    // '""Hi""' becomes 'Hi'.
					    while ( to.Ptr()[0] == '\"' && to.Ptr()[to.Length() - 1] == '\"' )
					    {
						    to.Delete ( 0 );
						    to.Delete ( to.Length() - 1 );
					    }
				    }

				    if ( subject.Length() > 0 )
				    {
					    while ( subject.Ptr()[0] == '\"' && subject.Ptr()[subject.Length() - 1] == '\"' )
					    {
						    subject.Delete ( 0 );
						    subject.Delete ( subject.Length() - 1 );
					    }
				    }

				    if ( messagebody.Length() > 0 )
				    {
					    while ( messagebody.Ptr()[0] == '\"' && messagebody.Ptr()[messagebody.Length() - 1] == '\"' )
					    {
						    messagebody.Delete ( 0 );
						    messagebody.Delete ( messagebody.Length() - 1 );
					    }
				    }
				}

				if ( to.Length() > 0 || subject.Length() > 0 || messagebody.Length() > 0 )
				{
					email = new C3gvResInfoEmail (new C3gvStr(), to, subject, messagebody);
				}
			}
		}
		catch (Throwable  ex)	{
            if ( email != null ){
			email = null;}}

		// done
		return  email;
	}

	/**
	 * Accepts the whole text only when it is a non-empty run of at most MAX_SHORTCODE_SIZE digits
	 * whose trimmed form begins with one of two fixed digit prefixes. Any other digit string gets
	 * no result here.
	 */
	C3gvResInfoShortCode CreateShortCodeResultInfo (char [] ptr, int len )
	{
		C3gvResInfoShortCode code = null;
		
        if ( VerifyShortCodeContent ( ptr, 0, len ) )
        {
			try
			{
				if ( len  > 0 )
				{
					C3gvStr  sc = new C3gvStr ( ptr, len );
					sc.Trim();
                    C3gvStr[] tokens = new C3gvStr[2];
					tokens[0] = new C3gvStr ("5412082001");
					tokens[1] = new C3gvStr ("5410000");

					// Stops at the first prefix that matches.
					for ( int ti = 0 ; code == null && ti < tokens.length; ti++ )
					{
						if ( sc.Find ( tokens[ti] ) == 0  )
						{
							code = new C3gvResInfoShortCode ( new C3gvStr(), sc );
						}
					}
				}
			}
			catch (Throwable  e)	{
                if ( code != null ){
				code = null;}}
        }

		// done
		return  code;
	}
	
	boolean CheckMultiContentParsers (C3gvSymbolFormat fmt, char [] ptr, int start, int end)
	{
		// check each supported multi-content type (in priority levels)
		// SMS: highest priority
		// URL: high priority
		// Number: high priority
		// Email: high priority
		// special circumstance
		// plain = low priority
		
		C3gvIntPtr from = new  C3gvIntPtr ( start );
		C3gvIntPtr to = new  C3gvIntPtr ( end );
		C3gvIntPtr hfrom = new  C3gvIntPtr ( start );
		C3gvIntPtr hto = new  C3gvIntPtr ( end );
        C3gvResultInfo  res;
		

		// check structured content
		if ( CheckFlags ( fmt, SMS ) )
		{
			res = CreateSMSResultInfo ( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				// The container is created before the left part is parsed, so every recursive call
				// finds it non-null and only appends.
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				// Without MULTICONTENT the ranges stay at start and end, so both recursive calls
				// get empty ranges and add nothing.
				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
		
		if ( CheckFlags ( fmt, URL ) )
		{
			res = CreateURLResultInfo( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
		
		if ( CheckFlags ( fmt, VOICECALL ) )
		{
			res = CreateNumberResultInfo( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
		
		if ( CheckFlags ( fmt, EMAIL ) )
		{
			res = CreateEmailResultInfo( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
				
		// start over and check unstructured content in distinct order
		
		if ( CheckFlags ( fmt, EMAIL ) )
		{
			res = CreateImplicitEmailResultInfo ( ptr, fmt, start, end, from, to, hfrom, hto  );
            
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
		
		if ( CheckFlags ( fmt, URL ) )
		{
			res = CreateImplicit1URLResultInfo ( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
		
		if ( CheckFlags ( fmt, URL ) )
		{
			res = CreateImplicit2URLResultInfo ( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
				
		if ( CheckFlags ( fmt, VOICECALL ) )
		{
			res = CreateImplicitNumberResultInfo ( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
				}

				this.CheckMultiContentParsers ( fmt, ptr, start, from.val );
				((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				this.CheckMultiContentParsers ( fmt, ptr, to.val, end );

				return  true;
			}
		}
						
		// only now check content as free text !!
		if ( CheckFlags ( fmt, FREETEXT ) )
		{
			res = CreateTextResultInfo( ptr, fmt, start, end, from, to, hfrom, hto  );
			if ( res != null )
			{
				// When free text is the first item, the container is created and the item is kept
				// even if blank. Otherwise a whitespace-only piece, such as the gap between two
				// items, is dropped and false is returned.
				if ( m_pResult == null )
				{
					m_pResult = new C3gvResInfoMulti ( new C3gvStr() );
                    ((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				}
				else 
				{
					if ( IsWhiteSpace ( ((C3gvResInfoFreeText)res).m_strText ) )
					{
						return  false;
					}
					((C3gvResInfoMulti)m_pResult).Add ( res, hfrom.val, hto.val );
				}
				return  true;
			}
		}
		
		// assume not supported code if all else fails !
		return  false;
	}
	
	/**
	 * Finds 'SMS:number:message' anywhere in the range. The title is the text from the number to
	 * the line end. The consumed range starts at the token, the highlight just after it. Example:
	 * in 'Text SMS:555:Hi' the range starts at 5 and the highlight covers '555:Hi'.
	 */
	C3gvResInfoSMS CreateSMSResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoSMS sms = null;
		
		int p, s, e, i;

		try
		{
			C3gvStr   token = new C3gvStr ( "SMS:" );
			p = CheckSignature ( ptr, datastart, dataend, token, true );
			if ( p >= datastart )
			{
				for ( s = p + token.Length() ; s < dataend && Space ( ptr[s] ) ; s++ );
				char skey = ':';
				for ( i = s ; i < dataend && ptr[i] != skey ; i++);
				// i searches for ':' up to dataend, past line breaks, but e stops at the first
				// line break after i. With no ':', i and e both reach dataend and the whole rest
				// becomes the number.
				for ( e = i ; e < dataend && NL ( ptr[e] ) == false ; e++ );
				if ( i > s )
				{
					C3gvStr  tit = new C3gvStr ( ptr, s, e -s );
					C3gvStr   num = new C3gvStr ( ptr, s, i - s );
					num.Trim();
					if ( e > i )
					{
						C3gvStr  m = new C3gvStr ( ptr, i + 1, e - i - 1 );
						m.Trim();
						sms = new C3gvResInfoSMS( tit, num, m );
					}
					else
					{
						sms = new C3gvResInfoSMS( tit, num, new C3gvStr() );
					}

					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = p;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( sms != null ){
			sms = null;}}
		// done
		return  sms;
	}
	
	/**
	 * 'URL:' is tried before 'WEB:'. The address is the run after the token up to a blank or line
	 * break, and it is used as both title and URL. Once one is found, url is no longer null and
	 * the other token is skipped.
	 */
	C3gvResInfoWeb CreateURLResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoWeb url = null;
		
		int p, s, e;

		try
		{
			C3gvStr[] tokens = new C3gvStr[2];
			tokens[0] = new C3gvStr ("URL:");
			tokens[1] = new C3gvStr ("WEB:");
			for ( int ti = 0 ; ti < tokens.length ; ti++ )
			{
				if ( url == null )
				{
					p = CheckSignature ( ptr, datastart, dataend, tokens[ti], true );
					if ( p >= datastart )
					{
						for ( s = p + tokens[ti].Length() ; s < dataend && Space ( ptr[s] ) ; s++ );
						for ( e = s ; e < dataend && NL ( ptr[e] ) == false && Space ( ptr[e] ) == false ; e++ );
						if ( e > s )
						{
							C3gvStr  u = new C3gvStr ( ptr, s, e - s );
							u.Trim();
							url = new C3gvResInfoWeb( u, u );

							if ( this.CheckFlags ( fmt, MULTICONTENT ) )
							{
								datafrom.val = p;
								datato.val = e;
								hfrom.val = s;
								hto.val = e;
							}
						}
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( url != null ){
			url = null;}}


		// done
		return  url;
	}
	
	/**
	 * After 'TEL:', the run of number characters is taken and trailing blanks and line breaks are
	 * trimmed. It is accepted only if ValidateNumber yields a dialable string; the display text
	 * keeps the original spacing, while dialnum holds the dialable form.
	 */
	C3gvResInfoPhoneNum CreateNumberResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoPhoneNum number = null;
		
		int p, s, e;

		try
		{
			C3gvStr  token = new C3gvStr ( "TEL:" );
			if ( true )
			{
				p = CheckSignature ( ptr, datastart, dataend, token, true );
				if ( p >= datastart )
				{
					for ( s = p + token.Length() ; s < dataend && Space ( ptr[s] ) ; s++);
					for ( e = s ; e < dataend && VerifyNumberContent(ptr[e]) ; e++ );
					for ( ; e > s &&  (Space ( ptr[e-1] ) || NL(ptr[e-1]) ) ; e-- );
					if ( e > s )
					{
						C3gvStr  tit = new C3gvStr ( ptr, s, e -s );
						C3gvStr  n = new C3gvStr ( ptr, s, e -s );
						C3gvStr  dialnum = this.ValidateNumber(n);
						if (!dialnum.IsEmpty())
						{
							number = new C3gvResInfoPhoneNum ( tit, n, dialnum);
							if ( this.CheckFlags ( fmt, MULTICONTENT ) )
							{
								datafrom.val = p;
								datato.val = e;
								hfrom.val = s;
								hto.val = e;
							}
						}
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( number != null ){
			number = null;}}

		// done
		return  number;
	}
	
	/**
	 * The prefixes are tried in this order, each searched anywhere in the range. A prefix with no
	 * non-blank text after it on its line is skipped.
	 */
	C3gvResInfoEmail CreateEmailResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoEmail email = null;
		
		int p, s, e;
		
		try
		{
			C3gvStr[] tokens = new C3gvStr[4];
			tokens[0] = new C3gvStr ("MAILTO:");
			tokens[1] = new C3gvStr ("EMAIL:");
			tokens[2] = new C3gvStr ("MAIL:");
			tokens[3] = new C3gvStr ("EMAILTO:");
		
			for ( int ti = 0 ; ti < tokens.length ; ti++ )
			{
				if ( email == null )
				{
					p = CheckSignature ( ptr, datastart, dataend, tokens[ti], true );
					if ( p >= datastart )
					{
						for ( s = p + tokens[ti].Length() ; s < dataend && Space ( ptr[s] ) ; s++ );
						for ( e = s ; e < dataend && NL ( ptr[e] ) == false && Space ( ptr[e] ) == false ; e++ );
						if ( e > s )
						{
							// Once a prefix is followed by text, the address itself is looked for
							// from there on by the implicit e-mail rules.
							email = this.CreateImplicitEmailResultInfo ( ptr, fmt, s, dataend, datafrom, datato, hfrom, hto );

							if ( this.CheckFlags ( fmt, MULTICONTENT ) )
							{
								// The consumed range is widened back to the prefix, so the prefix
								// is not left over for the free-text pass; the highlight stays on
								// the address alone.
								datafrom.val = p;
							}

						}
					}
				}
			}
		}
		catch (Throwable  ex)	{
            if ( email != null ){
			email = null;}}

		// done
		return  email;
	}
	
	C3gvResInfoEmail CreateImplicitEmailResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoEmail email = null;
		
		 int lstart = datastart;
		 int lend = dataend;
		int p = lstart;

		try
		{
			C3gvStr token = new C3gvStr("@");
			for ( ; ; lstart = p + token.Length() )
			{
				int s, e, b;

				p = CheckSignature ( ptr, lstart, lend, token, true );
				if ( p < lstart )
				{
					break;
				}

				for ( s = p ; s > lstart && this.VerifyEmailContent ( ptr[s-1], true ) ; s-- );
				// When the '@' directly follows a blank, the scan looks further left for a '"'
				// and, if it finds one, starts the address at that quote.
				if ( s == p && s > lstart && (Space ( ptr[s-1] ) || NL(ptr[s-1]) ))
				{
					for ( b = s - 1 ; b > lstart &&  ptr[b-1] != '\"' ; b-- );
					if  ( b > lstart || ptr[lstart] == '\"' )
					{
						s = b - 1;
					}
				}
				// A non-blank character right before the address ends the whole search rather than
				// moving on to the next '@'.
				if ( s > lstart && ( Space ( ptr[s-1] ) == false && NL(ptr[s-1]) == false ) )
				{
					break;
				}

				for ( e = p + 1 ; e < lend && this.VerifyEmailContent ( ptr[e], false ) ; e++ );
				if ( e < lend && Space ( ptr[e] ) == false && NL(ptr[e]) == false )
				{
					break;
				}

				C3gvStr locl = new C3gvStr ( ptr, s, p - s );
				C3gvStr domain = new C3gvStr ( ptr, p + 1, e - p - 1 );
				// Enforces at most 64 characters for the local part and 255 for the domain, with
				// no leading or trailing dot on either. A failing candidate moves on to the next
				// '@'.
				if ( locl.Length() <= 0 || locl.Length() > 64 || locl.CharAt ( 0 ) == '.' || locl.CharAt ( locl.Length() - 1 ) == '.' ||
					 domain.Length() <= 0 || domain.Length() > 255 || domain.CharAt ( 0 ) == '.' || domain.CharAt ( domain.Length() - 1 ) == '.' )
				{
					continue;
				}

				C3gvStr  tit = new C3gvStr ( ptr, s, e - s );
				C3gvStr  em = new C3gvStr ( ptr, s, e - s );
				em.Trim();
				email = new C3gvResInfoEmail ( tit, em, new C3gvStr(), new C3gvStr() );

				if ( this.CheckFlags ( fmt, MULTICONTENT ) )
				{
					datafrom.val = s;
					datato.val = e;
					hfrom.val = s;
					hto.val = e;
				}

				// require a '.' somewhere after the '@'
				C3gvStr  token2 = new C3gvStr(".");
				if ( p >= lend - 1 || CheckSignature ( ptr, p + 1, lend - 1, token2, true ) < p + 1 )
				{
					email = null;
				}
				break;
			}
		}
		catch (Throwable  e)	{
            if ( email != null ){
			email = null;}}
	
		// done
		return  email;
	}	
	
	// no token
	C3gvResInfoWeb CreateImplicit1URLResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
	{
		C3gvResInfoWeb  url = null;
		
		int lstart = datastart;
		int lend = dataend;

		try
		{
			int p;
			C3gvStr mtoken6 = new C3gvStr("://"); // universal
			for ( ; url == null ; lstart = p + mtoken6.Length() )
			{
				p = CheckSignature ( ptr, datastart, dataend, mtoken6, true );
				if ( p <= datastart || p <= lstart || Space ( ptr[p-1] ) || NL(ptr[p-1]) || this.Sep ( ptr[p-1] ) ||
					mtoken6.Length() + p >= lend || Space ( ptr[mtoken6.Length() + p] ) || NL(ptr[mtoken6.Length() + p]) || this.Sep ( ptr[mtoken6.Length() + p] ) )
				{
					break;
				}
				
				int s, e;
				for ( s = p ; s > datastart ; s-- )
				{
					if ( this.Digit ( ptr[s-1] ) == false && this.Letter ( ptr[s-1] ) == false )
					{
						break;
					}
				}
				
				for ( e = p + mtoken6.Length() ; e < dataend && Space ( ptr[e] ) == false && NL(ptr[e]) == false && this.Sep ( ptr[e] ) == false ; e++ );
				
				if ( e > s )
				{
					C3gvStr tit = new C3gvStr ( ptr, s, e - s );
					C3gvStr u = new C3gvStr ( ptr, s, e - s );
					u.Trim();
					url = new C3gvResInfoWeb( tit, u );
					
					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
			}
		
			C3gvStr stoken1 = new C3gvStr("www."); // universal
			for ( ; url == null ; lstart = p + stoken1.Length() )
			{
				p = CheckSignature ( ptr, lstart, lend, stoken1, true );
				if ( p < lstart ) 
				{
					break;
				}
				
				if ( p != lstart && Space ( ptr[p-1] ) == false && NL(ptr[p-1]) == false && this.Sep ( ptr[p-1] ) == false )
				{
					break;
				}

				int  s, e;
				for ( s = p, e = s ; e < lend && Space ( ptr[e] ) == false && NL(ptr[e]) == false && this.Sep ( ptr[e] ) == false ; e++ );
				if ( e > s )
				{
					C3gvStr  tit = new C3gvStr ( ptr, s, e - s );
					C3gvStr  u = new C3gvStr ( ptr, s, e - p );
					u.Trim();
					url = new C3gvResInfoWeb( tit, u );

					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}

					break;
				}
			}
		}
		catch (Throwable  e)	{
            if ( url != null ){
			url = null;}}

        // done
		return  url;
	}
	
	// no token
	C3gvResInfoWeb CreateImplicit2URLResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
	{
		C3gvResInfoWeb  url = null;
		
		int lstart = datastart;
		int lend = dataend;

		try
		{
			int p;
			// Three groups of domain fragments are tried in order. The first are inner parts like
			// '.co.', which must have non-blank, non-bracket characters on both sides. The second
			// are parts followed by a path, like '.com/'. The third are endings like '.com', which
			// must be followed by the range end, a blank, a line break or a bracket. Example:
			// 'visit shop.co.uk/x today' gives 'shop.co.uk/x'.
			C3gvStr[] mtokens = new C3gvStr[5];
			mtokens[0] = new C3gvStr(".co.");
			mtokens[1] = new C3gvStr(".com.");
			mtokens[2] = new C3gvStr(".net.");
			mtokens[3] = new C3gvStr(".org.");
			mtokens[4] = new C3gvStr(".gov.");
		
			for ( int mti = 0 ; mti < mtokens.length ; mti++ )
			{
				for ( ; url == null ; lstart = p + mtokens[mti].Length() )
				{
					p = CheckSignature ( ptr, lstart, lend, mtokens[mti], true );
					if ( p <= lstart || p <= lstart || Space ( ptr[p-1] ) || NL(ptr[p-1]) || this.Sep ( ptr[p-1] ) ||
						mtokens[mti].Length() + p >= lend || Space ( ptr[mtokens[mti].Length() + p] ) || NL(ptr[mtokens[mti].Length() + p]) || this.Sep ( ptr[mtokens[mti].Length() + p] ) )
					{
						break;
					}

					int  s, e;
					// The address extends both ways from the fragment to a blank, line break or
					// bracket, so the path after '.co.' is included.
					for ( s = p ; s > lstart && Space ( ptr[s-1] ) == false && NL(ptr[s-1]) == false && this.Sep ( ptr[s-1] ) == false ; s-- );
					for ( e = s ; e < lend && Space ( ptr[e] ) == false && NL(ptr[e]) == false && this.Sep ( ptr[e] ) == false ; e++ );
					if ( e <= s )
					{
						continue;
					}

					C3gvStr tit = new C3gvStr ( ptr, s, e - s );
					C3gvStr u = new C3gvStr ( ptr, s, e - s );
					u.Trim();
					url = new C3gvResInfoWeb( tit, u );

					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
			}
		
			C3gvStr[] stokens = new C3gvStr[4];
			stokens[0] = new C3gvStr(".com/");
			stokens[1] = new C3gvStr(".net/");
			stokens[2] = new C3gvStr(".org/");
			stokens[3] = new C3gvStr(".gov/");
			for ( int sti = 0 ; sti < stokens.length ; sti++ )
			{
				for ( ; url == null ; lstart = p + stokens[sti].Length() )
				{
					p = CheckSignature ( ptr, lstart, lend, stokens[sti], true );
					if ( p <= lstart || p <= lstart|| Space ( ptr[p-1] ) || NL(ptr[p-1]) || this.Sep ( ptr[p-1] ) ||
						stokens[sti].Length() + p >= lend || Space ( ptr[stokens[sti].Length() + p] ) || NL(ptr[stokens[sti].Length() + p]) || this.Sep ( ptr[stokens[sti].Length() + p] ) )
					{
						break;
					}


					int  s, e;
					for ( s = p ; s > lstart && Space ( ptr[s-1] ) == false && NL(ptr[s-1]) == false && this.Sep ( ptr[s-1] ) == false ; s-- );
					for ( e = s ; e < lend && Space ( ptr[e] ) == false && NL(ptr[e]) == false && this.Sep ( ptr[e] ) == false ; e++ );
					if ( e <= s )
					{
						continue;
					}

					C3gvStr tit = new C3gvStr ( ptr, s, e - s );
					C3gvStr u = new C3gvStr ( ptr, s, e - s );
					u.Trim();
					url = new C3gvResInfoWeb( tit, u );

					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
			}
		
			C3gvStr[] etokens = new C3gvStr[5];
			etokens[0] = new C3gvStr(".mobi");
			etokens[1] = new C3gvStr(".com");
			etokens[2] = new C3gvStr(".net");
			etokens[3] = new C3gvStr(".org");
			etokens[4] = new C3gvStr(".gov");
			for ( int eti = 0 ; eti < etokens.length ; eti++ )
			{
				for ( ; url == null ; lstart = p + etokens[eti].Length() )
				{
					p = CheckSignature ( ptr, lstart, lend, etokens[eti], true );
					// Only the first occurrence of each ending is considered. If it is followed by
					// other text, as in '.community', that ending is given up.
					if ( p <= lstart )
					{
						break;
					}

					if ( etokens[eti].Length() + p < lend && Space ( ptr[etokens[eti].Length() + p] ) == false && NL(ptr[etokens[eti].Length() + p]) == false && this.Sep ( ptr[etokens[eti].Length() + p] ) == false )
					{
						break;
					}

					// For endings, the address stops right after the fragment. Example: 'see
					// abc.com' gives start at 'a' and end after '.com', so the address is
					// 'abc.com'.
					int e = p + etokens[eti].Length(), s;
					for ( s = p ; s > lstart && Space ( ptr[s-1] ) == false && NL(ptr[s-1]) == false && this.Sep ( ptr[s-1] ) == false ; s-- );
					if ( e <= s )
					{
						continue;
					}

					C3gvStr tit = new C3gvStr ( ptr, s, e - s );
					C3gvStr u = new C3gvStr ( ptr, s, e - s );
					u.Trim();
					url = new C3gvResInfoWeb( tit, u );

					if ( this.CheckFlags ( fmt, MULTICONTENT ) )
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
					break;
				}
			}
		}
		catch (Throwable  e)	{
            if ( url != null ){
			url = null;}}


		// done
		return  url;
	}
	
	// no token
	C3gvResInfoPhoneNum CreateImplicitNumberResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto  )
	{
		// Each outer step restarts one character later. It finds the first run of at least two
		// number characters, skips leading blanks, and then tries shorter and shorter endings. It
		// stops when ValidateNumber accepts the text and both edges touch the range edge, a blank,
		// a line break, ':' or '-'. Example: 'Call 555 0100 now' gives '555 0100' over [5, 13).
		C3gvResInfoPhoneNum number = null;
		
		int e, s, ts, te;
		for ( s = datastart ; s < dataend && number == null ; s++ )
		{
		    try
			{
				e = s;
				for ( ts = s ; ts < dataend ; ts++ )
				{
					// A run may start with a blank, because VerifyNumberContent accepts blanks;
					// the loop after the scan skips them.
					if  ( VerifyNumberContent ( ptr[ts] ) == false )
					{
						continue;
					}
					// get number now
					for ( e = ts + 1 ; e < dataend && VerifyNumberContent ( ptr[e] ) ; e++ );
					if ( e > ts + 1 )
					{
						break;
					}
				}
				while ( ts < dataend && (Space ( ptr[ts] ) || NL(ptr[ts]) )) ts++;
				// Example: in '555 0100 (x' the full run ends with '(' and fails validation. One
				// step shorter, after trimming the blank, '555 0100' is accepted, since the blank
				// after it is a valid edge.
				for ( te = e ; te > ts + 1 ; te-- )
				{
					for ( ; te > ts && (Space ( ptr[te-1] ) || NL(ptr[te-1])) ; te-- );
					if ( te <= ts )
					{
						break;
					}
					C3gvStr  tit = new C3gvStr ( ptr, ts, te - ts );
					C3gvStr  n = new C3gvStr ( ptr, ts, te - ts );
					C3gvStr  dialnum = this.ValidateNumber(n);
					// The edge tests keep digits inside words from counting: in 'ab12345' the
					// character before the run is a letter, and every start inside the run is
					// preceded by a digit, so all attempts fail.
					if ( !dialnum.IsEmpty() && ( ts == datastart || this.CheckNumberEdge ( ptr[ts-1] )) && 
						( te == dataend || this.CheckNumberEdge ( ptr[te] )) )
					{
						number = new C3gvResInfoPhoneNum ( tit, n, dialnum);
						if ( this.CheckFlags ( fmt, MULTICONTENT ) )
						{
							datafrom.val = ts;
							datato.val = te;
							hfrom.val = ts;
							hto.val = te;
						}
						break;
					}
				}
			}
			catch (Throwable  ex)	{
                if ( number != null ){
				number = null;}
                // An exception ends the whole search with null at once.
                return  number;}
		}

		// done
		return  number;
	}
	
	/**
	 * Takes the whole range as free text, with the consumed range and the highlight equal to it
	 * under MULTICONTENT. An empty range gives an empty text, which CheckMultiContentParsers drops
	 * unless it is the first item.
	 */
	C3gvResInfoFreeText CreateTextResultInfo (char [] ptr, C3gvSymbolFormat fmt, int datastart, int dataend, 
		C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto )
	{
		C3gvResInfoFreeText text = null;
		
		try
		{
			C3gvStr t = new C3gvStr ( ptr, datastart, dataend - datastart );
			text = new C3gvResInfoFreeText(t);
			if ( this.CheckFlags ( fmt, MULTICONTENT ) )
			{
				datafrom.val = datastart;
				datato.val = dataend;
				hfrom.val = datastart;
				hto.val = dataend;
			}
		}
		catch (Throwable  e)	{
            if ( text != null ){
			text = null;}}
		// done
		return  text;
	}
	
	/**
	 * Returns the index of the first ':' in ptr[start, end) that is not escaped, or end if there
	 * is none. A single '/' escapes the next character, and '//' cancels itself. Example: 'a/:b:c'
	 * skips the ':' at 2 and returns 4.
	 */
	int FindNextToken (char [] ptr, int start, int end)
	{
		int x = start;
		boolean escape = false;
		for ( ; x < end ; x++ )
		{
			switch  ( ptr[x] )
			{
				case ':':
					if  ( escape == false )
					{
						return  x;
					}
					escape = false;
					break;
				case '/':
					if  ( escape == false )
					{
						escape = true;
						break;
					}
					escape = false;
					break;
				default:
					escape = false;
					break;
			}
		}
		x =  end;
		return  x;
	}

	/**
	 * Looks the id up in the resource manager and returns an empty string instead of null when
	 * there is no entry, so callers can append the result without checks.
	 */
	static C3gvStr GetString (StringResources nStrRes)
	{
		C3gvStr   str = new C3gvStr();
		
		C3gvStr   p = CAbsResourcesData.GetResourceManager().GetString(nStrRes);
            
		if (p != null)
		{
			str = p;
		}
		return  str;
	}

    /**
     * For multiple content, true when it has more than one item. For other results, true when at
     * least two action kinds apply. Example: a contact with a number and an e-mail, on a device
     * with telephony and e-mail, counts phone, e-mail and add-contact, 3 in all.
     */
    public static boolean IsMultiActionPossible ( C3gvResultInfo res )
	{
		boolean  retVal;

		if  ( res.GetResultType() == C3gvResultType.MULTIPLE )
		{
			retVal = ((C3gvResInfoMulti)res).Count() > 1;
		}
		else
		{
			int count = 0;
			if  ( IsPhoneActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsEmailActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsAddContactActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsAddEventActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsWebActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsWiFiActionPossible ( res ) )
			{
				count++;
			}
			if  ( IsGeoActionPossible ( res ) )
			{
				count++;
			}
			
			retVal = count > 1;
		}

		return  retVal;
	}

    /**
     * Requires device telephony first. Then a number result needs a dial string, an SMS an
     * address, a contact any of its four numbers, and multiple content any item that qualifies by
     * the same rule.
     */
    public static boolean IsPhoneActionPossible ( C3gvResultInfo res )
	{
		boolean retVal = false;

		C3gvBoolPtr  supportedTelephony = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedTelephony);
		if ( supportedTelephony.val )
		{
			switch ( res.GetResultType().val )
			{
				case C3gvResultType._NUMBER: // number
					{
						C3gvResInfoPhoneNum v = (C3gvResInfoPhoneNum)res; // any number
						retVal = v.m_strDialPhoneNum.Length() > 0 ;
					}
					break;
				case C3gvResultType._SMS: // SMS
					{
						C3gvResInfoSMS  v = (C3gvResInfoSMS)res; // addressed SMS
						retVal = v.m_strAddr.Length() > 0 ;
					}
					break;
				case C3gvResultType._VCARD: // contact
					{
						C3gvResInfoVCard  v = (C3gvResInfoVCard)res; // first number
						retVal = v.m_strNum.Length() > 0 || v.m_strNum2.Length() > 0 || v.m_strNum3.Length() > 0 || v.m_strNum4.Length() > 0;
					}
					break;
				case C3gvResultType._MULTIPLE: // multiple
					{
						C3gvResInfoMulti v = (C3gvResInfoMulti)res;
						for ( int i = 0 ; i < v.Count() ; i++ )
						{
							if  ( IsPhoneActionPossible ( v.ValAt ( i ) ) )
							{
								retVal = true;
								break;
							}
						}
					}
					break;
			}
		}
		return  retVal;
	}

    /**
     * Works like the phone check but is gated by device e-mail support. An e-mail result needs an
     * address; a contact needs either of its e-mail fields.
     */
    public static boolean IsEmailActionPossible ( C3gvResultInfo res )
	{
		boolean retVal = false;
		
		C3gvBoolPtr  supportedEmail = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedEmail);
		if ( supportedEmail.val )
		{
			switch ( res.GetResultType().val )
			{
				case C3gvResultType._EMAIL: // email
					{
						C3gvResInfoEmail  v = (C3gvResInfoEmail)res;
						retVal = v.m_strAddr.Length() > 0 ;
					}
					break;
				case C3gvResultType._VCARD: // contact
					{
						C3gvResInfoVCard  v = (C3gvResInfoVCard)res;
						retVal = v.m_strEmail.Length() > 0 || v.m_strEmail2.Length() > 0 ;
					}
					break;
				case C3gvResultType._MULTIPLE: // multiple
					{
						C3gvResInfoMulti  v = (C3gvResInfoMulti)res;
						for ( int i = 0 ; i < v.Count() ; i++ )
						{
							if  ( IsEmailActionPossible ( v.ValAt ( i ) ) )
							{
								retVal = true;
								break;
							}
						}
					}
					break;
			}
		}

		return  retVal;
	}

    /**
     * No device check: numbers, SMS, contacts and e-mails can always be saved as a contact, even
     * with empty fields, while multiple content gives false.
     */
    public static boolean IsAddContactActionPossible ( C3gvResultInfo res )
	{
		boolean  retVal;

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._NUMBER: // number
			case C3gvResultType._SMS: // SMS
			case C3gvResultType._VCARD: // contact
			case C3gvResultType._EMAIL: // email
				retVal = true;
				break;
			default:
				retVal = false;
				break;
		}

		return  retVal;
	}

    /**
     * Only events qualify, and only when the device reports calendar support; the support query
     * runs for every type.
     */
    public static boolean IsAddEventActionPossible ( C3gvResultInfo res )
	{
		boolean  retVal;
 		
        C3gvBoolPtr  supportedCalendar = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCalendarEventSupported(supportedCalendar);

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._VCALENDAR: // event
				retVal = supportedCalendar.val;
				break;
			default:
 				retVal = false;
				break;
		}

		return  retVal;
	}

    /**
     * Wi-Fi results qualify only when the device reports Wi-Fi support; every other type gives
     * false.
     */
    public static boolean IsWiFiActionPossible ( C3gvResultInfo res )
	{
		boolean  retVal = false;

		C3gvBoolPtr  supportedWiFi = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsWifiSupported(supportedWiFi);

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._WIFI: // wifi
				retVal = supportedWiFi.val;
				break;
			default:
				break;
		}

		return  retVal;
	}

    /**
     * Geolocation results qualify only when the device reports location support; every other type
     * gives false.
     */
    public static boolean IsGeoActionPossible ( C3gvResultInfo res )
	{
		boolean  retVal = false;

        C3gvBoolPtr  supportedGeo = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedGeo);

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._GEO: // geolocation
				retVal = supportedGeo.val;
				break;
			default:
				break;
		}

		return  retVal;
	}

    /**
     * No device check: URLs, both kinds of short code and product codes count as web actions, and
     * multiple content qualifies if any item does.
     */
    public static boolean IsWebActionPossible ( C3gvResultInfo res )
	{
        boolean  retVal = false;

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._URL: // URL
			case C3gvResultType._SHORTCODE: // short code
			case C3gvResultType._MCSHORTCODE: // mc short code
			case C3gvResultType._PRODUCT: // product
				retVal = true;
				break;
			case C3gvResultType._MULTIPLE: // multiple
				{
					C3gvResInfoMulti  v = (C3gvResInfoMulti)res;
					for ( int i = 0 ; i < v.Count() ; i++ )
					{
						if  ( IsWebActionPossible ( v.ValAt ( i )) )
						{
							retVal = true;
							break;
						}
					}
				}
				break;
			default:
				break;
		}

		// done
		return  retVal;
	}

	/**
	 * Builds the detailed text for a result and fills starters and lengths with the ranges in that
	 * text a user can act on. Contacts add eleven pairs in a fixed order; multiple content adds
	 * one pair per item; every other type gets one pair covering the whole text. expand adds
	 * localized labels. For contacts and multiple content, the arrays must not be null.
	 */
	public static C3gvStr GetMultiLineDisplay ( C3gvResultInfo res, boolean expand, C3gvIntArray starters, C3gvIntArray lengths )
	{
        C3gvStr   disp = new C3gvStr();

		switch ( res.GetResultType().val )
		{
			case C3gvResultType._URL: // URL
				{
					disp.Add ( ((C3gvResInfoWeb)res).m_strTitle );
				}
				break;
			case C3gvResultType._SMS: // SMS
				{
					// The 'To' label appears only in the expanded view; the address and the
					// message follow on separate lines.
					if  ( expand )
					{
						disp.Add ( GetString ( StringResources.RESULT_TO ) );
					}
					disp.Add ( ((C3gvResInfoSMS)res).m_strAddr );
					disp.Add ( '\n' );
					disp.Add ( ((C3gvResInfoSMS)res).m_strMess );
				}
				break;
			case C3gvResultType._VCARD: // contact
				{
					C3gvResInfoVCard  v = (C3gvResInfoVCard)res;

					// name, phonetic name and nickname
					if  ( expand == false )
					{
						if  ( v.m_strName.Length() > 0 )
						{
							disp.Add ( v.m_strName );
						}
						else if  ( v.m_strNick.Length() > 0 )
						{
							disp.Add ( v.m_strNick );
						}
					}
					else if  ( v.m_strName.Length() > 0 )
					{
						disp.Add ( v.m_strName );
						if  ( v.m_strPhoneticName.Length() > 0 )
						{
							disp.Add ( new C3gvStr ( " (" ) );
							disp.Add ( v.m_strPhoneticName );
							disp.Add ( new C3gvStr ( ")" ) );
							if  ( v.m_strNick.Length() > 0 )
							{
								disp.Add ( '\n' );
								disp.Add ( new C3gvStr ( '"' ) );
								disp.Add ( v.m_strNick );
								disp.Add ( new C3gvStr ( '"' ) );
							}
						}
						else if  ( v.m_strNick.Length() > 0 )
						{
							disp.Add ( new C3gvStr ( " (" ) );
							disp.Add ( v.m_strNick );
							disp.Add ( new C3gvStr ( ")" ) );
						}
					}
					else if  ( v.m_strNick.Length() > 0 )
					{
						disp.Add ( v.m_strNick );
					}

					if  ( v.m_strTitle.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						disp.Add ( v.m_strTitle );
					}

					if  ( v.m_strOrganization.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						disp.Add ( v.m_strOrganization );
					}

					// phone numbers
					int telstart = 0, tel2start = 0, tel3start = 0, tel4start = 0;
					int telend = 0, tel2end = 0, tel3end = 0, tel4end = 0;
					C3gvBoolPtr  supportedTelephony = new C3gvBoolPtr();
					CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedTelephony);
					// Only the first number is shown when collapsed; the other three need expand.
					if  ( v.m_strNum.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = GetString ( StringResources.RESULT_TEL );
							if  ( v.m_nNumType != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nNumType ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						// Start and end are recorded only with telephony support; otherwise the
						// range stays 0 long and the number is shown but not actionable.
						if  ( supportedTelephony.val )
						{
							telstart = disp.Length();
						}
						disp.Add ( v.m_strNum );
						if  ( supportedTelephony.val )
						{
							telend = disp.Length();
						}
					}

					if  ( expand )
					{
						if  ( v.m_strNum2.Length() > 0 )
						{
							if  ( disp.Length() > 0 )
							{
								disp.Add ( '\n' );
							}
							C3gvStr  str = GetString ( StringResources.RESULT_TEL );
							if  ( v.m_nNum2Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nNum2Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
							if  ( supportedTelephony.val )
							{
								tel2start = disp.Length();
							}
							disp.Add ( v.m_strNum2 );
							if  ( supportedTelephony.val )
							{
								tel2end = disp.Length();
							}
						}

						if  ( v.m_strNum3.Length() > 0 )
						{
							if  ( disp.Length() > 0 )
							{
								disp.Add ( '\n' );
							}
							C3gvStr  str = GetString ( StringResources.RESULT_TEL );
							if  ( v.m_nNum3Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nNum3Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
							if  ( supportedTelephony.val )
							{
								tel3start = disp.Length();
							}
							disp.Add ( v.m_strNum3 );
							if  ( supportedTelephony.val )
							{
								tel3end = disp.Length();
							}
						}

						if  ( v.m_strNum4.Length() > 0 )
						{
							if  ( disp.Length() > 0 )
							{
								disp.Add ( '\n' );
							}
							C3gvStr  str = GetString ( StringResources.RESULT_TEL );
							if  ( v.m_nNum4Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nNum4Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
							if  ( supportedTelephony.val )
							{
								tel4start = disp.Length();
							}
							disp.Add ( v.m_strNum4 );
							if  ( supportedTelephony.val )
							{
								tel4end = disp.Length();
							}
						}
					}

					// e-mails
					int emailstart = 0, email2start = 0;
					int emailend = 0, email2end = 0;
					C3gvBoolPtr  supportedEmail = new C3gvBoolPtr();
					CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedEmail);
					if  ( v.m_strEmail.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = new C3gvStr ( GetString ( StringResources.RESULT_EMAIL ) );
							if  ( v.m_nEmailType != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nEmailType ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						if  ( supportedEmail.val )
						{
							emailstart = disp.Length();
						}
						disp.Add ( v.m_strEmail );
						if  ( supportedEmail.val )
						{
							emailend = disp.Length();
						}
					}

					// The second e-mail appears when expanded, or in place of a missing first one.
					if  ( ( expand || v.m_strEmail.Length() == 0 ) && v.m_strEmail2.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = new C3gvStr ( GetString ( StringResources.RESULT_EMAIL ) );
							if  ( v.m_nEmail2Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nEmail2Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						if  ( supportedEmail.val )
						{
							email2start = disp.Length();
						}
						disp.Add ( v.m_strEmail2 );
						if  ( supportedEmail.val )
						{
							email2end = disp.Length();
						}
					}

					// web addresses
					int urlstart = 0, url2start = 0;
					int urlend = 0, url2end = 0;
					if  ( v.m_strUrl.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = GetString ( StringResources.RESULT_WEB );
							if  ( v.m_nUrlType != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nUrlType ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						// URL ranges are recorded without any device check.
						urlstart = disp.Length();
						disp.Add ( v.m_strUrl );
						urlend = disp.Length();
					}

					if  ( ( expand || v.m_strUrl.Length() == 0 ) && v.m_strUrl2.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = GetString ( StringResources.RESULT_WEB );
							if  ( v.m_nUrl2Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nUrl2Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						url2start = disp.Length();
						disp.Add ( v.m_strUrl2 );
						url2end = disp.Length();
					}

					// birthday
					int bdaystart = 0;
					int bdayend = 0;
					// Shown as day/month/year from the parsed date parts; the range covers the
					// digits but not the label.
					if  ( v.m_dateBirthday != null && v.m_dateBirthday.IsLegalDate() )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							disp.Add ( GetString ( StringResources.RESULT_BDAY ) );
						}
						bdaystart = disp.Length();
						disp.AddNum ( v.m_dateBirthday.m_nDay );
						disp.Add ( "/" );
						disp.AddNum ( v.m_dateBirthday.m_nMonth );
						disp.Add ( "/" );
						disp.AddNum ( v.m_dateBirthday.m_nYear );
						bdayend = disp.Length();
					}

					// addresses
					int addrstart = 0, addr2start = 0;
					int addrend = 0, addr2end = 0;
					C3gvBoolPtr  supportedGeo = new C3gvBoolPtr();
					CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedGeo);
					if  ( v.m_strAddr.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = GetString ( StringResources.RESULT_ADDR );
							if  ( v.m_nAddrType != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nAddrType ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						if  ( supportedGeo.val )
						{
							addrstart = disp.Length();
						}
						disp.Add ( v.m_strAddr );
						if  ( supportedGeo.val )
						{
							addrend = disp.Length();
						}
					}

					if  ( v.m_strAddr2.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						if  ( expand )
						{
							C3gvStr  str = GetString ( StringResources.RESULT_ADDR );
							if  ( v.m_nAddr2Type != C3gvResInfoVCard.FIELD_TYPE.NONE )
							{
								str.Add ( new C3gvStr ( " (" ) );
								str.Add ( GetFieldTypeTitle ( v.m_nAddr2Type ) );
								str.Add ( new C3gvStr ( ")" ) );
							}
							str.Add ( new C3gvStr ( ": " ) );
							disp.Add ( str );
						}
						if  ( supportedGeo.val )
						{
							addr2start = disp.Length();
						}
						disp.Add ( v.m_strAddr2 );
						if  ( supportedGeo.val )
						{
							addr2end = disp.Length();
						}
					}

					// note
					if  ( v.m_strInfo.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						disp.Add ( v.m_strInfo );
					}

					// The positions are fixed whether or not a field is present: 0 to 3 numbers, 4
					// and 5 e-mails, 6 and 7 URLs, 8 birthday, 9 and 10 addresses.
					starters.Add ( telstart );
					starters.Add ( tel2start );
					starters.Add ( tel3start );
					starters.Add ( tel4start );
					starters.Add ( emailstart );
					starters.Add ( email2start );
					starters.Add ( urlstart );
					starters.Add ( url2start );
					starters.Add ( bdaystart );
					starters.Add ( addrstart );
					starters.Add ( addr2start );
					lengths.Add ( telend - telstart );
					lengths.Add ( tel2end - tel2start );
					lengths.Add ( tel3end - tel3start );
					lengths.Add ( tel4end - tel4start );
					lengths.Add ( emailend - emailstart );
					lengths.Add ( email2end - email2start );
					lengths.Add ( urlend - urlstart );
					lengths.Add ( url2end - url2start );
					lengths.Add ( bdayend - bdaystart );
					lengths.Add ( addrend - addrstart );
					lengths.Add ( addr2end - addr2start );

					// contact ranges are complete, no control stripping
					return  disp;
				}
			case C3gvResultType._EMAIL: // email
				{
					// add To
					if ( expand && ((C3gvResInfoEmail)res).m_strTitle.Length() == 0)
					{
						disp.Add(GetString(StringResources.RESULT_TO));
					}
					if ( ((C3gvResInfoEmail)res).m_strAddr.Length() > 0 )
					{
						disp.Add ( ((C3gvResInfoEmail)res).m_strAddr );
					}

					// add Subject
					if ( ((C3gvResInfoEmail)res).m_strSubject.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}
						// The subject always gets its label, expanded or not; the body is shown
						// bare on its own line.
						disp.Add ( GetString ( StringResources.RESULT_SUBJECT ) );
						disp.Add ( ((C3gvResInfoEmail)res).m_strSubject );
					}

					// add Body
					if ( ((C3gvResInfoEmail)res).m_strBody.Length() > 0 )
					{
						if  ( disp.Length() > 0 )
						{
							disp.Add ( '\n' );
						}

						disp.Add ( ((C3gvResInfoEmail)res).m_strBody );
					}
				}
				break;
			case C3gvResultType._VCALENDAR: // event
				{
					disp.Add ( ((C3gvResInfoVcalendar)res).m_strTitle );
					disp.Add ( '\n' );
					// Equal start and end dates are shown once. GMT dates are converted to local
					// time through SetToLocalTime; when only one of the two is GMT, both are shown
					// unconverted.
					if ( ((C3gvResInfoVcalendar)res).m_dateStart.isEqual ( ((C3gvResInfoVcalendar)res).m_dateEnd ) )
					{
						if ( ((C3gvResInfoVcalendar)res).m_dateStart.IsGMT() )
						{
                            C3gvDateInfo  newDate = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateStart);
							C3gvDateInfoPtr newDatePtr = new C3gvDateInfoPtr(newDate);
							CAbsGeneralData.SetToLocalTime(newDatePtr);
							disp.Add(newDatePtr.val.ToString(true));
						}
						else
						{
							C3gvDateInfo  newDate = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateStart);
							disp.Add(newDate.ToString(true));
						}
					}
					else
					{
					
						if ( ((C3gvResInfoVcalendar)res).m_dateStart.IsGMT() && ((C3gvResInfoVcalendar)res).m_dateEnd.IsGMT() )
						{
                            C3gvDateInfo   newDate = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateStart);
							C3gvDateInfoPtr newDatePtr = new C3gvDateInfoPtr(newDate);
							CAbsGeneralData.SetToLocalTime(newDatePtr);
							disp.Add(newDatePtr.val.ToString(true));
							disp.Add ( " - " );
							C3gvDateInfo  newDate1 = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateEnd);
							newDatePtr.val = newDate1;
							CAbsGeneralData.SetToLocalTime(newDatePtr);
							disp.Add(newDatePtr.val.ToString(true));
						}
						else
						{
							C3gvDateInfo  newDate = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateStart);
							disp.Add(newDate.ToString(true));
							disp.Add ( " - " );
							C3gvDateInfo   newDate1 = new C3gvDateInfo(((C3gvResInfoVcalendar)res).m_dateEnd);
							disp.Add(newDate1.ToString(true));							
						}
					}
					disp.Add ( '\n' );
					disp.Add ( ((C3gvResInfoVcalendar)res).m_strLocation );
					disp.Add ( '\n' );
					disp.Add ( ((C3gvResInfoVcalendar)res).m_strSummary );
				}
				break;
			case C3gvResultType._PRODUCT: // product
				{
					disp.Add ( ((C3gvResInfoProduct)res).m_strCode );
				}
				break;
			case C3gvResultType._NUMBER: // number
				{
					disp.Add ( ((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum );
				}
				break;
			case C3gvResultType._SHORTCODE: // short code
			case C3gvResultType._MCSHORTCODE: // mc short code
				{					
					disp.Add ( GetString(StringResources.RESULT_GOING_ONLINE ));
				}
				break;
			case C3gvResultType._WIFI: // wifi
				{
					disp.Add ( GetString ( StringResources.WIFI_INFO_FOUND ) );
					disp.Add ( '\n' );
					disp.Add ( '\n' );
					disp.Add ( GetString ( StringResources.NETWORK_NAME ) );
					disp.Add ( ": " );
					disp.Add ( ((C3gvResInfoWifi)res).m_strSSID );
					disp.Add ( '\n' );
					disp.Add ( GetString ( StringResources.PASSWORD ) );
					disp.Add ( ": " );
					disp.Add ( ((C3gvResInfoWifi)res).m_strPassword );
				}
				break;
			case C3gvResultType._GEO: // geolocation
				{
					if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
					{
						disp.Add('"');
						disp.Add( ((C3gvResInfoGeo)res).m_StrQuery);
						disp.Add('"');
					}
					else
					{
						// With a query, only the quoted query is shown. Otherwise a latitude or
						// longitude of exactly '0' is shown as '0.0'.
						if (((C3gvResInfoGeo)res).m_StrLatitude.IsEqual(new C3gvStr("0")) == false)
						{
							disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
						}
						else
							disp.Add(new C3gvStr("0.0"));

						disp.Add(", ");

						if (((C3gvResInfoGeo)res).m_StrLongitude.IsEqual(new C3gvStr("0")) == false)
						{
							disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
						}
						else
							disp.Add(new C3gvStr("0.0"));
					}
				}
				break;
			case C3gvResultType._MULTIPLE: // multiple
				{
					C3gvResInfoMulti v = (C3gvResInfoMulti)res;
					for ( int i = 0 ; i < v.Count() ; i++ )
					{
                        C3gvResultInfo r = v.ValAt ( i );
						GetMultiLineDisplay ( r, expand, null, null );
						switch  ( r.GetResultType().val )
						{
							// types with an actionable range
							case C3gvResultType._URL:
							case C3gvResultType._SMS:
							case C3gvResultType._NUMBER:
							case C3gvResultType._VCARD:
							case 6:
							case C3gvResultType._EMAIL:
							case 8:
							case 9:
							case C3gvResultType._VCALENDAR:
							case 11:
							case C3gvResultType._SHORTCODE:
							case C3gvResultType._MCSHORTCODE:
							case C3gvResultType._PRODUCT:
							case C3gvResultType._WIFI:
							case C3gvResultType._GEO:
								// Item ranges come from the highlight offsets stored when each
								// item was added, so they index into m_strUnicodeData, which is
								// appended below as the whole display text. Items of unlisted
								// types, such as free text, get zero length.
								starters.Add ( v.FromAt ( i ) );
								lengths.Add ( v.ToAt ( i ) - v.FromAt ( i ) );
								break;
							default:
								starters.Add ( v.FromAt ( i ) );
								lengths.Add ( 0 );
								break;
						}
					}
					disp.Add ( v.m_strUnicodeData );

					// ranges are already complete for multiple content
					return  disp;
				}
			case C3gvResultType._TEXT: // text
				{
					// Free text replaces disp entirely.
					disp = new C3gvStr ( ((C3gvResInfoFreeText)res).m_strText );
				}
				break;
			default:
				break;
		}
		
		// done
		disp.MakeNoControls();

		// The single range is added after control characters are removed, so its length matches
		// the final text.
		if  ( starters != null )
		{
			starters.Add ( 0 );
		}
		
		if  ( lengths != null )
		{
			lengths.Add ( disp.Length() );
		}

		return  disp;
	}

    /**
     * Builds a short summary for lists. E-mail prefers the subject over the address over the body;
     * contacts join name, first number and first e-mail with spaces. Multiple content concatenates
     * its items' one-liners with no separator, and MakeOneLiner then flattens the text to one
     * line.
     */
    public static C3gvStr GetOneLinerDisplay ( C3gvResultInfo res)
	{
		C3gvStr   disp = new C3gvStr();

		switch  ( res.GetResultType().val )
		{
			case C3gvResultType._SMS: // SMS
				disp.Add ( ((C3gvResInfoSMS)res).m_strAddr );
				disp.Add(" ");
                disp.Add(((C3gvResInfoSMS)res).m_strMess);
				break;
			case C3gvResultType._EMAIL: // email
				if ( ((C3gvResInfoEmail)res).m_strSubject.Length() > 0  )
				{
					disp.Add(((C3gvResInfoEmail)res).m_strSubject);
				}
				else if (((C3gvResInfoEmail)res).m_strAddr.Length() > 0)
				{
					disp.Add(((C3gvResInfoEmail)res).m_strAddr);
				}
				else if (((C3gvResInfoEmail)res).m_strBody.Length() > 0)
				{
					disp.Add(((C3gvResInfoEmail)res).m_strBody);
				}
				break;
			case C3gvResultType._PRODUCT: // product
				disp.Add ( GetString(StringResources.RESULT_CODE ));
				disp.Add ( ((C3gvResInfoProduct)res).m_strCode );
				break;
			case C3gvResultType._NUMBER: // number
				disp.Add ( ((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum );
				break;
			case C3gvResultType._SHORTCODE: // short code
				disp.Add ( GetString ( StringResources.RESULT_CODE ) );
				disp.Add ( ((C3gvResInfoShortCode)res).m_strShortCode );
				break;
			case C3gvResultType._MCSHORTCODE: // mc short code
				disp.Add ( GetString ( StringResources. RESULT_CODE ) );
				disp.Add ( ((C3gvResInfoMcShortCode)res).m_strShortCode );
				break;
			case C3gvResultType._URL: // URL
				disp.Add ( ((C3gvResInfoWeb)res).m_strTitle );
				break;
			case C3gvResultType._VCARD: // contact
				if  ( ((C3gvResInfoVCard)res).m_strName.Length() > 0 )
				{
					disp.Add ( ((C3gvResInfoVCard)res).m_strName );
				}

				if  ( ((C3gvResInfoVCard)res).m_strNum.Length() > 0 )
				{
					if  ( disp.Length() > 0 )
					{
						disp.Add ( " " );
					}
					disp.Add ( ((C3gvResInfoVCard)res).m_strNum );
				}

				if  ( ((C3gvResInfoVCard)res).m_strEmail.Length() > 0 )
				{
					if  ( disp.Length() > 0 )
					{
						disp.Add ( " " );
					}
					disp.Add ( ((C3gvResInfoVCard)res).m_strEmail );
				}				
				break;
			case C3gvResultType._TEXT: // text
				disp = new C3gvStr ( ((C3gvResInfoFreeText)res).m_strText );
				break;
			case C3gvResultType._VCALENDAR: // event
				disp.Add(((C3gvResInfoVcalendar)res).m_strTitle);
				break;
			case C3gvResultType._WIFI: // wifi
				disp.Add(((C3gvResInfoWifi)res).m_strSSID);
				if (((C3gvResInfoWifi)res).m_strNetworkType.Length() > 0)
				{
					disp.Add(new C3gvStr(" ("));
					disp.Add(((C3gvResInfoWifi)res).m_strNetworkType);
					disp.Add(new C3gvStr(")"));
				}
				break;
			case C3gvResultType._GEO: // geolocation
				if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
				{
					disp.Add(((C3gvResInfoGeo)res).m_StrQuery);
				}
				else
				{
					disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
					disp.Add(new C3gvStr(" , "));
					disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
				}
				break;
			case C3gvResultType._MULTIPLE: // multiple
				{
					C3gvResInfoMulti v = (C3gvResInfoMulti)res;
					for ( int i = 0 ; i < v.Count() ; i++ )
					{
						disp.Add ( GetOneLinerDisplay( v.ValAt ( i ) ) );
					}
				}
				break;
			default:
				break;
		}

		disp.MakeOneLiner();

		return  disp;
	}

    /**
     * Builds the fuller text for passing a result on. URLs use the address rather than the title,
     * e-mail and Wi-Fi include labelled fields, and contacts list every field. Items of multiple
     * content are joined without a separator before the final MakeOneLiner.
     */
    public static C3gvStr GetSendDisplay ( C3gvResultInfo res)
	{
		C3gvStr   disp = new C3gvStr();

		switch  ( res.GetResultType().val )
		{
			case C3gvResultType._SMS: // SMS
				disp.Add ( ((C3gvResInfoSMS)res).m_strAddr );
				disp.Add(" ");
				disp.Add(((C3gvResInfoSMS)res).m_strMess);
				break;
			case C3gvResultType._EMAIL: // email
				disp.Add ( GetString ( StringResources.TYPE_EMAIL ) );
				disp.Add ( " " );
				disp.Add ( GetString ( StringResources.RESULT_TO ) );
				disp.Add(((C3gvResInfoEmail)res).m_strAddr);
				disp.Add(", ");					
				disp.Add ( GetString ( StringResources.RESULT_SUBJECT ) );
				disp.Add ( ((C3gvResInfoEmail)res).m_strSubject );
				disp.Add(", ");					
				disp.Add(((C3gvResInfoEmail)res).m_strBody );
				break;
			case C3gvResultType._PRODUCT: // product
				disp.Add ( GetString(StringResources.RESULT_CODE ));
				disp.Add ( ((C3gvResInfoProduct)res).m_strCode );
				break;
			case C3gvResultType._NUMBER: // number
				disp.Add ( ((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum );
				break;
			case C3gvResultType._URL: // URL
				disp.Add(((C3gvResInfoWeb)res).m_strURL);
				break;
			case C3gvResultType._SHORTCODE: // short code
				disp.Add ( GetString ( StringResources.RESULT_CODE ) );
				disp.Add ( ((C3gvResInfoShortCode)res).m_strShortCode );
				break;
			case C3gvResultType._MCSHORTCODE: // mc short code
				disp.Add ( GetString ( StringResources. RESULT_CODE ) );
				disp.Add ( ((C3gvResInfoMcShortCode)res).m_strShortCode );
				break;
			case C3gvResultType._TEXT: // text
				disp = new C3gvStr ( ((C3gvResInfoFreeText)res).m_strText );
            	break;
			case C3gvResultType._VCARD: // contact
				{
					if (((C3gvResInfoVCard)res).m_strName.Length() > 0)
					{
						disp.Add(((C3gvResInfoVCard)res).m_strName);
						disp.Add(" ");
					}

					if (((C3gvResInfoVCard)res).m_strTitle.Length() > 0)
					{
						disp.Add(", ");
						disp.Add(((C3gvResInfoVCard)res).m_strTitle);
						disp.Add(" ");
					}

					if (((C3gvResInfoVCard)res).m_strOrganization.Length() > 0)
					{
						disp.Add(", ");
						disp.Add(((C3gvResInfoVCard)res).m_strOrganization);
						disp.Add(" ");
					}

					// A section label such as the telephone label is added only when text precedes
					// the field, so a contact with just a number gives the bare number. Further
					// numbers follow after ', '.
					if (((C3gvResInfoVCard)res).m_strNum.Length() > 0)
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(GetString(StringResources.RESULT_TEL));
							disp.Add(" ");
						}
						disp.Add(((C3gvResInfoVCard)res).m_strNum);

						if (((C3gvResInfoVCard)res).m_strNum2.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strNum2);
						}
						if (((C3gvResInfoVCard)res).m_strNum3.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strNum3);
						}
						if (((C3gvResInfoVCard)res).m_strNum4.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strNum4);
						}
					}

					if (((C3gvResInfoVCard)res).m_strEmail.Length() > 0)
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(GetString(StringResources.RESULT_EMAIL));
							disp.Add(" ");
						}
						disp.Add(((C3gvResInfoVCard)res).m_strEmail);
						if (((C3gvResInfoVCard)res).m_strEmail2.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strEmail2);
						}
					}

					if (((C3gvResInfoVCard)res).m_strAddr.Length() > 0)
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(GetString(StringResources.RESULT_ADDR));
							disp.Add(" ");
						}
						disp.Add(((C3gvResInfoVCard)res).m_strAddr);
						if (((C3gvResInfoVCard)res).m_strAddr2.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strAddr2);
						}
					}

					if (((C3gvResInfoVCard)res).m_strUrl.Length() > 0)
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(GetString(StringResources.RESULT_WEB));
							disp.Add(" ");
						}
						disp.Add(((C3gvResInfoVCard)res).m_strUrl);
						if (((C3gvResInfoVCard)res).m_strUrl2.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(((C3gvResInfoVCard)res).m_strUrl2);
						}
					}

					if (((C3gvResInfoVCard)res).m_dateBirthday.IsLegalDate())
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
							disp.Add(GetString(StringResources.RESULT_BDAY));
						}
						disp.Add(((C3gvResInfoVCard)res).m_dateBirthday.ToString(false));
					}

					if (((C3gvResInfoVCard)res).m_strInfo.Length() > 0)
					{
						if (disp.Length() > 0)
						{
							disp.Add(", ");
						}
						disp.Add(((C3gvResInfoVCard)res).m_strInfo);
					}


				}
				break;			
			case C3gvResultType._VCALENDAR: // event
				{
					disp.Add(((C3gvResInfoVcalendar)res).m_strTitle);
					if (((C3gvResInfoVcalendar)res).m_strLocation.Length() > 0)
					{
						disp.Add(", ");
						disp.Add(((C3gvResInfoVcalendar)res).m_strLocation);
					}
					// The dates are preceded by ' ['; the closing ']' is written only when a
					// summary follows.
					disp.Add(" [");
					disp.Add(((C3gvResInfoVcalendar)res).m_dateStart.ToString(true));
					disp.Add(" - ");
					disp.Add(((C3gvResInfoVcalendar)res).m_dateEnd.ToString(true));
					if (((C3gvResInfoVcalendar)res).m_strSummary.Length() > 0)
					{
						disp.Add("] - ");
						disp.Add(((C3gvResInfoVcalendar)res).m_strSummary);
					}
				}
				break;
			case C3gvResultType._WIFI: // wifi
				{
					disp.Add(GetString(StringResources.NETWORK_NAME));
					disp.Add(": ");
					disp.Add(((C3gvResInfoWifi)res).m_strSSID);
					disp.Add(", ");
					disp.Add(GetString(StringResources.PASSWORD));
					disp.Add(": ");
					disp.Add(((C3gvResInfoWifi)res).m_strPassword);
				}
				break;
			case C3gvResultType._GEO: // geolocation
				{
					disp.Add(GetString(StringResources.GEOLOCATION_FIND));
					disp.Add(": ");

					if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
					{
						disp.Add(((C3gvResInfoGeo)res).m_StrQuery);
					}
					else
					{
						disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
						disp.Add(", ");
						disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
					}

				}
				break;
			case C3gvResultType._MULTIPLE: // multiple
				{
					C3gvResInfoMulti v = (C3gvResInfoMulti)res;
					for ( int i = 0 ; i < v.Count() ; i++ )
					{
						disp.Add ( GetSendDisplay ( v.ValAt ( i )));
					}
				}
				break;
			default:
				break;
		}

		disp.MakeOneLiner();

		return  disp;
	}


    /**
     * Maps the result type to a localized type name. Short codes and product codes share one
     * label, multiple content is shown as text, and unknown types give an empty string.
     */
    public static C3gvStr GetTypeDisplay ( C3gvResultInfo res)
	{
		StringResources  nRes = StringResources.NONE;

		switch  ( res.GetResultType().val )
		{
			case C3gvResultType._SMS: // SMS
				nRes = StringResources.TYPE_SMS;
				break;
			case C3gvResultType._EMAIL: // email
				nRes = StringResources.TYPE_EMAIL;
				break;
			case C3gvResultType._PRODUCT: // product
				nRes = StringResources.TYPE_MOBILE_CODE;
				break;
			case C3gvResultType._NUMBER: // number
				nRes = StringResources.TYPE_NUMBER;
				break;
			case C3gvResultType._SHORTCODE: // short code
                nRes = StringResources.TYPE_MOBILE_CODE;
				break;
			case C3gvResultType._MCSHORTCODE: // mc short code
				nRes = StringResources.TYPE_MOBILE_CODE;
				break;
			case C3gvResultType._URL: // URL
				nRes = StringResources.TYPE_WEB_LINK;
				break;
			case C3gvResultType._TEXT: // text
				nRes = StringResources.TYPE_TEXT;
				break;
			case C3gvResultType._VCARD:   nRes = StringResources.TYPE_CONTACT; // contact
				break;
			case C3gvResultType._VCALENDAR: // event
				nRes = StringResources.TYPE_EVENT;
				break;
			case C3gvResultType._WIFI: // wifi
				nRes = StringResources.TYPE_WIFI;
				break;
			case C3gvResultType._GEO: // geolocation
				nRes = StringResources.TYPE_GEOLOCATION;
				break;
			case C3gvResultType._MULTIPLE: // multiple
				nRes = StringResources.TYPE_TEXT;
				break;
			default:

				break;
		}

        C3gvStr disp = new C3gvStr(); ;
		if  ( nRes != StringResources.NONE  )
		{
			disp = GetString(nRes);
		}

		disp.MakeOneLiner();

		return  disp;
	}
	
    /**
     * Line breaks are CR, LF and the Unicode line separator U+2028.
     */
    static  boolean NL ( char c )
	{ 
		return  c == '\r' || c == '\n' || c == 0x2028; 
	}

	/**
	 * Only space and tab count here; line breaks are tested separately with NL.
	 */
	static boolean Space ( char c )
	{
		return  c == ' ' || c == '\t';
	}

	/**
	 * Bracket characters. They end an implicit URL and may not touch '://' or an inner domain
	 * fragment.
	 */
	static boolean Sep ( char c )
	{
		return  c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}';
	}

	/**
	 * Characters allowed right before or after an implicit phone number. Example: 'Tel:555 0100'
	 * is accepted because of the ':' before the digits.
	 */
	static boolean CheckNumberEdge ( char c )
	{
		return  Space( c ) || NL( c ) || c == ':' || c == '-';
	}

	/**
	 * ASCII digits only.
	 */
	static boolean Digit ( char c )
	{
		return  c >= '0' && c <= '9';
	}

	/**
	 * ASCII letters only; accented letters do not count, so they end a URL scheme scan.
	 */
	static boolean Letter ( char c )
	{
		return  ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' );
	}
	
	/**
	 * True when every character is a blank or a line break. A null or empty string also counts as
	 * white space.
	 */
	static boolean IsWhiteSpace ( C3gvStr  str)
	{
		boolean  allSpace = true;
		if  ( str != null )
		{
			for  ( int i = 0 ;  i < str.Length() ; i++ )
			{
				char  c = str.CharAt ( i );
				if  ( NL( c ) == false && Space( c ) == false )
				{
					allSpace = false;
					return  allSpace;
				}
			}
		}
		return  allSpace;
	}
	
	/**
	 * Searches the parameter text case-insensitively for HOME, WORK, CELL, FAX and PAGER, in that
	 * order, and returns the first one found. So 'TEL;CELL;WORK:' is reported as WORK.
	 */
	C3gvResInfoVCard.FIELD_TYPE GetFieldType (char [] ptr, int start, int end )
	{
		C3gvStr hometoken = new C3gvStr ( "HOME" );
		C3gvStr worktoken = new C3gvStr ( "WORK" );
		C3gvStr celltoken = new C3gvStr ( "CELL" );
		C3gvStr faxtoken = new C3gvStr ( "FAX" );
		C3gvStr pagertoken = new C3gvStr ( "PAGER" );
		
		return  CheckSignature ( ptr, start, end, hometoken, true ) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.HOME :
				CheckSignature ( ptr, start, end, worktoken, true ) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.WORK : 
				CheckSignature ( ptr, start, end, celltoken, true ) >= 0 ?  C3gvResInfoVCard.FIELD_TYPE.CELL : 
				CheckSignature ( ptr, start, end, faxtoken, true ) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.FAX : 
				CheckSignature ( ptr, start, end, pagertoken, true ) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.PAGER : 
				C3gvResInfoVCard.FIELD_TYPE.NONE;
	}

    /**
     * Returns the localized label for a field type; NONE or any unknown type gives an empty
     * string.
     */
    private static C3gvStr GetFieldTypeTitle ( C3gvResInfoVCard.FIELD_TYPE type )
	{
        C3gvStr res;
		
		switch  ( type.val )
		{
			case C3gvResInfoVCard.FIELD_TYPE._HOME: // home
				res = GetString(StringResources.CONTACT_HOME) ;
				break;
			case C3gvResInfoVCard.FIELD_TYPE._WORK: // work
				res = GetString(StringResources.CONTACT_WORK) ;
				break;
			case C3gvResInfoVCard.FIELD_TYPE._CELL: // cell
				res = GetString(StringResources.CONTACT_CELL) ;
				break;
			case C3gvResInfoVCard.FIELD_TYPE._FAX: // fax
				res = GetString(StringResources.CONTACT_FAX) ;
				break;
			case C3gvResInfoVCard.FIELD_TYPE._PAGER: // pager
				res = GetString(StringResources.CONTACT_PAGER) ;
				break;
			default:
				res = new C3gvStr("");
				break;
		}

        return  res;
	}
	
	
};

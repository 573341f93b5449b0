package com.welvavik.products.seznam.CoreLibs;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;

/**
 * Turns the raw bytes of a decoded symbol into text.
 * Linear codes (EAN-8, EAN-13, EAN-128) and manual codes are ISO-8859-1. Other symbols (QR,
 * DataMatrix) honour a leading ECI designator "\nnnnnn" when the mode has the ECI bit
 * (3 and 1 ISO-8859-1, 20 Shift_JIS, 26 UTF-8; any other is dropped and the text guessed),
 * else they are UTF-8 when the bytes start with a UTF-8 BOM or are valid UTF-8 with non-ASCII
 * bytes, else Shift_JIS when the mode has the KANJI bit, else ISO-8859-1.
 */
public class ECI
{
	static final int ECI_ISO_8859_1_OLD = 	1;
	static final int ECI_ISO_8859_1 = 		3;
	static final int ECI_SHIFT_JIS = 		20;
	static final int ECI_UTF_8 = 			26;

	static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
	static final Charset UTF_8 = Charset.forName("UTF-8");
	static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");

	/**
	 * Converts data[0, len) to text in out.val. False when there is nothing to convert (null or
	 * empty data) or the bytes are not valid in the chosen character set; CParser then reports
	 * ERROR_LANGUAGE.
	 */
	public static boolean Analyze(byte[] data, int len, C3gvSymbolFormat fmt, C3gvSymbolMode mode, C3gvStrPtr out)
	{
		if (data == null || len <= 0 || len > data.length)
		{
			return false;
		}

		Charset cs = null;
		int start = 0;
		if (fmt == C3gvSymbolFormat.EAN8 || fmt == C3gvSymbolFormat.EAN13 || fmt == C3gvSymbolFormat.EAN128 || fmt == C3gvSymbolFormat.MANUAL_CODE)
		{
			cs = ISO_8859_1;
		}
		else
		{
			if ((mode.val & C3gvSymbolMode.ECI.val) != 0 && IsDesignator(data, len))
			{
				cs = EciCharset(Integer.parseInt(new String(data, 1, 6, ISO_8859_1)));
				start = 7;
			}
			if (cs == null)
			{
				if (len - start >= 3 && (data[start] & 0xFF) == 0xEF && (data[start + 1] & 0xFF) == 0xBB && (data[start + 2] & 0xFF) == 0xBF)
				{
					cs = UTF_8;
					start += 3;
				}
				else if (HasHighBytes(data, start, len) && Decode(UTF_8, data, start, len) != null)
				{
					cs = UTF_8;
				}
				else if ((mode.val & C3gvSymbolMode.KANJI.val) != 0)
				{
					cs = SHIFT_JIS;
				}
				else
				{
					cs = ISO_8859_1;
				}
			}
		}

		String text = Decode(cs, data, start, len);
		if (text == null)
		{
			return false;
		}
		out.val = new C3gvStr(text);
		return true;
	}

	/**
	 * A backslash followed by six digits at the start of the data.
	 */
	static boolean IsDesignator(byte[] data, int len)
	{
		if (len < 7 || data[0] != '\\')
		{
			return false;
		}
		for (int i = 1; i < 7; i++)
		{
			if (data[i] < '0' || data[i] > '9')
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Null for an ECI this class does not handle.
	 */
	static Charset EciCharset(int eci)
	{
		switch (eci)
		{
			case ECI_ISO_8859_1_OLD:
			case ECI_ISO_8859_1:
				return ISO_8859_1;
			case ECI_SHIFT_JIS:
				return SHIFT_JIS;
			case ECI_UTF_8:
				return UTF_8;
			default:
				return null;
		}
	}

	static boolean HasHighBytes(byte[] data, int start, int len)
	{
		for (int i = start; i < len; i++)
		{
			if (data[i] < 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Strict decoding of data[start, len); null when the bytes are malformed or unmappable.
	 */
	static String Decode(Charset cs, byte[] data, int start, int len)
	{
		try
		{
			return cs.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(data, start, len - start))
					.toString();
		}
		catch (CharacterCodingException ex)
		{
			return null;
		}
	}
}

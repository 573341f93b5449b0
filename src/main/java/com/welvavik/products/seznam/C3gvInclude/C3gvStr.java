package com.welvavik.products.seznam.C3gvInclude;

/**
 * Mutable string of the framework. Indexes are 0-based; every mutator changes this object in place.
 * The copy constructor makes an independent copy.
 */
public class C3gvStr
{
	private StringBuilder m_pText;

	public C3gvStr()
	{
		m_pText = new StringBuilder();
	}

	public C3gvStr(String str)
	{
		m_pText = new StringBuilder(str);
	}

	/**
	 * Copies p[start, start+len). The copy stops at the end of p, so a length that runs past the
	 * array takes the rest of it. Example: p "abcdef", start 4, len 10 gives "ef".
	 */
	public C3gvStr(char[] p, int start, int len)
	{
		if (len > p.length - start)
			len = p.length - start;
		m_pText = new StringBuilder(len > 0 ? len : 0);
		if (len > 0)
			m_pText.append(p, start, len);
	}

	/**
	 * The first len characters of p.
	 */
	public C3gvStr(char[] p, int len)
	{
		this(p, 0, len);
	}

	/**
	 * A null source gives an empty string.
	 */
	public C3gvStr(C3gvStr str)
	{
		m_pText = new StringBuilder();
		if (str != null)
			m_pText.append(str.m_pText);
	}

	public C3gvStr(char c)
	{
		m_pText = new StringBuilder();
		m_pText.append(c);
	}

	/**
	 * Decodes the bytes with the platform default charset.
	 */
	public C3gvStr(byte[] data)
	{
		m_pText = new StringBuilder(new String(data));
	}

	/**
	 * A null string adds nothing.
	 */
	public void Add(C3gvStr str)
	{
		if (str != null)
			m_pText.append(str.m_pText);
	}

	public void Add(String str)
	{
		m_pText.append(str);
	}

	public void Add(char c)
	{
		m_pText.append(c);
	}

	/**
	 * Appends the decimal text of n, without padding.
	 */
	public void AddNum(int n)
	{
		m_pText.append(n);
	}

	public char CharAt(int i)
	{
		return m_pText.charAt(i);
	}

	/**
	 * Removes the one character at i; an index outside the string throws.
	 */
	public void Delete(int i)
	{
		m_pText.deleteCharAt(i);
	}

	/**
	 * Removes count characters from start (fewer if the string ends first).
	 */
	public void Delete(int start, int count)
	{
		m_pText.delete(start, start + count);
	}

	/**
	 * Index of the first occurrence of str, or -1. Case-sensitive.
	 */
	public int Find(C3gvStr str)
	{
		return m_pText.indexOf(str.m_pText.toString());
	}

	/**
	 * Same as Find(str), starting at from; the result is an index into the whole string or -1.
	 */
	public int Find(C3gvStr str, int from)
	{
		return m_pText.indexOf(str.m_pText.toString(), from);
	}

	public boolean IsEmpty()
	{
		return m_pText.length() == 0;
	}

	public boolean IsEqual(C3gvStr str)
	{
		return str != null && m_pText.toString().equals(str.m_pText.toString());
	}

	public int Length()
	{
		return m_pText.length();
	}

	/**
	 * Lower-cases char by char, so the length and every index stay the same.
	 */
	public void MakeLowerCase()
	{
		for (int i = 0; i < m_pText.length(); i++)
			m_pText.setCharAt(i, Character.toLowerCase(m_pText.charAt(i)));
	}

	/**
	 * Keeps the line structure and drops the other controls: CR LF, a lone CR and U+2028 become
	 * '\n', a tab becomes a blank, any other control character is removed. Example: "a\r\nb\tc\u0007"
	 * gives "a\nb c".
	 */
	public void MakeNoControls()
	{
		StringBuilder res = new StringBuilder(m_pText.length());
		for (int i = 0; i < m_pText.length(); i++)
		{
			char c = m_pText.charAt(i);
			if (c == '\r')
			{
				if (i + 1 < m_pText.length() && m_pText.charAt(i + 1) == '\n')
					i++;
				res.append('\n');
			}
			else if (c == '\n' || c == 0x2028)
				res.append('\n');
			else if (c == '\t')
				res.append(' ');
			else if (!Character.isISOControl(c))
				res.append(c);
		}
		m_pText = res;
	}

	/**
	 * Makes one line: each run of line breaks (CR, LF, U+2028) and other control characters
	 * becomes a single blank, then the result is trimmed. Example: "a\r\nb\n" gives "a b".
	 */
	public void MakeOneLiner()
	{
		StringBuilder res = new StringBuilder(m_pText.length());
		boolean run = false;
		for (int i = 0; i < m_pText.length(); i++)
		{
			char c = m_pText.charAt(i);
			if (c == 0x2028 || Character.isISOControl(c))
			{
				if (!run)
					res.append(' ');
				run = true;
			}
			else
			{
				res.append(c);
				run = false;
			}
		}
		m_pText = res;
		Trim();
	}

	/**
	 * Turns the escapes "\n", "\r" and "\t" (a backslash and a letter) into the control
	 * characters. "\\" is kept as it is and its second backslash escapes nothing, so "\\n" stays
	 * three characters. Every other backslash sequence is left alone, because vCard and MECARD
	 * text uses "\;", "\:" and "\," and the parser reads that text after this step.
	 */
	public void ResolveControls()
	{
		StringBuilder res = new StringBuilder(m_pText.length());
		for (int i = 0; i < m_pText.length(); i++)
		{
			char c = m_pText.charAt(i);
			if (c == '\\' && i + 1 < m_pText.length())
			{
				char n = m_pText.charAt(i + 1);
				if (n == 'n')
				{
					res.append('\n');
					i++;
					continue;
				}
				if (n == 'r')
				{
					res.append('\r');
					i++;
					continue;
				}
				if (n == 't')
				{
					res.append('\t');
					i++;
					continue;
				}
				if (n == '\\')
				{
					res.append("\\\\");
					i++;
					continue;
				}
			}
			res.append(c);
		}
		m_pText = res;
	}

	/**
	 * A new array holding exactly Length() characters.
	 */
	public char[] Ptr()
	{
		char[] p = new char[m_pText.length()];
		m_pText.getChars(0, p.length, p, 0);
		return p;
	}

	/**
	 * Sets the character at i to c (value first, then index).
	 */
	public void Replace(char c, int i)
	{
		m_pText.setCharAt(i, c);
	}

	/**
	 * Strips leading and trailing blanks, tabs, line breaks (including U+2028) and other
	 * characters up to ' '.
	 */
	public void Trim()
	{
		int e = m_pText.length();
		while (e > 0 && IsTrimmed(m_pText.charAt(e - 1)))
			e--;
		m_pText.setLength(e);
		int b = 0;
		while (b < e && IsTrimmed(m_pText.charAt(b)))
			b++;
		m_pText.delete(0, b);
	}

	private static boolean IsTrimmed(char c)
	{
		return c <= ' ' || c == 0x2028;
	}
}

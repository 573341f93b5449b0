package com.welvavik.products.seznam.C3gvInclude;

/**
 * A date and time with a human month (1 to 12) and a full year. All fields 0 means no date; a date
 * is legal only when every field is in range (IsLegalDate).
 */
public class C3gvDateInfo
{
	public int m_nYear = 0;
	public int m_nMonth = 0;
	public int m_nDay = 0;
	public int m_nHour = 0;
	public int m_nMinute = 0;
	public int m_nSecond = 0;

	/**
	 * The time is UTC (an iCalendar value ending in 'Z').
	 */
	private boolean m_bGMT = false;

	/**
	 * No date: not legal.
	 */
	public C3gvDateInfo()
	{
	}

	public C3gvDateInfo(C3gvDateInfo d)
	{
		m_nYear = d.m_nYear;
		m_nMonth = d.m_nMonth;
		m_nDay = d.m_nDay;
		m_nHour = d.m_nHour;
		m_nMinute = d.m_nMinute;
		m_nSecond = d.m_nSecond;
		m_bGMT = d.m_bGMT;
	}

	/**
	 * A local (not GMT) date and time.
	 */
	public C3gvDateInfo(int year, int month, int day, int hour, int minute, int second)
	{
		m_nYear = year;
		m_nMonth = month;
		m_nDay = day;
		m_nHour = hour;
		m_nMinute = minute;
		m_nSecond = second;
	}

	/**
	 * Reads an iCalendar DATE or DATE-TIME: "20261217", "20261217T090500" or "20261217T090500Z"
	 * (UTC, then IsGMT is true). '-' and ':' are skipped, so "2026-12-17T09:05:00Z" reads the same;
	 * the seconds may be left out. Anything else, including an empty value, leaves no date.
	 */
	public void SetCalendarDate(C3gvStr str)
	{
		Clear();
		String s = Compact(str);
		boolean gmt = s.endsWith("Z");
		if (gmt)
			s = s.substring(0, s.length() - 1);
		int t = s.indexOf('T');
		String date = t >= 0 ? s.substring(0, t) : s;
		String time = t >= 0 ? s.substring(t + 1) : "";
		if (!SetDate(date))
			return;
		if (t >= 0)
		{
			if ((time.length() != 4 && time.length() != 6) || !IsNumber(time))
			{
				Clear();
				return;
			}
			m_nHour = Integer.parseInt(time.substring(0, 2));
			m_nMinute = Integer.parseInt(time.substring(2, 4));
			m_nSecond = time.length() == 6 ? Integer.parseInt(time.substring(4, 6)) : 0;
		}
		m_bGMT = gmt;
		if (!IsLegalDate())
			Clear();
	}

	/**
	 * Reads a vCard or MECARD birthday: "19700131" or "1970-01-31". A time part after 'T' is
	 * ignored and the time is 0:00. Anything else, including an empty value, leaves no date.
	 */
	public void SetVCardDate(C3gvStr str)
	{
		Clear();
		String s = Compact(str);
		int t = s.indexOf('T');
		if (t >= 0)
			s = s.substring(0, t);
		if (SetDate(s) && !IsLegalDate())
			Clear();
	}

	public boolean IsLegalDate()
	{
		if (m_nYear <= 0 || m_nMonth < 1 || m_nMonth > 12 || m_nDay < 1)
			return false;
		int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int max = days[m_nMonth - 1];
		if (m_nMonth == 2 && (m_nYear % 4 == 0 && (m_nYear % 100 != 0 || m_nYear % 400 == 0)))
			max = 29;
		return m_nDay <= max && m_nHour >= 0 && m_nHour < 24 && m_nMinute >= 0 && m_nMinute < 60
			&& m_nSecond >= 0 && m_nSecond < 60;
	}

	public boolean IsGMT()
	{
		return m_bGMT;
	}

	/**
	 * Same date and time to the second. Lower-case i, as the callers spell it.
	 */
	public boolean isEqual(C3gvDateInfo d)
	{
		return d != null && m_nYear == d.m_nYear && m_nMonth == d.m_nMonth && m_nDay == d.m_nDay
			&& m_nHour == d.m_nHour && m_nMinute == d.m_nMinute && m_nSecond == d.m_nSecond;
	}

	/**
	 * "day/month/year hour:minute" like CAbsDeviceInfoData.GetDeviceTimeStr, only the minute
	 * padded: "17/12/2026 9:05"; without the time "17/12/2026". A date that is not legal gives an
	 * empty string.
	 */
	public C3gvStr ToString(boolean withTime)
	{
		C3gvStr str = new C3gvStr();
		if (!IsLegalDate())
			return str;
		str.AddNum(m_nDay);
		str.Add('/');
		str.AddNum(m_nMonth);
		str.Add('/');
		str.AddNum(m_nYear);
		if (withTime)
		{
			str.Add(' ');
			str.AddNum(m_nHour);
			str.Add(':');
			if (m_nMinute < 10)
				str.Add('0');
			str.AddNum(m_nMinute);
		}
		return str;
	}

	private void Clear()
	{
		m_nYear = m_nMonth = m_nDay = m_nHour = m_nMinute = m_nSecond = 0;
		m_bGMT = false;
	}

	/**
	 * Reads "yyyymmdd" into the date fields; false, with nothing set, for any other text.
	 */
	private boolean SetDate(String s)
	{
		if (s.length() != 8 || !IsNumber(s))
			return false;
		m_nYear = Integer.parseInt(s.substring(0, 4));
		m_nMonth = Integer.parseInt(s.substring(4, 6));
		m_nDay = Integer.parseInt(s.substring(6, 8));
		return true;
	}

	/**
	 * The trimmed, upper-cased text without '-' and ':'. Null gives "".
	 */
	private static String Compact(C3gvStr str)
	{
		if (str == null)
			return "";
		C3gvStr t = new C3gvStr(str);
		t.Trim();
		String s = new String(t.Ptr());
		return s.replace("-", "").replace(":", "").toUpperCase();
	}

	private static boolean IsNumber(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		}
		return s.length() > 0;
	}
}

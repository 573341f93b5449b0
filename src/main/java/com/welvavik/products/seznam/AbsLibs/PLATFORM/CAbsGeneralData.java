package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.Context;
import android.os.Vibrator;

import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Small platform helpers: string conversion, vibration and local time.
 */
public class CAbsGeneralData
{
	/**
	 * Length of the tap feedback pulse in ms.
	 */
	static final int FEEDBACK_TOUCH_MS = 20;
	
	/**
	 * A new C3gvStr with the text; null gives an empty one.
	 */
	public static C3gvStr String2C3gvStr(String str)
	{
		return (str!=null) ? new C3gvStr(str) : new C3gvStr();
	}
	
	/**
	 * The text of str; null gives "".
	 */
	public static String C3gvStr2String(C3gvStr str)
	{
		return (str!=null) ? new String(str.Ptr(), 0, str.Length()) : "";
	}
	
	/**
	 * Short pulse acknowledging a tap.
	 */
	public static void FeedbackTouch()
	{
		Vibrate(FEEDBACK_TOUCH_MS);
	}
	
	public static void Vibrate(int ms)
	{
		try
		{
			Vibrator v = (Vibrator)App.GetApplication().getSystemService(Context.VIBRATOR_SERVICE);
			if(v!=null)
			{
				v.vibrate(ms);
			}
		}
		catch(Throwable t)
		{
			System.out.println("CAbsGeneralData.Vibrate: " + t);
		}
	}
	
	/**
	 * Replaces the GMT date in ptr.val with the same moment in the device's time zone. The result
	 * is a local date (IsGMT false).
	 */
	public static void SetToLocalTime(C3gvDateInfoPtr ptr)
	{
		if(ptr==null || ptr.val==null)
		{
			return;
		}
		Calendar local = Calendar.getInstance(TimeZone.getDefault());
		local.setTimeInMillis(Millis(ptr.val, TimeZone.getTimeZone("GMT")));
		ptr.val = ToDateInfo(local);
	}
	
	/**
	 * The moment of date's fields read in zone.
	 */
	static long Millis(C3gvDateInfo date, TimeZone zone)
	{
		Calendar cal = Calendar.getInstance(zone);
		cal.clear();
		cal.set(date.m_nYear, date.m_nMonth-1, date.m_nDay, date.m_nHour, date.m_nMinute, date.m_nSecond);
		return cal.getTimeInMillis();
	}
	
	/**
	 * Now, in local time.
	 */
	public static C3gvDateInfo GetCurrentTime()
	{
		return ToDateInfo(Calendar.getInstance());
	}
	
	static C3gvDateInfo ToDateInfo(Calendar c)
	{
		return new C3gvDateInfo(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}
}

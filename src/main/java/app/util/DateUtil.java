/*
 * Formats and parses timestamps in the fixed server format, using the device's default time zone.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil
{
	// サーバーの日時(server_dt, marquee_start/end)と同じ固定長の書式。文字列のまま大小比較できる
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";



	private static SimpleDateFormat format()
	{
		// A new instance on each call, since SimpleDateFormat keeps mutable state; Locale.US keeps
		// the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.US);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		sdf.setLenient(false);
		return sdf;
	}



	public static String currentTimestamp()
	{
		return format().format(new Date());
	}



	/**
	 * @return エポックからのミリ秒。空や読めない値は 0
	 */
	public static long parseTimeMillis(String s)
	{
		if (s == null || s.equals(""))
		{
			return 0L;
		}
		try
		{
			return format().parse(s).getTime();
		}
		catch (ParseException e)
		{
			return 0L;
		}
	}



	public static Date parseDate(String s)
	{
		return new Date(parseTimeMillis(s));
	}



	/**
	 * 渡された Calendar は変えずに、hours 時間ずらした日時を返す
	 */
	public static String addHours(Calendar calendar, int hours)
	{
		Calendar c = (Calendar) calendar.clone();
		// Crosses day boundaries: 23:00 plus 2 hours gives 01:00 of the next day, and negative
		// hours move back.
		c.add(Calendar.HOUR_OF_DAY, hours);
		return format().format(c.getTime());
	}


}

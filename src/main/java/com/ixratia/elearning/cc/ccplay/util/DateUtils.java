/*
 * Parses and formats date strings and classifies a date relative to the current day. The day
 * checks parse "yyyy-MM-dd" text through the per-thread formatter from getDateFormat, then compare
 * the year and day-of-year fields of two Calendar instances in the default time zone. Timestamp
 * text in "yyyy-MM-dd HH:mm:ss" form is parsed by another per-thread formatter and either
 * reformatted or turned into epoch milliseconds, which isExpireTime compares with the clock.
 * Formatters are held per thread because SimpleDateFormat keeps mutable parse state. secToTime and
 * unitFormat turn a count of seconds into zero-padded clock text.
 */
package com.ixratia.elearning.cc.ccplay.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
	private static final String FORMAT_HH_MM = "HH:mm";

	private static final String FORMAT_MM_DD = "MM-dd";
	private static final String FORMAT_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Starts empty on every thread; getDateFormat fills it on first use with a Locale.CHINA
	 * formatter.
	 */
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

	// 将字符串转为时间戳
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		@SuppressLint("SimpleDateFormat")
		@Override
		protected SimpleDateFormat initialValue() {
			// Uses the default locale, unlike the formatter built by getDateFormat.
			return new SimpleDateFormat(FORMAT_TIMESTAMP);
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@SuppressLint("SimpleDateFormat")
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat(FORMAT_YYYY_MM_DD);
		}
	};

	private static final ThreadLocal<SimpleDateFormat> hhmmDateFormat = new ThreadLocal<SimpleDateFormat>() {
		@SuppressLint("SimpleDateFormat")
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat(FORMAT_HH_MM);
		}
	};

	/**
	 * 返回类型：boolean true 为是 fale 为否. 说明：判断是否为今天
	 * 
	 * @param sdate
	 * @return boolean true 为是 fale 为否.
	 * @throws ParseException
	 */
	public static boolean IsToday(String sdate) throws ParseException {
		Calendar today = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		current.setTime(DateUtils.getDateFormat().parse(sdate));
		// Only dates in the current calendar year can match, and the time of day in the input is
		// not compared.
		return current.get(Calendar.YEAR) == today.get(Calendar.YEAR) && current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0 ? true
				: false;
	}

	/**
	 * 返回类型：boolean true 为是 fale 为否. 说明：判断是否为昨天
	 * 
	 * @param sdate
	 * @return
	 * @throws ParseException
	 */
	public static boolean IsYesterday(String sdate) throws ParseException {
		Calendar today = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		current.setTime(DateUtils.getDateFormat().parse(sdate));
		// The same-year condition means that on the first day of a year, a date on the last day of
		// the previous year returns false.
		return current.get(Calendar.YEAR) == today.get(Calendar.YEAR) && current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1 ? true
				: false;
	}

	/**
	 * 0 代表今天 -1 代表昨天 -2 代表两天前 1 代表明天 2 代表两天后
	 * 
	 * @param sdate
	 * @return
	 */
	public static int Isday(String sdate) {
		// The day difference is clamped to -2..2. For example, today at day 100 and a date at day
		// 97 give -3, so the result is -2. Any date in a later year gives 2 whatever its day, and
		// a parse failure gives -2.
		int result = -2;
		Calendar today = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		try {
			current.setTime(DateUtils.getDateFormat().parse(sdate));
			int y = current.get(Calendar.YEAR) - today.get(Calendar.YEAR);
			if (y == 0) {
				int b = current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
				if (b <= -2) {
					result = -2;
				} else if (b >= 2) {
					result = 2;
				} else {
					result = b;
				}
			} else if (y < 0) {
				result = -2;
			} else if (y > 0) {
				result = 2;
			}
		} catch (ParseException e) {
			result = -2;
			e.printStackTrace();
		}
		return result;
	}

	public static String dateToString(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	

	/**
	 * 0 代表今天 -1 代表昨天 1 代表明天 其余均为 -2
	 */
	public static int formatDay(String sdate) {
		int result = -2;
		Calendar today = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));

		try {
			current.setTime(DateUtils.getDateFormat().parse(sdate));
			// 在同一年内
			if (current.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
				// Only differences of -1, 0 or 1 pass. A date two days ahead gives -2 here, where
				// Isday would give 2.
				if ((current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) > -2
						&& (current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) < 2) {
					result = (current.get(Calendar.DAY_OF_YEAR) - today
							.get(Calendar.DAY_OF_YEAR));
				} else {
					result = -2;
				}
			} else {
				result = -2;
			}
		} catch (ParseException e) {
			result = -2;
			e.printStackTrace();
		}
		return result;
	}

	public static SimpleDateFormat getDateFormat() {
		// Lazy init per thread; each thread reuses its own instance after the first call.
		if (null == DateUtils.DateLocal.get()) {
			DateUtils.DateLocal.set(new SimpleDateFormat(FORMAT_YYYY_MM_DD,
					Locale.CHINA));
		}
		return DateUtils.DateLocal.get();
	}

	public static String getYMDFormat(String str) {
		String str1 = "";
		try {
			// parse(String) reads from the start and ignores trailing text, so timestamp input
			// comes back as the date part only. Unparsable input is returned unchanged.
			Date date = dateFormater2.get().parse(str);
			str1 = dateFormater2.get().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			str1 = str;
		}
		return str1;
	}

	public static String getHHMMFormat(String str) {
		String str1 = "";
		try {
			// The input must be a full timestamp; the result keeps only hour and minute, and
			// failing input is returned as is.
			Date date = dateFormater.get().parse(str);
			str1 = hhmmDateFormat.get().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			str1 = str;
		}
		return str1;
	}

	public static long getTimeMillisFormat(String str) {
		long str3 = 0;
		try {
			// Returns 0 on failure, so isExpireTime treats unparsable text as already past.
			Date date = dateFormater.get().parse(str);
			str3 = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str3;
	}

	// 是否过期
	public static boolean isExpireTime(String expireTime) {
		boolean isExpire = false;
		if (StringUtil.isEmpty(expireTime)) {
			isExpire = false;
		} else {
			if (DateUtils.getTimeMillisFormat(expireTime) < System
					.currentTimeMillis()) {
				isExpire = true;
			}
		}
		return isExpire;
	}

	public static Date toDate(String str) {
		Date date = null;
		try {
			// Yields null when the text does not parse.
			date = dateFormater.get().parse(str);
		} catch (ParseException e) {

		}
		return date;
	}

	public static String getTime(Object s) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			// Format accepts a Date or a Number of milliseconds; in GMT a duration such as 3723000
			// prints as "01:02:03". Durations of a day or more wrap, and other argument types
			// throw and fall back to "00:00:00".
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));// 时区定义,不定义的话有时差
			return dateFormat.format(s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return "00:00:00";
	}
	
	public static String secToTime(String s) {
		String rTime=s;
        // 秒
        try {
			int time = Integer.valueOf(s);
			if (time <= 0) {
				return "00:00";
			}
			int hour = 0;
			int minute = 0;
			int second = 0;
			// s1 is whole minutes. Under an hour the result is mm:ss, for example "59" gives
			// "00:59". "3725" gives s1 = 62, hour 1, minute 2, second 5, and so "01:02:05". Past
			// 99 hours the text is capped, and non-numeric input is returned unchanged.
			int s1 = time / 60;
			if(s1 < 60){
				second = time % 60;
				rTime = unitFormat(s1) + ":" + unitFormat(second);
			}else{
				hour = s1 / 60;
				if(hour > 99){
					rTime = "99:59:59";
				}else{
					minute = s1 % 60;
					second = time - hour * 3600 - minute * 60;
					rTime = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
				}
			}
		} catch (NumberFormatException e) {
		}
        
        
        return rTime;
    }
	public static String unitFormat(int i) {
		String retStr = "";
		// Pads only 0..9; negative values come back without padding.
		if (i >= 0 && i < 10) {
			retStr = "0" + i;
		} else {
			retStr = "" + i;
		}
		return retStr;
	}
}

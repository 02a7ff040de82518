/*
 * Every reader goes through parse, which tries the server patterns from most to least precise.
 * Every writer goes through format, which turns a missing date into an empty string. The public
 * methods pair the two or compare against the current clock, so an empty or unreadable time yields
 * "", 0 or false, never an exception.
 */
package com.hty.common_lib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd") and as screens
 * show them.
 */
public class DateUtil {

    /**
     * Order matters: SimpleDateFormat may stop before the end of the text, so trying "yyyy-MM-dd"
     * first would accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // Each attempt builds its own formatter because SimpleDateFormat instances are not
                // thread-safe.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Seconds as "HH:mm:ss". */
    public static String FormatMiss(int seconds) {
        // For example 3725 seconds gives "01:02:05"; hours do not wrap at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Today and any other day as "yyyy-MM-dd". */
    public static String getFormatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** The current month, 1 to 12. */
    public static int getMonth() {
        // Calendar months start at 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Calendar.DAY_OF_WEEK of the date (1 = Sunday). */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date gives today's weekday.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Date strToDate(String date) {
        return parse(date);
    }

    public static Date strTimeToDate(String time) {
        return parse(time);
    }

    /** Milliseconds since the epoch of the time, 0 when it cannot be read. */
    public static long getTimeStamp(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** Milliseconds from now until the time; negative once it has passed. */
    public static long getResidueTime(String time) {
        // An unreadable time counts as 0, so the result is negative, as for a past time.
        return getTimeStamp(time) - System.currentTimeMillis();
    }

    /** Start time of a live lesson: "MM月dd日 HH:mm". */
    public static String getLiveTitle(String time) {
        return format(parse(time), "MM月dd日 HH:mm");
    }

    public static String strToDateStr(String time) {
        return format(parse(time), "yyyy年MM月dd日");
    }

    public static String strToDateStr(String time, String pattern) {
        return format(parse(time), pattern);
    }

    public static String strToDateFormat(String time, String pattern) {
        return format(parse(time), pattern);
    }

    public static String strToDateTimeFormat(String time, String pattern) {
        return format(parse(time), pattern);
    }

    /** Sign of (time - now): below 0 once the time has passed, above 0 while it is ahead. */
    public static int toDateTimeCompare(String time) {
        Date date = parse(time);
        // An unreadable time gives 0, the same as a time equal to now.
        return date == null ? 0 : Long.compare(date.getTime(), System.currentTimeMillis());
    }

    /** Sign of (day - today), comparing whole days. */
    public static int toDateCompare(String day) {
        Date date = parse(day);
        if (date == null) {
            return 0;
        }
        // Both sides become zero-padded yyyy-MM-dd, so string order equals day order; the result
        // is the compareTo difference, not just -1, 0 or 1.
        return getFormatDate(date).compareTo(getFormatDate(new Date()));
    }

    /** Whether now lies between begin and end. */
    public static boolean belongCalendar(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) {
            return false;
        }
        // Both ends are exclusive, so a now equal to begin or end gives false.
        return now.after(begin) && now.before(end);
    }
}

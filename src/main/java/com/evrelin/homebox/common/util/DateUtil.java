/*
 * Converts server time strings in "yyyy-MM-dd HH:mm:ss" to milliseconds and Dates, and formats
 * millisecond times into display strings. All parsing goes through parse, which returns null for
 * empty or unreadable text. Each public method then picks its own fallback: 0, the current time,
 * or an empty string. A new SimpleDateFormat is built on every call, so no formatter is shared
 * between threads. The default locale and time zone apply throughout.
 */
package com.evrelin.homebox.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are strings in the form "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static final String LONG_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Date parse(String pattern, String time) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores any text after a match, so
            // "2020-03-05 10:00:00" also parses with "yyyy-MM-dd".
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, long mills) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(mills));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text cannot be read.
     */
    public static long DataToMills(String time) {
        Date date = parse(LONG_PATTERN, time);
        // Unreadable input maps to 0, the epoch, unlike strToDateLong below, which falls back to
        // now.
        return date == null ? 0L : date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to a Date; the current time when the text cannot be read.
     */
    public static Date strToDateLong(String time) {
        Date date = parse(LONG_PATTERN, time);
        return date == null ? new Date() : date;
    }

    /** Date to "yyyy-MM-dd HH:mm:ss". */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat(LONG_PATTERN, Locale.getDefault()).format(date);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTimeStringDate() {
        return dateToStrLong(new Date());
    }

    /** The current time in milliseconds. */
    public static long getNowDate() {
        return System.currentTimeMillis();
    }

    /** A birthday "yyyy-MM-dd" (any trailing text ignored) to a Date; today when unreadable. */
    public static Date getStr2Date(String time) {
        Date date = parse("yyyy-MM-dd", time);
        return date == null ? new Date() : date;
    }

    /** e.g. "2020年03月". */
    public static String getYearAndMonth(long mills) {
        return format("yyyy年MM月", mills);
    }

    /** e.g. "2020-03-05". */
    public static String getYearAndMonthAndDay(long mills) {
        return format("yyyy-MM-dd", mills);
    }

    /** Day of month, two digits, e.g. "05". */
    public static String getDay(long mills) {
        return format("dd", mills);
    }

    /** Day of month of a "yyyy-MM-dd HH:mm:ss" time, e.g. "05"; empty when unreadable. */
    public static String getDay(String time) {
        Date date = parse(LONG_PATTERN, time);
        return date == null ? "" : format("dd", date.getTime());
    }

    /** Day of week, e.g. "星期四". */
    public static String getWeek(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // A time of 0 gives "星期四" in time zones where the epoch is still the 1st.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as "yyyy.MM.dd"; empty when unreadable. */
    public static String getDayTime(String time) {
        Date date = parse(LONG_PATTERN, time);
        return date == null ? "" : format("yyyy.MM.dd", date.getTime());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as month-day "MM-dd"; empty when unreadable. */
    public static String getMD(String time) {
        Date date = parse(LONG_PATTERN, time);
        return date == null ? "" : format("MM-dd", date.getTime());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as hour and minute "HH:mm"; empty when unreadable. */
    public static String getHour(String time) {
        Date date = parse(LONG_PATTERN, time);
        return date == null ? "" : format("HH:mm", date.getTime());
    }

    /** A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String getMMSS(long mills) {
        long seconds = mills / 1000;
        // Minutes are not wrapped at 60. For example, 3725000 ms is 3725 s, which gives "62:05".
        // Sub-second remainders are dropped.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the time falls in the current calendar year. */
    public static boolean isThisYear(long mills) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // Only the year fields are compared, in the default time zone, so December 31 and January
        // 1 count as different years.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }
}

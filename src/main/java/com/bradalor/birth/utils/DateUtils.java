package com.bradalor.birth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and the differences between a date and now that the life clock and the wish
 * lists show.
 */
public class DateUtils {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String dateToString(long timeInMillis, String pattern) {
        return dateToString(new Date(timeInMillis), pattern);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date stringtoDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getNow(String pattern) {
        return dateToString(new Date(), pattern);
    }

    public static int getToYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public static int getToMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Seconds from the date until now, negative for a date still to come.
     */
    public static long secondDiff(Date date) {
        return (System.currentTimeMillis() - date.getTime()) / SECOND;
    }

    /**
     * Seconds from a "yyyy-MM-dd" date until now; 0 when the text is no such date.
     */
    public static long secondDiff(String date) {
        Date d = stringtoDate(date, "yyyy-MM-dd");
        return d == null ? 0 : secondDiff(d);
    }

    /**
     * Whole days from one date to the other, negative when to is earlier.
     */
    public static int dayDiffCurr(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / DAY);
    }

    /**
     * Whole days from now until the date, negative for a past date.
     */
    public static int dayDiffCurr(Date date) {
        return dayDiffCurr(new Date(), date);
    }

    /**
     * Whole years from now until the date, negative for a past date.
     */
    public static int yearDiffCurr(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int years = then.get(Calendar.YEAR) - now.get(Calendar.YEAR);
        now.add(Calendar.YEAR, years);
        if (years > 0 && now.after(then)) {
            years--;
        } else if (years < 0 && now.before(then)) {
            years++;
        }
        return years;
    }

    /**
     * How long ago a moment was: 刚刚, N分钟前, N小时前, N天前, or its date after 30 days.
     */
    public static String getTimeLeft(long timeInMillis) {
        long passed = System.currentTimeMillis() - timeInMillis;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return dateToString(timeInMillis, "yyyy-MM-dd");
    }
}

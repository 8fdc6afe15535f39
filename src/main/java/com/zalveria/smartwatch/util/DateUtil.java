/*
 * Formats, shifts and compares yyyy-MM-dd dates, and turns a minute-of-day count into clock text.
 * Text that does not parse is rethrown as IllegalArgumentException carrying the input.
 */
package com.zalveria.smartwatch.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具: dates are "yyyy-MM-dd" strings with ASCII digits, as the database keeps them.
 */
public class DateUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * A new formatter is made on each call so no SimpleDateFormat instance is shared, because that
     * class is not thread-safe. Locale.ENGLISH keeps the digits ASCII.
     */
    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
    }

    public static String getToday() {
        return dateFormat().format(Calendar.getInstance().getTime());
    }

    /** 偏移天数后的日期 */
    public static String getOffsetDate(String date, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat().parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return dateFormat().format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String getYesterday() {
        return getoffetday(-1);
    }

    /** 今天偏移天数后的日期 */
    public static String getoffetday(int days) {
        return getOffsetDate(getToday(), days);
    }

    /** 从 from 到 to 的天数, to 在后为正 */
    public static int getDiffDaybetweenDate(String from, String to) {
        try {
            long diff = dateFormat().parse(to).getTime() - dateFormat().parse(from).getTime();
            // A day that crosses a daylight-saving change lasts 23 or 25 hours, so the difference
            // is rounded rather than truncated to get whole days.
            return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            throw new IllegalArgumentException(from + " " + to, e);
        }
    }

    /** 两个 "yyyy-MM-dd HH:mm:ss" 时间之间的分钟数 */
    public static int getDiffDaybetweenMinute(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            // Integer division truncates, so 90 seconds counts as 1 minute. When from is later
            // than to, the result is negative.
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / (60 * 1000));
        } catch (ParseException e) {
            throw new IllegalArgumentException(from + " " + to, e);
        }
    }

    /** 一天中的分钟数转成时钟文字, 24小时制 "HH:mm", 否则 "hh:mm AM" */
    public static String getSpo2hTimeString(int minutes, boolean is24) {
        // Values past one day wrap around: 1500 minutes gives 01:00. 810 gives "13:30", or "01:30
        // PM" on a 12-hour clock.
        int hour = minutes / 60 % 24;
        int minute = minutes % 60;
        if (is24) {
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute,
                hour < 12 ? "AM" : "PM");
    }
}

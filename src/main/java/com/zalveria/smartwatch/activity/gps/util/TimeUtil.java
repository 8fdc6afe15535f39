/*
 * Formats and parses trip times as "yyyy-MM-dd HH:mm:ss" text and turns second counts into
 * duration and pace strings. Each call builds its own SimpleDateFormat, since that class is not
 * thread-safe, and uses Locale.US to keep digits ASCII.
 */
package com.zalveria.smartwatch.activity.gps.util;

import com.zalveria.smartwatch.modle.TimeDisBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 行程时间: trip times are kept as "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimeUtil {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getTimeStr(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }

    /** 结束时间减开始时间, 拆成时分秒 */
    public static TimeDisBean getTimeDis(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        // Example: 10:00:00 to 11:05:30 is 3930 s, giving 1 h, 5 min and 30 s; malformed text
        // throws ParseException.
        long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        return new TimeDisBean(seconds / 3600, (int) (seconds % 3600 / 60), (int) (seconds % 60));
    }

    /** 用时 "HH:mm:ss" */
    public static String getUseTimeStr(long seconds) {
        // Example: 3930 gives "01:05:30"; hours past 99 simply widen.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** 配速 m'ss" */
    public static String getPaceStr(long secondsPerKm) {
        // Example: 250 gives 4'10".
        return String.format(Locale.US, "%d'%02d\"", secondsPerKm / 60, secondsPerKm % 60);
    }
}

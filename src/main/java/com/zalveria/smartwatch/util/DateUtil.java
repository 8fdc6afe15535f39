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
}

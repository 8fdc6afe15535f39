package com.zalveria.smartwatch.util;

import java.util.Calendar;

/**
 * 日历计算: month is 1..12.
 */
public class SpecialCalendar {

    /** 该月的天数 */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 该月1号是星期几, 周日为0: the number of cells before day 1 in a Sunday-first week */
    public static int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}

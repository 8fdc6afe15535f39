package com.zalveria.smartwatch.activity.callback;

/**
 * 日历选择回调: the day ("yyyy-MM-dd") the calendar popup closed with.
 */
public interface OnCalendarCallBack {
    void getDate(String date);
}

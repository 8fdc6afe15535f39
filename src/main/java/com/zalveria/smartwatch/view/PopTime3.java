/*
 * Turns a {yyyy, MM, dd} array into three beans for PopTime1, then links the year and month wheels
 * so that each settled change of either rebuilds the day list for that month. Subclasses choose
 * the year range. Months and days are two-digit texts, so they match the wheels' values by text.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;

import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.util.SpecialCalendar;
import com.zalveria.smartwatch.view.wheelview.LoopView;
import com.zalveria.smartwatch.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择弹窗 for past dates (the last hundred years): year, month and day wheels starting on
 * {yyyy, MM, dd}; the day wheel follows the month's length. The callback gets {yyyy, MM, dd}.
 */
public class PopTime3 extends PopTime1 {

    public PopTime3(Context context, String tag, String[] date, OnPopClickCallback callback) {
        // -100..0 covers a hundred years back through this year.
        this(context, tag, date, callback, -100, 0);
    }

    /** Years from this year + fromYear to this year + toYear. */
    protected PopTime3(Context context, String tag, String[] date, OnPopClickCallback callback, int fromYear, int toYear) {
        // The beans come from a static method because an argument to super cannot use the
        // instance; the wheel order year, month, day is what the indices 0, 1 and 2 below rely on.
        super(context, tag, getDateData(date, fromYear, toYear), callback);
        OnItemSelectedListener monthChanged = new OnItemSelectedListener() {
            @Override
            public void onSelect(String value) {
                // The day text is read before setData resets the wheel, then restored. If the new
                // month is shorter, e.g. day 31 when moving to a 30-day month, that text is absent
                // and the wheel stays on 01.
                LoopView dayWheel = mWheels.get(2);
                String day = dayWheel.getSelectedText();
                dayWheel.setData(getDays(mWheels.get(0).getSelectedText(), mWheels.get(1).getSelectedText()));
                dayWheel.setSelected(day);
            }
        };
        mWheels.get(0).setOnSelectListener(monthChanged);
        mWheels.get(1).setOnSelectListener(monthChanged);
    }

    private static List<PopDataBean> getDateData(String[] date, int fromYear, int toYear) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // Both ends are inclusive, so the default range holds 101 years.
        for (int year = thisYear + fromYear; year <= thisYear + toYear; year++) {
            years.add(year + "");
        }
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(twoDigits(month));
        }
        List<PopDataBean> data = new ArrayList<>();
        // date needs at least three entries; a value that isn't in its list, such as a year
        // outside the range, starts that wheel on its first entry.
        data.add(new PopDataBean(date[0], years));
        data.add(new PopDataBean(date[1], months));
        data.add(new PopDataBean(date[2], getDays(date[0], date[1])));
        return data;
    }

    private static List<String> getDays(String year, String month) {
        int count;
        try {
            count = SpecialCalendar.getDaysOfMonth(Integer.parseInt(year), Integer.parseInt(month));
        } catch (NumberFormatException e) {
            // A year or month that doesn't parse, such as the empty text of an empty wheel, falls
            // back to 31 days.
            count = 31; // a January
        }
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            days.add(twoDigits(day));
        }
        return days;
    }

    private static String twoDigits(int value) {
        // Locale.US keeps ASCII digits whatever the device locale, so 7 becomes "07" and stays
        // parseable.
        return String.format(Locale.US, "%02d", value);
    }
}

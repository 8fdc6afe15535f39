package com.zalveria.smartwatch.activity.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveria.smartwatch.activity.callback.OnCalendarCallBack;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.CalendarPopView;

/**
 * 日期切换: the day a history screen shows, moved a day back or forth by its arrows or picked in
 * its calendar (days with data marked). The day is shown in dateTv, the right arrow is greyed and
 * disabled on today, and every change is handed to the screen.
 */
class HistoryDayPager implements OnCalendarCallBack {
    interface OnDayChange {
        void onDayChange(String day);
    }

    private final Activity mActivity;
    private final TextView mDateTv;
    private final ImageView mRightImg;
    private final int mRightRes;
    private final int mRightGrayRes;
    private final OnDayChange mListener;
    private final CalendarPopView mCalendar;
    String day;

    HistoryDayPager(Activity activity, String day, TextView dateTv, ImageView rightImg, int rightRes,
                    int rightGrayRes, CalendarPopView.DataType type, OnDayChange listener) {
        mActivity = activity;
        mDateTv = dateTv;
        mRightImg = rightImg;
        mRightRes = rightRes;
        mRightGrayRes = rightGrayRes;
        mListener = listener;
        mCalendar = new CalendarPopView(activity, day, 0, this, type);
        show(day);
    }

    void left() {
        show(DateUtil.getOffsetDate(day, -1));
    }

    void right() {
        show(DateUtil.getOffsetDate(day, 1));
    }

    void showCalendar() {
        mCalendar.setSelectDate(day);
        if (!mCalendar.isShowing()) {
            mCalendar.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void getDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            show(date);
        }
    }

    private void show(String date) {
        day = date;
        boolean isToday = date.equals(DateUtil.getToday());
        mRightImg.setEnabled(!isToday);
        mRightImg.setImageResource(isToday ? mRightGrayRes : mRightRes);
        mDateTv.setText(date);
        mListener.onDayChange(date);
    }
}

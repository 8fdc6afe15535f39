package com.zalveria.smartwatch.view;

import android.content.Context;

import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;

/**
 * 预产期选择弹窗: the date wheels of PopTime3 over this year and the next.
 */
public class PopTimePreing extends PopTime3 {

    public PopTimePreing(Context context, String tag, String[] date, OnPopClickCallback callback) {
        super(context, tag, date, callback, 0, 1);
    }
}

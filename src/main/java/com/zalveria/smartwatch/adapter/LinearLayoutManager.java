package com.zalveria.smartwatch.adapter;

import android.content.Context;

/**
 * 列表布局: a vertical list that measures to all its rows, for lists inside a scroll view.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}

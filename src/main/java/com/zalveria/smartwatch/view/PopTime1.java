/*
 * Builds a full-width popup from the pop_time layout and fills its pop_wheels row with one
 * equal-width LoopView per bean, in list order. mWheels keeps that order, so subclasses can
 * address wheels by index and the OK handler reads them back the same way. Cancel and touches
 * outside only dismiss, without calling back.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.view.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择弹窗: one wheel per PopDataBean, each starting on its current value; OK hands the
 * wheels' texts to the callback, in wheel order, and closes. The tag names the picker for its caller and is not shown.
 */
public class PopTime1 extends PopupWindow {
    protected final List<LoopView> mWheels = new ArrayList<>();

    public PopTime1(Context context, String tag, List<PopDataBean> data, final OnPopClickCallback callback) {
        // The final true makes the popup focusable, so it takes input while shown.
        super(View.inflate(context, R.layout.pop_time, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout wheels = getContentView().findViewById(R.id.pop_wheels);
        for (PopDataBean bean : data) {
            LoopView wheel = new LoopView(context);
            // setData comes first because it resets the wheel to its first item; a current value
            // missing from the list leaves that first item selected.
            wheel.setData(bean.getValues());
            wheel.setSelected(bean.getCurrentValue());
            // Width 0 with weight 1 splits the row evenly among the wheels.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels.add(wheel);
        }
        getContentView().findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getContentView().findViewById(R.id.pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // values[i] is the text of the wheel built from data.get(i).
                String[] values = new String[mWheels.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = mWheels.get(i).getSelectedText();
                }
                dismiss();
                callback.OnPopClickC(values);
            }
        });
        // A transparent background together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}

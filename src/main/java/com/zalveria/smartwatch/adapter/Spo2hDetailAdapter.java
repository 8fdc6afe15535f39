/*
 * Turns a list of blood-oxygen readings into list rows. Each reading is a map holding a "time" and
 * a "value" float. getView reuses recycled rows through a holder kept in the view's tag, then
 * shows the formatted time, the value as a percentage and an icon picked by threshold bands in
 * getImgId. The 24-hour flag given to the constructor is passed on to the time formatter.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.util.DateUtil;

import java.util.List;
import java.util.Map;

public class Spo2hDetailAdapter extends BaseAdapter {
    /**
     * The constructor stores this list as given, and getCount, getItem and getView read it
     * directly.
     */
    List<Map<String, Float>> spo2hValue;
    LayoutInflater mLayoutInflater;

    boolean mModelIs24;

    public Spo2hDetailAdapter(Context context, List<Map<String, Float>> spo2hValue, boolean mModelIs24) {
        this.spo2hValue = spo2hValue;
        this.mModelIs24 = mModelIs24;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return spo2hValue.size();
    }

    @Override
    public Object getItem(int position) {
        return spo2hValue.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Spo2hHolder mSpo2hHolder;
        // A row is inflated and its child views are looked up only when there is no recycled view;
        // otherwise the holder stored in the tag supplies them.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_sp_child_detail, null);
            mSpo2hHolder = new Spo2hHolder();
            mSpo2hHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_detail_time);
            mSpo2hHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_detail_value);
            mSpo2hHolder.splevelImg = (ImageView) convertView.findViewById(R.id.item_sp_child_detail_img);
            convertView.setTag(mSpo2hHolder);
        } else {
            mSpo2hHolder = (Spo2hHolder) convertView.getTag();
        }

        // Each map must contain both "time" and "value", because a missing key unboxes null and
        // throws NullPointerException. The time is cut to an int before it is formatted.
        float time = spo2hValue.get(position).get("time");
        float value = spo2hValue.get(position).get("value");
        mSpo2hHolder.splevelImg.setImageResource(getImgId(value));
        mSpo2hHolder.spTime.setText(DateUtil.getSpo2hTimeString((int) time, mModelIs24));
        // The float is printed in Java's default form, so 97 shows as "97.0%".
        mSpo2hHolder.spValue.setText(value + "%");

        return convertView;
    }

    /**
     * The bands are below 70, 70 to under 90, 90 to under 95, and 95 or more. For example, 92
     * fails the first two checks and passes the third, which gives the low icon.
     */
    private int getImgId(float value) {
        if (value < 70) {
            return R.drawable.sp_level_0_err;
        } else if (value < 90) {
            return R.drawable.sp_level_1_toolow;
        } else if (value < 95) {
            return R.drawable.sp_level_2_low;
        } else {
            return R.drawable.sp_level_3_normal;
        }
    }

    static class Spo2hHolder {
        ImageView splevelImg;
        TextView spValue;
        TextView spTime;
    }
}

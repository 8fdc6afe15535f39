package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveria.smartwatch.R;

import java.util.List;
import java.util.Map;

/**
 * The home screen's detection shortcuts: per entry, its "imageid" drawable above the name of its
 * "position" code (fgm_home_function_names). The list is the caller's own instance, which it
 * rebuilds in place before notifyDataSetChanged.
 */
public class FuctionAdatper extends BaseAdapter {
    private final Context mContext;
    private final List<Map<String, Integer>> mList;

    public FuctionAdatper(Context context, List<Map<String, Integer>> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) convertView;
        if (item == null) {
            item = new TextView(mContext);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(mContext.getResources().getColor(R.color.app_text));
        }
        Map<String, Integer> entry = mList.get(position);
        item.setCompoundDrawablesWithIntrinsicBounds(0, entry.get("imageid"), 0, 0);
        item.setText(mContext.getResources().getStringArray(R.array.fgm_home_function_names)[entry.get("position")]);
        return item;
    }
}

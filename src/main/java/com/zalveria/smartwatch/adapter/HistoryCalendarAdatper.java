/*
 * Feeds a calendar grid from a list of CalendarPopView.CalenBean cells. getView reuses convertView
 * when one is given, so every branch has to set the text, colour, background and dot visibility
 * again. Otherwise a cell recycled from a selected day would keep its highlight or its dot.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.view.CalendarPopView;

import java.util.List;

/**
 * 历史日历: week titles, then day cells; days of the other months are grey, the selected day is
 * highlighted and a day with data gets a dot.
 */
public class HistoryCalendarAdatper extends BaseAdapter {
    private final Context mContext;
    private final List<CalendarPopView.CalenBean> mList;

    public HistoryCalendarAdatper(Context context, List<CalendarPopView.CalenBean> list) {
        mContext = context;
        mList = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history_calendar, parent, false);
        }
        TextView day = (TextView) convertView.findViewById(R.id.item_calendar_day);
        View dot = convertView.findViewById(R.id.item_calendar_dot);
        CalendarPopView.CalenBean bean = mList.get(position);
        // Title cells return early after clearing the background and hiding the dot, because they
        // may be drawn into a view last used for a day.
        if (bean.isTitle()) {
            day.setText(bean.getTiltle());
            day.setTextColor(ContextCompat.getColor(mContext, R.color.calendar_title));
            day.setBackgroundResource(0);
            dot.setVisibility(View.INVISIBLE);
            return convertView;
        }
        day.setText(String.valueOf(bean.getTimeBean().getDay()));
        day.setTextColor(ContextCompat.getColor(mContext,
                bean.isCurrnetMohth() ? R.color.calendar_day : R.color.calendar_day_other));
        // Resource id 0 removes any background, which clears the highlight on a reused cell.
        day.setBackgroundResource(bean.isSelected() ? R.drawable.calendar_selected : 0);
        // INVISIBLE rather than GONE keeps the dot's space in the cell's layout whether or not the
        // day has data.
        dot.setVisibility(bean.isHaveData() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}

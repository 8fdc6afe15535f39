/*
 * Drives a RecyclerView of settings rows from a list of PWSettingItem, choosing each row's layout
 * by the item's type: 0 is a group title, 1 is the watch row with its battery icon, and any other
 * value is a name and value row. Each bind of a battery or content row installs a click listener
 * that hands the bound item to the OnSettingItemClick given at construction; title rows get none.
 * Items are public and mutable and the list is kept by reference, so changes show only after the
 * caller notifies the adapter.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalveria.smartwatch.R;

import java.util.List;

/**
 * 设置界面的列表: group titles, the watch row with its battery, and the setting rows (name, value,
 * arrow). A tap on a row hands its tag (and arg) to the click listener.
 */
public class RecleViewBaseAdapterPWSetting extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * PWSettingItem.type must hold one of these values. getItemViewType returns type unchanged, so
     * there is no other mapping between items and layouts.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_BATTERY = 1;
    public static final int TYPE_CONTENT = 2;

    private Context mContext;
    private List<PWSettingItem> mList;
    private OnSettingItemClick mClick;

    public RecleViewBaseAdapterPWSetting(Context context, List<PWSettingItem> list, OnSettingItemClick click) {
        this.mContext = context;
        this.mList = list;
        this.mClick = click;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_TITLE) {
            return new ItemViewHolder_title(inflater.inflate(R.layout.item_setting_title, parent, false));
        } else if (viewType == TYPE_BATTERY) {
            return new ItemViewHolder_battery(inflater.inflate(R.layout.item_setting_battery, parent, false));
        }
        // Reached for TYPE_CONTENT and for any unknown type, so a bad type still gets a content
        // row here rather than an exception.
        return new ItemViewHolder_content(inflater.inflate(R.layout.item_setting_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PWSettingItem item = mList.get(position);
        // The holder's class follows the view type, so these instanceof checks pick the same
        // branch that onCreateViewHolder did.
        if (holder instanceof ItemViewHolder_title) {
            ((ItemViewHolder_title) holder).mTitle.setText(item.name);
            // Returning here leaves title rows without a listener. RecyclerView reuses holders
            // only within their own view type, so a title row never carries a listener left over
            // from a clickable row.
            return;
        }
        if (holder instanceof ItemViewHolder_battery) {
            ItemViewHolder_battery batteryHolder = (ItemViewHolder_battery) holder;
            batteryHolder.mSettingContent0.setText(item.name);
            // 电量未知(未连接)时不显示电池
            batteryHolder.mSettingBattery.setVisibility(item.arg < 0 ? View.INVISIBLE : View.VISIBLE);
            // Drawable levels run from 0 to 10000, so the percent is multiplied by 100: 57 gives
            // level 5700 and 100 gives 10000, while the unknown value -1 is clamped to 0.
            batteryHolder.mSettingBattery.setImageLevel(Math.max(item.arg, 0) * 100);
        } else {
            ItemViewHolder_content contentHolder = (ItemViewHolder_content) holder;
            contentHolder.mName.setText(item.name);
            contentHolder.mValue.setText(item.value);
        }
        // Set on each bind, this replaces the listener a recycled holder had for an earlier item;
        // the captured item is the one bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClick is called without a null check, so the constructor must be given a
                // listener.
                mClick.onSettingItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * One row of the list. tag says what the row does; arg is the battery percent of the watch row
     * (-1 unknown) or the alarm id of an alarm row.
     */
    public static class PWSettingItem {
        public int type;
        public int tag;
        public String name;
        public String value;
        public int arg;

        public PWSettingItem(int type, int tag, String name, String value, int arg) {
            this.type = type;
            this.tag = tag;
            this.name = name;
            this.value = value;
            this.arg = arg;
        }
    }

    public interface OnSettingItemClick {
        void onSettingItemClick(PWSettingItem item);
    }

    static class ItemViewHolder_title extends RecyclerView.ViewHolder {
        TextView mTitle;

        ItemViewHolder_title(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.setting_list_title);
        }
    }

    static class ItemViewHolder_content extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mValue;

        ItemViewHolder_content(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.setting_list_name);
            mValue = (TextView) itemView.findViewById(R.id.setting_list_value);
        }
    }

    static class ItemViewHolder_battery extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_list_img0)
        ImageView mSettingImg0;
        @BindView(R.id.setting_list_content_0)
        TextView mSettingContent0;
        @BindView(R.id.setting_list_img_battery)
        ImageView mSettingBattery;

        ItemViewHolder_battery(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds a list of DrinkBean records to RecyclerView rows built from item_drink, setting each row's
 * date text from getDate. The list is kept by reference, so a caller that changes it has to notify
 * the adapter before the rows update.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.DrinkBean;

import java.util.List;

/**
 * 饮酒记录列表: one row per saved drink record, showing its date.
 */
public class DrinkBaseAdapter extends RecyclerView.Adapter<DrinkBaseAdapter.DrinkViewHolder> {
    private Context mContext;
    private List<DrinkBean> mDrinkList;

    public DrinkBaseAdapter(Context context, List<DrinkBean> drinkList) {
        this.mContext = context;
        this.mDrinkList = drinkList;
    }

    @Override
    public DrinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the view; RecyclerView attaches the row itself.
        return new DrinkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_drink, parent, false));
    }

    @Override
    public void onBindViewHolder(DrinkViewHolder holder, int position) {
        holder.mDate.setText(mDrinkList.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return mDrinkList.size();
    }

    static class DrinkViewHolder extends RecyclerView.ViewHolder {
        TextView mDate;

        DrinkViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.item_drink_date);
        }
    }
}

/*
 * Lists blood pressure readings in a RecyclerView, one item_history_bp row per BPBean. The clock
 * format is fixed when the adapter is built: mIs24 picks getColck and otherwise getColck12, so
 * switching formats needs a new adapter.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.BPBean;

import java.util.List;

/**
 * 血压历史列表: one row per reading, its time (24 h or 12 h) and high/low value.
 */
public class HistoryBPBaseAdapter extends RecyclerView.Adapter<HistoryBPBaseAdapter.BPHolder> {
    private final LayoutInflater mInflater;
    private final List<BPBean> mList;
    private final boolean mIs24;

    public HistoryBPBaseAdapter(Context context, List<BPBean> list, boolean is24) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        mIs24 = is24;
    }

    @Override
    public BPHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up its two text views once, so each bind only sets text.
        return new BPHolder(mInflater.inflate(R.layout.item_history_bp, parent, false));
    }

    @Override
    public void onBindViewHolder(BPHolder holder, int position) {
        BPBean bean = mList.get(position);
        holder.time.setText(mIs24 ? bean.getTime().getColck() : bean.getTime().getColck12());
        // A reading of 120 over 80 shows as "120/80 mmHg".
        holder.value.setText(bean.getHighValue() + "/" + bean.getLowValue() + " mmHg");
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class BPHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView value;

        BPHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_history_bp_time);
            value = (TextView) itemView.findViewById(R.id.item_history_bp_value);
        }
    }
}

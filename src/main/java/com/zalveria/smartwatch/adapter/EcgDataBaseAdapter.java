/*
 * Shows ECG records in a RecyclerView and reports taps to an optional OnECGViewClickCallback. Each
 * bind fills an item_history_ecg row with the record's clock time, its average heart rate followed
 * by the ai_ecg_bpm label, and its duration in seconds. It then installs fresh click and
 * long-click listeners on the row. The callback can be set after construction; while it is null,
 * taps do nothing.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.callback.OnECGViewClickCallback;
import com.zalveria.smartwatch.modle.EcgResultSql;

import java.util.List;

/**
 * 心电记录列表: one row per record (time, average heart rate, duration); a tap and a long tap go to
 * the callback with the row's position.
 */
public class EcgDataBaseAdapter extends RecyclerView.Adapter<EcgDataBaseAdapter.EcgHolder> {
    private final LayoutInflater mInflater;
    private final List<EcgResultSql> mList;
    /**
     * Read once in the constructor, so binding does not look up the resource for every row.
     */
    private final String mStrBpm;
    private OnECGViewClickCallback mCallback;

    public EcgDataBaseAdapter(Context context, List<EcgResultSql> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        mStrBpm = context.getString(R.string.ai_ecg_bpm);
    }

    public void setECGCallback(OnECGViewClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public EcgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EcgHolder(mInflater.inflate(R.layout.item_history_ecg, parent, false));
    }

    @Override
    public void onBindViewHolder(final EcgHolder holder, int position) {
        EcgResultSql ecg = mList.get(position);
        holder.time.setText(ecg.getTimeBean().getColckAndSecond());
        // An average of 72 shows as "72 " followed by the label, and a duration of 30 shows as
        // "30s".
        holder.heart.setText(ecg.getAveHeart() + " " + mStrBpm);
        holder.duration.setText(ecg.getDuration() + "s");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows rows that moved after the holder was bound.
                    mCallback.OnEcgClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCallback != null) {
                    mCallback.onLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class EcgHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView heart;
        TextView duration;

        EcgHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_history_ecg_time);
            heart = (TextView) itemView.findViewById(R.id.item_history_ecg_heart);
            duration = (TextView) itemView.findViewById(R.id.item_history_ecg_duration);
        }
    }
}

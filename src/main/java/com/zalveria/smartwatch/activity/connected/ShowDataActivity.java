/*
 * Debug screen listing every row of one ActiveAndroid table. initData reads the "view" extra,
 * shows it as the title and maps it through TABLES to a model class. It then loads all rows of
 * that class with a Select and shows each row's toString as one line in a RecyclerView. The
 * adapter is a plain text adapter. A value with no entry in the map shows an empty list rather
 * than failing.
 */
package com.zalveria.smartwatch.activity.connected;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.DateVersionDown;
import com.zalveria.smartwatch.modle.DateVersionRead;
import com.zalveria.smartwatch.modle.DateVersionReadAgain;
import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.GpsVcsBean;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.modle.OriginalDailyBean;
import com.zalveria.smartwatch.modle.SPBean;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.SportModelOriginBean;
import com.zalveria.smartwatch.modle.SportModelVcsBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.Travel;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WeatherBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库查看: every row of the table named by the "view" extra of the debug screen, one line each.
 */
public class ShowDataActivity extends BaseActivity {
    /** The table behind each "view" value; values with no table of their own show the nearest one. */
    private static final Map<String, Class<? extends Model>> TABLES = new HashMap<>();

    static {
        // Keys are the strings the debug screen sends. Several share a class: both hrv keys read
        // HRVBean and the four ecg keys read EcgResultSql, so those keys list the same rows.
        TABLES.put("sleep", SleepBean.class);
        TABLES.put("cute_sleep", SleepInfoBean.class);
        TABLES.put("sport", SportBean.class);
        TABLES.put("rate", HalfHourRate.class);
        TABLES.put("origin", OriginalDailyBean.class);
        TABLES.put("bp", BPBean.class);
        TABLES.put("drink", DrinkBean.class);
        TABLES.put("read", DateVersionRead.class);
        TABLES.put("readagin", DateVersionReadAgain.class);
        TABLES.put("download", DateVersionDown.class);
        TABLES.put("uploadtime", TimeBean.class);
        TABLES.put("spo2hdb", SPBean.class);
        TABLES.put("spo2hdball", SpohOriginalDailyBean.class);
        TABLES.put("model_origin", SportModelOriginBean.class);
        TABLES.put("sport_model_vcs", SportModelVcsBean.class);
        TABLES.put("model_head", SportModelHeadBean.class);
        TABLES.put("gps_head", Travel.class);
        TABLES.put("gps_vcs", GpsVcsBean.class);
        TABLES.put("binder", UserBean.class);
        TABLES.put("alarm", MultiAlarmBean.class);
        TABLES.put("weather", WeatherBean.class);
        TABLES.put("hrv", HRVBean.class);
        TABLES.put("hrvstr", HRVBean.class);
        TABLES.put("ecg_app", EcgResultSql.class);
        TABLES.put("ecg_handler", EcgResultSql.class);
        TABLES.put("ecg_auto", EcgResultSql.class);
        TABLES.put("ecg_version", EcgResultSql.class);
    }

    @BindView(R.id.show_itemsRecyclerView)
    RecyclerView RecyclerList;

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_show_data, null);
    }

    @Override
    public void initData() {
        // Without the extra this is null; HashMap.get(null) then gives null and the list stays
        // empty.
        String view = getIntent().getStringExtra("view");
        initHeadView(view);
        // Final so the anonymous adapter can read it; it is filled fully before the adapter is set
        // and not changed afterwards.
        final List<String> rows = new ArrayList<>();
        Class<? extends Model> table = TABLES.get(view);
        if (table != null) {
            // Loads every row at once, with no where or order clause, so the lines follow whatever
            // order the query returns.
            List<Model> models = new Select().from(table).execute();
            for (Model model : models) {
                rows.add(model.toString());
            }
        }
        RecyclerList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView built in code, with 16 px padding on every side
                // (setPadding takes pixels, not dp).
                TextView text = new TextView(parent.getContext());
                text.setPadding(16, 16, 16, 16);
                // Empty anonymous subclass because RecyclerView.ViewHolder is abstract; it only
                // carries the TextView.
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                // Row count equals the number of loaded records; zero gives an empty screen.
                return rows.size();
            }
        });
    }
}

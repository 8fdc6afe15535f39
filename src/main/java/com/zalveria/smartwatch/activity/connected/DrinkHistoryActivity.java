/*
 * Shows the stored drink records in a vertical list. The base activity calls initVew for the
 * content view and initData to fill it. initData sets the header title, loads the DrinkBean list
 * from the SQLite helper and hands that list to a DrinkBaseAdapter. onResume and onPause pass this
 * screen's tag to the base class's two-argument hooks.
 */
package com.zalveria.smartwatch.activity.connected;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.adapter.DividerItemDecoration;
import com.zalveria.smartwatch.adapter.DrinkBaseAdapter;
import com.zalveria.smartwatch.adapter.LinearLayoutManager;
import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮酒界面
 */
public class DrinkHistoryActivity extends BaseActivity {
    /**
     * Page tag passed with this activity to the base-class resume and pause hooks.
     */
    private final static String TAG_UMENT = "饮酒界面";
    private final static String TAG = DrinkHistoryActivity.class.getSimpleName();

    @BindView(R.id.drink_list)
    RecyclerView mDrinkRecycleView;
    @BindString(R.string.head_title_drink)
    String mStrHeadTitle;
    private Context mContext = this;
    DrinkBaseAdapter drinkAdaper;
    private List<DrinkBean> mDrinkDataList = new ArrayList<>(16);

    @Override
    public View initVew() {
        // Inflated with no parent, so the root element's layout_ attributes are not applied at
        // inflate time.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_drink, null);
    }

    @Override
    public void initData() {
        // Reads the title that the view binding filled from R.string.head_title_drink, so binding
        // must have run before initData.
        mStrHeadTitle = BaseUtil.toUpHeadStr(mStrHeadTitle);
        initHeadView(mStrHeadTitle);
        // Must come before initRecyleView, because the adapter keeps the list reference it is
        // given. A list assigned to mDrinkDataList after that would not reach the adapter.
        initDrinkData();
        initRecyleView();
    }

    private void initDrinkData() {
        mDrinkDataList = SqlHelperUtil.getInstance(mContext).getDrinkList();
    }

    private void initRecyleView() {
        mDrinkRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        drinkAdaper = new DrinkBaseAdapter(mContext, mDrinkDataList);
        mDrinkRecycleView.setAdapter(drinkAdaper);
        mDrinkRecycleView.setItemAnimator(new DefaultItemAnimator());
        mDrinkRecycleView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

}

/*
 * Shows the ECG results stored for one day and lets the user browse days, open a record, delete
 * one or share a screenshot. The day arrives in the "day" intent extra and is kept in mDate. The
 * left and right arrows, the calendar popup and onResume each change or reuse that day and then
 * call initDataList. initDataList queries SqlHelperUtil, rebuilds the adapter and updates the
 * count. Adapter callbacks then route clicks to the detail screen and long presses to a delete
 * dialog.
 */
package com.zalveria.smartwatch.activity.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnCalendarCallBack;
import com.zalveria.smartwatch.activity.callback.OnECGViewClickCallback;
import com.zalveria.smartwatch.activity.connected.detect.EcgDetectActivity;
import com.zalveria.smartwatch.adapter.EcgDataBaseAdapter;
import com.zalveria.smartwatch.adapter.LinearLayoutManager;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.ImageUtils;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Ecg History Activity.
 */

public class ECGHistoryActivity extends BaseActivity implements OnECGViewClickCallback {
    private static final String TAG = ECGHistoryActivity.class.getSimpleName();
    @BindView(R.id.history_ecg_date)
    TextView ecgDateTv;
    @BindView(R.id.ecg_top_right)
    ImageView imageRight;
    @BindView(R.id.ecg_top_left)
    ImageView imageLeft;
    @BindView(R.id.ecg_list_history_size)
    TextView ecgSizeTv;
    @BindView(R.id.ecg_detect)
    TextView ecgDetectTv;
    @BindView(R.id.ecg_list)
    RecyclerView mECGRecycleView;
    @BindView(R.id.linear_head_ecg)
    LinearLayout headLayout;
    @BindView(R.id.ecg_nestedscrool)
    NestedScrollView nestedScrollView;
    @BindString(R.string.ai_start_test_btn_title)
    String mStrStart;
    @BindString(R.string.unsupport_function)
    String unSupport;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindColor(R.color.ecg_layout_bg)
    int headBackColor;
    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;
    @BindString(R.string.gps_delete_record)
    String mStrContent;
    @BindString(R.string.multialarm_delete_success)
    String mStrDeleteSuccess;
    @BindString(R.string.ai_delete_data)
    String mStrDelete;
    /**
     * Title text passed to initHeadView for the shared header bar.
     */
    String mStrHeadTitle = "ECG";
    /**
     * Day currently shown. Every navigation path writes it, mirrors it into ecgDateTv and
     * re-queries the list, so the field, the label and the list stay in step.
     */
    String mDate;
    /**
     * Result of the latest query. changeState indexes it by adapter position, which works because
     * initDataList copies it into the adapter list in the same order.
     */
    List<EcgResultSql> ecgResult;
    View view;
    EcgDataBaseAdapter ecgAdaper;
    CalendarPopView calendarPopView;
    private Context mContext = this;
    /**
     * Time of the last accepted share click. It starts at 0, so the first click always passes the
     * two-second check.
     */
    private long mPressedTime = 0;

    @Override
    public View initVew() {
        // Inflated with no parent; the returned view is presumably attached by BaseActivity.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_ecg, null);
        registerForContextMenu(view);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(headBackColor);
        // Whoever starts this screen must supply the "day" extra, because the equals call below
        // dereferences it straight away.
        mDate = getIntent().getStringExtra("day");
        ecgDateTv.setText(mDate);
        // No day after today can be browsed, so on today the right arrow is greyed and disabled.
        if (mDate.equals(DateUtil.getToday())) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            imageRight.setEnabled(false);
        }
        ecgDetectTv.setText(mStrStart);
        initRecyleView();
        initCalendar();
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    @OnClick(R.id.ecg_detect)
    public void onDetect() {
        // The connection state comes from a stored preference flag, not from a live Bluetooth
        // query.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            // A device can be connected yet lack ECG support; the stored "ecg_function" flag
            // decides whether detection starts or the unsupported toast shows.
            boolean isEcgDevice = SpUtil.getBoolean(mContext, "ecg_function", false);
            if (isEcgDevice) {
                startActivity(new Intent(this, EcgDetectActivity.class));
            }
            else {
                Toast.makeText(mContext, unSupport, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ecg_top_left)
    public void onClickLeft() {
        // Moving back one day always leaves a later day to go to, so the right arrow is re-enabled
        // if it was off.
        mDate = DateUtil.getOffsetDate(mDate, -1);
        if (imageRight.isEnabled() == false) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            imageRight.setEnabled(true);
        }
        ecgDateTv.setText(mDate);
        initDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying here picks up records added or removed while another screen was on top, such
        // as after a detection run.
        initDataList();
    }

    private void initCalendar() {
        // The popup is built once with the starting day; its callback later drives navigation in
        // the same way the arrows do.
        calendarPopView = new CalendarPopView(mContext, mDate, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String date) {
                // An empty date from the popup is ignored, leaving the current day and list
                // unchanged.
                if (TextUtils.isEmpty(date) == false) {
                    // The right arrow is enabled for any picked day other than today and disabled
                    // for today, so picking an earlier day from today turns it back on.
                    if (date.equals(DateUtil.getToday()) == false) {
                        imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        imageRight.setEnabled(true);
                    } else {
                        imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        imageRight.setEnabled(false);
                    }
                    mDate = date;
                    ecgDateTv.setText(date);
                    initDataList();
                }
            }
        }, CalendarPopView.DataType.ECG);
    }

    @OnClick(R.id.ecg_top_clendar)
    public void onClickClendar() {
        // Re-reads the day from the label so the popup opens on the day actually shown.
        mDate = ecgDateTv.getText().toString();
        calendarPopView.setSelectDate(mDate);
        // Showing it only when hidden avoids stacking a second popup on repeated taps.
        if (calendarPopView.isShowing() == false) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.ecg_top_right)
    public void onClickRight() {
        // The check runs before the move: from yesterday, one step forward lands on today, so the
        // arrow is greyed in advance.
        if (mDate.equals(DateUtil.getYesterday())) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            imageRight.setEnabled(false);
        }
        mDate = DateUtil.getOffsetDate(mDate, 1);
        ecgDateTv.setText(mDate);
        initDataList();
    }

    private void initRecyleView() {
        mECGRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mECGRecycleView.setItemAnimator(new DefaultItemAnimator());
        initDataList();
    }

    public void initDataList() {
        // The 16 is only the starting capacity; the list grows to fit any number of results.
        List<EcgResultSql> dataList = new ArrayList<>(16);
        ecgResult = SqlHelperUtil.getInstance(mContext).getEcgResult(mDate);
        // Reset first, so a null or empty result leaves the count at "0" and the adapter gets an
        // empty list.
        ecgSizeTv.setText("0");
        if (ecgResult != null && ecgResult.isEmpty() != true) {
            Logger.t(TAG).i("initDataList: ecgResult.size()=" + ecgResult.size());
            for (int i = 0; i < ecgResult.size(); i++) {
                dataList.add(ecgResult.get(i));
            }
            ecgSizeTv.setText("" + ecgResult.size());
        }
        // A fresh adapter is built on each query, and this activity is registered again as its
        // click callback.
        ecgAdaper = new EcgDataBaseAdapter(mContext, dataList);
        ecgAdaper.setECGCallback(this);
        mECGRecycleView.setAdapter(ecgAdaper);
        ecgAdaper.notifyDataSetChanged();
    }

    @Override
    public void OnEcgClick(int position) {
        Logger.t(TAG).i("OnEcgClick: position=" + position);
        Intent intent = new Intent(this, EcgDetailActivity.class);
        // The position and day are passed on together so the detail screen can locate the same
        // record within that day's results.
        intent.putExtra("position", position);
        intent.putExtra("day", mDate);
        startActivity(intent);
    }

    @Override
    public void onLongClick(final int position) {
        Logger.t(TAG).i("onLongClick: " + position);
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle(mStrDelete)
                .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false).setMessage(mStrContent)
                .setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is updated before the re-query, so the rebuilt list reflects
                        // the change.
                        changeState(position);
                        initDataList();
                        Toast.makeText(mContext, mStrDeleteSuccess, Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    private void changeState(int position) {
        // The position must index ecgResult as it was when the list was drawn; the record is
        // changed with setState(0) and written back through save().
        EcgResultSql ecgResultSql = ecgResult.get(position);
        ecgResultSql.setState(0);
        ecgResultSql.save();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks under two seconds apart are dropped. For example, clicks at 10000 and 11500 ms
        // share once, and a third click at 12100 ms shares again because 12100 − 10000 > 2000.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // Header and scroll content are drawn into one bitmap and written to
        // SputilVari.SHARE_PNG_PATH on the UI thread; any failure is only printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fixed header and the full scroll content are captured separately, then
                    // joined into one image.
                    Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
                    Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The share panel opens on the file just written.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享图片
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

}

/*
 * Shows two swipeable pages, saved GPS trips and the watch's sport-mode records, and drives the
 * watch's sport mode over BLE. onCreateView inflates both pages into one ViewPager and registers a
 * local receiver. When the watch is connected and supports the feature, it also sends a read so
 * that the reply sets the switch. Replies reach onSportModelReply, which clears mPendingCmd and
 * cancels the REPLY_TIMEOUT runnable posted by switchSportModel. Read start and finish broadcasts
 * toggle isReading and rebuild the record list. onResume reloads trips from TravelDao and records
 * from the database, so both pages are fresh each time the fragment comes back.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.gps.GpsHistoryActivity;
import com.zalveria.smartwatch.activity.gps.RecordTravelActivity;
import com.zalveria.smartwatch.activity.gps.sql.TravelDao;
import com.zalveria.smartwatch.activity.history.SportModelHistoryActivity;
import com.zalveria.smartwatch.adapter.SportModelExpandableListAdapter;
import com.zalveria.smartwatch.ble.BleBroadCast;
import com.zalveria.smartwatch.ble.BleIntentPut;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.Travel;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.LButil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.base.SkinBaseFragment;

/**
 * 运动页: two pages, GPS trips (record one, view or delete a saved one) and the watch's sport mode
 * (open or close it, after asking; its records). The header rows and the dots follow the page.
 */
public class FitSportFragment extends SkinBaseFragment implements ViewPager.OnPageChangeListener {
    /** 运动模式命令 WatchCmd.SPORT_MODEL: [1] 1 打开 2 关闭 3 读取; 应答 [1] 1 已打开 0 已关闭 */
    private static final byte SPORT_MODEL_OPEN = 1, SPORT_MODEL_CLOSE = 2, SPORT_MODEL_READ = 3;
    /** 手表无应答多久算失败 */
    private static final long REPLY_TIMEOUT = 5000;

    /**
     * The pager holds exactly the two pages built in onCreateView, GPS at index 0 and sport at
     * index 1, and onPageSelected and the onSelect methods depend on that order.
     */
    ViewPager mViewpager;
    ImageView mDotSport, mDotGps;
    LinearLayout mSportLayout;
    RelativeLayout headOne;
    View headOneLine;
    TextView headTitle;
    ImageView headLeft;
    LinearLayout headTwo;

    String mStrFitnessTitle, mStrStart, mStrEnd, mStrNetErr, mStrGps, isNotConnected, mStrUnsupportFunction,
            mStrDeviceBusy, mStrReading, mStringContentClose, mStringContentOpen, mStringTitle, mStringOk,
            mStringNo, mStrWatch, mStrDelete, mSportModleOpenSuccess, mSportModleOpenFail,
            mSportModleCloseSuccess, mSportModleCloseFail, mStrContent, mStrRemaind, mStrOk, mStrCancel;

    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * Posts replyTimeout. onSportModelReply and onDestroyView remove it, so a stale timeout does
     * not toast after a reply or after the view is gone.
     */
    private final Handler mHandler = new Handler();
    Button mSportSwitch;
    /**
     * Backs TravelAdapter row for row; every change to it (onResume, delete) is followed by
     * notifyDataSetChanged.
     */
    private final List<Travel> mTravels = new ArrayList<Travel>();
    private final TravelAdapter mTravelAdapter = new TravelAdapter();
    private ExpandableListView mSportList;
    /**
     * Replaced by a new adapter on each refreshSportList, so the child-click handler always reads
     * the groups currently shown.
     */
    private SportModelExpandableListAdapter mSportAdapter;

    /**
     * isSportModelOpen mirrors the state byte of the last reply and decides whether the switch
     * opens or closes. isReading is true between the read-start and read-finish broadcasts, and
     * switchSportModel refuses to send while it is set.
     */
    private boolean isSportModelOpen, isReading;
    /** 已发出、还没有应答的运动模式命令, 0 为没有 */
    private byte mPendingCmd;

    /**
     * Runs REPLY_TIMEOUT ms after a confirmed open or close unless a reply removed it first. Any
     * pending command other than open is reported as a failed close, and mPendingCmd is reset so
     * the switch can be tried again.
     */
    private final Runnable replyTimeout = new Runnable() {
        @Override
        public void run() {
            toast(mPendingCmd == SPORT_MODEL_OPEN ? mSportModleOpenFail : mSportModleCloseFail);
            mPendingCmd = 0;
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The read-finish branch rebuilds the record list from the database once the watch
            // data read has ended.
            if (BleBroadCast.READ_DEVICE_DATA_START.equals(action)) {
                isReading = true;
            } else if (BleBroadCast.READ_DEVICE_DATA_FINISH.equals(action)) {
                isReading = false;
                refreshSportList();
            } else if (WatchCmd.replyAction(WatchCmd.SPORT_MODEL).equals(action)) {
                // The reply payload comes from the BLE_CMD extra; onSportModelReply drops it when
                // it is null or shorter than two bytes.
                onSportModelReply(intent.getByteArrayExtra(BleIntentPut.BLE_CMD));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_fitsport, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        headTitle.setText(mStrFitnessTitle);
        headLeft.setVisibility(View.GONE);

        // Passing mViewpager as the parent with attachToRoot false gives the page proper layout
        // params and leaves the adding to the PagerAdapter's instantiateItem.
        final View gpsPage = inflater.inflate(R.layout.fitsport_page_gps, mViewpager, false);
        ListView gpsList = (ListView) gpsPage.findViewById(R.id.fitsport_gps_list);
        // The empty view replaces the list whenever mTravels has no entries.
        gpsList.setEmptyView(gpsPage.findViewById(R.id.fitsport_gps_empty));
        gpsList.setAdapter(mTravelAdapter);
        gpsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes mTravels directly, because the adapter's rows are mTravels in
                // the same order.
                showTravelDialog(mTravels.get(position));
            }
        });
        gpsPage.findViewById(R.id.fitsport_gps_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTravel();
            }
        });

        final View sportPage = inflater.inflate(R.layout.fitsport_page_sport, mViewpager, false);
        mSportSwitch = (Button) sportPage.findViewById(R.id.fitsport_sport_switch);
        mSportSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSportModel();
            }
        });
        mSportList = (ExpandableListView) sportPage.findViewById(R.id.fitsport_sport_list);
        mSportList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped record is looked up in the current adapter's children, and its crc
                // goes to the history screen as the "crc" extra.
                SportModelHeadBean head = mSportAdapter.childData.get(groupPosition).get(childPosition);
                Intent intent = new Intent(mContext, SportModelHistoryActivity.class);
                intent.putExtra("crc", head.getCrc());
                startActivity(intent);
                return true;
            }
        });

        // Pages are created once and reused. instantiateItem adds the prebuilt view and returns it
        // as the key, so isViewFromObject can compare by identity, and destroyItem only detaches
        // it.
        final View[] pages = {gpsPage, sportPage};
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The fragment itself listens so onPageSelected can move the dot indicators.
        mViewpager.addOnPageChangeListener(this);

        // The receiver is registered here and unregistered in onDestroyView, so replies and read
        // broadcasts are handled only while the view exists.
        IntentFilter filter = new IntentFilter(WatchCmd.replyAction(WatchCmd.SPORT_MODEL));
        filter.addAction(BleBroadCast.READ_DEVICE_DATA_START);
        filter.addAction(BleBroadCast.READ_DEVICE_DATA_FINISH);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
        // 读取手表运动模式的状态, 应答决定按钮是打开还是关闭
        if (isConnected() && SpUtil.getBoolean(mContext, "fuction_sport_model", false)) {
            // A read sets no mPendingCmd, so its reply updates isSportModelOpen and the button
            // text without any success or failure toast.
            sendSportModel(SPORT_MODEL_READ);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes trips recorded or deleted in other screens show up here;
        // the record list is rebuilt as well.
        mTravels.clear();
        mTravels.addAll(TravelDao.getInstance().getAllTravel());
        mTravelAdapter.notifyDataSetChanged();
        refreshSportList();
    }

    void onSelectGps() {
        mViewpager.setCurrentItem(0);
    }

    void onSelectSport() {
        mViewpager.setCurrentItem(1);
    }

    @Override
    public void onPageSelected(int position) {
        // Each dot is selected only while its page is showing: index 0 lights mDotGps and index 1
        // lights mDotSport.
        mDotGps.setImageResource(position == 0 ? R.drawable.fgm_pager_dot_select : R.drawable.fgm_pager_dot_unselect);
        mDotSport.setImageResource(position == 1 ? R.drawable.fgm_pager_dot_select : R.drawable.fgm_pager_dot_unselect);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 开始 GPS 记录; 手表在运动模式时先提醒 */
    private void startTravel() {
        // With sport mode off, recording starts at once. Otherwise the user must confirm the
        // reminder first, and Cancel does nothing.
        if (!isSportModelOpen) {
            startActivity(new Intent(mContext, RecordTravelActivity.class));
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mStrRemaind)
                .setMessage(mStrContent)
                .setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, RecordTravelActivity.class));
                    }
                })
                .setNegativeButton(mStrCancel, null)
                .show();
    }

    /** 查看或删除一次行程 */
    private void showTravelDialog(final Travel travel) {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{mStrWatch, mStrDelete}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is view and item 1 is delete. View passes the trip's stored
                        // figures as extras under these keys, spelled as they stand.
                        if (which == 0) {
                            Intent intent = new Intent(mContext, GpsHistoryActivity.class);
                            intent.putExtra("travelId", travel.getTravelId());
                            intent.putExtra("diantance", travel.getDistance());
                            intent.putExtra("usetime", travel.getUseTime());
                            intent.putExtra("peisu", travel.getPace());
                            intent.putExtra("cal", travel.getKcal());
                            intent.putExtra("StartTime", travel.getStartTime());
                            intent.putExtra("EndTime", travel.getEndTime());
                            startActivity(intent);
                        } else {
                            // The trip is deleted from the database first and then the same object
                            // is removed from mTravels, so the row disappears without a full
                            // reload.
                            TravelDao.getInstance().deleteTravel(travel.getTravelId());
                            mTravels.remove(travel);
                            mTravelAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .show();
    }

    /** 运动模式记录, 按月分组, 组里合计热量 */
    private void refreshSportList() {
        List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
        List<List<SportModelHeadBean>> children = new ArrayList<List<SportModelHeadBean>>();
        List<SportModelHeadBean> heads = SqlHelperUtil.getInstance(mContext).getSportModelHead();
        Map<String, Double> kcalByMonth = new HashMap<String, Double>();
        for (SportModelHeadBean head : heads) {
            // The first seven characters of the record's start date string form the month key. The
            // first time a key is seen, it opens a new group, a zero kcal total and an empty child
            // list.
            String month = head.getStartTime().getDateForDb().substring(0, 7);
            if (!kcalByMonth.containsKey(month)) {
                kcalByMonth.put(month, 0d);
                Map<String, String> group = new HashMap<String, String>();
                group.put("group_text_month", month);
                groups.add(group);
                children.add(new ArrayList<SportModelHeadBean>());
            }
            kcalByMonth.put(month, kcalByMonth.get(month) + head.getKcal());
            // Each record is appended to the most recently opened child list, so groups and
            // children follow the order getSportModelHead returns; the kcal total is summed by
            // month key.
            children.get(children.size() - 1).add(head);
        }
        for (Map<String, String> group : groups) {
            // Totals are written after the loop because they are final only once every record has
            // been added. For example, 120.5 and 80.25 kcal in one month give 200.75, which is
            // passed to getPositionDouble with one decimal place.
            group.put("group_text_sum_distace", String.valueOf(BaseUtil.getPositionDouble(kcalByMonth.get(group.get("group_text_month")), 1)));
        }
        mSportAdapter = new SportModelExpandableListAdapter(mContext, groups, children, null, null, 0);
        mSportList.setAdapter(mSportAdapter);
    }

    private boolean isConnected() {
        // Connection state is read from the shared preference under this key.
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    /** 打开或关闭手表的运动模式, 先问一下 */
    private void switchSportModel() {
        // Checks run in this order: not connected, feature unsupported, watch data read in
        // progress, then a command still awaiting its reply. Each shows its own toast and sends
        // nothing.
        if (!isConnected()) {
            toast(isNotConnected);
        } else if (!SpUtil.getBoolean(mContext, "fuction_sport_model", false)) {
            toast(mStrUnsupportFunction);
        } else if (isReading) {
            toast(mStrReading);
        } else if (mPendingCmd != 0) {
            toast(mStrDeviceBusy);
        } else {
            // The command is chosen from the state at the time of the tap and captured, so
            // confirming sends the opposite of what the watch last reported.
            final byte cmd = isSportModelOpen ? SPORT_MODEL_CLOSE : SPORT_MODEL_OPEN;
            new AlertDialog.Builder(mContext)
                    .setTitle(mStringTitle)
                    .setMessage(isSportModelOpen ? mStringContentClose : mStringContentOpen)
                    .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // mPendingCmd is set and the timeout posted before sending, so even a
                            // very fast reply finds the pending command to report on.
                            mPendingCmd = cmd;
                            mHandler.postDelayed(replyTimeout, REPLY_TIMEOUT);
                            sendSportModel(cmd);
                        }
                    })
                    .setNegativeButton(mStringNo, null)
                    .show();
        }
    }

    private void sendSportModel(byte option) {
        // The frame is two bytes: the command id, then 1 to open, 2 to close or 3 to read.
        WatchCmd.send(mContext, new byte[]{WatchCmd.SPORT_MODEL, option});
    }

    private void onSportModelReply(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        // Byte 1 is the watch's resulting state; 1 means open and any other value is treated as
        // closed.
        boolean open = data[1] == 1;
        // The toast depends on whether the reported state matches the request. For example, a
        // pending close answered with 1 (still open) shows the close-failed text.
        if (mPendingCmd == SPORT_MODEL_OPEN) {
            toast(open ? mSportModleOpenSuccess : mSportModleOpenFail);
        } else if (mPendingCmd == SPORT_MODEL_CLOSE) {
            toast(open ? mSportModleCloseFail : mSportModleCloseSuccess);
        }
        // Clearing the pending command and removing the timeout here means that command's timeout
        // never toasts after its reply. A reply with nothing pending, such as the startup read,
        // only updates the state.
        mPendingCmd = 0;
        mHandler.removeCallbacks(replyTimeout);
        isSportModelOpen = open;
        // The button offers the action that would change the state: end while open, start while
        // closed.
        mSportSwitch.setText(open ? mStrEnd : mStrStart);
    }

    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the timeout and the receiver here stops both from touching views after unbind.
        mHandler.removeCallbacks(replyTimeout);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        mUnbinder.unbind();
    }

    /** GPS 行程列表: 距离, 开始时间, 用时, 配速, 热量 */
    private class TravelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTravels.size();
        }

        @Override
        public Object getItem(int position) {
            return mTravels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates item_gps_child otherwise.
            // Every field is then set, so no values remain from the previous row.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_gps_child, parent, false);
            Travel travel = mTravels.get(position);
            boolean inch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
            // The distance is rounded to two decimals first. With the inch preference on, that
            // kilometre value goes through kmToLBKM2 and the unit label reads mile.
            double km = BaseUtil.getPositionDouble(travel.getDistance(), 2);
            ((ImageView) view.findViewById(R.id.tv_gps_left_img)).setImageResource(R.drawable.fgm_fitness_runing_gps);
            ((TextView) view.findViewById(R.id.tv_gps_middle_value)).setText(String.valueOf(inch ? LButil.kmToLBKM2(km) : km));
            ((TextView) view.findViewById(R.id.tv_gps_middle_value_format)).setText(inch ? "mile" : "km");
            ((TextView) view.findViewById(R.id.tv_gps_left_bottom)).setText(travel.getStartTime());
            ((TextView) view.findViewById(R.id.tv_gps_right_one)).setText(travel.getUseTime());
            ((TextView) view.findViewById(R.id.tv_gps_right_two)).setText(travel.getPace());
            ((TextView) view.findViewById(R.id.tv_gps_right_three)).setText(BaseUtil.getPositionDouble(travel.getKcal(), 1) + " kcal");
            return view;
        }
    }
}

/*
 * Edits one watch alarm and sends it to the watch. initData loads the alarm by id or builds a new
 * one and reads the weekday flags from its repeat string. It then sets up the time wheels, the
 * weekday row and the scene grid. Weekday taps, the date picker and the scene grid change
 * mAlarmBean and mRepeat as the user goes, and setWeekView copies mRepeat into the bean each time.
 * Save reads the time from whichever wheel set is visible, checks that a one-off time is still
 * ahead, stores the record and sends command 1. Clear sends command 2 and deletes the record.
 */
package com.zalveria.smartwatch.activity.connected.alarm;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.wheelview.LoopView;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 闹钟设置界面: one alarm of the connected watch. Time on 12 h or 24 h wheels, repeat weekdays or
 * a one-off date, a scene icon; save sends it to the watch, clear deletes it there.
 * Extra EXTRA_ALARM_ID picks a saved alarm; without it a new alarm gets the first free id.
 * <p>
 * Command "bbc_batter_server"/"ble_cmd", 20 bytes: [0] = CMD_HEAD, [1] = 1 set / 2 delete,
 * [2] = alarm id, [3] hour, [4] minute, [5] repeat bits (bit 0 Monday .. bit 6 Sunday),
 * [6] scene, [7] year - 2000, [8] month, [9] day of the one-off date (0 when repeating).
 */
public class MultiAlarmSettingActivity extends BaseActivity {
    /**
     * When the extra is absent, getIntExtra gives 0; newAlarm hands out ids from 1, so 0 normally
     * finds no record and a new alarm is made.
     */
    public static final String EXTRA_ALARM_ID = "alarm_id";
    /**
     * Cast to byte it becomes negative in Java, but the bits sent are still 0xB9.
     */
    public static final int CMD_HEAD = 0xB9;
    /**
     * AM/PM names of the default locale, read once when the class loads. Index 0 is AM and 1 is
     * PM, and the 12 h wheel is matched against them by text.
     */
    private static final String[] AM_PM = DateFormatSymbols.getInstance().getAmPmStrings();
    /**
     * Scene icons indexed by scene number, so a scene value has to lie in 0..5.
     */
    private static final int[] SCENE_IMG = {R.drawable.multialarm_scene_0, R.drawable.multialarm_scene_1,
            R.drawable.multialarm_scene_2, R.drawable.multialarm_scene_3, R.drawable.multialarm_scene_4,
            R.drawable.multialarm_scene_5};

    @BindView(R.id.multi_alarm_24)
    LinearLayout mLayout24;
    @BindView(R.id.multialarm_loopview_hour24)
    LoopView mMultiAlarmHour24;
    @BindView(R.id.multialarm_loopview_minute24)
    LoopView mMultiAlarmMinute24;
    @BindView(R.id.multi_clearalarm)
    Button mMultiClearAlarm;
    @BindView(R.id.multi_alarm_12)
    LinearLayout mLayout12;
    @BindView(R.id.multialarm_loopview_hour)
    LoopView mMultiAlarmHour;
    @BindView(R.id.multialarm_loopview_minute)
    LoopView mMultiAlarmMinute;
    @BindView(R.id.multialarm_loopview_timeformat)
    LoopView mMultiAlarmTimeFormat;
    @BindView(R.id.multialarm_unrepeatdate)
    TextView mTextUnRepeatDate;
    @BindView(R.id.multialarm_unrepeatdate_arrow)
    TextView mTextUnRepeatDateArrow;
    @BindView(R.id.week_one)
    TextView mTextWeekOne;
    @BindView(R.id.week_two)
    TextView mTextWeekTwo;
    @BindView(R.id.week_three)
    TextView mTextWeekThree;
    @BindView(R.id.week_four)
    TextView mTextWeekFour;
    @BindView(R.id.week_five)
    TextView mTextWeekFive;
    @BindView(R.id.week_six)
    TextView mTextWeekSix;
    @BindView(R.id.week_seven)
    TextView mTextWeekSeven;
    @BindView(R.id.multi_scene_gridview)
    GridView mGridView;
    @BindView(R.id.multi_alarm_selectscene)
    ImageView mSelectSceneImage;
    @BindView(R.id.multi_alarm_arrow)
    ImageView mArrowImage;
    @BindView(R.id.linearlay_gridview)
    LinearLayout gridViewLayout;

    @BindColor(R.color.white)
    int selectColor;
    @BindColor(R.color.text_one)
    int defaultColor;
    @BindString(R.string.head_title_alarm)
    String mStrHeadTitle;
    @BindString(R.string.multialarm_time_error)
    String mTimeError;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.multialarm_data_error)
    String mDataError;
    @BindString(R.string.multialarm_everyday)
    String mMultiEveryDay;
    @BindString(R.string.multialarm_1)
    String mMultiString1;
    @BindString(R.string.multialarm_2)
    String mMultiString2;
    @BindString(R.string.multialarm_3)
    String mMultiString3;
    @BindString(R.string.multialarm_4)
    String mMultiString4;
    @BindString(R.string.multialarm_5)
    String mMultiString5;
    @BindString(R.string.multialarm_6)
    String mMultiString6;
    @BindString(R.string.multialarm_7)
    String mMultiString7;

    private Context mContext = this;
    /**
     * The alarm being edited; its fields are changed in place and written with save() only when a
     * save click passes all checks.
     */
    MultiAlarmBean mAlarmBean;
    /** 周一到周日是否重复 */
    boolean[] mRepeat = new boolean[7];
    /**
     * Monday..Sunday order, matching the mRepeat indices and the repeat bits.
     */
    TextView[] mWeekViews;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_multialarm, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.head_save);
        mWeekViews = new TextView[]{mTextWeekOne, mTextWeekTwo, mTextWeekThree, mTextWeekFour,
                mTextWeekFive, mTextWeekSix, mTextWeekSeven};
        String[] weekNames = {mMultiString1, mMultiString2, mMultiString3, mMultiString4,
                mMultiString5, mMultiString6, mMultiString7};
        for (int i = 0; i < 7; i++) {
            mWeekViews[i].setText(weekNames[i]);
        }
        int alarmId = getIntent().getIntExtra(EXTRA_ALARM_ID, 0);
        mAlarmBean = SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(alarmId);
        if (mAlarmBean == null) {
            // Clear is hidden because a new alarm has no record to delete.
            mAlarmBean = newAlarm();
            mMultiClearAlarm.setVisibility(View.GONE);
        } else if (mAlarmBean.getUnRepeatDate().isEmpty()) {
            // 重复的闹钟改成不重复时默认今天
            mAlarmBean.setUnRepeatDate(DateUtil.getToday());
        }
        // Reads the first seven characters of the repeat string, Monday first; '1' means that
        // weekday repeats.
        for (int i = 0; i < 7; i++) {
            mRepeat[i] = mAlarmBean.getRepeatStatus().charAt(i) == '1';
        }
        // The wheels need mAlarmBean loaded, and setWeekView writes mRepeat back into the bean, so
        // these calls come after the load.
        initWheels();
        setWeekView();
        initSceneGrid();
    }

    /**
     * 新闹钟: the first id this watch does not use yet, 08:00, once, on the next day that 08:00
     * comes.
     */
    private MultiAlarmBean newAlarm() {
        MultiAlarmBean bean = new MultiAlarmBean();
        int id = 1;
        // Scans upward from 1 for the first id with no record; with ids 1, 2 and 4 saved, the new
        // alarm gets 3.
        while (SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(id) != null) {
            id++;
        }
        bean.setAlarmId(id);
        bean.setAlarmHour(8);
        // At 07:59 the hour is 7, so the alarm is for today; at 08:00 the hour is 8, so it is for
        // tomorrow.
        bean.setUnRepeatDate(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 8
                ? DateUtil.getToday() : DateUtil.getoffetday(1));
        return bean;
    }

    private void initWheels() {
        // Both wheel sets are filled but only one is shown, and getWheelMinutes reads the visible
        // one, so the system 12/24 h setting decides which set counts.
        boolean is24 = DateFormat.is24HourFormat(mContext);
        mLayout24.setVisibility(is24 ? View.VISIBLE : View.GONE);
        mLayout12.setVisibility(is24 ? View.GONE : View.VISIBLE);
        List<String> minutes = BaseUtil.getNumberList(0, 59, 1, "%02d");
        mMultiAlarmHour24.setData(BaseUtil.getNumberList(0, 23, 1, "%02d"));
        mMultiAlarmHour24.setSelected(twoDigit(mAlarmBean.getAlarmHour()));
        mMultiAlarmMinute24.setData(minutes);
        mMultiAlarmMinute24.setSelected(twoDigit(mAlarmBean.getAlarmMinute()));
        mMultiAlarmHour.setData(BaseUtil.getNumberList(1, 12, 1, "%02d"));
        // Hours 0 and 12 both show as 12 on the 12 h wheel; 13 shows as 01 with PM.
        mMultiAlarmHour.setSelected(twoDigit(mAlarmBean.getAlarmHour() % 12 == 0 ? 12 : mAlarmBean.getAlarmHour() % 12));
        mMultiAlarmMinute.setData(minutes);
        mMultiAlarmMinute.setSelected(twoDigit(mAlarmBean.getAlarmMinute()));
        mMultiAlarmTimeFormat.setData(Arrays.asList(AM_PM));
        // Hours 0..11 select AM and 12..23 select PM.
        mMultiAlarmTimeFormat.setSelected(AM_PM[mAlarmBean.getAlarmHour() < 12 ? 0 : 1]);
    }

    /** 滚轮上选的时间, 一天中的分钟数 */
    private int getWheelMinutes() {
        if (mLayout24.getVisibility() == View.VISIBLE) {
            return Integer.parseInt(mMultiAlarmHour24.getSelectedText()) * 60
                    + Integer.parseInt(mMultiAlarmMinute24.getSelectedText());
        }
        // 12 AM 是 0 点, 12 PM 是 12 点
        int hour = Integer.parseInt(mMultiAlarmHour.getSelectedText()) % 12
                + (mMultiAlarmTimeFormat.getSelectedText().equals(AM_PM[0]) ? 0 : 12);
        // Example: 07 PM 30 gives hour 7 + 12 = 19, so 1170 minutes; 12 AM 05 gives 12 % 12 + 0 =
        // 0, so 5 minutes.
        return hour * 60 + Integer.parseInt(mMultiAlarmMinute.getSelectedText());
    }

    private static String twoDigit(int value) {
        // Locale.ENGLISH keeps the digits ASCII, so the text can be parsed back with
        // Integer.parseInt.
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    private void initSceneGrid() {
        mSelectSceneImage.setImageResource(SCENE_IMG[mAlarmBean.getSceneStatus()]);
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return SCENE_IMG.length;
            }

            @Override
            public Object getItem(int position) {
                return SCENE_IMG[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused, and each one gets the icon for its position again.
                ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
                imageView.setImageResource(SCENE_IMG[position]);
                return imageView;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a scene also calls arrowChange, which toggles and so closes the open
                // grid.
                mAlarmBean.setSceneStatus(position);
                mSelectSceneImage.setImageResource(SCENE_IMG[position]);
                arrowChange();
            }
        });
    }

    /** 选中的星期白字绿底, 其余默认色; 下面一行显示重复的星期或不重复的日期 */
    private void setWeekView() {
        for (int i = 0; i < 7; i++) {
            mWeekViews[i].setTextColor(mRepeat[i] ? selectColor : defaultColor);
            mWeekViews[i].setSelected(mRepeat[i]);
        }
        // Keeps the bean's repeat string in step with mRepeat; onSaveAlarm reads repeat from the
        // bean, not from mRepeat.
        mAlarmBean.setRepeatStatus(getRepeatStatus());
        mTextUnRepeatDate.setText(getRepeatText(mContext, mAlarmBean));
    }

    /**
     * Monday first: only Monday and Friday picked gives "1000100".
     */
    private String getRepeatStatus() {
        StringBuilder status = new StringBuilder();
        for (boolean repeat : mRepeat) {
            status.append(repeat ? '1' : '0');
        }
        return status.toString();
    }

    public void onWeekListClick(View view) {
        for (int i = 0; i < 7; i++) {
            if (mWeekViews[i] == view) {
                // Only the tapped day flips. The one-off date stays in the bean and is used again
                // if every day ends up off.
                mRepeat[i] = !mRepeat[i];
            }
        }
        setWeekView();
    }

    public void arrowChange() {
        // Toggles the grid: visible becomes gone and the arrow turns back, and the other way
        // round.
        boolean show = gridViewLayout.getVisibility() != View.VISIBLE;
        gridViewLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mArrowImage.setImageResource(show ? R.drawable.fgm_setting_arrow_down : R.drawable.fgm_setting_arrow);
    }

    /** 选择不重复的日期, 选了日期就不再按星期重复 */
    public void onUnrepeartClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence the +1: month 0 becomes "01".
                String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // A date before today is refused with a toast, and the alarm is left as it was.
                if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), date) < 0) {
                    Toast.makeText(mContext, mDataError, Toast.LENGTH_SHORT).show();
                    return;
                }
                mAlarmBean.setUnRepeatDate(date);
                // Picking a date clears every weekday, which makes the alarm one-off.
                mRepeat = new boolean[7];
                setWeekView();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.head_img_right)
    public void onSaveAlarm() {
        // Connection state comes from a preference flag; while it is false nothing is saved or
        // sent.
        if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // setWeekView keeps the record's repeat status up to date with the picked days.
        boolean isRepeat = mAlarmBean.getRepeatStatus().contains("1");
        // The time comes from the visible wheels; the bean still holds the old time until the
        // setters below.
        int alarmMinutes = getWheelMinutes();
        if (!isRepeat) {
            // 不重复的闹钟不能设在已经过去的时间
            int days = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), mAlarmBean.getUnRepeatDate());
            Calendar now = Calendar.getInstance();
            int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            if (days < 0) {
                Toast.makeText(mContext, mDataError, Toast.LENGTH_SHORT).show();
                return;
            }
            // A same-day alarm must be at least a minute ahead: at 14:30, a time of 14:30 (870
            // minutes) is refused and 14:31 (871) is accepted.
            if (days == 0 && alarmMinutes <= nowMinutes) {
                Toast.makeText(mContext, mTimeError, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        mAlarmBean.setAlarmHour(alarmMinutes / 60);
        mAlarmBean.setAlarmMinute(alarmMinutes % 60);
        // A repeating alarm drops its date, so the stored record and the command carry none.
        mAlarmBean.setUnRepeatDate(isRepeat ? "" : mAlarmBean.getUnRepeatDate());
        // Ties the record to the watch address last connected.
        mAlarmBean.setBluetoothAddress(SpUtil.getString(mContext, "ble_last_connect_address", ""));
        // The record is saved first, then command 1 (set) is sent, then the screen closes.
        mAlarmBean.save();
        sendAlarmCmd(1);
        finish();
    }

    @OnClick(R.id.multi_clearalarm)
    public void onClearAlarm() {
        if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The delete command carries the full record fields as well, taken from the bean and the
        // current mRepeat.
        sendAlarmCmd(2);
        SqlHelperUtil.getInstance(mContext).clearMultiAlarmById(mAlarmBean.getAlarmId());
        finish();
    }

    private void sendAlarmCmd(int operate) {
        // Bytes 10..19 stay 0.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) CMD_HEAD;
        cmd[1] = (byte) operate;
        cmd[2] = (byte) mAlarmBean.getAlarmId();
        cmd[3] = (byte) mAlarmBean.getAlarmHour();
        cmd[4] = (byte) mAlarmBean.getAlarmMinute();
        for (int i = 0; i < 7; i++) {
            if (mRepeat[i]) {
                // Bit i is weekday i counted from Monday: Monday and Wednesday give 0b101 = 5, and
                // every day gives 127.
                cmd[5] |= 1 << i;
            }
        }
        cmd[6] = (byte) mAlarmBean.getSceneStatus();
        String date = mAlarmBean.getUnRepeatDate();
        // Only a 10-character yyyy-MM-dd string is packed, by fixed substring positions; a
        // repeating alarm's empty date leaves bytes 7..9 at 0.
        if (date.length() == 10) {
            cmd[7] = (byte) (Integer.parseInt(date.substring(0, 4)) - 2000);
            cmd[8] = (byte) Integer.parseInt(date.substring(5, 7));
            cmd[9] = (byte) Integer.parseInt(date.substring(8, 10));
        }
        WatchCmd.send(mContext, cmd);
    }

    /** "HH:mm" of the alarm, as the settings list shows it */
    public static String getTimeText(MultiAlarmBean bean) {
        // Always 24 h text, whatever the system setting; hour 7 minute 5 is passed as 425 minutes.
        return DateUtil.getSpo2hTimeString(bean.getAlarmHour() * 60 + bean.getAlarmMinute(), true);
    }

    /** 每天, the repeat weekdays, or the one-off date */
    public static String getRepeatText(Context context, MultiAlarmBean bean) {
        String status = bean.getRepeatStatus();
        // No weekday set: the one-off date string is returned unchanged.
        if (!status.contains("1")) {
            return bean.getUnRepeatDate();
        }
        // All seven days set: the every-day string replaces the list.
        if (!status.contains("0")) {
            return context.getString(R.string.multialarm_everyday);
        }
        int[] names = {R.string.multialarm_1, R.string.multialarm_2, R.string.multialarm_3,
                R.string.multialarm_4, R.string.multialarm_5, R.string.multialarm_6, R.string.multialarm_7};
        StringBuilder text = new StringBuilder();
        // Picked day names are joined by single spaces in Monday..Sunday order, with no leading
        // space before the first.
        for (int i = 0; i < 7; i++) {
            if (status.charAt(i) == '1') {
                text.append(text.length() == 0 ? "" : " ").append(context.getString(names[i]));
            }
        }
        return text.toString();
    }
}

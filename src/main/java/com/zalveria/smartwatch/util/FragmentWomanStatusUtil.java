package com.zalveria.smartwatch.util;

import android.content.Context;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;

/**
 * 女性状态: the cycle state of one day, worked out from the saved WomenBean, and the command that
 * sends the women's settings to the watch.
 * Cycle (MENES, PREREADY, MAMAMI), counted from the last period's first day: the period fills the
 * first "length" days, ovulation falls 14 days before the next period, the fertile window runs
 * from 5 days before to 4 days after it; every other day is safe. With prediction on the cycle
 * repeats every "interval" days, else only the recorded cycle is known.
 * PREING: the pregnancy's week and day (280 days up to the expected date) and the days left.
 */
public class FragmentWomanStatusUtil {
    private static final int PREGNANCY_DAYS = 280;

    private Context mContext;
    private int mBg = R.drawable.women_card_safe;
    private String mDayString = "";
    private String mDayNumber = "";
    private String mDayStatus = "";

    public FragmentWomanStatusUtil(Context context) {
        mContext = context;
    }

    public FragmentWomanStatusUtil(Context context, String date) {
        mContext = context;
        mDayStatus = context.getString(R.string.womendetail_sericuty);
        WomenBean women = SqlHelperUtil.getInstance(context).getWomen();
        if (women == null) {
            return;
        }
        WomenStatus status = WomenStatus.getStatusByValue(women.getWomenstatus());
        if (status == WomenStatus.PREING) {
            setPregnancy(women.getExpecteday(), date);
        } else if (status != WomenStatus.NONE) {
            setCycle(women, date);
        }
    }

    private void setPregnancy(String expectDay, String date) {
        int left = DateUtil.getDiffDaybetweenDate(date, expectDay);
        int passed = PREGNANCY_DAYS - left;
        mBg = R.drawable.women_card_preing;
        mDayString = mContext.getString(R.string.womendetail_preing_stauts, passed / 7, passed % 7);
        mDayNumber = String.valueOf(left);
        mDayStatus = mContext.getString(R.string.womendetail_due_left);
    }

    private void setCycle(WomenBean women, String date) {
        int length = BaseUtil.getInterValue(women.getMenseLength());
        int interval = BaseUtil.getInterValue(women.getMenesInterval());
        int day = DateUtil.getDiffDaybetweenDate(women.getMeneslasterday(), date);
        if (day < 0 || interval <= 0 || (day >= interval && !women.isMenesprediction())) {
            return;
        }
        day %= interval;
        int ovulation = interval - 14;
        if (day < length) {
            mBg = R.drawable.women_card_mense;
            mDayString = mContext.getString(R.string.womendetail_preing_stauts_mense);
            mDayNumber = String.valueOf(day + 1);
            mDayStatus = mContext.getString(R.string.womendetail_mense);
        } else if (day == ovulation) {
            mBg = R.drawable.women_card_ovulation;
            mDayStatus = mContext.getString(R.string.womendetail_ovulation);
        } else if (day >= ovulation - 5 && day < ovulation) {
            mBg = R.drawable.women_card_fertile;
            mDayString = mContext.getString(R.string.womendetail_preing_stauts_ovalue);
            mDayNumber = String.valueOf(ovulation - day);
            mDayStatus = mContext.getString(R.string.womendetail_fertile);
        } else if (day > ovulation && day <= ovulation + 4) {
            mBg = R.drawable.women_card_fertile;
            mDayString = mContext.getString(R.string.womendetail_preing_stauts_nextmense);
            mDayNumber = String.valueOf(interval - day);
            mDayStatus = mContext.getString(R.string.womendetail_fertile);
        }
    }

    public int getBg() {
        return mBg;
    }

    public String getDayString() {
        return mDayString;
    }

    public String getDayNumber() {
        return mDayNumber;
    }

    public String getDayStatus() {
        return mDayStatus;
    }

    /**
     * 发送女性状态给手表: status, period length and interval, last period day, expected day
     * (year - 2000, month, day) and the prediction switch.
     */
    public void openWomenStatus() {
        WomenBean women = SqlHelperUtil.getInstance(mContext).getWomen();
        byte[] cmd = new byte[20];
        cmd[0] = WatchCmd.WOMEN;
        cmd[1] = 1;
        if (women != null) {
            cmd[2] = (byte) women.getWomenstatus();
            cmd[3] = (byte) BaseUtil.getInterValue(women.getMenseLength());
            cmd[4] = (byte) BaseUtil.getInterValue(women.getMenesInterval());
            putDate(cmd, 5, women.getMeneslasterday());
            putDate(cmd, 8, women.getExpecteday());
            cmd[11] = (byte) (women.isMenesprediction() ? 1 : 0);
        }
        WatchCmd.send(mContext, cmd);
    }

    private static void putDate(byte[] cmd, int index, String date) {
        if (date != null && date.length() >= 10) {
            cmd[index] = (byte) (BaseUtil.getInterValue(date.substring(0, 4)) - 2000);
            cmd[index + 1] = (byte) BaseUtil.getInterValue(date.substring(5, 7));
            cmd[index + 2] = (byte) BaseUtil.getInterValue(date.substring(8, 10));
        }
    }
}

package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.BindDataBean;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.SportModelOriginBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.HashSet;
import java.util.Set;

import static com.zalveria.smartwatch.util.ConvertHelper.bytesToInt;

/**
 * 读取设备数据: saves one reading of the watch's stored days (packets D1..D6 of WatchCmd) into the
 * tables SqlHelperUtil reads, owned as its queries read them: the user's account, the watch's
 * address and the bound flag (which, as there, counts as bound when unset). The watch sends every
 * stored day at each reading, so a day's half-hour, blood-pressure, SpO2 and HRV rows are replaced;
 * steps replace by their key, sleeps keep the first row saved, a sport-mode workout is saved once
 * by its crc.
 */
public class DeviceDataHandler {
    private final String mAccount;
    private final String mMac;
    private final boolean mBinder;
    private final boolean mPrecisionSleep;
    private final Set<String> mCleared = new HashSet<>();

    public DeviceDataHandler(Context context) {
        UserBean user = SqlHelperUtil.getUserbean(context);
        mAccount = user == null ? "" : user.getAccount();
        mMac = SpUtil.getString(context, "ble_last_connect_address", "");
        mBinder = SpUtil.getBoolean(context, "ble_is_binder", true);
        mPrecisionSleep = SpUtil.getBoolean(context, "precision_sleep_function", false);
    }

    /**
     * Saves one packet; true for the end packet.
     */
    public boolean saveData(byte[] data) {
        switch (data[0]) {
            case WatchCmd.DATA_SPORT:
                TimeBean day = time(data, 1, false);
                new SportBean(mAccount, day, bytesToInt(data, 4, 4), bytesToInt(data, 8, 4) / 10.0,
                        bytesToInt(data, 12, 4) / 1000.0, mMac, mBinder).save();
                break;
            case WatchCmd.DATA_HALF_HOUR:
                saveHalfHours(data);
                break;
            case WatchCmd.DATA_SLEEP:
                saveSleep(data);
                break;
            case WatchCmd.DATA_BP:
                TimeBean bpTime = time(data, 1, true);
                clear(BPBean.class, bpTime.getDateForDb());
                BPBean bp = new BPBean();
                bp.setAccount(mAccount);
                bp.setBluetoothAddress(mMac);
                bp.setBind(mBinder);
                bp.setTime(bpTime);
                bp.setHighValue(data[6] & 0xFF);
                bp.setLowValue(data[7] & 0xFF);
                bp.save();
                break;
            case WatchCmd.DATA_SPO2H:
                saveSpo2h(data);
                break;
            case WatchCmd.DATA_SPORT_MODEL:
                saveSportModel(data);
                break;
            case WatchCmd.DATA_HRV:
                TimeBean hrvTime = time(data, 1, true);
                clear(HRVBean.class, hrvTime.getDateForDb());
                HRVBean hrv = new HRVBean();
                hrv.setAccount(mAccount);
                hrv.setBluetoothAddress(mMac);
                hrv.setBind(mBinder);
                hrv.setmTime(hrvTime);
                hrv.setHrvValue(data[6] & 0xFF);
                int[] rr = new int[(data.length - 7) / 2];
                for (int i = 0; i < rr.length; i++) {
                    rr[i] = bytesToInt(data, 7 + i * 2, 2);
                }
                hrv.setRrValues(rr);
                hrv.save();
                break;
            default:
                break;
        }
        return data[0] == WatchCmd.DATA_END;
    }

    /** [1..3] date, then 48 slots of steps (2 bytes) and heart rate; empty slots are not saved. */
    private void saveHalfHours(byte[] data) {
        for (int slot = 0; slot < 48; slot++) {
            int steps = bytesToInt(data, 4 + slot * 3, 2);
            int rate = data[6 + slot * 3] & 0xFF;
            if (steps == 0 && rate == 0) {
                continue;
            }
            TimeBean time = time(data, 1, false);
            time.setHour(slot / 2);
            time.setMinute(slot % 2 * 30);
            time.save();
            clear(HalfHourRate.class, time.getDateForDb());
            HalfHourRate halfHour = new HalfHourRate();
            halfHour.setAccount(mAccount);
            halfHour.setBluetoothAddress(mMac);
            halfHour.setBind(mBinder);
            halfHour.setTime(time);
            halfHour.setStepValue(steps);
            halfHour.setRate(rate);
            halfHour.save();
        }
    }

    /**
     * [1..5] fell asleep, [6..10] woke, [11] quality 1..5, [12] times awake, [13..14] deep and
     * [15..16] light minutes, [17..] the sleep line. Saved as the precise sleep when the watch has
     * it, else as the plain one.
     */
    private void saveSleep(byte[] data) {
        TimeBean down = time(data, 1, true);
        TimeBean up = time(data, 6, true);
        int deep = bytesToInt(data, 13, 2);
        int light = bytesToInt(data, 15, 2);
        String line = new String(data, 17, data.length - 17);
        if (mPrecisionSleep) {
            SleepInfoBean sleep = new SleepInfoBean();
            sleep.setBindDataBean(new BindDataBean(mAccount, mBinder, mMac), down, up);
            sleep.setSleepQuality(data[11]);
            sleep.setGetUpTimes(data[12]);
            sleep.setDeepDuration(deep);
            sleep.setLightDuration(light);
            sleep.setSleepDuration(deep + light);
            sleep.setSleepLine(line);
            sleep.save();
        } else {
            new SleepBean(mAccount, 0, data[11], data[12], deep, light, deep + light, line, down, up, mMac, mBinder).save();
        }
    }

    /**
     * [1..5] time, then heart rate, sleep activity, rate variation, breath rate, low-SpO2, SpO2,
     * breath breaks and hypoxia grade. A slot shows in the report of the day it was recorded.
     */
    private void saveSpo2h(byte[] data) {
        TimeBean time = time(data, 1, true);
        SpohOriginalDailyBean spo2h = new SpohOriginalDailyBean();
        spo2h.setmTime(time);
        clear(SpohOriginalDailyBean.class, spo2h.getDate());
        spo2h.setAccount(mAccount);
        spo2h.setBluetoothAddress(mMac);
        spo2h.setBind(mBinder);
        spo2h.setBeyongDate(spo2h.getDate());
        spo2h.setHeartValue(data[6] & 0xFF);
        spo2h.setSleepValue(data[7] & 0xFF);
        spo2h.setRateVariation(data[8] & 0xFF);
        spo2h.setBreathValue(data[9] & 0xFF);
        spo2h.setLowSpo2hValue(data[10] & 0xFF);
        spo2h.setSpo2hValue(data[11] & 0xFF);
        spo2h.setBreathBreakValue(data[12] & 0xFF);
        spo2h.setIsHypoxia(data[13] & 0xFF);
        spo2h.setVailt(spo2h.getSpo2hValue() > 0);
        spo2h.save();
    }

    /**
     * [1..6] start and [7..12] stop (date, clock, second), [13..14] crc, then 8 bytes a minute:
     * steps (2), heart rate, 1 paused, kcal x10 (2), metres (2). Saved as the workout's head and its
     * minute rows, unless this owner has the crc already.
     */
    private void saveSportModel(byte[] data) {
        int crc = bytesToInt(data, 13, 2);
        if (new Select().from(SportModelHeadBean.class).where("Accounts=?", mAccount).where("BluetoothAddresss=?", mMac)
                .where("isBinds=?", mBinder).where("crcs=?", crc).executeSingle() != null) {
            return;
        }
        SportModelHeadBean head = new SportModelHeadBean();
        head.setAccount(mAccount);
        head.setBluetoothAddress(mMac);
        head.setBind(mBinder);
        head.setCrc(crc);
        head.setStartTime(moment(data, 1));
        head.setStopTime(moment(data, 7));
        int minutes = (data.length - 15) / 8;
        int rates = 0;
        for (int minute = 0; minute < minutes; minute++) {
            int at = 15 + minute * 8;
            SportModelOriginBean origin = new SportModelOriginBean();
            origin.setAccount(mAccount);
            origin.setBluetoothAddress(mMac);
            origin.setBind(mBinder);
            origin.setCrc(crc);
            origin.setDate(head.getDate());
            origin.setMinute(minute);
            origin.setStepValue(bytesToInt(data, at, 2));
            origin.setRateValue(data[at + 2] & 0xFF);
            origin.setIsPause(data[at + 3]);
            origin.setKcalValue(bytesToInt(data, at + 4, 2) / 10.0);
            origin.setDisValue(bytesToInt(data, at + 6, 2) / 1000.0);
            origin.save();
            head.setStepCount(head.getStepCount() + origin.getStepValue());
            head.setKcal(head.getKcal() + origin.getKcalValue());
            rates += origin.getRateValue();
        }
        head.setAverrate(minutes == 0 ? 0 : rates / minutes);
        head.save();
    }

    /** Deletes this owner's rows of the day once per reading. */
    private void clear(Class<? extends Model> table, String date) {
        if (mCleared.add(table.getName() + date)) {
            new Delete().from(table).where("Accounts=?", mAccount).where("BluetoothAddresss=?", mMac)
                    .where("isBinds=?", mBinder).where("Dates=?", date).execute();
        }
    }

    /** A saved TimeBean from year-2000, month, day (and hour, minute) at index from. */
    private static TimeBean time(byte[] data, int from, boolean withClock) {
        TimeBean time = new TimeBean(2000 + data[from], data[from + 1], data[from + 2]);
        if (withClock) {
            time.setHour(data[from + 3]);
            time.setMinute(data[from + 4]);
        }
        time.save();
        return time;
    }

    /** A saved TimeBean of the date, clock and second at index from. */
    private static TimeBean moment(byte[] data, int from) {
        TimeBean time = time(data, from, true);
        time.setSecond(data[from + 5]);
        time.save();
        return time;
    }
}

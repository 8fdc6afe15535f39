/*
 * A measurement enters through the long constructor. It normalises the address, derives Date and
 * EDBFlag from timeBean, and turns each array into JSON text with the shared Gson. Each array
 * getter parses that text again and returns a new array, so editing a returned array changes
 * nothing until the matching setter runs. The array columns are TEXT, which is why the conversion
 * is needed. compareTo gives the newest-first order for lists.
 */
package com.zalveria.smartwatch.modle;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;

/**
 * One saved ECG measurement, stored by ActiveAndroid in table "EcgResultSql" and identified by
 * EDBFlag (account-bind flag-address-measuring time to the second). Saving again with the same
 * flag replaces the earlier row. The int[] and String[] data are kept as JSON text, since the
 * table has no array type. state 1 is a visible record, 0 a deleted one. Sorting puts the newest
 * measurement first.
 */
@Table(name = "EcgResultSql")
public class EcgResultSql extends Model implements Comparable<EcgResultSql> {
    /**
     * Gson instances are thread-safe, so one static instance serves every row's conversions.
     */
    private static final Gson GSON = new Gson();

    /**
     * SQLite's REPLACE deletes the conflicting row before inserting the new one. Saving a second
     * measurement with the same flag therefore removes the first.
     */
    @Column(name = "ECGRSlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    String EDBFlag; //表ID 账号-绑定标志-蓝牙地址-测量时间
    @Column(name = "Dates")
    String Date; //测量日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    /**
     * Part of EDBFlag as the text "true" or "false", so the same measurement under a different
     * bind state is a different row.
     */
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "types")
    int type; //测量类型
    /**
     * Rows are marked rather than removed. Callers that list records must filter on state 1
     * themselves.
     */
    @Column(name = "states")
    int state; //1:显示 0:已删除
    @Column(name = "times")
    TimeBean timeBean; //测量时间，须先保存
    @Column(name = "frequencys")
    int frequency; //采样率 sampleRate[0]
    @Column(name = "otherFrequencys")
    int otherFrequency; //sampleRate[1]
    @Column(name = "durations")
    int duration; //测量时长
    @Column(name = "aveHearts")
    int aveHeart;
    @Column(name = "aveResRates")
    int aveResRate;
    @Column(name = "aveHrvs")
    int aveHrv;
    @Column(name = "aveQTs")
    int aveQT;
    @Column(name = "leadSigns")
    int leadSign; //导联 1:I 2:V1
    @Column(name = "uploadStates")
    int uploadState; //最后一个构造参数，保存时为0

    //数组数据的JSON
    @Column(name = "result8s")
    String result8;
    /**
     * JSON text of the raw signal, or null when a null array was given.
     */
    @Column(name = "originSigns")
    String originSign;
    @Column(name = "filterSignalss")
    String filterSignals;
    /**
     * This and the next four columns hold one JSON array each, with one entry per middle packet.
     */
    @Column(name = "detectHearts")
    String detectHearts;
    @Column(name = "detectHrvs")
    String detectHrvs;
    @Column(name = "detectRrs")
    String detectRrs;
    @Column(name = "detectResRates")
    String detectResRates;
    @Column(name = "detectQtcs")
    String detectQtcs;
    /**
     * JSON text of a String array, unlike the int columns. It is read back by getMaxpower.
     */
    @Column(name = "maxpowers")
    String maxpower;

    public EcgResultSql() {
    }

    /**
     * Date and EDBFlag are derived from timeBean, which must not be null. The five per-packet
     * arrays (hearts to qtcs) hold one entry for each middle packet of the measurement.
     */
    public EcgResultSql(String mac, boolean isBind, String account, int type, int state, TimeBean timeBean,
                        int frequency, int otherFrequency, int duration, int[] result8,
                        int aveHeart, int aveResRate, int aveHrv, int aveQT, int leadSign,
                        int[] originSign, int[] filterSignals,
                        int[] hearts, int[] hrvs, int[] rrs, int[] resRates, int[] qtcs, int uploadState) {
        // Runs first so the flag uses the normalised address. For example, account "a", isBind
        // true and mac "M" produce "a-true-M-" followed by the time text.
        setBluetoothAddress(mac);
        this.isBind = isBind;
        this.Account = account;
        this.type = type;
        this.state = state;
        this.timeBean = timeBean;
        // A null timeBean throws NullPointerException here, after the fields above have already
        // been set.
        this.Date = timeBean.getDateForDb();
        // Account is joined as given, so a null account yields "null" at the start of the flag.
        // Two measurements by the same owner in the same second produce one flag, and the later
        // save replaces the earlier row.
        this.EDBFlag = account + "-" + isBind + "-" + BluetoothAddress + "-" + timeBean.getDateAndClockAndSecondForDb();
        this.frequency = frequency;
        this.otherFrequency = otherFrequency;
        this.duration = duration;
        // A null array is stored as a null column rather than "[]". Reading it back still gives an
        // empty array.
        this.result8 = toJson(result8);
        this.aveHeart = aveHeart;
        this.aveResRate = aveResRate;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
        this.leadSign = leadSign;
        this.originSign = toJson(originSign);
        this.filterSignals = toJson(filterSignals);
        this.detectHearts = toJson(hearts);
        this.detectHrvs = toJson(hrvs);
        this.detectRrs = toJson(rrs);
        this.detectResRates = toJson(resRates);
        this.detectQtcs = toJson(qtcs);
        this.uploadState = uploadState;
    }

    /**
     * Takes Object so that both int[] and String[] columns share it. Gson writes an int array as,
     * for example, "[1,2,3]".
     */
    private static String toJson(Object array) {
        return array == null ? null : GSON.toJson(array);
    }

    /**
     * An empty array when nothing was stored.
     */
    private static int[] toIntArray(String json) {
        // Null or empty text gives a new empty array, so callers never receive null.
        if (json == null || json.isEmpty()) {
            return new int[0];
        }
        // Gson returns null for the text "null", which the next line turns into an empty array.
        // Text that is not a JSON int array makes Gson throw.
        int[] values = GSON.fromJson(json, int[].class);
        return values == null ? new int[0] : values;
    }

    public String getEDBFlag() {
        return EDBFlag;
    }

    public void setEDBFlag(String EDBFlag) {
        this.EDBFlag = EDBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress == null ? "" : BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    /**
     * Does not recompute Date or EDBFlag.
     */
    public void setTimeBean(TimeBean timeBean) {
        // A caller that changes the time must also set Date and EDBFlag to keep the three
        // consistent.
        this.timeBean = timeBean;
    }

    /**
     * 采样率 (Hz)
     */
    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getOtherFrequency() {
        return otherFrequency;
    }

    public void setOtherFrequency(int otherFrequency) {
        this.otherFrequency = otherFrequency;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public int getLeadSign() {
        return leadSign;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int[] getResult8() {
        // Parses on every call, so repeated calls on a long signal repeat the work. Each call
        // returns a separate array.
        return toIntArray(result8);
    }

    public void setResult8(int[] result8) {
        this.result8 = toJson(result8);
    }

    public int[] getOriginSign() {
        return toIntArray(originSign);
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = toJson(originSign);
    }

    public int[] getFilterSignals() {
        return toIntArray(filterSignals);
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = toJson(filterSignals);
    }

    public int[] getHearts() {
        // The array has one heart rate per middle packet, in the order the constructor received
        // them.
        return toIntArray(detectHearts);
    }

    public void setHearts(int[] hearts) {
        this.detectHearts = toJson(hearts);
    }

    public int[] getHrvs() {
        return toIntArray(detectHrvs);
    }

    public void setHrvs(int[] hrvs) {
        this.detectHrvs = toJson(hrvs);
    }

    public int[] getRrs() {
        return toIntArray(detectRrs);
    }

    public void setRrs(int[] rrs) {
        this.detectRrs = toJson(rrs);
    }

    public int[] getResRates() {
        return toIntArray(detectResRates);
    }

    public void setResRates(int[] resRates) {
        this.detectResRates = toJson(resRates);
    }

    public int[] getQtcs() {
        return toIntArray(detectQtcs);
    }

    public void setQtcs(int[] qtcs) {
        this.detectQtcs = toJson(qtcs);
    }

    /**
     * An empty array when nothing was stored.
     */
    public String[] getMaxpower() {
        // Same empty-array rule as toIntArray, but for the String column.
        if (maxpower == null || maxpower.isEmpty()) {
            return new String[0];
        }
        String[] values = GSON.fromJson(maxpower, String[].class);
        return values == null ? new String[0] : values;
    }

    public void setMaxpower(String[] maxpower) {
        this.maxpower = toJson(maxpower);
    }

    /**
     * Newest first, by the measuring time to the second; records without a time go last.
     */
    @Override
    public int compareTo(@NonNull EcgResultSql another) {
        // Same rule as BPBean: the measuring time's text is compared as a string, newest first,
        // and records without a time go last.
        String mine = timeBean == null ? null : timeBean.getDateAndClockAndSecondForDb();
        String other = another.timeBean == null ? null : another.timeBean.getDateAndClockAndSecondForDb();
        if (mine == null || other == null) {
            // Both null gives 0. Only this one null gives 1, so this goes after. Only the other
            // null gives -1.
            return mine == null ? (other == null ? 0 : 1) : -1;
        }
        return other.compareTo(mine);
    }

    @Override
    public String toString() {
        // Leaves out the account, address and every array column, so long signals do not flood the
        // log.
        return "EcgResultSql{" +
                "EDBFlag='" + EDBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", type=" + type +
                ", state=" + state +
                ", frequency=" + frequency +
                ", duration=" + duration +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQT +
                ", leadSign=" + leadSign +
                '}';
    }
}

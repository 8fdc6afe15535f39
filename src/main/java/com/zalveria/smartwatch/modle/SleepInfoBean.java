/*
 * Stores one analysed night of sleep as an ActiveAndroid row in SleepInfo. A row holds identity
 * fields, the sleep and wake times, scores, stage durations, insomnia counts, two curve strings,
 * and the insomnia spans kept as two parallel JSON int arrays. The two identity setters derive the
 * row date from both times and build the unique key from account, bind flag, Bluetooth address and
 * the sleep time's date-and-clock text. Insomnia spans move between a list of InsomniaTimeBean and
 * the two JSON columns through the bean's own Gson instance. Records sort by the sleep time's
 * date-and-clock string.
 */
package com.zalveria.smartwatch.modle;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.zalveria.smartwatch.util.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SIBFlags column is unique with IGNORE on conflict, so saving a record whose key matches a
 * stored row keeps the stored row and drops the new one.
 */
@Table(name = "SleepInfo")
public class SleepInfoBean extends Model implements Comparable<Object> {
    //对外基本属性
    @Column(name = "SIBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    String SIBFlag;//表ID 该类所有者账号-绑定标志-蓝牙地址-睡眠开始时间的字符串
    @Column(name = "Dates")
    String Date; //该类信息所属的日期
    @Column(name = "Accounts")
    public String Account; //该类所有者的账号
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "accurateTypes")    //睡眠准确度
    int accurateType;     // 是否是匹配到睡眠情况

    //关键数据字段
    @Column(name = "sleeptimes")       //睡眠的上床和入睡时间
    TimeBean sleepTime;
    @Column(name = "waketimes")
    TimeBean wakeTime;
    @Column(name = "lasters")
    int laster;
    @Column(name = "nexts")
    int next;

    //睡眠评分、等级、标签
    @Column(name = "sleeptags")
    int sleepTag;
    @Column(name = "getupscores")
    int getUpScore;
    @Column(name = "deepscores")
    int deepScore;
    @Column(name = "sleepefficiencyscores")
    int sleepEfficiencyScore;
    @Column(name = "fallasleepscores")
    int fallAsleepScore;
    @Column(name = "sleeptimescores")
    int sleepTimeScore;
    @Column(name = "exitsleepmodes")
    int exitSleepMode;
    @Column(name = "sleepqualitys")
    int sleepQuality;

    //睡眠各个阶段
    @Column(name = "getuptimess")
    int getUpTimes; //起床次数
    @Column(name = "deepandlightmodes")
    int deepAndLightMode;  //深浅睡模式
    @Column(name = "deepdurations")
    int deepDuration;
    @Column(name = "lightdurations")
    int lightDuration;
    @Column(name = "otherdurations")
    int otherDuration;
    @Column(name = "sleepdurations")
    int sleepDuration;
    @Column(name = "firstdeepdurations")
    int firstDeepDuration;
    @Column(name = "getupdurations")
    int getUpDuration;
    @Column(name = "getuptodeepaves")
    int getUpToDeepAve;
    @Column(name = "onepointdurations")
    int onePointDuration;

    //失眠次数、评分、标签
    @Column(name = "insomniatags")
    int insomniaTag;
    @Column(name = "insomniascores")
    int insomniaScore;
    @Column(name = "insomniatimess")    //失眠次数
    int insomniaTimes;
    @Column(name = "insomnialengths")  //失眠时长
    int insomniaLength;
    @Column(name = "insomniaDurations")
    int insomniaDuration;

    //睡眠曲线
    @Column(name = "sleeplines")
    String sleepLine;
    @Column(name = "sleepsourcelines")
    String sleepSourceLine;

    //对内属性字段
    @Column(name = "startInsomniaTimes")
    public String startInsomniaTime;//失眠开始时间的JSON数组
    /**
     * JSON int array parallel to startInsomniaTime: entry i of each array gives the start and stop
     * of the same insomnia span.
     */
    @Column(name = "stopInsomniaTimes")
    public String stopInsomniaTime;
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress; //该类所有者绑定的蓝牙地址
    List<InsomniaTimeBean> insomniaBeanList;
    Gson gson = new Gson();
    BindDataBean bindDataBean;

    /**
     * ActiveAndroid uses this constructor to rebuild loaded rows; nothing is derived on that path.
     */
    public SleepInfoBean() {
    }
    /**
     * Keys a record for a bound device: isBind is forced to true, and the literal true goes into
     * the key, giving account-true-address-sleepTimeText. sleepTime and wakeTime must be non-null,
     * because Date is derived from both before they are stored.
     */
    public void setSIBFlag(String account, String bluetoothAddress, TimeBean sleepTime, TimeBean wakeTime) {
        this.Account = account;
        this.isBind = true;
        this.BluetoothAddress = bluetoothAddress;

        this.Date = getSleepDate(sleepTime,wakeTime);
        this.sleepTime = sleepTime;
        this.wakeTime = wakeTime;

        this.SIBFlag = account+"-"+true +"-"+bluetoothAddress+"-"+sleepTime.getDateAndClockForDb();
    }
    /**
     * Uses the same derivation as the four-argument setSIBFlag, but the account, bind flag and
     * address come from bindDataBean, which must be non-null. The flag is written into the key as
     * given, so a false record never collides with a true one for the same night.
     */
    public void setBindDataBean(BindDataBean bindDataBean, TimeBean sleepTime, TimeBean wakeTime) {
        this.bindDataBean = bindDataBean;
        this.Date = getSleepDate(sleepTime,wakeTime);
        this.Account = bindDataBean.getAccount();
        this.isBind = bindDataBean.isBind();
        this.BluetoothAddress = bindDataBean.getBluetoothAddress();

        this.sleepTime = sleepTime;
        this.wakeTime = wakeTime;

        this.SIBFlag = bindDataBean.getAccount()+"-"+bindDataBean.isBind() +"-"+bindDataBean.getBluetoothAddress()+"-"+sleepTime.getDateAndClockForDb();
    }

     /**
     *   根据入睡和醒来时间得到该睡眠对应的日期
     */
    public static String getSleepDate(TimeBean sleepTime,TimeBean wakeTime){
        String sleepDate = sleepTime.getDateForDb();
        String wakeDate = wakeTime.getDateForDb();
        if (sleepDate.equals(wakeDate)) {//同一天跨入第二天上床睡眠，取入睡时间所在日期+1,比如10月1号晚上20:00上床，取日期为10月2日
            // Same-date case: going to bed at 19:00 keeps that date, while 20:00 or later moves it
            // one day ahead through DateUtil.getOffsetDate. This is the reverse direction of
            // SleepBean.getSleepDate, which moves early sleep back a day.
            if (sleepTime.getHour()>=20){
                sleepDate = DateUtil.getOffsetDate(sleepDate,1);
            }
        }else {//跨天上床睡眠，取醒来时日期
            // Example: in bed at 23:00 on one date and awake at 06:30 the next, the dates differ,
            // so the wake date is returned. The 20:00 rule does not apply when the dates differ.
            sleepDate = wakeDate;
        }
        return sleepDate;
    }

    public int getLaster() {
        return laster;
    }

    public void setLaster(int laster) {
        this.laster = laster;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getInsomniaDuration() {
        return insomniaDuration;
    }

    public void setInsomniaDuration(int insomniaDuration) {
        this.insomniaDuration = insomniaDuration;
    }

    public TimeBean getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(TimeBean sleepTime) {
        this.sleepTime = sleepTime;
    }

    public TimeBean getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(TimeBean wakeTime) {
        this.wakeTime = wakeTime;
    }

    public int getSleepTag() {
        return sleepTag;
    }

    public void setSleepTag(int sleepTag) {
        this.sleepTag = sleepTag;
    }

    public int getGetUpScore() {
        return getUpScore;
    }

    public void setGetUpScore(int getUpScore) {
        this.getUpScore = getUpScore;
    }

    public int getDeepScore() {
        return deepScore;
    }

    public void setDeepScore(int deepScore) {
        this.deepScore = deepScore;
    }

    public int getSleepEfficiencyScore() {
        return sleepEfficiencyScore;
    }

    public void setSleepEfficiencyScore(int sleepEfficiencyScore) {
        this.sleepEfficiencyScore = sleepEfficiencyScore;
    }

    public int getFallAsleepScore() {
        return fallAsleepScore;
    }

    public void setFallAsleepScore(int fallAsleepScore) {
        this.fallAsleepScore = fallAsleepScore;
    }

    public int getSleepTimeScore() {
        return sleepTimeScore;
    }

    public void setSleepTimeScore(int sleepTimeScore) {
        this.sleepTimeScore = sleepTimeScore;
    }

    public int getExitSleepMode() {
        return exitSleepMode;
    }

    public void setExitSleepMode(int exitSleepMode) {
        this.exitSleepMode = exitSleepMode;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public int getGetUpTimes() {
        return getUpTimes;
    }

    public void setGetUpTimes(int getUpTimes) {
        this.getUpTimes = getUpTimes;
    }

    public int getDeepAndLightMode() {
        return deepAndLightMode;
    }

    public void setDeepAndLightMode(int deepAndLightMode) {
        this.deepAndLightMode = deepAndLightMode;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getOtherDuration() {
        return otherDuration;
    }

    public void setOtherDuration(int otherDuration) {
        this.otherDuration = otherDuration;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public void setSleepDuration(int sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public int getFirstDeepDuration() {
        return firstDeepDuration;
    }

    public void setFirstDeepDuration(int firstDeepDuration) {
        this.firstDeepDuration = firstDeepDuration;
    }

    public int getGetUpDuration() {
        return getUpDuration;
    }

    public void setGetUpDuration(int getUpDuration) {
        this.getUpDuration = getUpDuration;
    }

    public int getGetUpToDeepAve() {
        return getUpToDeepAve;
    }

    public void setGetUpToDeepAve(int getUpToDeepAve) {
        this.getUpToDeepAve = getUpToDeepAve;
    }

    public int getOnePointDuration() {
        return onePointDuration;
    }

    public void setOnePointDuration(int onePointDuration) {
        this.onePointDuration = onePointDuration;
    }

    public void setAccurateType(int sleepType) {
        this.accurateType = sleepType;
    }
    public int getAccurateType() {
        return accurateType;
    }

    public int getInsomniaTag() {
        return insomniaTag;
    }

    public void setInsomniaTag(int insomniaTag) {
        this.insomniaTag = insomniaTag;
    }

    public int getInsomniaScore() {
        return insomniaScore;
    }

    public void setInsomniaScore(int insomniaScore) {
        this.insomniaScore = insomniaScore;
    }

    public int getInsomniaTimes() {
        return insomniaTimes;
    }

    public void setInsomniaTimes(int insomniaTimes) {
        this.insomniaTimes = insomniaTimes;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public List<InsomniaTimeBean> getInsomniaBeanList() {
        // If either string is null or empty, the result is Collections.emptyList(), which is
        // immutable, so callers cannot add to it.
        if (startInsomniaTime == null || startInsomniaTime.length()==0 || stopInsomniaTime == null || stopInsomniaTime.length()==0){
            return Collections.emptyList();
        }
        int[] startInsomniaTimes = gson.fromJson(startInsomniaTime, int[].class);
        int[] stopInsomniaTimes = gson.fromJson(stopInsomniaTime, int[].class);
        // Spans are paired by index. The stop array needs at least as many entries as the start
        // array, and any extra stop entries are ignored. For example, "[30,90]" and "[45,120]"
        // give spans (30,45) and (90,120). Each call parses again and returns a new list.
        List<InsomniaTimeBean> insomniaBeanList = new ArrayList<>(startInsomniaTimes.length);
        for (int i=0;i<startInsomniaTimes.length;i++){
            InsomniaTimeBean insomniaTimeBean = new InsomniaTimeBean(startInsomniaTimes[i],stopInsomniaTimes[i]);
            insomniaBeanList.add(insomniaTimeBean);
        }
        return insomniaBeanList;
    }

    public void setInsomniaBeanList(List<InsomniaTimeBean> insomniaBeanList) {
        // A null or empty list returns early, so JSON stored earlier stays in place. To clear it,
        // set the strings directly through setStartInsomniaTime and setStopInsomniaTime.
        if (insomniaBeanList == null || insomniaBeanList.isEmpty()){
            return;
        }
        int size = insomniaBeanList.size();
        int[] startInsomniaTimes = new int[size];
        int[] stopInsomniaTimes = new int[size];
        for (int i=0;i<size;i++){
            InsomniaTimeBean insomniaTimeBean = insomniaBeanList.get(i);
            startInsomniaTimes[i] = insomniaTimeBean.getStartTime();
            stopInsomniaTimes[i] = insomniaTimeBean.getStopTime();
        }
        // Example: spans (30,45) and (90,120) become "[30,90]" and "[45,120]", which
        // getInsomniaBeanList turns back into the same pairs.
        startInsomniaTime = gson.toJson(startInsomniaTimes);
        stopInsomniaTime = gson.toJson(stopInsomniaTimes);
    }

    public int getInsomniaLength() {
        return insomniaLength;
    }

    public void setInsomniaLength(int insomniaLength) {
        this.insomniaLength = insomniaLength;
    }

    public String getSleepSourceLine() {
        return sleepSourceLine;
    }

    public void setSleepSourceLine(String sleepSourceLine) {
        this.sleepSourceLine = sleepSourceLine;
    }

    public String getSIBFlag() {
        return SIBFlag;
    }

    /**
     * Compact line with the identity, laster, next, the sleep window and the sleep duration;
     * scores and curves are left out.
     */
    public String toLogString() {
        return "SleepInfoBean{" +
                "SIBFlag=" + SIBFlag +
                ",Account=" + Account +
                ",Date=" + Date +
                ",isBind=" + isBind +
                ", laster=" + laster +
                ", next=" + next +
                ",sleepTime=" + sleepTime +
                ", sleepDuration=" + sleepDuration +
                ", wakeTime=" + wakeTime
                ;
    }

    @Override
    public String toString() {
        // Curves print only as their lengths, or as an empty string when null, so long curve text
        // does not flood logs. Insomnia spans appear as their raw JSON text.
        return "SleepInfoBean{" +
                "SIBFlag=" + SIBFlag +
                ",Account=" + Account +
                ",Date=" + Date +
                ",isBind=" + isBind +
                ",sleepTime=" + sleepTime +
                ", wakeTime=" + wakeTime +
                ", laster=" + laster +
                ", next=" + next +
                ", sleepTag=" + sleepTag +
                ", getUpScore=" + getUpScore +
                ", deepScore=" + deepScore +
                ", sleepEfficiencyScore=" + sleepEfficiencyScore +
                ", fallAsleepScore=" + fallAsleepScore +
                ", sleepTimeScore=" + sleepTimeScore +
                ", exitSleepMode=" + exitSleepMode +
                ", sleepQuality=" + sleepQuality +
                ", getUpTimes=" + getUpTimes +
                ", deepAndLightMode=" + deepAndLightMode +
                ", deepDuration=" + deepDuration +
                ", lightDuration=" + lightDuration +
                ", otherDuration=" + otherDuration +
                ", sleepDuration=" + sleepDuration +
                ", firstDeepDuration=" + firstDeepDuration +
                ", getUpDuration=" + getUpDuration +
                ", getUpToDeepAve=" + getUpToDeepAve +
                ", onePointDuration=" + onePointDuration +
                ", insomniaTag=" + insomniaTag +
                ", insomniaScore=" + insomniaScore +
                ", insomniaTimes=" + insomniaTimes +
                ", insomniaLength=" + insomniaLength +
                ", sleepLine=" + (sleepLine!=null?sleepLine.length():"") +
                ", sleepSourceLine=" + (sleepSourceLine!=null?sleepSourceLine.length():"") +
                ", startInsomniaTime=" + startInsomniaTime +
                ", stopInsomniaTime=" + stopInsomniaTime +
                '}';
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    /**
     * Replaces the converter that both insomnia-list methods use from then on.
     */
    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Sets the key text directly, with no derivation; Date and the other identity fields stay as
     * they are.
     */
    public void setSIBFlag(String SIBFlag) {
        this.SIBFlag = SIBFlag;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setStartInsomniaTime(String startInsomniaTime) {
        this.startInsomniaTime = startInsomniaTime;
    }

    public void setStopInsomniaTime(String stopInsomniaTime) {
        this.stopInsomniaTime = stopInsomniaTime;
    }

    /**
     * Only stores the reference. Unlike the three-argument overload, it does not touch the
     * account, address, bind flag, Date or key.
     */
    public void setBindDataBean(BindDataBean bindDataBean) {
        this.bindDataBean = bindDataBean;
    }

    public Gson getGson() {
        return gson;
    }

    public String getDate() {
        return Date;
    }

    public boolean isBind() {
        return isBind;
    }

    public String getAccount() {
        return Account;
    }

    public String getStartInsomniaTime() {
        return startInsomniaTime;
    }

    public String getStopInsomniaTime() {
        return stopInsomniaTime;
    }

    public BindDataBean getBindDataBean() {
        return bindDataBean;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        int state = 0;
        // sleepTime must be set on both beans. A non-SleepInfoBean argument leaves the result at
        // 0.
        String time = sleepTime.getDateAndClockForDb();
        if (another instanceof SleepInfoBean){
            SleepInfoBean sleepBean = (SleepInfoBean) another;
            // Order follows String.compareTo on the date-and-clock texts, not a parsed time.
            state = time.compareTo(sleepBean.getSleepTime().getDateAndClockForDb());
        }
        return state;
    }
}

/*
 * Holds one sleep record as an ActiveAndroid row in the Sleep table. The full constructor derives
 * two keys from the fall-asleep time: a unique row key joining account, bind flag, Bluetooth
 * address and the fall-asleep date-and-clock text, and a record date that moves early-morning
 * sleep back one day. After construction, the setters change single fields without recomputing
 * either key. Records sort by the fall-asleep date-and-clock string.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.zalveria.smartwatch.util.DateUtil;

@Table(name = "Sleep")
public class SleepBean extends Model implements Comparable<Object>{
    /**
     * The column is unique with IGNORE on conflict, so saving a second record whose key text
     * matches a stored row leaves the stored row untouched instead of failing or overwriting it.
     */
    @Column(name = "SBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    String SBFlag;//表ID 该类所有者账号-绑定标志-蓝牙地址-睡眠开始时间的字符串
    @Column(name = "Dates")
    String Date; //该类信息所属的日期
    @Column(name = "Accounts")
    public String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress; //该类所有者绑定的蓝牙地址
    @Column(name = "cali_flags")
    int cali_flag;  // 校准标志位
    @Column(name = "sleepQulitys")
    int sleepQulity;  // 睡眠质量分数
    @Column(name = "wakeCounts")
    int wakeCount; // 起床次数
    @Column(name = "deepSleepTimes")
    int deepSleepTime; //深睡时长
    @Column(name = "lowSleepTimes")
    int lowSleepTime; //浅睡时长
    @Column(name = "allSleepTimes")
    int allSleepTime; //总时长
    @Column(name = "sleepLines")
    String sleepLine;  // 睡眠质量曲线
    @Column(name = "sleepDowns")
    TimeBean sleepDown; // 入睡时间
    @Column(name = "sleepUps")
    TimeBean sleepUp; // 醒来时间
    @Column(name = "isBinds")
    boolean isBind;

    /**
     * ActiveAndroid uses the no-argument constructor to rebuild loaded rows, whose fields are then
     * filled from the columns; no key or date is derived on that path.
     */
    public SleepBean() {
    }
    public SleepBean(String Account,int cali_flag, int sleepQulity, int wakeCount, int deepSleepTime, int lowSleepTime, int allSleepTime, String sleepLine, TimeBean sleepDown, TimeBean sleepUp,String BluetoothAddress,boolean isBind) {
        this.Account = Account;
        // sleepDown must be non-null, since this key and the Date on the next line both
        // dereference it. isBind is concatenated as the text true or false, so a bound and an
        // unbound record for the same night get different keys.
        this.SBFlag = Account+"-"+isBind+"-"+BluetoothAddress+"-"+sleepDown.getDateAndClockForDb();
        this.Date = getSleepDate(sleepDown);
        this.cali_flag = cali_flag;
        this.sleepQulity = sleepQulity;
        this.wakeCount = wakeCount;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.allSleepTime = allSleepTime;
        this.sleepLine = sleepLine;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.BluetoothAddress = BluetoothAddress;
        this.isBind = isBind;
    }

    /**
     *   根据入睡时间得到该睡眠时间对应的日期
     */
    public static String getSleepDate(TimeBean sleepDown){
        String Date = sleepDown.getDateForDb();
        if (sleepDown.getHour()<8) {//8点之前入睡的日期算前一天日期，否则算当天日期
            // Worked case: a fall-asleep hour of 2 is below 8, so the date from getDateForDb is
            // offset by -1 through DateUtil. An hour of 8 or 23 keeps that date unchanged.
            Date = DateUtil.getOffsetDate(Date,-1);
        }
        return Date;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getAccount() {
        return Account;
    }

    /**
     * Changing the account, address, bind flag or sleepDown through these setters leaves SBFlag
     * and Date as they were. Set those two explicitly when the record's identity changes.
     */
    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public void setSBFlag(String sBFlag) {
        this.SBFlag = sBFlag;
    }

    public String getSBFlag(){
        return this.SBFlag;
    }

    /**
     * Writes the same SBFlag field as setSBFlag above.
     */
    public void setSBFlags(String sBFlag) {
        this.SBFlag = sBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    //校准标志位
    public int getCali_flag() {
        return cali_flag;
    }

    public void setCali_flag(int cali_flag) {
        this.cali_flag = cali_flag;
    }

    // 睡眠质量分数
    public int getSleepQulity() {
        return sleepQulity;
    }

    public void setSleepQulity(int sleepQulity) {
        this.sleepQulity = sleepQulity;
    }

    //起床次数
    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    //深睡时长
    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    //浅睡时长
    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public void setLowSleepTime(int lowSleepTime) {
        this.lowSleepTime = lowSleepTime;
    }

    // 睡眠质量曲线
    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    /**
     * 入睡时间
     */
    public TimeBean getSleepDown() {
        return sleepDown;
    }

    public void setSleepDown(TimeBean sleepDown) {
        this.sleepDown = sleepDown;
    }

    /**
     * 醒来时间
     */
    public TimeBean getSleepUp() {
        return sleepUp;
    }

    public void setSleepUp(TimeBean sleepUp) {
        this.sleepUp = sleepUp;
    }
    @Override
    public String toString() {
        return "SleepBean{" +
                "SBFlag='" + SBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", cali_flag=" + cali_flag +
                ", sleepQulity=" + sleepQulity +
                ", wakeCount=" + wakeCount +
                ", deepSleepTime=" + deepSleepTime +
                ", lowSleepTime=" + lowSleepTime +
                ", allSleepTime=" + allSleepTime +
                ", sleepLine='" + sleepLine + '\'' +
                ", sleepDown=" + sleepDown +
                ", sleepUp=" + sleepUp +
                ", isBind=" + isBind +
                '}';
    }

    /**
     * Gives a shorter log line that starts with the row key. It leaves out the account, address,
     * calibration flag, total time and sleepDown.
     */
    public String toLogString(){
        return SBFlag + '\'' +
                ", 日期='" + Date + '\'' +
                ", 睡眠Level=" + sleepQulity +
                ", 起床次数=" + wakeCount +
                ", 深睡=" + deepSleepTime +
                ", 浅睡=" + lowSleepTime +
                ", 曲线=" + sleepLine +
                ", 起床=" + sleepUp;
    }

    @Override
    public int compareTo(Object another) {
        // The result stays 0 for any argument that is not a SleepBean, so such elements compare
        // equal to this one. The sleepDown of both beans must be set.
        int state = 0;
        String time = sleepDown.getDateAndClockForDb();
        if (another instanceof SleepBean){
            SleepBean sleepBean = (SleepBean) another;
            // Order follows String.compareTo on the two date-and-clock texts, not a parsed time.
            state = time.compareTo(sleepBean.getSleepDown().getDateAndClockForDb());
        }
        return state;
    }
}

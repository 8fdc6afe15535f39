/*
 * Holds one account's women's-health settings as an ActiveAndroid row. The mode is stored as
 * WomenStatus's int value, and the cycle, pregnancy and baby fields are plain text. Nothing here
 * validates dates or numbers. Callers convert the status with WomenStatus.getStatusByValue and
 * parse the day counts themselves.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The women's-cycle settings of one account, stored by ActiveAndroid in table "Women".
 * womenstatus holds a WomenStatus value (0 = NONE). Dates are yyyy-MM-dd, lengths and intervals
 * are day counts kept as text.
 */
@Table(name = "Women")
public class WomenBean extends Model {
    /**
     * Same "Accounts" column name as the other per-account tables. Rows are looked up by this
     * text.
     */
    @Column(name = "Accounts")
    String account; //账号
    /**
     * A new instance holds 0, which WomenStatus.getStatusByValue reads as NONE. Any value it does
     * not know also comes back as NONE, so a bad stored number silently becomes "not set".
     */
    @Column(name = "womenstatuss")
    int womenstatus; //WomenStatus.getValue()
    /**
     * Text such as "5". BaseUtil.getInterValue gives 0 for empty or decimal text like "5.5",
     * because parseInt rejects decimals.
     */
    @Column(name = "menseLengths")
    String menseLength; //经期长度
    @Column(name = "menesIntervals")
    String menesInterval; //经期间隔
    /**
     * Being yyyy-MM-dd text, it works with DateUtil. getOffsetDate with the interval's day count
     * gives a date in the same format.
     */
    @Column(name = "meneslasterdays")
    String meneslasterday; //上次经期日期
    /**
     * Defaults to false until it is set.
     */
    @Column(name = "menespredictions")
    boolean menesprediction; //是否预测经期
    @Column(name = "expectedays")
    String expecteday; //预产期
    @Column(name = "babySexs")
    String babySex; //宝宝性别 "F" / "M"
    @Column(name = "babyBirthdays")
    String babyBirthday; //宝宝生日

    public WomenBean() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getWomenstatus() {
        return womenstatus;
    }

    public void setWomenstatus(int womenstatus) {
        this.womenstatus = womenstatus;
    }

    public String getMenseLength() {
        return menseLength;
    }

    public void setMenseLength(String menseLength) {
        this.menseLength = menseLength;
    }

    public String getMenesInterval() {
        return menesInterval;
    }

    public void setMenesInterval(String menesInterval) {
        this.menesInterval = menesInterval;
    }

    public String getMeneslasterday() {
        return meneslasterday;
    }

    public void setMeneslasterday(String meneslasterday) {
        this.meneslasterday = meneslasterday;
    }

    public boolean isMenesprediction() {
        return menesprediction;
    }

    public void setMenesprediction(boolean menesprediction) {
        this.menesprediction = menesprediction;
    }

    public String getExpecteday() {
        return expecteday;
    }

    public void setExpecteday(String expecteday) {
        this.expecteday = expecteday;
    }

    @Override
    public String toString() {
        // Null fields print as "null". The baby fields, which are declared below, are not part of
        // this string.
        return "WomenBean{" +
                "account='" + account + '\'' +
                ", womenstatus=" + womenstatus +
                ", menseLength='" + menseLength + '\'' +
                ", menesInterval='" + menesInterval + '\'' +
                ", meneslasterday='" + meneslasterday + '\'' +
                ", menesprediction=" + menesprediction +
                ", expecteday='" + expecteday + '\'' +
                '}';
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }
}

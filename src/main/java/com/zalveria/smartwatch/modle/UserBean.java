/*
 * Keeps the user's profile and goals as a single ActiveAndroid row, for either a registered
 * account or a tourist. Height, weight and goal values stay as the text that was entered. Readers
 * turn them into numbers, for example with BaseUtil.getFloatValue or getInterValue, which return 0
 * for null or non-numeric text. Only the nickname getter replaces null; every other getter returns
 * exactly what is stored.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The app user's profile, stored by ActiveAndroid in table "User". onlyOne is true for a
 * registered account and false for the local tourist profile. Numbers that come from input
 * fields (stature, weight, goals) are kept as the entered text.
 */
@Table(name = "User")
public class UserBean extends Model {
    /**
     * Uses the same column name, "Accounts", as the other per-account tables. Queries by account
     * use that name.
     */
    @Column(name = "Accounts")
    String account; //账号
    /**
     * A new instance starts as false, so a profile counts as a tourist until setOnlyOne(true) is
     * called.
     */
    @Column(name = "onlyOnes")
    boolean onlyOne; //true:注册用户 false:游客
    @Column(name = "nicknames")
    String nickname; //昵称
    /**
     * The setter does no check, so values other than "F" and "M" are stored as given.
     */
    @Column(name = "sexs")
    String sex; //性别 "F":女 "M":男
    @Column(name = "birthDates")
    String birthDate; //出生日期 yyyy-MM-dd
    /**
     * Text such as " 170 " still parses to 170 in BaseUtil.getFloatValue because it trims first.
     * Empty text gives 0.
     */
    @Column(name = "statures")
    String stature; //身高 cm
    @Column(name = "weights")
    String weight; //体重 kg
    /**
     * Defaults to 0, which is outside 1..6, until it is set.
     */
    @Column(name = "skinColors")
    int skinColor; //肤色 1..6
    @Column(name = "targetSteps")
    String targetStep; //目标步数
    @Column(name = "targetSleepTimes")
    String targetSleepTime; //目标睡眠时长，小时

    public UserBean() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public String getNickname() {
        // The setter stores null as given, and only this getter hides it. toString still prints
        // "null".
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getSkinColor() {
        return skinColor;
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
    }

    public String getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(String targetStep) {
        this.targetStep = targetStep;
    }

    public String getTargetSleepTime() {
        return targetSleepTime;
    }

    public void setTargetSleepTime(String targetSleepTime) {
        this.targetSleepTime = targetSleepTime;
    }

    @Override
    public String toString() {
        // Intended for logs; every field is printed directly.
        return "UserBean{" +
                "account='" + account + '\'' +
                ", onlyOne=" + onlyOne +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", stature='" + stature + '\'' +
                ", weight='" + weight + '\'' +
                ", skinColor=" + skinColor +
                ", targetStep='" + targetStep + '\'' +
                ", targetSleepTime='" + targetSleepTime + '\'' +
                '}';
    }
}

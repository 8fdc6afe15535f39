/*
 * Gson fills these private fields from the server's JSON, matching the capitalised keys in
 * @SerializedName. There are no setters, so a parsed object is read-only. Every value arrives as
 * text, including numeric ones such as height, weight and the two targets. Any key missing from
 * the JSON leaves its field null.
 */
package com.zalveria.smartwatch.httputil.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器上的个人资料, as log-in, sign-up and the person-info calls return it. The names are the
 * fields updatePersonInfo writes.
 */
public class TUserBean {
    /**
     * The annotation value must match the server key exactly, case included. The Java field name
     * can change without affecting parsing.
     */
    @SerializedName("Account")
    private String account;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Sex")
    private String sex;
    @SerializedName("Birthday")
    private String birthday;
    /**
     * Height and weight are kept as the server's text, so callers must parse any number or unit
     * themselves.
     */
    @SerializedName("Height")
    private String height;
    @SerializedName("Weight")
    private String weight;
    @SerializedName("SkinColor")
    private String skinColor;
    /**
     * Targets stay text as well. A caller that needs a number must parse it and handle null or
     * non-numeric input.
     */
    @SerializedName("TargetStep")
    private String targetStep;
    @SerializedName("TargetSleep")
    private String targetSleep;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getSkinColor() {
        return skinColor;
    }

    public String getTargetStep() {
        return targetStep;
    }

    public String getTargetSleep() {
        return targetSleep;
    }
}

/*
 * An ActiveAndroid row pairing an account with one day's date. Neither field is normalised, so
 * both can be null.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One day of an account's women's-cycle calendar, stored by ActiveAndroid in table
 * "CalendarData".
 */
@Table(name = "CalendarData")
public class CalendarDataBean extends Model {
    /**
     * Stored exactly as set. Unlike the address fields in other beans, null is not replaced.
     */
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    /**
     * Kept as text in yyyy-MM-dd form. Nothing here checks that form, so callers must supply it.
     */
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd

    public CalendarDataBean() {
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    @Override
    public String toString() {
        return "CalendarDataBean{" +
                "Account='" + Account + '\'' +
                ", Date='" + Date + '\'' +
                '}';
    }
}

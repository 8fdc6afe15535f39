package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Marks a day's data of an account as downloaded, stored by ActiveAndroid in table
 * "DateVersionDown".
 */
@Table(name = "DateVersionDown")
public class DateVersionDown extends Model {
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号

    public DateVersionDown() {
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

    @Override
    public String toString() {
        return "DateVersionDown{" +
                "Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                '}';
    }
}

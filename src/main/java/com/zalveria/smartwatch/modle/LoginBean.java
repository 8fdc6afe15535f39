package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The last login's account and password, stored by ActiveAndroid in table "Login".
 */
@Table(name = "Login")
public class LoginBean extends Model {
    @Column(name = "Accounts")
    String account; //登录账号
    @Column(name = "passwords")
    String password; //登录密码

    public LoginBean() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of the log text.
        return "LoginBean{account='" + account + "'}";
    }
}

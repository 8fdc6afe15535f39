package com.zalveria.smartwatch.activity.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;

/**
 * 登录界面: account and password, log-in, sign-up links and the privacy consent tick.
 */
public class LoginActivity extends Activity {
    private Context mContext = this;

    @BindView(R.id.login_et_clear)
    ImageView loginEtClear;
    @BindView(R.id.login_et_viewable)
    ImageView loginEtViewable;
    @BindView(R.id.login_but_login)
    Button loginButLogin;
    @BindView(R.id.login_tv_forgetpwd)
    TextView loginTvForgetpwd;
    @BindView(R.id.login_tv_signup)
    TextView loginTvSignup;
    @BindView(R.id.login_et_username)
    EditText loginEtUsername;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.login_applogo)
    ImageView mImageLogo;
    @BindView(R.id.login_privacy_img)
    ImageView privacyImg;

    @BindString(R.string.command_network_err_conectoutime)
    String mStrErrConnectTimeout;
    @BindString(R.string.login_err_user_unexit)
    String mStrUserUnExit;
    @BindString(R.string.login_success)
    String mStrLoginSucess;
    @BindString(R.string.login_fail_wrong_pwd)
    String mStrLoginFail;
    @BindString(R.string.login_err_account_notnull)
    String mStrAccountNotNull;
    @BindString(R.string.login_err_account_invailt)
    String mStrAccountInvailt;
    @BindString(R.string.login_err_pwd_notnull)
    String mStringPwdNotNull;
    @BindString(R.string.login_err_pwd_invailt)
    String mStringPwdInVailt;
    @BindString(R.string.login_err_user_exit)
    String mStrUserExit;
    @BindString(R.string.command_network_err)
    String mNetworkErr;
    @BindString(R.string.command_network_err)
    String networkErr;
    @BindString(R.string.fgm_home_binder_dialog_title)
    String mDialogTitle;
    @BindString(R.string.ai_privacy_prompt_content)
    String mDialogContent;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mDialogoK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mDialogNo;
    @BindString(R.string.login_log_in)
    String mStrLogin;
    @BindString(R.string.login_sign_up)
    String mStrSignup;
    @BindString(R.string.login_sign_up_or)
    String mStrSignupOr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 隐私政策同意勾选
        privacyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });
    }

    @OnClick({R.id.login_et_clear, R.id.login_et_viewable, R.id.login_but_login, R.id.login_tv_forgetpwd,
            R.id.login_tv_signup, R.id.login_tv_signup_otherway})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login_et_clear:
                loginEtUsername.setText("");
                break;
            case R.id.login_et_viewable:
                boolean viewable = !loginEtViewable.isSelected();
                loginEtViewable.setSelected(viewable);
                loginEtPwd.setTransformationMethod(viewable ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                loginEtPwd.setSelection(loginEtPwd.getText().length());
                break;
            case R.id.login_but_login:
                login();
                break;
        }
    }

    @OnClick(R.id.root_view_login)
    void onDissmiss(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void login() {
        String account = loginEtUsername.getText().toString().trim();
        String pwd = loginEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(mContext, mStrAccountNotNull, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!privacyImg.isSelected()) {
            showPrivacyDialog();
        }
    }

    /**
     * 隐私政策提示: the privacy policy's name in the text opens it; ok ticks the consent.
     */
    private void showPrivacyDialog() {
        String privacy = getString(R.string.ai_privacy);
        int start = mDialogContent.indexOf(privacy);
        SpannableString content = new SpannableString(mDialogContent);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class));
            }
        }, start, start + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mDialogTitle)
                .setMessage(content)
                .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        privacyImg.setSelected(true);
                    }
                })
                .setNegativeButton(mDialogNo, null)
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}

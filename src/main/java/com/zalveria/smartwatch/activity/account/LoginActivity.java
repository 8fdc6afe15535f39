/*
 * Login and sign-up screen. onCreate skips straight to the main screen when a log-in is stored or
 * the tourist flag is set. Otherwise login() checks the account, the password and the consent
 * tick, then calls the server's register or login method with a shared reply handler. A successful
 * reply writes the log-in and profile through saveAccount before the next screen opens. The
 * tourist path sets the preference flags that later screens read and opens the first registration
 * step without any server call.
 */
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
import android.util.Patterns;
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
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.net.SocketTimeoutException;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 登录界面: account and password, log-in, sign-up links and the privacy consent tick. Sign-up
 * switches the button to create the account on the server, then the registration steps follow;
 * "use without an account" goes through them as a tourist, kept only on the phone.
 */
public class LoginActivity extends Activity {
    /**
     * The activity itself, used as the context for toasts, intents, preferences and the database
     * helpers.
     */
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

    /** 注册模式: the button creates the account instead of logging in. */
    private boolean isSignUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已登录或游客: the app opens on the main screen
        if (SqlHelperUtil.getLogin() != null || SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
            // finish and return leave this screen before setContentView and bind, so none of the
            // bound fields are set on this path.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 隐私政策同意勾选
        privacyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of this image is the consent itself; login() and
                // useAsTourist() read it before they go on.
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
                // The eye image's selected state tracks whether the password is shown in plain
                // text.
                boolean viewable = !loginEtViewable.isSelected();
                loginEtViewable.setSelected(viewable);
                loginEtPwd.setTransformationMethod(viewable ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Moves the cursor to the end of the password, so typing continues after the last
                // character once the transformation has been swapped.
                loginEtPwd.setSelection(loginEtPwd.getText().length());
                break;
            case R.id.login_but_login:
                login();
                break;
            case R.id.login_tv_signup:
                // The main button shows the current action, and the sign-up link offers the other
                // one, so the two labels are always swapped together.
                isSignUp = !isSignUp;
                loginButLogin.setText(isSignUp ? mStrSignup : mStrLogin);
                loginTvSignup.setText(isSignUp ? mStrLogin : mStrSignup);
                break;
            case R.id.login_tv_forgetpwd:
                forgetPassword();
                break;
            case R.id.login_tv_signup_otherway:
                useAsTourist();
                break;
        }
    }

    @OnClick(R.id.root_view_login)
    void onDissmiss(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A tap on the background closes the soft keyboard opened by either text field.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void login() {
        // Both values are trimmed, so spaces around the password are neither checked nor sent.
        final String account = loginEtUsername.getText().toString().trim();
        final String pwd = loginEtPwd.getText().toString().trim();
        if (!isAccountValid(account)) {
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is counted after trimming. Five characters are refused, and six to twenty, both
        // ends included, pass.
        if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(mContext, mStringPwdInVailt, Toast.LENGTH_SHORT).show();
            return;
        }
        // Consent is checked after the field checks, so the dialog appears only for otherwise
        // valid input; after ok the user taps the button again.
        if (!privacyImg.isSelected()) {
            showPrivacyDialog();
            return;
        }
        // The mode is copied when the request is sent, so flipping the sign-up link while the call
        // runs does not change how the reply is handled.
        final boolean signUp = isSignUp;
        Subscriber<Response<TUserBean>> subscriber = new ServerSubscriber<TUserBean>() {
            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {
                    // Saving comes before navigation, so the next screen finds the stored log-in
                    // and profile.
                    saveAccount(account, pwd, response.body());
                    Toast.makeText(mContext, mStrLoginSucess, Toast.LENGTH_SHORT).show();
                    // After sign-up this screen stays in the back stack under the registration
                    // steps; after log-in it is finished.
                    if (signUp) {
                        startActivity(new Intent(mContext, RegisterPerSkinColorActivity.class));
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                } else if (response.code() == 404) {
                    Toast.makeText(mContext, mStrUserUnExit, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    Toast.makeText(mContext, mStrLoginFail, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 409) {
                    Toast.makeText(mContext, mStrUserExit, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // One handler serves both calls; only the method that sends the account and password
        // differs.
        if (signUp) {
            CHttpUtilCommon.getInstance().register(account, pwd, subscriber);
        } else {
            CHttpUtilCommon.getInstance().login(account, pwd, subscriber);
        }
    }

    /** An account is an e-mail address; a missing or other one is refused with its message. */
    private boolean isAccountValid(String account) {
        // An empty account gets the not-null message. Anything that does not match the e-mail
        // pattern, such as text without an @, gets the invalid message.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(mContext, mStrAccountNotNull, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            Toast.makeText(mContext, mStrAccountInvailt, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** A call that fails shows the time-out or the network message; subclasses handle the reply. */
    private abstract class ServerSubscriber<T> extends Subscriber<Response<T>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A time-out gets its own message, and every other error, including no network, gets
            // the general one.
            Toast.makeText(mContext, e instanceof SocketTimeoutException ? mStrErrConnectTimeout : mNetworkErr,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the log-in for later calls and makes this account the phone's registered user, with
     * the person info the server holds (empty after sign-up).
     */
    private void saveAccount(String account, String pwd, TUserBean info) {
        // The stored log-in row is reused when there is one, so it is updated in place rather than
        // joined by a second row.
        LoginBean login = SqlHelperUtil.getLogin();
        if (login == null) {
            login = new LoginBean();
        }
        login.setAccount(account);
        login.setPassword(pwd);
        login.save();
        SpUtil.saveString(mContext, "info_account_name", account);
        // Both tourist flags are cleared, so onCreate now depends on the stored log-in, and the
        // goal step uploads this account's profile.
        SpUtil.saveBoolean(mContext, "account_is_tourist", false);
        SpUtil.saveBoolean(mContext, "register_by_tourist", false);
        // An existing profile, such as one made while using the app as a tourist, is reused and
        // takes the account name and server values.
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user == null) {
            user = new UserBean();
        }
        user.setAccount(account);
        user.setOnlyOne(true);
        user.setNickname(info.getNickName());
        user.setSex(info.getSex());
        user.setBirthDate(info.getBirthday());
        user.setStature(info.getHeight());
        user.setWeight(info.getWeight());
        // The server's skin colour goes through BaseUtil.getInterValue before it is stored, since
        // the profile keeps skin colour as an int.
        user.setSkinColor(BaseUtil.getInterValue(info.getSkinColor()));
        user.setTargetStep(info.getTargetStep());
        user.setTargetSleepTime(info.getTargetSleep());
        user.save();
    }

    /** 忘记密码: the server mails the entered account a link to set a new password. */
    private void forgetPassword() {
        final String account = loginEtUsername.getText().toString().trim();
        if (!isAccountValid(account)) {
            return;
        }
        // No consent tick is needed here; only the account check runs before the request.
        CHttpUtilCommon.getInstance().forgetPassword(account, new ServerSubscriber<Void>() {
            @Override
            public void onNext(Response<Void> response) {
                if (response.isSuccessful()) {
                    // The account is put into the sent message and shown with the long duration.
                    Toast.makeText(mContext, getString(R.string.login_forget_pwd_sent, account), Toast.LENGTH_LONG).show();
                } else if (response.code() == 404) {
                    Toast.makeText(mContext, mStrUserUnExit, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** 游客: a profile kept only on this phone, set up by the registration steps. */
    private void useAsTourist() {
        // The same consent rule as login applies; nothing is stored until the tick is set.
        if (!privacyImg.isSelected()) {
            showPrivacyDialog();
            return;
        }
        // account_is_tourist makes onCreate skip this screen on the next launch, and
        // register_by_tourist keeps the goal step from sending the profile to the server.
        SpUtil.saveBoolean(mContext, "account_is_tourist", true);
        SpUtil.saveBoolean(mContext, "register_by_tourist", true);
        SpUtil.saveString(mContext, "info_account_name", "tourister");
        // A tourist profile is made only when no profile is stored yet; an existing one is kept as
        // it is.
        if (SqlHelperUtil.getUserbean(mContext) == null) {
            UserBean tourist = new UserBean();
            tourist.setAccount("tourister");
            tourist.setOnlyOne(false);
            tourist.save();
        }
        // This screen is not finished, so back from the first registration step returns here.
        startActivity(new Intent(mContext, RegisterPerSkinColorActivity.class));
    }

    /**
     * 隐私政策提示: the privacy policy's name in the text opens it; ok ticks the consent.
     */
    private void showPrivacyDialog() {
        String privacy = getString(R.string.ai_privacy);
        // The span covers exactly the policy name inside the dialog text, from its first
        // occurrence to its end.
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

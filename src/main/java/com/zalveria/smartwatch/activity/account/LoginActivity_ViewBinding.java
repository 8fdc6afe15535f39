/*
 * Wires LoginActivity's views, click handlers and string resources into the activity, and undoes
 * that wiring on unbind. The constructor looks up each required view through the Finder, casts it
 * to the field's type and stores it on the target. Views that take clicks are also kept here, each
 * with a DebouncingOnClickListener that forwards to target.OnClick, or to target.onDissmiss for
 * the root view. Text is then read once from the Resources passed in. unbind clears the view
 * fields, detaches every listener and drops the target, so it can run only once per binding.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

public class LoginActivity_ViewBinding<T extends LoginActivity>  implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a click listener, so unbind can remove
   * that listener even though some of these views are not exposed as fields on the target.
   */
  private View loginEtClearView;

  private View loginEtViewableView;

  private View loginButLoginView;

  private View loginTvForgetpwdView;

  private View loginTvSignupView;

  private View loginTvSignupOtherwayView;

  private View rootViewLoginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the source layout; the description text
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.login_et_clear, "field 'loginEtClear' and method 'OnClick'");
    target.loginEtClear = finder.castView(view, R.id.login_et_clear, "field 'loginEtClear'", ImageView.class);
    loginEtClearView = view;
    // Debouncing collapses rapid repeated taps so OnClick is not fired several times for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_et_viewable, "field 'loginEtViewable' and method 'OnClick'");
    target.loginEtViewable = finder.castView(view, R.id.login_et_viewable, "field 'loginEtViewable'", ImageView.class);
    loginEtViewableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_but_login, "field 'loginButLogin' and method 'OnClick'");
    target.loginButLogin = finder.castView(view, R.id.login_but_login, "field 'loginButLogin'", Button.class);
    loginButLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd' and method 'OnClick'");
    target.loginTvForgetpwd = finder.castView(view, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd'", TextView.class);
    loginTvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_signup, "field 'loginTvSignup' and method 'OnClick'");
    target.loginTvSignup = finder.castView(view, R.id.login_tv_signup, "field 'loginTvSignup'", TextView.class);
    loginTvSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views take no clicks, so they are looked up and cast in one call and no local
    // reference is kept.
    target.loginEtUsername = finder.findRequiredViewAsType(source, R.id.login_et_username, "field 'loginEtUsername'", EditText.class);
    target.loginEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    target.mImageLogo = finder.findRequiredViewAsType(source, R.id.login_applogo, "field 'mImageLogo'", ImageView.class);
    target.privacyImg = finder.findRequiredViewAsType(source, R.id.login_privacy_img, "field 'privacyImg'", ImageView.class);
    // Bound only for its click handler; the activity has no field for this view.
    view = finder.findRequiredView(source, R.id.login_tv_signup_otherway, "method 'OnClick'");
    loginTvSignupOtherwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A tap on the root view goes to onDissmiss rather than OnClick.
    view = finder.findRequiredView(source, R.id.root_view_login, "method 'onDissmiss'");
    rootViewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDissmiss(p0);
      }
    });
    // Strings are resolved here from the Resources supplied by the caller and copied into plain
    // fields on the activity.
    target.mStrErrConnectTimeout = res.getString(R.string.command_network_err_conectoutime);
    target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
    target.mStrLoginSucess = res.getString(R.string.login_success);
    target.mStrLoginFail = res.getString(R.string.login_fail_wrong_pwd);
    target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
    target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
    target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
    target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
    target.mStrUserExit = res.getString(R.string.login_err_user_exit);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mDialogTitle = res.getString(R.string.fgm_home_binder_dialog_title);
    target.mDialogContent = res.getString(R.string.ai_privacy_prompt_content);
    target.mDialogoK = res.getString(R.string.fgm_home_binder_dialog_ok);
    target.mDialogNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrLogin = res.getString(R.string.login_log_in);
    target.mStrSignup = res.getString(R.string.login_sign_up);
    target.mStrSignupOr = res.getString(R.string.login_sign_up_or);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the string fields set at bind time stay on the activity.
    target.loginEtClear = null;
    target.loginEtViewable = null;
    target.loginButLogin = null;
    target.loginTvForgetpwd = null;
    target.loginTvSignup = null;
    target.loginEtUsername = null;
    target.loginEtPwd = null;
    target.mImageLogo = null;
    target.privacyImg = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    loginEtClearView.setOnClickListener(null);
    loginEtClearView = null;
    loginEtViewableView.setOnClickListener(null);
    loginEtViewableView = null;
    loginButLoginView.setOnClickListener(null);
    loginButLoginView = null;
    loginTvForgetpwdView.setOnClickListener(null);
    loginTvForgetpwdView = null;
    loginTvSignupView.setOnClickListener(null);
    loginTvSignupView = null;
    loginTvSignupOtherwayView.setOnClickListener(null);
    loginTvSignupOtherwayView = null;
    rootViewLoginView.setOnClickListener(null);
    rootViewLoginView = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}

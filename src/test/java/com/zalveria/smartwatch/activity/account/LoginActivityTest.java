/*
 * Exercises LoginActivity with no server involved. The launcher intent must target this activity,
 * and the form must show its fields and buttons. The password-eye and clear buttons have to work,
 * empty fields are refused with toasts, and a login tapped before privacy is accepted opens a
 * prompt dialog. start() builds the activity from the real launcher intent, so the manifest's
 * entry point is checked in every test. tap() idles the main looper after each click, so posted
 * work finishes before the asserts run.
 */
package com.zalveria.smartwatch.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;


import com.zalveria.smartwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This fails if the manifest's launcher names any other activity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private void tap(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsOnTheLoginForm() {
        LoginActivity activity = start();
        assertTrue(activity.loginEtUsername.isShown());
        assertTrue(activity.loginEtPwd.isShown());
        assertEquals("Log in", activity.loginButLogin.getText().toString());
        assertEquals("Sign up", activity.loginTvSignup.getText().toString());
        assertTrue(activity.findViewById(R.id.login_tv_signup_otherway).isShown());
        // The privacy checkbox starts unchecked, and each tap on its image toggles the selected
        // state.
        assertFalse(activity.privacyImg.isSelected());
        tap(activity, R.id.login_privacy_img);
        assertTrue(activity.privacyImg.isSelected());
    }

    @Test
    public void showHidesThePasswordAndClearsTheAccount() {
        LoginActivity activity = start();
        EditText pwd = activity.loginEtPwd;
        pwd.setText("secret1");
        // The password starts masked, and each tap on the eye swaps the transformation method on
        // or off.
        assertTrue(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        tap(activity, R.id.login_et_viewable);
        assertFalse(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        tap(activity, R.id.login_et_viewable);
        assertTrue(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        activity.loginEtUsername.setText("ann@example.com");
        // The clear button empties the account field only; the password keeps its text.
        tap(activity, R.id.login_et_clear);
        assertEquals("", activity.loginEtUsername.getText().toString());
        assertEquals("secret1", pwd.getText().toString());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        LoginActivity activity = start();
        // With both fields empty, the account check comes first, so the password toast appears
        // only once an account has been filled in.
        tap(activity, R.id.login_but_login);
        assertEquals(context.getString(R.string.login_err_account_notnull), ShadowToast.getTextOfLatestToast());
        activity.loginEtUsername.setText("ann@example.com");
        tap(activity, R.id.login_but_login);
        assertEquals(context.getString(R.string.login_err_pwd_notnull), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPromptOpensThePrivacyScreen() {
        LoginActivity activity = start();
        activity.loginEtUsername.setText("ann@example.com");
        activity.loginEtPwd.setText("secret1");
        // Privacy is still unaccepted, so this tap opens the prompt dialog checked below.
        tap(activity, R.id.login_but_login);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.ai_privacy_prompt_content), message.getText().toString());
        // The message must contain at least one clickable span; clicking the first span starts
        // PrivacyActivity, which is read back from the shadow's queue of started intents.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The screen is built from the exact intent the link started, and its header title must
        // read the privacy string.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        TextView title = privacy.findViewById(R.id.head_tv_center);
        assertEquals(context.getString(R.string.ai_privacy), title.getText().toString());

        // Pressing the dialog's positive button marks the privacy checkbox as accepted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.privacyImg.isSelected());
    }
}

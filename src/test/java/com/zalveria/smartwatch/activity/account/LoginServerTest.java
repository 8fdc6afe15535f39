/*
 * Runs the login screen against the local app server that ServerRule starts for each test. A
 * successful login restores a profile stored earlier on the server. Server refusals and network
 * failures each map to their own toast, and format checks refuse bad input without waiting for a
 * reply. The forgotten-password link leaves exactly one mail in the server's outbox. loginScreen()
 * deletes the stored login rows and accepts privacy, so every form starts fresh. tapAndAnswer()
 * clears the recorded toasts, then polls the main looper until a toast appears, because server
 * replies arrive on other threads.
 */
package com.zalveria.smartwatch.activity.account;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.activeandroid.query.Delete;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ServerRule;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity loginScreen(String account, String pwd) {
        // As the last assert of the first test shows, a stored login makes a new LoginActivity
        // start MainActivity by itself; these rows are deleted so the form stays on screen.
        new Delete().from(LoginBean.class).execute();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginEtUsername.setText(account);
        login.loginEtPwd.setText(pwd);
        tap(login, R.id.login_privacy_img);
        return login;
    }

    /** Taps the button and waits for the toast the answer brings. */
    private String tapAndAnswer(LoginActivity login, int id) throws Exception {
        // The reset is needed; otherwise a toast left from an earlier tap would satisfy the wait
        // at once.
        ShadowToast.reset();
        tap(login, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logOutAndLogInAgainRestoresTheProfile() throws Exception {
        rule.signUp("ann@example.com");
        Map<String, String> info = new HashMap<>();
        info.put("Sex", "F");
        info.put("Height", "160");
        info.put("SkinColor", "2");
        // The subscriber ignores every callback; instead, the wait below polls the profile stored
        // on the server, for at most 500 rounds of 10 ms.
        CHttpUtilCommon.getInstance().updatePersonInfo(info, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<TUserBean> response) {
            }
        });
        waitFor(() -> "160".equals(rule.server.personInfo("ann@example.com").get("Height")));
        // Dropping the local user and login rows forces the next login to rebuild the profile from
        // the server's copy.
        new Delete().from(UserBean.class).execute();
        new Delete().from(LoginBean.class).execute();

        LoginActivity login = loginScreen("ann@example.com", "secret1");
        assertEquals(context.getString(R.string.login_success), tapAndAnswer(login, R.id.login_but_login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserBean user = SqlHelperUtil.getUserbean(context);
        assertEquals("ann@example.com", user.getAccount());
        assertEquals("F", user.getSex());
        assertEquals("160", user.getStature());
        // The skin colour was sent as the string "2" and comes back in the restored bean as the
        // int 2.
        assertEquals(2, user.getSkinColor());
        assertEquals("secret1", SqlHelperUtil.getLogin().getPassword());
        // A login screen opened after the success finds the stored login and starts MainActivity
        // without any tap.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        // The server is new for each test, so this account does not exist yet and the login is
        // refused as unknown.
        assertEquals(context.getString(R.string.login_err_user_unexit),
                tapAndAnswer(loginScreen("bob@example.com", "secret1"), R.id.login_but_login));
        rule.signUp("ann@example.com");
        assertEquals(context.getString(R.string.login_fail_wrong_pwd),
                tapAndAnswer(loginScreen("ann@example.com", "secret2"), R.id.login_but_login));
        // Tapping sign-up relabels the button, and signing up an account that already exists on
        // the server is refused.
        LoginActivity signUp = loginScreen("ann@example.com", "secret2");
        tap(signUp, R.id.login_tv_signup);
        assertEquals(context.getString(R.string.login_sign_up), signUp.loginButLogin.getText().toString());
        assertEquals(context.getString(R.string.login_err_user_exit), tapAndAnswer(signUp, R.id.login_but_login));
    }

    @Test
    public void networkErrorAndTimeOutShowTheirMessages() throws Exception {
        // With the server stopped, the connection fails and the general network-error toast
        // appears.
        rule.server.stop();
        assertEquals(context.getString(R.string.command_network_err),
                tapAndAnswer(loginScreen("ann@example.com", "secret1"), R.id.login_but_login));
        // This socket is bound but never accepts, so the request gets no answer; the 300 ms
        // timeout set below turns that into the timeout toast, and ServerRule.after clears both
        // properties.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("smartwatch.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            System.setProperty("smartwatch.server.timeout", "300");
            assertEquals(context.getString(R.string.command_network_err_conectoutime),
                    tapAndAnswer(loginScreen("ann@example.com", "secret1"), R.id.login_but_login));
        }
    }

    @Test
    public void invalidAccountOrPasswordIsRefused() {
        // Neither tap waits for the server: the toast is already recorded when tap returns,
        // because these format checks run on the phone.
        tap(loginScreen("ann", "secret1"), R.id.login_but_login);
        assertEquals(context.getString(R.string.login_err_account_invailt), ShadowToast.getTextOfLatestToast());
        tap(loginScreen("ann@example.com", "12345"), R.id.login_but_login);
        assertEquals(context.getString(R.string.login_err_pwd_invailt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordMailsAResetLink() throws Exception {
        rule.signUp("ann@example.com");
        // An empty password does not block the forgotten-password tap; the expected toast has the
        // account formatted into its string.
        assertEquals(context.getString(R.string.login_forget_pwd_sent, "ann@example.com"),
                tapAndAnswer(loginScreen("ann@example.com", ""), R.id.login_tv_forgetpwd));
        List<String> mails = rule.server.outbox();
        assertEquals(1, mails.size());
        // There must be exactly one mail, addressed to the account, with a link back to the
        // server's own url that carries a reset code.
        assertTrue(mails.get(0).startsWith("To: ann@example.com\nOpen " + rule.server.url() + "reset?code="));
    }
}

package com.zalveria.smartwatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalveria.smartwatch.activity.account.LoginActivity;

import org.robolectric.Robolectric;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** Starts the app server's stand-in on a free port for each test and points the app at it. */
public class ServerRule extends ExternalResource {
    public AppServer server;

    @Override
    protected void before() throws IOException {
        server = AppServer.start(0);
        System.setProperty("smartwatch.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("smartwatch.server");
        System.clearProperty("smartwatch.server.timeout");
    }

    /** Signs up on the login screen; returns it once the server has answered. */
    public LoginActivity signUp(String account) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingsTestHelper.tap(login, R.id.login_tv_signup);
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("secret1");
        SettingsTestHelper.tap(login, R.id.login_privacy_img);
        SettingsTestHelper.tap(login, R.id.login_but_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Runs the main looper until the condition holds: the server's replies come from IO threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }
}

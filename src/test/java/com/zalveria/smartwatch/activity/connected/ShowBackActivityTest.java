/*
 * Tests for the debug screen ShowBackActivity: each test taps one button through the local tap
 * helper, then builds the screen started by that tap or checks its side effect.
 * MyApplication.IS_DEBUG is static and is reset to false before and after each test, so the mode
 * label starts in user mode. Phone services swapped in by service() are noted in replaced and put
 * back in restoreServices. Message pushes are checked against commands recorded by
 * SettingsTestHelper.
 */
package com.zalveria.smartwatch.activity.connected;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IInterface;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.android.internal.telephony.ISms;
import com.zalveria.smartwatch.MyApplication;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import hidden.telephony.ITelephony;

/**
 * The hidden debug screen as a developer uses it: each button and the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowBackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in each test after the debug flag is reset.
     */
    private ShowBackActivity back;

    /** Phone services replaced by a test, put back after it. */
    private final Map<String, Object> replaced = new HashMap<>();

    @Before
    public void openDebugScreen() {
        // The static flag outlives a test, and the screen reads it when it is built, so it is
        // reset first.
        MyApplication.IS_DEBUG = false;
        back = Robolectric.buildActivity(ShowBackActivity.class).setup().get();
    }

    @After
    public void restoreServices() {
        // The mode and share-log tests turn debug mode on; resetting here keeps that from reaching
        // other tests.
        MyApplication.IS_DEBUG = false;
        // ShadowServiceManager keeps its services in a private static map, read reflectively; a
        // recorded null means the name had no entry, so it is removed rather than set to null.
        Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        for (Map.Entry<String, Object> entry : replaced.entrySet()) {
            if (entry.getValue() == null) {
                services.remove(entry.getKey());
            } else {
                services.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Records the entry that exists now (null if none) before registering the replacement, so
     * restoreServices can undo it.
     */
    private void service(String name, Class<? extends IInterface> type, IInterface impl) {
        Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        replaced.put(name, services.get(name));
        ShadowServiceManager.addBinderService(name, type, impl);
    }

    private Intent tap(Activity activity, int id) {
        // Clicks, runs the main looper so posted work completes, and returns the next started
        // intent, or null when the tap started nothing.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void drink(String date) {
        // Only the date is set, which is enough for the table viewer and the clear test.
        DrinkBean drink = new DrinkBean();
        drink.setDate(date);
        drink.save();
    }

    @Test
    public void opensWithTitleModeAndAppInfo() {
        assertEquals("back door", text(back, R.id.head_tv_center));
        assertEquals("用户模式", text(back, R.id.app_mode));

        // The intent from the inner-app button is used to build the info screen, which lists the
        // app's package name.
        Intent inner = tap(back, R.id.inner_app);
        Activity info = Robolectric.buildActivity(ShowInnerActivity.class, inner).setup().get();
        assertTrue(text(info, R.id.back_userinfo).contains("package = com.zalveria.smartwatch"));
    }

    @Test
    public void modeButtonFlipsDebugFlagAndLabel() {
        tap(back, R.id.app_mode);
        assertTrue(MyApplication.IS_DEBUG);
        assertEquals("调试模式", text(back, R.id.app_mode));

        // A second tap flips the flag back, so the button toggles.
        tap(back, R.id.app_mode);
        assertFalse(MyApplication.IS_DEBUG);
        assertEquals("用户模式", text(back, R.id.app_mode));
    }

    @Test
    public void tableViewerListsSavedRows() {
        drink("2026-03-02");

        Intent intent = tap(back, R.id.back_drinkdb);
        // The "view" extra names the table the data viewer shows.
        assertEquals("drink", intent.getStringExtra("view"));
        ShowDataActivity data = Robolectric.buildActivity(ShowDataActivity.class, intent).setup().get();
        // Lets the viewer finish loading before its list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = data.findViewById(R.id.show_itemsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains("2026-03-02"));
    }

    @Test
    public void preferencesViewerListsSavedKeys() {
        SpUtil.saveInt(context, "weather_type", 1);

        Intent intent = tap(back, R.id.back_spu);
        Activity prefs = Robolectric.buildActivity(ShowSPUActivity.class, intent).setup().get();
        // The preferences viewer lists each key as "key = value".
        assertTrue(text(prefs, R.id.back_userinfo).contains("weather_type = 1"));
    }

    @Test
    public void clearDataEmptiesTables() {
        drink("2026-03-02");

        tap(back, R.id.back_cleardb);
        // After the clear button, an ActiveAndroid query of the drink table returns no rows.
        assertTrue(new Select().from(DrinkBean.class).execute().isEmpty());
        assertEquals("清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsGoesThroughSmsManager() {
        // A deep proxy stands for the SMS service so SmsManager can send; ShadowSmsManager keeps
        // the last message's parameters for the assertions.
        service("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
        tap(back, R.id.sendmsg);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100", sms.getDestinationAddress());
        assertEquals("帅哥", sms.getText());
    }

    @Test
    public void messagePushSendsToWatchOnceAndRepeated() {
        // Recording starts before the push screen opens, so the single send below is at index 0.
        List<byte[]> sent = SettingsTestHelper.recordCommands(context);
        Intent intent = tap(back, R.id.send_message);
        SendMessageActivity push = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();

        ((Spinner) push.findViewById(R.id.spinner1)).setSelection(2);
        // Runs the spinner's selection callback before the fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) push.findViewById(R.id.title_socail)).setText("Hi");
        ((EditText) push.findViewById(R.id.content_socail)).setText("Yo");
        tap(push, R.id.send_social);
        // The expected bytes are a header followed by the title and content characters.
        byte[] hiYo = {WatchCmd.MESSAGE, 2, 1, 2, 'H', 'i', 'Y', 'o'};
        assertArrayEquals(hiYo, sent.get(0));

        ((EditText) push.findViewById(R.id.ed_loop_count)).setText("3");
        ((EditText) push.findViewById(R.id.ed_loop_diff)).setText("2");
        tap(push, R.id.send_social_mult);
        // After 2 s there are 3 commands: the earlier single send and two from the loop.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, sent.size());
        tap(push, R.id.send_social_mult_stop);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Ten more seconds add nothing, so the stop button cancels any remaining loop sends.
        assertEquals(3, sent.size());

        tap(push, R.id.close_phone);
        // The close-phone command follows at index 3.
        assertArrayEquals(new byte[]{WatchCmd.MESSAGE, 0, 2, 0}, sent.get(3));
    }

    @Test
    public void hangUpEndsTheCallThroughThePhoneService() {
        // An array holds the flag so the anonymous stub can set it.
        final boolean[] ended = {false};
        // The stub is registered under the internal ITelephony type, and its endCall records that
        // the hang-up reached the phone service.
        service(Context.TELEPHONY_SERVICE, com.android.internal.telephony.ITelephony.class, new ITelephony.Stub() {
            @Override
            public boolean endCall() {
                ended[0] = true;
                return true;
            }
        });
        tap(back, R.id.back_rejectCall);
        assertTrue(ended[0]);
    }

    @Test
    public void shareLogOffersBothLogFiles() throws Exception {
        tap(back, R.id.share_log);
        // Before any log file exists, sharing only shows a toast.
        assertEquals("分享文件不存在", ShadowToast.getTextOfLatestToast());

        // In debug mode the watch link logs what it writes and what it gets.
        tap(back, R.id.app_mode);
        // A connected watch in debug mode produces both log files.
        SettingsTestHelper.connectWatch(context);
        Intent chooser = tap(back, R.id.share_log);
        // The chooser wraps the send intent; the two file URIs come in a fixed order, the change
        // log first.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(new File(SputilVari.FILE_NAME_CHANGE)), files.get(0));
        assertEquals(Uri.fromFile(new File(SputilVari.FILE_NAME_WRITE)), files.get(1));
        // A phone takes file:// URIs only from an app that targets SDK 23 or lower.
        assertTrue(context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.M);
    }
}

/*
 * Checks the message-push help screen. The manifest must request the SMS, contacts, call log and
 * phone state permissions, and the screen must show its texts. Each permission row reads the
 * setting label until access is given. After a grant, a pause and a resume, the rows show the new
 * state. Tapping a row opens the matching system settings page.
 */
package com.zalveria.smartwatch.activity.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.zalveria.smartwatch.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingHelpActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void showsEachPermissionAndOpensItsSettings() throws Exception {
        // GET_PERMISSIONS is needed for requestedPermissions to be filled from the manifest.
        List<String> declared = Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE)));
        ActivityController<MessageSettingHelpActivity> controller = Robolectric.buildActivity(MessageSettingHelpActivity.class).setup();
        MessageSettingHelpActivity help = controller.get();
        assertEquals("Message Push Help", ((TextView) help.findViewById(R.id.head_tv_center)).getText().toString());
        assertEquals("\t\t1. Make sure the watch is connected to tuw Smartwatch.", help.mMq11.getText().toString());
        assertEquals("Notification access for tuw Smartwatch", help.mNotifitionTitleXX.getText().toString());
        String setting = context.getString(R.string.autoreboot_setting);
        assertEquals(setting, help.mPermissionNotifition.getText().toString());
        assertEquals(setting, help.mPermissionSMS.getText().toString());

        shadowOf(context).grantPermissions(Manifest.permission.READ_SMS);
        // Adds the app's listener component, in flattened package/class form, to the secure
        // setting that lists enabled notification listeners.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, "com.zalveria.smartwatch.NotificationListener").flattenToString());
        // Pausing and resuming runs the resume path again so the labels are recomputed. The
        // notification row now reads reboot and the SMS row reads open, while phone state, not
        // granted, still reads setting.
        controller.pause().resume();
        assertEquals(context.getString(R.string.autoreboot_reboot), help.mPermissionNotifition.getText().toString());
        assertEquals(context.getString(R.string.autoreboot_open), help.mPermissionSMS.getText().toString());
        assertEquals(setting, help.mPermissionPhone.getText().toString());

        tap(help, R.id.autoboot_help_text_2_2);
        // Row 2_2 opens this app's details page in system settings, addressed by a package: URI.
        Intent permissions = shadowOf(help).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permissions.getAction());
        assertEquals("package:" + context.getPackageName(), permissions.getDataString());
        tap(help, R.id.autoboot_help_text_0_2);
        // Row 0_2 opens the notification-listener settings by action name.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(help).getNextStartedActivity().getAction());
    }
}

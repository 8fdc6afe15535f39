/*
 * Robolectric tests of the about screen's version check against the test server held by
 * ServerRule. The server publishes a release as a channel, a version and optional APK bytes. The
 * activity is then opened, and the tests follow its version labels, toasts, update label and the
 * install intent it starts. Each server answer arrives in the background, so waitFor polls until a
 * view shows it before anything else is checked.
 */
package com.zalveria.smartwatch.activity.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ServerRule;
import com.zalveria.smartwatch.util.FileUtil;
import com.zalveria.smartwatch.util.MD5;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Saves "10" under the ble_device_number preference before each build, so every screen in a
     * test starts from the same stored value. The activity goes through setup, so its views are
     * filled when it is returned.
     */
    private AboutUsActivity open() {
        SpUtil.saveString(context, "ble_device_number", "10");
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    @Test
    public void showsTheVersionAndSaysWhenItIsCurrent() throws Exception {
        rule.server.publishApp("china", "1.0", new byte[]{1, 2, 3});
        final AboutUsActivity about = open();
        assertEquals("About Us", ((TextView) about.findViewById(R.id.head_tv_center)).getText().toString());
        assertEquals("tuw Smartwatch 1.0", about.mAppVerisonLocalTv.getText().toString());

        // The server version is shown only after the background check, so the toast and the update
        // label are checked once it appears.
        waitFor(() -> "1.0".equals(about.mAppVerisonNetTv.getText().toString()));
        String isNew = context.getString(R.string.aboutus_isnew);
        assertEquals(isNew, ShadowToast.getTextOfLatestToast());
        assertEquals(isNew, about.mUpdateInfo.getText().toString());
        // Clears the toast so the next assertion proves the tap raised the is-new toast itself,
        // not the earlier one.
        ShadowToast.reset();
        tap(about, R.id.aboutus_update);
        assertEquals(isNew, ShadowToast.getTextOfLatestToast());

        // Version parts compare as numbers: 1.10 is newer than 1.9.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9";
        // Installed 1.9 against published 1.10: the second parts compare as 10 > 9, so download is
        // offered. A text comparison would put "1.10" before "1.9" and report the app as current.
        rule.server.publishApp("china", "1.10", new byte[]{4, 5, 6});
        final AboutUsActivity later = open();
        waitFor(() -> "1.10".equals(later.mAppVerisonNetTv.getText().toString()));
        String download = context.getString(R.string.aboutus_click_download);
        assertEquals(download, later.mUpdateInfo.getText().toString());

        // A release without an MD5 can't vouch for the APK already here: download is offered.
        File cached = new File(FileUtil.PATH + "twr.apk");
        cached.getParentFile().mkdirs();
        // Puts three bytes at the APK cache path so a file is already there when release 1.11
        // comes with a null MD5.
        Files.write(cached.toPath(), new byte[]{7, 8, 9});
        rule.server.publishApp("china", "1.11", null);
        final AboutUsActivity unverified = open();
        waitFor(() -> "1.11".equals(unverified.mAppVerisonNetTv.getText().toString()));
        assertEquals(download, unverified.mUpdateInfo.getText().toString());
        // The tap leaves the label at download: the cached file is not offered for install.
        tap(unverified, R.id.aboutus_update);
        assertEquals(download, unverified.mUpdateInfo.getText().toString());
    }

    @Test
    public void downloadsANewerVersionWithProgressAndOffersToInstallIt() throws Exception {
        // A fixed seed makes the 300000 bytes the same on every run. 300000 / 1048576 ≈ 0.286,
        // which is shown rounded as 0.29M in the progress text.
        byte[] apk = new byte[300000];
        new Random(1).nextBytes(apk);
        rule.server.publishApp("china", "1.1", apk);
        // Robolectric reads no APK: the archive's package and signer are given as the installed app's.
        Signature[] signer = {new Signature("0102")};
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = signer;
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = signer;
        String apkPath = FileUtil.PATH + "twr.apk";
        // Registers archive info for the exact download path, so a package-archive lookup on the
        // file returns the installed app's package name and signer.
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apkPath, archive);

        final AboutUsActivity about = open();
        waitFor(() -> context.getString(R.string.aboutus_click_download).equals(about.mUpdateInfo.getText().toString()));
        final List<String> shown = new ArrayList<>();
        // Records every text the label takes after the tap, so the progress can be checked from
        // its first value to its last.
        about.mUpdateInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        tap(about, R.id.aboutus_update);

        // Peeking waits without consuming the started intent; getNextStartedActivity then takes it
        // for the checks.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.length, new File(apkPath).length());
        // The saved file must match both the length and the MD5 the server published for the
        // release.
        assertEquals(about.appVersion.getMD5(), MD5.md5sum(apkPath));
        waitFor(() -> shown.contains("100%(0.29M/0.29M)"));
        // Even the first progress entry ends with the full 0.29M total, whatever part had arrived
        // by then.
        assertTrue(shown.get(0).endsWith("M/0.29M)"));

        // Later the kept version shows at once; asking again finds the download already there.
        final AboutUsActivity later = open();
        // Checked right after open, with no waitFor.
        assertEquals("1.1", later.mAppVerisonNetTv.getText().toString());
        tap(later, R.id.aboutus_update);
        // The complete file is already at twr.apk, so the label turns to install instead of a new
        // download starting.
        waitFor(() -> context.getString(R.string.aboutus_click_install).equals(later.mUpdateInfo.getText().toString()));
    }
}

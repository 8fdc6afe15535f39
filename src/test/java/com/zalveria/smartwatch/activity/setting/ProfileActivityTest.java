/*
 * Drives the profile screen as a signed-up user. Each field is edited through the dialog or picker
 * its tap opens. The tests then check the local user row, the computed BMI, the copy uploaded to
 * the test server and the next screen for skin colour. A picked picture must be saved under the
 * account's name, uploaded, and shown on the main screen's setting tab. Native graphics mode makes
 * bitmaps really encode and decode at their sizes.
 */
package com.zalveria.smartwatch.activity.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ServerRule;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.activity.account.RegisterPerSkinColorActivity;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs up on the test server before building, so the account exists when setup runs.
     */
    private ProfileActivity signedUp() throws Exception {
        rule.signUp("ann@example.com");
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Presses the positive button of the latest dialog, then runs queued main-looper work so
     * anything the click posted is done before the next step.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void changesAreSavedUploadedAndGiveTheBmi() throws Exception {
        ProfileActivity profile = signedUp();
        tap(profile, R.id.profile_nickname);
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("Ann");
        confirm();
        tap(profile, R.id.profile_sex);
        pick(context.getString(R.string.profile_sex_f));
        confirm();
        tap(profile, R.id.profile_birthday);
        // Year, month and day are picked as zero-padded parts and come back joined as 1991-05-06.
        pick("1991", "05", "06");
        tap(profile, R.id.profile_height);
        pick("160");
        tap(profile, R.id.profile_weight);
        pick("50.0");

        // BMI = 50.0 / (1.60 × 1.60) = 50 / 2.56 ≈ 19.53, shown with one decimal as 19.5.
        assertEquals("19.5", profile.contentBmi.getText().toString());
        // Choosing female makes the women icon's parent row visible.
        assertEquals(View.VISIBLE, ((View) profile.mProfileWomenImg.getParent()).getVisibility());
        UserBean user = SqlHelperUtil.getUserbean(context);
        assertEquals("Ann", user.getNickname());
        assertEquals("F", user.getSex());
        assertEquals("1991-05-06", user.getBirthDate());
        assertEquals("160", user.getStature());
        assertEquals("50.0", user.getWeight());

        tap(profile, R.id.profile_but);
        // The upload is asynchronous. The success toast marks that the server holds the values,
        // which are then read back under the server's own field names.
        waitFor(() -> context.getString(R.string.profile_update_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> info = rule.server.personInfo("ann@example.com");
        assertEquals("Ann", info.get("NickName"));
        assertEquals("F", info.get("Sex"));
        assertEquals("1991-05-06", info.get("Birthday"));
        assertEquals("160", info.get("Height"));
        assertEquals("50.0", info.get("Weight"));

        tap(profile, R.id.profile_skincolor);
        assertEquals(RegisterPerSkinColorActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedHeadIconIsKeptAndUploaded() throws Exception {
        ProfileActivity profile = signedUp();
        tap(profile, R.id.profile_headicon);
        // The head icon starts a content picker for a result. The captured intent is reused to
        // deliver the picked file back.
        Intent pickIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300×200 PNG written to a temp file becomes the picked URI.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(new File(FileUtil.PATH + "headicon_ann@example.com.png").exists());
        waitFor(() -> context.getString(R.string.profile_updateimg_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.server.headIcon("ann@example.com").length > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_tab_setting);
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.fragment_setting_headicon)).getDrawable()).getBitmap();
        // The setting tab shows the kept icon 200 wide, the shorter side of the 300×200 picture,
        // not its full width of 300.
        assertEquals(200, shown.getWidth());
    }
}

/*
 * Walks the sign-up flow screen by screen against the local app server. The steps are skin colour,
 * sex and birthday, then one of the women's status branches, then height and weight, then the step
 * goal and finally MainActivity. next() takes the intent the current screen started, checks its
 * target class and builds that activity. signUpAs(), womanChooses() and finishFrom() use it to
 * hand the newest screen on to the next step. After each flow, the test reads the locally saved
 * UserBean or WomenBean and polls the server's person info until the expected key has been
 * uploaded.
 */
package com.zalveria.smartwatch.activity.account;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ServerRule;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The shadow removes the intent it returns, so calling next twice on one screen reads two
     * separate starts.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs up, picks skin colour 3, the sex and the default birthday. */
    private RegisterPerInfoActivity signUpAs(String account, int sexId) throws Exception {
        // rule.signUp returns once the login screen has started something, and that start must be
        // the skin colour screen.
        RegisterPerSkinColorActivity skin = next(rule.signUp(account), RegisterPerSkinColorActivity.class);
        tap(skin, R.id.register_skin_color_3);
        tap(skin, R.id.registerskin_img_next);
        RegisterPerInfoActivity info = next(skin, RegisterPerInfoActivity.class);
        tap(info, sexId);
        tap(info, R.id.registerinfo_img_next);
        return info;
    }

    private RegisterPerWomenActivity womanChooses(String account, int statusId) throws Exception {
        RegisterPerWomenActivity women = next(signUpAs(account, R.id.registerinfo_sex_f), RegisterPerWomenActivity.class);
        // A zero statusId taps no status, so the skip button goes on with whatever status is
        // preselected.
        if (statusId != 0) {
            tap(women, statusId);
        }
        tap(women, R.id.registerinfo_women_skipimg);
        return women;
    }

    /** Height, weight and step goal as they come; the last step opens the main screen. */
    private void finishFrom(Activity before) {
        // Every branch ends on the data screen, and tapping next straight away keeps its default
        // values.
        RegisterPerDataActivity data = next(before, RegisterPerDataActivity.class);
        tap(data, R.id.registerdata_img_next);
        RegisterPerGoalActivity goal = next(data, RegisterPerGoalActivity.class);
        tap(goal, R.id.registergoal_img_next);
        // Only the class in the started intent is checked; MainActivity itself is never built.
        assertEquals(MainActivity.class.getName(), shadowOf(goal).getNextStartedActivity().getComponent().getClassName());
    }

    private Map<String, String> uploaded(final String account, final String key) throws Exception {
        // Uploads finish on other threads, so the map is polled until the key appears; personInfo
        // returns the full stored map for the account.
        waitFor(() -> rule.server.personInfo(account).get(key) != null);
        return rule.server.personInfo(account);
    }

    private WomenBean women() {
        return SqlHelperUtil.getInstance(context).getWomen();
    }

    @Test
    public void manSignsUpAndReachesTheMainScreen() throws Exception {
        finishFrom(signUpAs("bob@example.com", R.id.registerinfo_sex_m));

        UserBean user = SqlHelperUtil.getUserbean(context);
        assertEquals("bob@example.com", user.getAccount());
        assertEquals("M", user.getSex());
        // Apart from sex and skin colour, these values are the screens' defaults, because the flow
        // changed nothing else.
        assertEquals("1990-01-01", user.getBirthDate());
        assertEquals("175", user.getStature());
        assertEquals("60.0", user.getWeight());
        assertEquals(3, user.getSkinColor());
        assertEquals("8000", user.getTargetStep());
        Map<String, String> info = uploaded("bob@example.com", "Height");
        assertEquals("175", info.get("Height"));
        assertEquals("M", info.get("Sex"));
        assertEquals("3", info.get("SkinColor"));
        // A man's upload carries no StageOfLife entry at all.
        assertNull(info.get("StageOfLife"));
    }

    @Test
    public void womanWithPeriodsSavesHerCycle() throws Exception {
        // Pregnant first, then back and Period
        RegisterPerWomenActivity women = womanChooses("ann@example.com", R.id.registerinfo_women_pregnanting);
        // The pregnancy screen is built and then left unused; the earlier women screen still takes
        // taps, and its second skip must start the menses screen.
        next(women, RegisterPerPreingActivity.class);
        tap(women, R.id.registerinfo_women_menses);
        tap(women, R.id.registerinfo_women_skipimg);
        assertEquals(context.getString(R.string.women_status_menes), women.mRegisterWomanStatusTv.getText().toString());
        RegisterPerMensesActivity menses = next(women, RegisterPerMensesActivity.class);
        tap(menses, R.id.menses_length);
        // pick() turns the first wheel of the latest popup to 6 and presses OK; the interval and
        // the last day keep their defaults of 28 and today.
        pick("6");
        tap(menses, R.id.registerinfo_skip_women_menses);
        finishFrom(menses);

        WomenBean bean = women();
        assertEquals(WomenStatus.MENES.getValue(), bean.getWomenstatus());
        assertEquals("6", bean.getMenseLength());
        assertEquals("28", bean.getMenesInterval());
        assertEquals(DateUtil.getToday(), bean.getMeneslasterday());
        // Periods upload StageOfLife as "1"; below, pregnancy uploads "3" and no status uploads
        // "0".
        assertEquals("1", uploaded("ann@example.com", "StageOfLife").get("StageOfLife"));
    }

    @Test
    public void pregnantWomanSavesTheDueDate() throws Exception {
        RegisterPerPreingActivity preing = next(womanChooses("ann@example.com", R.id.registerinfo_women_pregnanting),
                RegisterPerPreingActivity.class);
        tap(preing, R.id.registerinfo_preing_intelling);
        assertEquals(View.VISIBLE, preing.mInterllingView.getVisibility());
        // Skipping with the defaults saves a due date of tomorrow.
        tap(preing, R.id.registerinfo_skip_preing);
        finishFrom(preing);

        WomenBean bean = women();
        assertEquals(WomenStatus.PREING.getValue(), bean.getWomenstatus());
        assertEquals(DateUtil.getoffetday(1), bean.getExpecteday());
        // With the due date at today plus 1 and a gap of 280 days, the saved last-period date
        // falls 279 days before today.
        assertEquals(280, DateUtil.getDiffDaybetweenDate(bean.getMeneslasterday(), bean.getExpecteday()));
        Map<String, String> info = uploaded("ann@example.com", "StageOfLife");
        assertEquals("3", info.get("StageOfLife"));
        // The uploaded due date must equal the locally saved string exactly.
        assertEquals(bean.getExpecteday(), info.get("ExpectedDateOfChild"));
    }

    @Test
    public void newMotherSavesHerBaby() throws Exception {
        RegisterPerMaMaMiActivity mamami = next(womanChooses("ann@example.com", R.id.registerinfo_women_mamami),
                RegisterPerMaMaMiActivity.class);
        tap(mamami, R.id.mamami_bady_gendar);
        // The wheel holds the localized sex labels, and the screen echoes the label picked; the
        // saved bean and the upload use the code M instead.
        pick(context.getString(R.string.profile_sex_m));
        assertEquals(context.getString(R.string.profile_sex_m), mamami.mBabyGendarTv.getText().toString());
        tap(mamami, R.id.registerinfo_skip_women_mamami);
        finishFrom(mamami);

        WomenBean bean = women();
        assertEquals(WomenStatus.MAMAMI.getValue(), bean.getWomenstatus());
        assertEquals("M", bean.getBabySex());
        assertEquals(DateUtil.getToday(), bean.getBabyBirthday());
        assertEquals("M", uploaded("ann@example.com", "ChildSex").get("ChildSex"));
    }

    @Test
    public void womanWithoutAStatusGoesStraightToHeightAndWeight() throws Exception {
        // The inch setting is switched on before the flow starts, so the data screen builds its
        // imperial lists.
        SpUtil.saveBoolean(context, "is_open_fuction_inch", true);
        finishFrom(womanChooses("ann@example.com", 0));

        assertEquals(WomenStatus.NONE.getValue(), women().getWomenstatus());
        assertEquals("165", SqlHelperUtil.getUserbean(context).getStature());
        // The imperial list has no 45.0: the weight saved is its first entry, the one shown.
        assertEquals("50.0", SqlHelperUtil.getUserbean(context).getWeight());
        // A woman with no status uploads StageOfLife as "0".
        assertEquals("0", uploaded("ann@example.com", "StageOfLife").get("StageOfLife"));
    }

    @Test
    public void touristRegistersOnThePhoneOnly() throws Exception {
        // The tourist path needs privacy accepted, but it needs no account and no server call.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_privacy_img);
        tap(login, R.id.login_tv_signup_otherway);
        RegisterPerSkinColorActivity skin = next(login, RegisterPerSkinColorActivity.class);
        // The tap on signup-otherway sets both tourist flags before the first registration screen
        // opens.
        assertTrue(SpUtil.getBoolean(context, "account_is_tourist", false));
        assertTrue(SpUtil.getBoolean(context, "register_by_tourist", false));
        tap(skin, R.id.register_skin_color_1);
        tap(skin, R.id.registerskin_img_next);
        RegisterPerInfoActivity info = next(skin, RegisterPerInfoActivity.class);
        tap(info, R.id.registerinfo_sex_m);
        tap(info, R.id.registerinfo_img_next);
        finishFrom(info);

        UserBean user = SqlHelperUtil.getUserbean(context);
        // The profile is stored under the fixed account name tourister, and the server never
        // receives it.
        assertEquals("tourister", user.getAccount());
        assertFalse(user.isOnlyOne());
        assertEquals("175", user.getStature());
        assertNull(rule.server.personInfo("tourister"));
        // A later login screen finds the tourist profile and goes straight to MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skinColourFiveTurnsWearDetectionOff() throws Exception {
        RegisterPerSkinColorActivity skin = next(rule.signUp("bob@example.com"), RegisterPerSkinColorActivity.class);
        // The stored user is given a birthday and stature before any colour is chosen; from this
        // state, choosing colour 5 and tapping next leads straight to MainActivity.
        UserBean user = SqlHelperUtil.getUserbean(context);
        user.setBirthDate("1990-01-01");
        user.setStature("180");
        user.save();
        // Tapping next with no colour chosen only shows the must-select toast.
        tap(skin, R.id.registerskin_img_next);
        assertEquals(context.getString(R.string.register_skin_mustselect), ShadowToast.getTextOfLatestToast());
        tap(skin, R.id.register_skin_color_5);
        tap(skin, R.id.registerskin_img_next);

        // This start is not there right after the tap, so the test polls for it as it does for
        // server replies.
        waitFor(() -> shadowOf(skin).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(skin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, SqlHelperUtil.getUserbean(context).getSkinColor());
        // The read defaults to true, so the assert passes only if false was actually written.
        assertFalse(SpUtil.getBoolean(context, "is_open_wear_detect_skin", true));
        assertEquals("5", rule.server.personInfo("bob@example.com").get("SkinColor"));
    }
}

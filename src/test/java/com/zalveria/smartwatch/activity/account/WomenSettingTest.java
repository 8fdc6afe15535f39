/*
 * Robolectric tests that drive the women's-health settings as a user would. A status is picked on
 * SettingPerWomenActivity and the screen it starts is built from that intent. Picker results are
 * fed through OnPopClickC and the screen is saved. Each test then checks three things: the
 * WomenBean row read back through SqlHelperUtil, the last command recorded for the watch, and the
 * fields that ServerRule's server holds for the account. The setup creates one female user, stores
 * her account name in the "smartwatch_sp" preferences and starts recording commands. The day cards
 * of WomenDetailActivity and of the MainActivity home screen are checked against hand-saved rows.
 */
package com.zalveria.smartwatch.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.ServerRule;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WomenSettingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by SettingsTestHelper.recordCommands with each command sent after setup; tests read
     * the last element as the latest command.
     */
    private List<byte[]> sent;
    @Rule
    public final ServerRule rule = new ServerRule();

    @Before
    public void signedInWoman() {
        // The user row and the "info_account_name" preference carry the same account string, so
        // screens that look the user up by that preference find this row.
        UserBean user = new UserBean();
        user.setAccount("eve@example.com");
        user.setOnlyOne(true);
        user.setSex("F");
        user.save();
        // commit() writes synchronously, so the preference is in place before any activity in the
        // test is built.
        context.getSharedPreferences("smartwatch_sp", Context.MODE_PRIVATE).edit()
                .putString("info_account_name", "eve@example.com").commit();
        sent = SettingsTestHelper.recordCommands(context);
    }

    /** Chooses the status on the women's settings screen and returns the screen it opens. */
    private Activity choose(int statusId) throws Exception {
        SettingPerWomenActivity women = Robolectric.buildActivity(SettingPerWomenActivity.class).setup().get();
        ((RadioGroup) women.findViewById(R.id.setting_women_group)).check(statusId);
        SettingsTestHelper.tap(women, R.id.setting_women_next);
        // getNextStartedActivity gives null when nothing was started, so choose only works for
        // statuses whose Next button opens another screen.
        Intent next = shadowOf(women).getNextStartedActivity();
        // Builds the class named by the intent's component with that same intent, so any extras
        // the status screen put in reach the follow-up screen.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Reads the stored row anew on each call, so every assertion sees the current database; the
     * refusal test shows it returns null when nothing was saved.
     */
    private static WomenBean saved() {
        return SqlHelperUtil.getInstance(RuntimeEnvironment.getApplication()).getWomen();
    }

    @Test
    public void periodSettingsAreSavedSentToTheWatchAndUploaded() throws Exception {
        // Registers the account on the server before anything is saved, so the upload has an
        // account to land in.
        rule.signUp("eve@example.com");
        // The pregnant-ready choice opens the menses screen and ends up stored as PREREADY.
        SettingPerMensesActivity menses = (SettingPerMensesActivity) choose(R.id.setting_women_pregnantready);
        menses.changeMenseLength();
        menses.OnPopClickC(new String[]{"6"});
        menses.changeMenseLaster();
        // Three days ago as a dash-separated date; split("-") gives the year, month and day
        // strings the date picker would hand back.
        String last = DateUtil.getoffetday(-3);
        menses.OnPopClickC(last.split("-"));
        SettingsTestHelper.tap(menses, R.id.menses_button_save);

        assertEquals(WomenStatus.PREREADY.getValue(), saved().getWomenstatus());
        assertEquals("6", saved().getMenseLength());
        assertEquals(last, saved().getMeneslasterday());
        // Command layout as checked here: byte 2 is the status, byte 3 the length of 6 and byte 4
        // the interval of 28, which this test never picks, so 28 is the screen's default.
        byte[] cmd = sent.get(sent.size() - 1);
        assertEquals(WomenStatus.PREREADY.getValue(), cmd[2]);
        assertEquals(6, cmd[3]);
        assertEquals(28, cmd[4]);
        // The upload runs asynchronously, so waitFor polls until StageOfLife reads "2" for
        // PREREADY before the date field is compared.
        ServerRule.waitFor(() -> "2".equals(rule.server.personInfo("eve@example.com").get("StageOfLife")));
        assertEquals(last, rule.server.personInfo("eve@example.com").get("LastMenstrualDate"));

        // Picking none needs only the status screen's Next: the status becomes NONE locally and
        // StageOfLife goes back to "0" on the server.
        SettingPerWomenActivity women = Robolectric.buildActivity(SettingPerWomenActivity.class).setup().get();
        ((RadioGroup) women.findViewById(R.id.setting_women_group)).check(R.id.setting_women_none);
        SettingsTestHelper.tap(women, R.id.setting_women_next);
        assertEquals(WomenStatus.NONE.getValue(), saved().getWomenstatus());
        ServerRule.waitFor(() -> "0".equals(rule.server.personInfo("eve@example.com").get("StageOfLife")));
    }

    @Test
    public void pregnancyAndNewMotherAreSaved() throws Exception {
        // Saved without touching the picker, so the expected day is the screen's default of
        // tomorrow.
        SettingPerPreingActivity preing = (SettingPerPreingActivity) choose(R.id.setting_women_pregnanting);
        SettingsTestHelper.tap(preing, R.id.preing_button_save);
        assertEquals(WomenStatus.PREING.getValue(), saved().getWomenstatus());
        assertEquals(DateUtil.getoffetday(1), saved().getExpecteday());

        // A second choose builds a fresh status screen; saving there replaces the stored status
        // with MAMAMI.
        SettingMaMaMiActivity mamami = (SettingMaMaMiActivity) choose(R.id.setting_women_mamami);
        mamami.changeGendar();
        // The picker gets the localized label for male; the stored baby sex is the code "M".
        mamami.OnPopClickC(new String[]{context.getString(R.string.profile_sex_m)});
        SettingsTestHelper.tap(mamami, R.id.mamimi_button_save);
        assertEquals(WomenStatus.MAMAMI.getValue(), saved().getWomenstatus());
        assertEquals("M", saved().getBabySex());
        assertEquals(WomenStatus.MAMAMI.getValue(), sent.get(sent.size() - 1)[2]);
    }

    @Test
    public void datesOutOfRangeAreRefused() throws Exception {
        SettingPerMensesActivity menses = (SettingPerMensesActivity) choose(R.id.setting_women_menses);
        menses.changeMenseLaster();
        // A last period of tomorrow is refused with the cannot-be-after-today toast.
        menses.OnPopClickC(DateUtil.getoffetday(1).split("-"));
        SettingsTestHelper.tap(menses, R.id.menses_button_save);
        assertEquals(context.getString(R.string.settingmense_canont_overtoday), ShadowToast.getTextOfLatestToast());
        assertNull(saved());

        SettingPerPreingActivity preing = (SettingPerPreingActivity) choose(R.id.setting_women_pregnanting);
        preing.changeExpectday();
        // An expected day 281 days ahead is refused with a data error, while the tomorrow default
        // in the test above was accepted.
        preing.OnPopClickC(DateUtil.getoffetday(281).split("-"));
        SettingsTestHelper.tap(preing, R.id.preing_button_save);
        assertEquals(context.getString(R.string.multialarm_data_error), ShadowToast.getTextOfLatestToast());
        // The same screen is reused; picking today replaces the bad date and gets the
        // must-be-after-today toast instead.
        preing.OnPopClickC(DateUtil.getToday().split("-"));
        SettingsTestHelper.tap(preing, R.id.preing_button_save);
        assertEquals(context.getString(R.string.settingpreing_mustovertoday), ShadowToast.getTextOfLatestToast());
        // Neither screen saved a row after its refusals.
        assertNull(saved());
    }

    /**
     * Builds a new detail screen for the given day, so it reads the row as last saved, and returns
     * the day number text and the status text.
     */
    private String[] card(String day) {
        Intent intent = new Intent(context, WomenDetailActivity.class).putExtra("day", day);
        WomenDetailActivity detail = Robolectric.buildActivity(WomenDetailActivity.class, intent).setup().get();
        return new String[]{((TextView) detail.findViewById(R.id.women_detail_daynumber)).getText().toString(),
                ((TextView) detail.findViewById(R.id.women_detail_status)).getText().toString()};
    }

    @Test
    public void theCardShowsTheDaysOfTheCycle() {
        // Cycle used below: last period on 03-01, 5 days long, 28-day interval, so the next period
        // is predicted for 03-29.
        WomenBean women = new WomenBean();
        women.setAccount("eve@example.com");
        women.setWomenstatus(WomenStatus.MENES.getValue());
        women.setMenseLength("5");
        women.setMenesInterval("28");
        women.setMeneslasterday("2026-03-01");
        women.setMenesprediction(true);
        women.save();

        // 03-03 is the third day of the 5-day period, so the card shows 3 and the menses status.
        assertEquals("3", card("2026-03-03")[0]);
        assertEquals(context.getString(R.string.womendetail_mense), card("2026-03-03")[1]);
        // 03-15 is 14 days before the predicted 03-29 and is the ovulation day; 03-13, two days
        // before it, shows 2.
        assertEquals(context.getString(R.string.womendetail_ovulation), card("2026-03-15")[1]);
        assertEquals("2", card("2026-03-13")[0]);
        assertEquals(context.getString(R.string.womendetail_fertile), card("2026-03-18")[1]);
        assertEquals(context.getString(R.string.womendetail_sericuty), card("2026-03-24")[1]);
        // With prediction on, 03-29 is day 1 of the next cycle.
        assertEquals("1", card("2026-03-29")[0]);

        // With prediction off, the predicted day gets no number, and a day before the last period
        // (02-27) shows the safe status.
        women.setMenesprediction(false);
        women.save();
        assertEquals("", card("2026-03-29")[0]);
        assertEquals(context.getString(R.string.womendetail_sericuty), card("2026-02-27")[1]);

        women.setWomenstatus(WomenStatus.PREING.getValue());
        women.setExpecteday("2026-12-01");
        women.save();
        // 2026-11-01 is 30 days before the due date of 12-01; the status string is formatted with
        // 35 and 5, matching 280 − 30 = 250 days = 35 weeks and 5 days.
        assertEquals("30", card("2026-11-01")[0]);
        assertEquals(context.getString(R.string.womendetail_preing_stauts, 35, 5),
                ((TextView) Robolectric.buildActivity(WomenDetailActivity.class,
                        new Intent(context, WomenDetailActivity.class).putExtra("day", "2026-11-01")).setup().get()
                        .findViewById(R.id.women_detail_daystring)).getText().toString());
    }

    @Test
    public void theHomeCardShowsTheDayAndOpensItsDetail() {
        // This flag is set before MainActivity is built, so the home screen can show the women
        // card.
        context.getSharedPreferences("smartwatch_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("fuction_have_connect_watch_women", true).commit();
        WomenBean women = new WomenBean();
        women.setAccount("eve@example.com");
        women.setWomenstatus(WomenStatus.MENES.getValue());
        women.setMenseLength("5");
        women.setMenesInterval("28");
        women.setMeneslasterday(DateUtil.getoffetday(-2));
        women.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup so the card holds its text before it is read.
        ShadowLooper.idleMainLooper();
        // The last period started two days ago, so today is day 3 of it.
        assertEquals("3", ((TextView) main.findViewById(R.id.fgm_detail_daystautus_number)).getText().toString());
        assertEquals(context.getString(R.string.womendetail_mense),
                ((TextView) main.findViewById(R.id.fgm_detail_daystautus_status)).getText().toString());
        // Selecting the day before yesterday moves the card to that date, the first day of the
        // period.
        SettingsTestHelper.tap(main, R.id.fragment_home_tv_beforeyesterday);
        assertEquals("1", ((TextView) main.findViewById(R.id.fgm_detail_daystautus_number)).getText().toString());

        SettingsTestHelper.tap(main, R.id.fgm_detail_daystautus_next);
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The detail screen opens for the day selected on the card, not for today.
        assertEquals(WomenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DateUtil.getoffetday(-2), detail.getStringExtra("day"));
    }
}

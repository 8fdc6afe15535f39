/*
 * Checks the query rules of SqlHelperUtil on a Robolectric database. When the watch is bound, rows
 * are chosen by account, and when it is not, by Bluetooth address. Bound rows of another watch are
 * dropped. Per-day queries keep to their day, their time window and their valid or undeleted rows.
 * The state lives in the smartwatch_sp preferences (connected, binder, last address, tourist) and
 * in saved model rows. Each test starts with a registered user and a bound, disconnected WATCH.
 * owned saves one row of each kind for an account and watch, so two owners can be set side by
 * side.
 */
package com.zalveria.smartwatch.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.BindDataBean;
import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WomenBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlHelperUtilTest {
    private static final String DAY = "2026-03-02";
    private static final String WATCH = "AA:BB:CC:DD:EE:01";
    private static final String OTHER_WATCH = "AA:BB:CC:DD:EE:02";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registeredUser() {
        user("ann@example.com", true);
        state(false, true, WATCH);
    }

    /**
     * The registered flag is stored through setOnlyOne. The tourist user is saved with it false.
     */
    private static void user(String account, boolean registered) {
        UserBean user = new UserBean();
        user.setAccount(account);
        user.setOnlyOne(registered);
        user.save();
    }

    private void state(boolean connected, boolean binder, String mac) {
        // Writes the three keys the queries read and commits at once, so the next query sees them.
        context.getSharedPreferences("smartwatch_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("ble_is_connect_device_success", connected)
                .putBoolean("ble_is_binder", binder)
                .putString("ble_last_connect_address", mac).commit();
    }

    private SqlHelperUtil util() {
        return SqlHelperUtil.getInstance(context);
    }

    private static TimeBean time(int hour, int minute) {
        // Every time row falls on DAY and is saved before the bean that refers to it.
        TimeBean time = new TimeBean(2026, 3, 2);
        time.setHour(hour);
        time.setMinute(minute);
        time.save();
        return time;
    }

    private static BPBean bp(String account, String mac, boolean bound, int high) {
        BPBean bp = new BPBean();
        bp.setAccount(account);
        bp.setBluetoothAddress(mac);
        bp.setBind(bound);
        // The minute is high % 60, so a reading of 120 is timed 09:00.
        bp.setTime(time(9, high % 60));
        bp.setHighValue(high);
        bp.setLowValue(80);
        bp.save();
        return bp;
    }

    private static void owned(String account, String mac, boolean bound) {
        HalfHourRate rate = new HalfHourRate();
        rate.setAccount(account);
        rate.setBluetoothAddress(mac);
        rate.setBind(bound);
        rate.setTime(time(10, 30));
        rate.setRate(72);
        rate.save();
        bp(account, mac, bound, 120);
        // Sleep from 01:00 to 06:50 on DAY; getSleepList finds it under 2026-03-01, the day
        // before.
        new SleepBean(account, 0, 3, 1, 200, 150, 350, "0120", time(1, 0), time(6, 50), mac, bound).save();
        SleepInfoBean sleep = new SleepInfoBean();
        // Sleep info from 14:00 to 15:00, which getSleepV1List finds under DAY itself.
        sleep.setBindDataBean(new BindDataBean(account, bound, mac), time(14, 0), time(15, 0));
        sleep.save();
        DrinkBean drink = new DrinkBean();
        drink.setAccount(account);
        drink.setBluetoothAddress(mac);
        drink.setBind(bound);
        drink.setDate(DAY);
        drink.save();
    }

    @Test
    public void dayListsFollowTheAccountWhenBoundAndTheWatchWhenNot() {
        owned("ann@example.com", WATCH, true);
        // The second owner has an empty account and is unbound, so only a query by address can
        // find its rows.
        owned("", OTHER_WATCH, false);
        String sleepDay = "2026-03-01";

        SqlHelperUtil bound = util();
        assertEquals("ann@example.com", bound.getHalfRate(DAY).get(0).getAccount());
        assertEquals(1, bound.getBP(DAY).size());
        assertEquals(WATCH, bound.getSleepList(sleepDay).get(0).getBluetoothAddress());
        assertEquals(1, bound.getSleepV1List(DAY).size());
        assertEquals(WATCH, bound.getDrinkList().get(0).getBluetoothAddress());

        // Connected and unbound at OTHER_WATCH, the same queries now return that address's rows.
        state(true, false, OTHER_WATCH);
        SqlHelperUtil unbound = util();
        assertEquals(OTHER_WATCH, unbound.getHalfRate(DAY).get(0).getBluetoothAddress());
        assertEquals(OTHER_WATCH, unbound.getBP(DAY).get(0).getBluetoothAddress());
        assertEquals(1, unbound.getSleepList(sleepDay).size());
        assertEquals(OTHER_WATCH, unbound.getSleepV1List(DAY).get(0).getBluetoothAddress());
        assertEquals(1, unbound.getDrinkList().size());
        // A day with no rows gives an empty list, not null.
        assertTrue(unbound.getBP("2026-03-03").isEmpty());
    }

    @Test
    public void boundRowsOfAnotherWatchAreDropped() {
        owned("ann@example.com", WATCH, true);
        owned("ann@example.com", OTHER_WATCH, true);
        // Both sets belong to the same account, but only the WATCH rows, the last connected
        // address, remain.
        List<BPBean> bps = util().getBP(DAY);
        assertEquals(1, bps.size());
        assertEquals(WATCH, bps.get(0).getBluetoothAddress());
        List<HalfHourRate> rates = util().getHalfRate(DAY);
        assertEquals(1, rates.size());
        assertEquals(WATCH, rates.get(0).getBluetoothAddress());
        List<DrinkBean> drinks = util().getDrinkList();
        assertEquals(1, drinks.size());
        assertEquals(WATCH, drinks.get(0).getBluetoothAddress());
        assertEquals(WATCH, SqlHelperUtil.getDrink(DAY).getBluetoothAddress());
    }

    @Test
    public void sportOfTheDayIsTheCurrentWatchs() {
        TimeBean day = new TimeBean(2026, 3, 2);
        day.save();
        new SportBean("ann@example.com", day, 4200, 180.5, 3.1, WATCH, true).save();
        assertEquals(4200, util().getSport(DAY).getStepCount());
        // Sport for a day without a row is null.
        assertNull(util().getSport("2026-03-03"));

        // An unbound row for the other watch is read once the state points at that address.
        new SportBean("", day, 900, 40, 0.6, OTHER_WATCH, false).save();
        state(true, false, OTHER_WATCH);
        assertEquals(900, util().getSport(DAY).getStepCount());
    }

    @Test
    public void spo2hShowsValidRowsOfTheDayTheyBelongTo() {
        // Rows are grouped by their beyong date, not their date. All three carry date DAY, but one
        // belongs to 2026-03-01.
        for (String beyong : new String[]{DAY, DAY, "2026-03-01"}) {
            SpohOriginalDailyBean row = new SpohOriginalDailyBean();
            row.setAccount("ann@example.com");
            row.setBluetoothAddress(WATCH);
            row.setBind(true);
            row.setDate(DAY);
            row.setBeyongDate(beyong);
            row.setVailt(true);
            row.save();
        }
        // Index 1 is the second DAY row; once it is marked invalid, one row is left for DAY.
        SpohOriginalDailyBean invalid = SqlHelperUtil.getOriginSpo2hShow(DAY).get(1);
        invalid.setVailt(false);
        invalid.save();
        assertEquals(1, SqlHelperUtil.getOriginSpo2hShow(DAY).size());
        assertEquals(1, SqlHelperUtil.getOriginSpo2hShow("2026-03-01").size());
    }

    @Test
    public void hrvShowsTheFirstEightHours() {
        // At minute 59, only 00:59 and 07:59 fall within the first eight hours, so 2 rows come
        // back, the second at hour 7.
        for (int hour : new int[]{0, 7, 8, 15}) {
            HRVBean hrv = new HRVBean();
            hrv.setAccount("ann@example.com");
            hrv.setBluetoothAddress(WATCH);
            hrv.setBind(true);
            hrv.setmTime(time(hour, 59));
            hrv.save();
        }
        assertEquals(2, util().getHRVShow(DAY).size());
        assertEquals(7, util().getHRVShow(DAY).get(1).getmTime().getHour());
    }

    @Test
    public void ecgResultsOfTheDayLeaveDeletedOnesOut() {
        int[] none = new int[0];
        // Saved at 11:10, 11:40 and 11:20, the first one returned is minute 40.
        for (int minute : new int[]{10, 40, 20}) {
            new EcgResultSql(WATCH, true, "ann@example.com", 0, 1, time(11, minute), 250, 250, 30,
                    new int[8], 70, 16, 40, 400, 0, none, none, none, none, none, none, none, 0).save();
        }
        EcgResultSql deleted = util().getEcgResult(DAY).get(0);
        assertEquals(40, deleted.getTimeBean().getMinute());
        // State 0 removes the row from the day's results, and 11:20 then leads the two that are
        // left.
        deleted.setState(0);
        deleted.save();
        assertEquals(2, util().getEcgResult(DAY).size());
        assertEquals(20, util().getEcgResult(DAY).get(0).getTimeBean().getMinute());
    }

    @Test
    public void userAndWomenAreThoseOfTheAccountInUse() {
        // The tourist user is not returned until account_is_tourist is true.
        user("tourist", false);
        assertEquals("ann@example.com", SqlHelperUtil.getUserbean(context).getAccount());
        context.getSharedPreferences("smartwatch_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("account_is_tourist", true).commit();
        assertEquals("tourist", SqlHelperUtil.getUserbean(context).getAccount());

        WomenBean women = new WomenBean();
        women.setAccount("tourist");
        women.setMenseLength("5");
        women.save();
        assertEquals("5", util().getWomen().getMenseLength());
        context.getSharedPreferences("smartwatch_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("account_is_tourist", false).commit();
        // Women rows follow the account in use: back on the registered account, the tourist's row
        // is not found and null is returned.
        assertNull(util().getWomen());
    }

    @Test
    public void clearAllDataEmptiesTheWatchData() {
        owned("ann@example.com", WATCH, true);
        // clearAllData empties the watch data but keeps the user row.
        SqlHelperUtil.clearAllData();
        assertTrue(util().getHalfRate(DAY).isEmpty());
        assertTrue(util().getBP(DAY).isEmpty());
        assertTrue(util().getSleepList("2026-03-01").isEmpty());
        assertTrue(util().getDrinkList().isEmpty());
        assertEquals("ann@example.com", SqlHelperUtil.getUserbean(context).getAccount());
    }
}

/*
 * Reads and deletes the app's ActiveAndroid tables for sleep, activity, heart rate, blood
 * pressure, SpO2, HRV, ECG, custom sport, alarm, weather and user rows. getInstance keeps one
 * shared object. On every call it reloads into static fields the bind, connect and tourist flags,
 * the last device address and the logged-in account, and all queries read those fields. Most
 * per-user queries pick one of two scopes: a device that is connected but not bound matches its
 * address with isBinds false, and every other state matches the account with isBinds true. Several
 * account-scoped reads also delete rows from other devices when more than one address appears, and
 * most of them then query again. Static helpers use whatever state the last getInstance call
 * loaded.
 */
package com.zalveria.smartwatch.sql;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.BatterManagerBean;
import com.zalveria.smartwatch.modle.CalendarDataBean;
import com.zalveria.smartwatch.modle.DateVersionDown;
import com.zalveria.smartwatch.modle.DateVersionRead;
import com.zalveria.smartwatch.modle.DateVersionReadAgain;
import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.FtgBean;
import com.zalveria.smartwatch.modle.GpsVcsBean;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.LocationPoint;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.modle.OriginalDailyBean;
import com.zalveria.smartwatch.modle.SPBean;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.SportModelOriginBean;
import com.zalveria.smartwatch.modle.SportModelVcsBean;
import com.zalveria.smartwatch.modle.Travel;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WeatherBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 这个类专门返回对应的DB数据对象的集合
 * 如果是已连接但未绑定，那么取的是手环数据的蓝牙地址
 * 否则取user账号的数据
 */
public class SqlHelperUtil {

    /**
     * Set once under the class lock. Because the field is volatile, the double-checked read in
     * getInstance sees a fully built object on other threads.
     */
    private static volatile SqlHelperUtil instance;
    //是否绑定、是否连接和是否是游客
    private static boolean isBinder, isConnected, isTourist;
    /**
     * Starts empty and is replaced only when updateState finds a user, so after a failed lookup
     * the queries keep using the previous account.
     */
    private static String account = "";
    /**
     * Read from preferences on each getInstance call, with an empty default. It stays null until
     * the first getInstance call, and static helpers called before then see that null.
     */
    private static String mac;
    /**
     * Only the first call's application context is stored here. Later calls refresh the state from
     * their own context but never replace this field.
     */
    private static Context mContext;
    private final static String TAG = SqlHelperUtil.class.getSimpleName();

    private SqlHelperUtil() {
    }

    /**
     * 获取实例，内部使用ApplicationContext
     */
    public static SqlHelperUtil getInstance(Context context) {
        // Every call reloads the state, not just the first one. Results therefore follow the
        // preferences as they were at the latest getInstance call. Because the flags are static,
        // that reload also changes what static helpers and earlier references see.
        if (instance == null) {
            synchronized (SqlHelperUtil.class) {
                if (instance == null) {
                    instance = new SqlHelperUtil();
                    mContext = context.getApplicationContext();

                    updateState(context.getApplicationContext());

                }
            }
        } else {
            updateState(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 每次获取实例都获取一次状态
     */
    private static void updateState(Context context) {
        // The default is "bound", so with no stored value the account scope is used even while a
        // device is connected.
        isBinder = SpUtil.getBoolean(context, "ble_is_binder", true);
        isConnected = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
        isTourist = SpUtil.getBoolean(context, "account_is_tourist", false);
        mac = SpUtil.getString(context, "ble_last_connect_address", "");
        // getUserbean also rewrites isTourist, so the tourist preference is read twice on each
        // refresh.
        UserBean userbean = getUserbean(context);
        // With no matching user the account is left as it was, so queries keep the previous
        // account rather than falling back to empty.
        if (userbean != null) {
            //已经登录
            account = userbean.getAccount();
        }
    }

    /**
     * 查询睡眠的数据
     *
     * @param date 日期
     */
    public List<SleepBean> getSleepList(String date) {
        // Both scopes match the exact date text. A connected and unbound device uses its address
        // with isBinds false. Any other state, such as not connected, or connected and bound, uses
        // the account with isBinds true. No cleanup of other devices runs in this method.
        List<SleepBean> spp = null;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            Logger.t(TAG).i("连接情况示未绑定下");
            spp =  new Select().from(SleepBean.class).
                    where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spp =  new Select().from(SleepBean.class).
                    where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
        }
        return spp;
    }

    /**
     * Uses the same two scopes as getSleepList for the SleepInfoBean table and returns the rows as
     * the query gives them.
     */
    public List<SleepInfoBean> getSleepV1List(String date) {
        List<SleepInfoBean> spp = null;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            Logger.t(TAG).i("连接情况未绑定下");
            spp =  new Select().from(SleepInfoBean.class).
                    where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spp =  new Select().from(SleepInfoBean.class).
                    where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute(); }

        return spp;
    }

    /**
     * 获取喝水List
     */
    public List<DrinkBean> getDrinkList() {
        // Reads drink rows for all dates. In the account scope the list may hold rows from several
        // devices, and the steps below cut it down to the current device.
        List<DrinkBean> drinklist;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            drinklist = new Select().from(DrinkBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();

        } else {
            //用登录账号关联数据
            drinklist = new Select().from(DrinkBean.class).
                    where("Accounts=?", account).where("isBinds=?", true).execute();
            //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
            boolean isHaveMultMac = false;
            // The guard keeps get(0) from running on an empty list. With no rows nothing is
            // deleted and the empty list is returned.
            if (drinklist != null && drinklist.size() > 0) {
                String macFirst = drinklist.get(0).getBluetoothAddress();
                for (DrinkBean drinkBean : drinklist) {
                    String drinkmac = drinkBean.getBluetoothAddress();
                    // Each row is compared with the first row's address. For A, A, B the loop
                    // finds B at the third row and stops. For A, A the flag stays false and
                    // nothing is deleted.
                    if (!macFirst.equals(drinkmac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                // With rows from several devices, every row whose address differs from the current
                // one is deleted, and the rows left are read again. For example, rows from A, A
                // and B with current address A delete only the B row. With an empty current
                // address, all rows are deleted.
                if (isHaveMultMac) {
                    //清除别的mac数据
                    for (DrinkBean drinkBean : drinklist) {
                        String drinkmac = drinkBean.getBluetoothAddress();
                        if (!drinkmac.equals(mac)) {
                            drinkBean.delete();
                        }
                    }
                    // Querying again makes the returned list reflect the deletions. The objects
                    // already in hand would still include the rows that were deleted.
                    drinklist = new Select().from(DrinkBean.class).
                            where("Accounts=?", account).where("isBinds=?", true).execute();
                }
            }
        }
        return drinklist;
    }

    /**
     * 获取某一天的运动
     *
     * @param date 日期
     * @return     运动数据
     */
    public SportBean getSport(String date) {
        // Returns one day's SportBean. The account branch deletes rows of other devices when
        // addresses differ, but it keeps working with the list it already loaded.
        List<SportBean> sportList;
        if (isConnected && !isBinder) {

            sportList = new Select().from(SportBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            sportList = new Select().from(SportBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();

            //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
            boolean isHaveMultMac = false;
            // With an empty list both passes are skipped, and the selection below then returns
            // null.
            if (sportList != null && sportList.size() > 0) {
                String macFirst = sportList.get(0).getBluetoothAddress();
                for (SportBean sportBean : sportList) {
                    String sportMac = sportBean.getBluetoothAddress();
                    if (!macFirst.equals(sportMac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    //清除别的mac数据
                    for (SportBean sportBean : sportList) {
                        String sportMac = sportBean.getBluetoothAddress();
                        // The current address is compared through sportMac.equals(mac), so a row
                        // for the current device is never deleted here.
                        if (!sportMac.equals(mac)) {
                            sportBean.delete();
                        }
                    }
                }
            }
        }

        // With rows A and B and current address A, the cleanup deletes B from the table but the
        // list still holds both rows. The loop therefore keeps only the A row and returns it. A
        // single row is returned whatever its address. An empty list leaves the loop idle and
        // returns null. If several rows share the current address, the last one wins because the
        // loop does not break.
        SportBean bean = null;
        if (sportList == null) {
            bean = null;
        } else if (sportList.size() == 1) {
            bean = sportList.get(0);
        } else {
            for (int i = 0; i < sportList.size(); i++) {
                String sportMac = sportList.get(i).getBluetoothAddress();
                if (sportMac.equals(mac)) {
                    bean = sportList.get(i);
                }
            }
        }
        return bean;
    }

    /**
     * @param date 日期
     * @return     某一天的半小时数据集合
     */
    public List<HalfHourRate> getHalfRate(String date) {
        // Follows the same pattern as getDrinkList, limited to one date. The re-query after
        // deletion keeps the same date filter.
        List<HalfHourRate> heartList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            heartList = new Select().from(HalfHourRate.class).
                    where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            heartList = new Select().from(HalfHourRate.class).
                    where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();

            //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
            boolean isHaveMultMac = false;
            if (heartList != null && heartList.size() > 0) {
                String macFirst = heartList.get(0).getBluetoothAddress();
                for (HalfHourRate halfHourBean : heartList) {
                    String halfHourMac = halfHourBean.getBluetoothAddress();
                    if (!macFirst.equals(halfHourMac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    //清除别的mac数据
                    for (HalfHourRate halfHourBean : heartList) {
                        String halfHourMac = halfHourBean.getBluetoothAddress();
                        if (!halfHourMac.equals(mac)) {
                            halfHourBean.delete();
                        }
                    }
                    // Reads the table again so the caller gets only the rows that survived the
                    // deletion, for the same account and date.
                    heartList = new Select().from(HalfHourRate.class).
                            where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
                }
            }
        }
        return heartList;
    }

    /**
     * @param date 日期
     * @return     获取某一天的血压集合
     */
    public List<BPBean> getBP(String date) {
        // Returns blood-pressure rows for one date, using the same scope choice and multi-device
        // cleanup as getHalfRate.
        List<BPBean> bpList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            bpList = new Select().from(BPBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            bpList = new Select().from(BPBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();

            //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
            boolean isHaveMultMac = false;
            if (bpList != null && bpList.size() > 0) {
                String macFirst = bpList.get(0).getBluetoothAddress();
                for (BPBean bpBean : bpList) {
                    String bpMac = bpBean.getBluetoothAddress();
                    if (!macFirst.equals(bpMac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    //清除别的mac数据
                    for (BPBean bpBean : bpList) {
                        String bpMac = bpBean.getBluetoothAddress();
                        if (!bpMac.equals(mac)) {
                            bpBean.delete();
                        }
                    }
                    bpList = new Select().from(BPBean.class)
                            .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
                }
            }
        }
        return bpList;
    }

    /**
     * @param mDay 具体日期
     * @return     获取spo2h数据集合
     */
    public static List<SpohOriginalDailyBean> getOriginSpo2hRelly(String mDay) {
        // Always uses the account scope with isBinds true, whatever the connection state, and
        // matches rows by Dates. Because the method is static it reads the account and mac left by
        // the last getInstance call. Before any such call these are the empty string and null.
        List<SpohOriginalDailyBean> spohOriginalList;

        //此时前端数据没有关系，直接用登录账号关联数据
        spohOriginalList = new Select().from(SpohOriginalDailyBean.class).
                where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();

        //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
        boolean isHaveMultMac = false;
        if (spohOriginalList != null && spohOriginalList.size() > 0) {
            String macFirst = spohOriginalList.get(0).getBluetoothAddress();
            for (SpohOriginalDailyBean spo2hBean : spohOriginalList) {
                String spo2hMac = spo2hBean.getBluetoothAddress();
                if (!macFirst.equals(spo2hMac)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            if (isHaveMultMac) {
                //清除别的mac数据
                for (SpohOriginalDailyBean spo2hBean : spohOriginalList) {
                    String spo2hMac = spo2hBean.getBluetoothAddress();
                    if (!spo2hMac.equals(mac)) {
                        spo2hBean.delete();
                    }
                }
                spohOriginalList = new Select().from(SpohOriginalDailyBean.class).
                        where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();
            }
        }

        return spohOriginalList;
    }

    /**
     * @param mDay 某一天日期
     * @return     归属该天的有效spo2h数据集合
     */
    public synchronized static List<SpohOriginalDailyBean> getOriginSpo2hShow(String mDay) {
        // Unlike getOriginSpo2hRelly, this matches BeyongDates rather than Dates, keeps only rows
        // with IsVailts true, and honours the unbound device scope. As a synchronized static
        // method it locks the class object, not the instance that getHRVShow and getHRVForCalendar
        // lock.
        List<SpohOriginalDailyBean> spohOriginalList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            spohOriginalList = new Select().from(SpohOriginalDailyBean.class).
                    where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false)
                    .where("BeyongDates=?", mDay)
                    .where("IsVailts=?", true)
                    .execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spohOriginalList = new Select().from(SpohOriginalDailyBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("BeyongDates=?", mDay)
                    .where("IsVailts=?", true)
                    .execute();

            //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
            boolean isHaveMultMac = false;
            if (spohOriginalList != null && spohOriginalList.size() > 0) {
                String macFirst = spohOriginalList.get(0).getBluetoothAddress();
                for (SpohOriginalDailyBean spo2hBean : spohOriginalList) {
                    String spo2hMac = spo2hBean.getBluetoothAddress();
                    if (!macFirst.equals(spo2hMac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    //清除别的mac数据
                    for (SpohOriginalDailyBean spo2hBean : spohOriginalList) {
                        String spo2hMac = spo2hBean.getBluetoothAddress();
                        if (!spo2hMac.equals(mac)) {
                            spo2hBean.delete();
                        }
                    }
                    // The re-query repeats all four filters, so the returned list has the same
                    // meaning as the first read.
                    spohOriginalList = new Select().from(SpohOriginalDailyBean.class).
                            where("Accounts=?", account).where("isBinds=?", true)
                            .where("BeyongDates=?", mDay)
                            .where("IsVailts=?", true)
                            .execute();
                }
            }
        }
        return spohOriginalList ;
    }

    /**
     * @param mDay  某一天日期
     * @return      HRVlist
     */
    public static  List<HRVBean> getOriginHRVRelly(String mDay) {
        // Uses the account scope only and matches Dates, with the same cleanup of other devices
        // and re-query as getOriginSpo2hRelly.
        List<HRVBean> hrvBeanList;
        hrvBeanList = new Select().from(HRVBean.class).
                where("Accounts=?", account)
                .where("isBinds=?", true)
                .where("Dates=?", mDay)
                .execute();

        //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
        boolean isHaveMultMac = false;
        if (hrvBeanList != null && hrvBeanList.size() > 0) {
            String macFirst = hrvBeanList.get(0).getBluetoothAddress();
            for (HRVBean hrvBean : hrvBeanList) {
                String hrvMac = hrvBean.getBluetoothAddress();
                if (!macFirst.equals(hrvMac)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            if (isHaveMultMac) {
                //清除别的mac数据
                for (HRVBean hrvBean : hrvBeanList) {
                    String hrvMac = hrvBean.getBluetoothAddress();
                    if (!hrvMac.equals(mac)) {
                        hrvBean.delete();
                    }
                }
                hrvBeanList = new Select().from(HRVBean.class).
                        where("Accounts=?", account)
                        .where("isBinds=?", true)
                        .where("Dates=?", mDay)
                        .execute();
            }
        }

        return hrvBeanList;
    }

    /**
     * @param mDay  某一天日期
     * @return      该天0点到8点的HRV集合
     */
    public synchronized List<HRVBean> getHRVShow(final String mDay) {
        // The query, the cleanup and the time filter all run inside this task. The fields it reads
        // are static, so the task sees the state loaded by the latest getInstance call.
        Callable<List<HRVBean>> callable = new Callable<List<HRVBean>>() {
            @Override
            public List<HRVBean> call() throws Exception {
                List<HRVBean> hrvBeen;
                List<HRVBean> hrvList08;
                if (isConnected && !isBinder) {
                    //已经连接，但是未绑定

                    hrvBeen = new Select().from(HRVBean.class).
                            where("BluetoothAddresss=?", mac)
                            .where("isBinds=?", false)
                            .where("Dates=?", mDay)
                            .execute();
                    // The unbound branch filters straight from the query result, without checking
                    // for rows from other devices.
                    hrvList08 = new ArrayList<>();

                    for (int i = 0; i < hrvBeen.size(); i++) {
                        HRVBean hrvBean = hrvBeen.get(i);
                        int hmValue = hrvBean.getmTime().getHMValue();
                        // Keeps rows whose getHMValue is in the half-open range from 0 up to 480.
                        // A value of 479 stays, while 480 and negative values are dropped, which
                        // gives the 0-to-8 window the doc comment names.
                        if ((hmValue >= 0 && hmValue < 480)) {
                            hrvList08.add(hrvBean);
                        }
                    }
                } else {
                    //此时前端数据没有关系，直接用登录账号关联数据
                    hrvBeen = new Select().from(HRVBean.class).
                            where("Accounts=?", account)
                            .where("isBinds=?", true)
                            .where("Dates=?", mDay)
                            .execute();

                    //需要两种情况，一种是绑定了情况，一种是多设备mac的情况。
                    boolean isHaveMultMac = false;
                    if (hrvBeen != null && hrvBeen.size() > 0) {
                        String macFirst = hrvBeen.get(0).getBluetoothAddress();
                        for (HRVBean hrvBean : hrvBeen) {
                            String hrvMac = hrvBean.getBluetoothAddress();
                            if (!macFirst.equals(hrvMac)) {
                                isHaveMultMac = true;
                                break;
                            }
                        }
                        if (isHaveMultMac) {
                            //清除别的mac数据
                            for (HRVBean hrvBean : hrvBeen) {
                                String hrvMac = hrvBean.getBluetoothAddress();
                                if (!hrvMac.equals(mac)) {
                                    hrvBean.delete();
                                }
                            }
                            hrvBeen = new Select().from(HRVBean.class).
                                    where("Accounts=?", account)
                                    .where("isBinds=?", true)
                                    .where("Dates=?", mDay)
                                    .execute();
                        }
                    }


                    // The time filter runs after the cleanup and re-query. When several devices
                    // were mixed, only current-device rows inside the window remain.
                    hrvList08 = new ArrayList<>();
                    for (int i = 0; i < hrvBeen.size(); i++) {

                        HRVBean hrvBean = hrvBeen.get(i);
                        int hmValue = hrvBean.getmTime().getHMValue();
                        if ((hmValue >= 0 && hmValue < 480)) {
                            hrvList08.add(hrvBean);
                        }
                    }
                }

                return hrvList08;
            }
        };

        // Each call creates a new cached pool and submits the task to it.
        ExecutorService executorService = Executors.newCachedThreadPool();
        Future<List<HRVBean>> submit = executorService.submit(callable);
        try {
            // get() blocks the calling thread until the task finishes, so the caller waits just as
            // it would with a direct call. Holding the instance lock also keeps other synchronized
            // instance methods out while it waits.
            return submit.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached only after an interruption or a failure inside call(), whose stack trace is
        // printed. Callers then get an immutable empty list rather than null.
        return Collections.emptyList();
    }

    /**
     * @param mDay  某一天日期
     * @return      所有Hrv集合
     */
    public synchronized List<HRVBean> getHRVForCalendar(String mDay) {
        // Returns every HRV row for the day in the same two scopes, with no time window and no
        // multi-device cleanup.
        List<HRVBean> hrvBeen;

        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            hrvBeen = new Select().from(HRVBean.class).
                    where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false)
                    .where("Dates=?", mDay)
                    .execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            hrvBeen = new Select().from(HRVBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("Dates=?", mDay)
                    .execute();
        }
        return hrvBeen;
    }

    /**
     * @param date 日期
     * @return     某一天的version当天的数据
     */
    public DateVersionReadAgain getDateVersionRead(String date) {
        // executeSingle yields the first matching row or null, so any further rows for the same
        // date are never seen here.
        DateVersionReadAgain dateVersion = null;
        if (isConnected && !isBinder) {

            //已经连接，但是未绑定
            dateVersion = new Select().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", mac).
                    where("Dates=?", date).where("isBinds=?", false).executeSingle();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            dateVersion = new Select().from(DateVersionReadAgain.class).where("Accounts=?", account).
                    where("Dates=?", date).where("isBinds=?", true).executeSingle();
        }
        return dateVersion;
    }

    /**
     * @param date 日期
     * @return     某一天的version的down当天的数据
     */
    public DateVersionDown getDateVersionDown(String date) {
        DateVersionDown dateVersion = null;
        // Only the account scope reads this table. With a connected, unbound device the method
        // returns null without running a query. Unlike getDateVersionRead it does not filter on
        // isBinds.
        if (!isConnected || isBinder) {
            //此时前端数据没有关系，直接用登录账号关联数据
            dateVersion = new Select().from(DateVersionDown.class).where("Accounts=?", account).
                    where("Dates=?", date).executeSingle();
        }
        return dateVersion;
    }

    /**
     * @return 获取所有日期相关联的SPlist,所有天数共用
     */
    public List<SPBean> getSpDate() {
        // SP rows are not split by date. The whole set for the current scope is returned.
        List<SPBean> spList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            spList = new Select().from(SPBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spList = new Select().from(SPBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .execute();
        }
        return spList;
    }

    /**
     * @return 获取所有日期相关联的Ftglist,所有天数共用
     */
    public List<FtgBean> getFtgDate() {
        // Works the same way as getSpDate, for FtgBean rows.
        List<FtgBean> ftgList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            ftgList = new Select().from(FtgBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            ftgList = new Select().from(FtgBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .execute();
        }
        return ftgList;
    }

    /**
     * 获取该天的日期结果
     * @param  date 日期
     * @return  ecgList
     */
    public List<EcgResultSql> getEcgResult(String  date) {
        // Returns only the rows for the given date whose states value is "1", then sorts them.
        List<EcgResultSql> ecgList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            ecgList = new Select().from(EcgResultSql.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("states=?", "1").where("Dates=?",date).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            ecgList = new Select().from(EcgResultSql.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("states=?", "1").where("Dates=?",date)
                    .execute();
        }
        if (ecgList != null && !ecgList.isEmpty()) {
            // Sorting needs EcgResultSql to be Comparable, and its compareTo sets the order. Empty
            // lists are returned unsorted.
            Collections.sort(ecgList);
        }
        return ecgList;
    }

    /**
     * 获取所有结果
     * @return  ecgList
     */
    public List<EcgResultSql> getEcgResult() {
        // Returns all ECG rows in scope, with no state or date filter, sorted the same way.
        List<EcgResultSql> ecgList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            ecgList = new Select().from(EcgResultSql.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            ecgList = new Select().from(EcgResultSql.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .execute();
        }
        if (ecgList != null && !ecgList.isEmpty()) {
            Collections.sort(ecgList);
        }
        return ecgList;
    }

    /**
     * 按类型获取结果
     * @param  type 类型
     * @return   ecglist
     */
    public List<EcgResultSql> getEcgResultTime(String  type) {
        // Filters by types instead of date. Like the other ECG reads, it sorts only a non-empty
        // list.
        List<EcgResultSql> ecgList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            ecgList = new Select().from(EcgResultSql.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("types=?",type).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            ecgList = new Select().from(EcgResultSql.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("types=?",type)
                    .execute();
        }
        if (ecgList != null && !ecgList.isEmpty()) {
            Collections.sort(ecgList);
        }
        return ecgList;
    }

    /**
     * @return 登录的账号 密码
     */
    public static LoginBean getLogin() {
        return new Select().from(LoginBean.class).executeSingle();
    }

    /**
     * 获取所有自定义运动头实体(不含隐藏的)
     */
    public List<SportModelHeadBean> getSportModelHead() {
        // Heads in scope are sorted first, and hidden ones, with isHide equal to 1, are then
        // dropped. The result holds the visible heads in compareTo order.
        List<SportModelHeadBean> spList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            spList = new Select().from(SportModelHeadBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spList = new Select().from(SportModelHeadBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .execute();
        }
        if (spList != null && !spList.isEmpty()) {
            Collections.sort(spList);
            // Removal goes through the iterator so the list can shrink while it is walked. Calling
            // list.remove inside a for-each loop can throw ConcurrentModificationException
            // instead.
            Iterator<SportModelHeadBean> iterator = spList.iterator();
            while (iterator.hasNext()) {
                SportModelHeadBean next = iterator.next();
                if (next.getIsHide() == 1) {
                    //已经隐藏
                    iterator.remove();
                }
            }
        }
        return spList;
    }

    /**
     * 根据crc获取某个自定义运动头实体
     */
    public SportModelHeadBean getSportModelHead(int crc) {
        // Looks up a head by crc in the current scope. Unlike the list version, it also returns
        // hidden heads, and it returns null when none matches.
        SportModelHeadBean head;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            head = new Select().from(SportModelHeadBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?",crc).executeSingle();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            head = new Select().from(SportModelHeadBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?",crc)
                    .executeSingle();
        }
        return head;
    }



    /**
     * 删除一个运动自定义
     */
    public void delectSportModelHead(int crc) {
        // Deletes the head row itself, unlike hideSportModelHead. SportModelOriginBean rows with
        // the same crc stay in place.
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            new Delete().from(SportModelHeadBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            new Delete().from(SportModelHeadBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crc)
                    .execute();
        }
    }


    /**
     * 隐藏该自定义运动
     * @param  crc
     */
    public void  hideSportModelHead(int crc) {
        // Marks the matching head hidden with isHide set to 1 and saves it. getSportModelHead()
        // then skips it, while getSportModelHead(crc) still finds it. The row from executeSingle
        // is used without a null check, so callers pass only a crc that exists in the current
        // scope.
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crc)
                    .executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        }
    }

    /**
     * 获取所有自定义运动原始数据
     */
    public List<SportModelOriginBean> getSportModelOrigin() {
        // Returns all origin rows in scope, across every crc.
        List<SportModelOriginBean> spList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            spList = new Select().from(SportModelOriginBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spList = new Select().from(SportModelOriginBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .execute();
        }
        return spList;
    }

    /**
     * 获取具体某个运动自定义RawArray
     */
    public List<SportModelOriginBean> getSportModelOrigin(int crcs) {
        // Returns the origin rows for one crc in the current scope, in the order the query gives
        // them.
        List<SportModelOriginBean> spList;
        if (isConnected && !isBinder) {
            //已经连接，但是未绑定
            spList = new Select().from(SportModelOriginBean.class).
                    where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crcs).execute();
        } else {
            //此时前端数据没有关系，直接用登录账号关联数据
            spList = new Select().from(SportModelOriginBean.class).
                    where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crcs)
                    .execute();
        }
        return spList;
    }

    /**
     * 清除本天的数据
     */
    public static void clearTodaydata() {
        // Deletes today's rows from each listed table for every account and device, because only
        // Dates is matched. A row is removed only when DateUtil.getToday() produces the same text
        // as its stored Dates.
        String dateToday = DateUtil.getToday();
        new Delete().from(SportBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(OriginalDailyBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(HalfHourRate.class).where("Dates=?", dateToday).execute();
        new Delete().from(DateVersionRead.class).where("Dates=?", dateToday).execute();
        new Delete().from(DateVersionReadAgain.class).where("Dates=?", dateToday).execute();
        new Delete().from(BPBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(DrinkBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(SportModelHeadBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(SportModelOriginBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(HRVBean.class).where("Dates=?", dateToday).execute();
        new Delete().from(EcgResultSql.class).where("Dates=?", dateToday).execute();
    }
    /**
     * 清除非绑定的数据
     */
    public static void clearAllUnBinder() {
        // Removes every row stored with isBinds false, which are the rows the
        // connected-but-unbound scope reads, across all devices and accounts.
        new Delete().from(SportBean.class).where("isBinds=?", false).execute();
        new Delete().from(OriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(HalfHourRate.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionRead.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionReadAgain.class).where("isBinds=?", false).execute();
        new Delete().from(SleepBean.class).where("isBinds=?", false).execute();
        new Delete().from(BPBean.class).where("isBinds=?", false).execute();
        new Delete().from(DrinkBean.class).where("isBinds=?", false).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelHeadBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelOriginBean.class).where("isBinds=?", false).execute();
        new Delete().from(HRVBean.class).where("isBinds=?", false).execute();
        new Delete().from(EcgResultSql.class).where("isBinds=?", false).execute();
        new Delete().from(SleepInfoBean.class).where("isBinds=?", false).execute();
    }

    /**
     * 清除所有与自身关联的数据
     */
    public static void clearAllData() {
        // Empties each listed table outright, for every account and device. UserBean, LoginBean,
        // WomenBean, CalendarDataBean and WeatherBean are not listed, so their rows remain.
        new Delete().from(SportBean.class).execute();
        new Delete().from(DateVersionRead.class).execute();
        new Delete().from(DateVersionReadAgain.class).execute();
        new Delete().from(DateVersionDown.class).execute();
        new Delete().from(OriginalDailyBean.class).execute();
        new Delete().from(HalfHourRate.class).execute();
        new Delete().from(BPBean.class).execute();
        new Delete().from(DrinkBean.class).execute();
        new Delete().from(SleepBean.class).execute();
        new Delete().from(SleepInfoBean.class).execute();
        new Delete().from(MultiAlarmBean.class).execute();
        new Delete().from(SPBean.class).execute();
        new Delete().from(SpohOriginalDailyBean.class).execute();
        new Delete().from(LocationPoint.class).execute();
        new Delete().from(SportModelHeadBean.class).execute();
        new Delete().from(SportModelOriginBean.class).execute();
        new Delete().from(SportModelVcsBean.class).execute();
        new Delete().from(GpsVcsBean.class).execute();
        new Delete().from(Travel.class).execute();
        new Delete().from(LocationPoint.class).execute();
        new Delete().from(HRVBean.class).execute();
        new Delete().from(EcgResultSql.class).execute();
        new Delete().from(BatterManagerBean.class).execute();
    }

    /**
     * 清除该蓝牙地址的读取版本记录
     *
     * @param address 蓝牙地址
     */
    public static void updateSuccessClearReadVersion(String address) {
        // Deletes the rows of both read-version tables for the given address, whatever the account
        // or bind state. DateVersionDown rows are left.
        new Delete().from(DateVersionRead.class).where(
                "BluetoothAddresss=?", address).execute();
        new Delete().from(DateVersionReadAgain.class).where(
                "BluetoothAddresss=?", address).execute();
    }

    /**
     * A non-tourist gets the first user row with isOnlyOne true, and a tourist gets the first row
     * with it false. If no row fits, or the table is empty, null is returned. The method also
     * stores the tourist flag in the shared static field as a side effect.
     */
    public static UserBean getUserbean(Context mContext) {
        isTourist = SpUtil.getBoolean(mContext.getApplicationContext(), "account_is_tourist", false);
        UserBean user = null;
        try {
            // The read runs inside a transaction that is always ended in finally.
            ActiveAndroid.beginTransaction();
            List<UserBean> userList = new Select().from(UserBean.class).execute();
            if (!isTourist) {
                //实体用户的数据
                for (UserBean userbean : userList) {
                    if (userbean.isOnlyOne()) {
                        //不是默认本地认为游客
                        user = userbean;
                        break;
                    }
                }
            } else {
                //游客数据
                for (UserBean userbean : userList) {
                    if (!userbean.isOnlyOne()) {
                        //是默认本地认为游客
                        user = userbean;
                        break;
                    }
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is printed and then ignored. The method returns whatever user was
            // found before the failure, which is null if the failure came before a match.
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return user;
    }

    /**
     * 获取当前设备的所有MultiAlarmBean
     *
     * @return List
     */
    public List<MultiAlarmBean> getMultiAlarmListbyMac() {
        // Alarms are keyed by device address only, with no account or bind filter, so they follow
        // whichever device was last connected.
        return new Select().
                from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();
    }

    /**
     * 获取多个闹钟根据ID
     *
     * @param id
     */
    public MultiAlarmBean getMultiAlarmbyId(int id) {
        return new Select().
                from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).executeSingle();
    }

    /**
     * 获取所有闹钟，按蓝牙地址排序
     *
     * @return List
     */
    public List<MultiAlarmBean> getMultiAlarmListAll() {
        // Returns every alarm of every device, ordered by address ascending so that each device's
        // alarms sit together.
        return new Select().
                from(MultiAlarmBean.class).orderBy("BluetoothAddresss ASC").execute();
    }

    /**
     * 获取spohList
     *
     * @return spohOriginalList
     */
    public List<SpohOriginalDailyBean> getSpohHistoryListAll() {
        // Returns every SpO2 row in the table, with no account, device, date or validity filter.
        return new Select().from(SpohOriginalDailyBean.class).execute();
    }

    /**
     * 根据id删除闹钟
     */
    public void clearMultiAlarmById(int id) {
        // Deletes only that id for the current device, so the same id on another device is kept.
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).execute();
    }

    /**
     * 清除当前设备的所有闹钟
     */
    public void clearAllMultiAlarm() {
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();
    }


    /**
     * 获取女性数据
     *
     * @return womenbean
     */
    public WomenBean getWomen() {
        // Women and calendar rows are keyed by account only, so they do not change with the
        // connection or bind state.
        return new Select().from(WomenBean.class).where("Accounts=?", account).executeSingle();
    }

    /**
     * 获取集合女性数据
     *
     * @return List
     */
    public List<CalendarDataBean> getCalendarData() {
        return new Select().from(CalendarDataBean.class).where("Accounts=?", account).execute();
    }

    /**
     * 获取天气
     */
    public List<WeatherBean> getWeatherList() {
        return new Select().from(WeatherBean.class).execute();
    }


    /**
     * 获取天气
     *
     * @param locationGps 具体经纬度
     */
    public List<WeatherBean> getWeatherListByGps(String locationGps) {
        // Matches the location text exactly, so the same place written in a different format finds
        // no rows.
        return new Select().from(WeatherBean.class).where("locationGpss=?", locationGps).execute();
    }

    public void clearWeatherList(String locationGps) {
        new Delete().from(WeatherBean.class).where("locationGpss=?", locationGps).execute();
    }

    /**
     * 根据具体日期来搜索记录
     *
     * @return calendar
     */
    public CalendarDataBean getCalendarDataBydate(String date) {
        return new Select().from(CalendarDataBean.class).where("Accounts=?", account).where("Dates=?", date).executeSingle();
    }

    /**
     * 获取原始数据list
     */
    public List<OriginalDailyBean> getListOriginaArr(String date, String account, String mac, boolean binder) {
        // The parameters account and mac hide the static fields of the same names. This query
        // therefore uses only the caller's values and ignores the loaded state.
        return new Select().from(OriginalDailyBean.class).where("Dates=?", date).where("Accounts=?", account)
                .where("BluetoothAddresss=?", mac).where("isBinds=?", binder).execute();
    }

    /**
     * 根据具体饮水日期，获取饮水数据
     *
     * @param drinkDate
     */
    public static DrinkBean getDrink(String drinkDate) {
        // Matches the loaded account, and returns null when no row matches.
        return new Select().from(DrinkBean.class).where("Dates=?", drinkDate).where("Accounts=?", account).executeSingle();
    }

}

package com.zalveria.smartwatch.activity.connected.detect;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.TimeBean;

/**
 * 血氧测量: the SpO2 value is saved as a valid SpohOriginalDailyBean of the day, which the day's
 * SpO2 report reads.
 */
public class SPDetectActivity extends DetectBaseActivity {
    public SPDetectActivity() {
        super(R.string.detect_title_sp, R.string.detect_unit_sp, DetectHandler.KIND_SPO2H, 1);
    }

    @Override
    void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind) {
        SpohOriginalDailyBean spo2h = newDailyBean(time, account, mac, isBind);
        spo2h.setSpo2hValue(values[0]);
        spo2h.save();
    }

    /**
     * A valid row recorded at time and shown in that day's report.
     */
    static SpohOriginalDailyBean newDailyBean(TimeBean time, String account, String mac, boolean isBind) {
        SpohOriginalDailyBean bean = new SpohOriginalDailyBean();
        bean.setAccount(account);
        bean.setBluetoothAddress(mac);
        bean.setBind(isBind);
        bean.setmTime(time);
        bean.setBeyongDate(time.getDateForDb());
        bean.setVailt(true);
        return bean;
    }
}

package com.zalveria.smartwatch.activity.connected.detect;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.TimeBean;

/**
 * 心率测量: the rate is saved as a HalfHourRate row of its half hour, which the day's heart chart
 * reads.
 */
public class HeartDetectActivity extends DetectBaseActivity {
    public HeartDetectActivity() {
        super(R.string.detect_title_heart, R.string.detect_unit_heart, DetectHandler.KIND_HEART, 1);
    }

    @Override
    void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind) {
        HalfHourRate rate = new HalfHourRate();
        rate.setAccount(account);
        rate.setBluetoothAddress(mac);
        rate.setBind(isBind);
        rate.setTime(time);
        rate.setRate(values[0]);
        rate.save();
    }
}

package com.zalveria.smartwatch.activity.connected.detect;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.TimeBean;

/**
 * 呼吸率测量: the breathing rate is saved as a valid SpohOriginalDailyBean of the day, which the
 * day's report reads.
 */
public class BreathDetectActivity extends DetectBaseActivity {
    public BreathDetectActivity() {
        super(R.string.detect_title_breath, R.string.detect_unit_breath, DetectHandler.KIND_BREATH, 1);
    }

    @Override
    void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind) {
        SpohOriginalDailyBean breath = SPDetectActivity.newDailyBean(time, account, mac, isBind);
        breath.setBreathValue(values[0]);
        breath.save();
    }
}

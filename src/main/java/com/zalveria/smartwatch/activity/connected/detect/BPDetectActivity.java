/*
 * Blood-pressure screen built on DetectBaseActivity with two values per reading; the base class
 * shows each pair through showValues and saves the last pair through saveResult.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.TimeBean;

/**
 * 血压测量: the watch reports high then low pressure; the reading is saved as a BPBean.
 */
public class BPDetectActivity extends DetectBaseActivity {
    public BPDetectActivity() {
        super(R.string.detect_title_bp, R.string.detect_unit_bp, DetectHandler.KIND_BP, 2);
    }

    @Override
    String showValues(int[] values) {
        // Example: values {120, 80} show as 120/80.
        return values[0] + "/" + values[1];
    }

    @Override
    void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind) {
        BPBean bp = new BPBean();
        bp.setAccount(account);
        bp.setBluetoothAddress(mac);
        bp.setBind(isBind);
        bp.setTime(time);
        // The first reported value is stored as the high pressure and the second as the low.
        bp.setHighValue(values[0]);
        bp.setLowValue(values[1]);
        bp.save();
    }
}

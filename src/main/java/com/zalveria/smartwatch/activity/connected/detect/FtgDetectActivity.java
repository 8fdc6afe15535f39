/*
 * Fatigue screen built on DetectBaseActivity with one value per reading; saveResult stores it with
 * the account, watch address, bound flag and the time row saved just before.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.FtgBean;
import com.zalveria.smartwatch.modle.TimeBean;

/**
 * 疲劳度测量: the fatigue level is saved as an FtgBean, the rows SqlHelperUtil.getFtgDate reads.
 */
public class FtgDetectActivity extends DetectBaseActivity {
    public FtgDetectActivity() {
        super(R.string.detect_title_ftg, R.string.detect_unit_ftg, DetectHandler.KIND_FTG, 1);
    }

    @Override
    void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind) {
        FtgBean ftg = new FtgBean();
        ftg.setAccount(account);
        ftg.setBluetoothAddress(mac);
        ftg.setBind(isBind);
        ftg.setTime(time);
        // Only values[0] exists, because the value count passed to the constructor is 1.
        ftg.setFtgValue(values[0]);
        ftg.save();
    }
}

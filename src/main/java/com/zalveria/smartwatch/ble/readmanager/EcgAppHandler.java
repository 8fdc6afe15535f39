package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.EcgAppDetect;
import com.zalveria.smartwatch.modle.EcgResult;
import com.zalveria.smartwatch.util.ConvertHelper;

/**
 * ECG测试: starts and stops an ECG test on the watch and reads its "ecg_data_app_oprate" packets
 * (bytes 1 and 2 are 1, byte 3 the kind; the rest as each method says).
 */
public class EcgAppHandler {
    private static final String TAG = EcgAppHandler.class.getSimpleName();
    private final Context mContext;
    /** Middle packets read since the last clearCount. */
    private int mCount;

    public EcgAppHandler(Context context) {
        mContext = context;
    }

    public void clearCount() {
        mCount = 0;
    }

    /** Sends the test command: true starts it. */
    public void startEcgApp(boolean isOpen) {
        sendEcgCmd(isOpen);
    }

    /** Sends the test command: false stops it. */
    public void stopEcgApp(boolean isOpen) {
        sendEcgCmd(isOpen);
    }

    private void sendEcgCmd(boolean isOpen) {
        WatchCmd.send(mContext, new byte[]{WatchCmd.ECG_APP, 1, (byte) (isOpen ? 1 : 0)});
    }

    /** The first packet's two sample rates, bytes 4..5 and 6..7. */
    public int[] handlerTypeStart(byte[] data) {
        return new int[]{ConvertHelper.bytesToInt(data, 4, 2), ConvertHelper.bytesToInt(data, 6, 2)};
    }

    /**
     * A middle packet: [4] state, [5] progress, [6] lead, [7] heart rate, [8] HRV, [9..10] RR,
     * [11] breath rate, [12..13] QTc.
     */
    public EcgAppDetect handlerTypeMiddle(byte[] data) {
        mCount++;
        Logger.t(TAG).i("middle packet " + mCount);
        int[] v = ConvertHelper.byte2HexToIntArr(data);
        return new EcgAppDetect(v[7], v[8], ConvertHelper.bytesToInt(data, 9, 2), v[11],
                ConvertHelper.bytesToInt(data, 12, 2), v[4], v[5], v[6]);
    }

    /**
     * The result packet: [4..11] the eight result codes, [12] average heart rate, [13] HRV,
     * [14..15] QT, [16] breath rate, [17] lead sign, [18] progress, [19] type.
     */
    public EcgResult handlerTypeEnd(byte[] data) {
        int[] v = ConvertHelper.byte2HexToIntArr(data);
        int[] result8 = new int[8];
        System.arraycopy(v, 4, result8, 0, 8);
        return new EcgResult(result8, v[19], v[12], v[13], ConvertHelper.bytesToInt(data, 14, 2), v[16], v[17], v[18]);
    }
}

package com.zalveria.smartwatch.ble.readmanager;

import com.zalveria.smartwatch.util.ConvertHelper;

/**
 * 计步: the step values of the watch's live sport replies.
 */
public class SportHandler {

    /** Today's steps, "read_current_sport_oprate" bytes 1..4. */
    public static int getSportByValue(byte[] data) {
        return ConvertHelper.bytesToInt(data, 1, 4);
    }

    /** Today's steps, sport mode's included, "read_current_sport_sportmodel_oprate" bytes 2..5. */
    public static int getSportModeStepByValue(byte[] data) {
        return ConvertHelper.bytesToInt(data, 2, 4);
    }

    /** Today's tenths of kcal in the sport-mode reply, bytes 6..9. */
    public static int getSportModeCalByValue(byte[] data) {
        return ConvertHelper.bytesToInt(data, 6, 4);
    }

    /** Today's metres in the sport-mode reply, bytes 10..13. */
    public static int getSportModeDisByValue(byte[] data) {
        return ConvertHelper.bytesToInt(data, 10, 4);
    }
}

package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.zalveria.smartwatch.ble.WatchCmd;

/**
 * 拍照: puts the watch into photo mode and out of it, and reads its photo-mode replies ("take_photo_oprate").
 */
public class CarmeraHandler {
    public enum CarmerEnum {
        OPEN_SUCCESS, OPEN_FALI, CLOSE_SUCCESS, CLOSE_FAIL, TAKEPHOTO_SUCCESS, TAKEPHOTO_FAIL, UNKONW
    }

    private final Context mContext;

    public CarmeraHandler(Context context) {
        mContext = context;
    }

    public void openTakePhoto() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.CAMERA, 1});
    }

    public void closeTakePhoto() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.CAMERA, 2});
    }

    /**
     * Byte 1 is the operation (1 open, 2 close, 3 the watch's shutter), byte 2 its result (1 done,
     * 0 failed); anything else, such as closing when not in photo mode, is UNKONW.
     */
    public CarmerEnum getReturnValue(byte[] data) {
        if (data == null || data.length < 3 || data[2] > 1) {
            return CarmerEnum.UNKONW;
        }
        boolean done = data[2] == 1;
        switch (data[1]) {
            case 1:
                return done ? CarmerEnum.OPEN_SUCCESS : CarmerEnum.OPEN_FALI;
            case 2:
                return done ? CarmerEnum.CLOSE_SUCCESS : CarmerEnum.CLOSE_FAIL;
            case 3:
                return done ? CarmerEnum.TAKEPHOTO_SUCCESS : CarmerEnum.TAKEPHOTO_FAIL;
            default:
                return CarmerEnum.UNKONW;
        }
    }
}

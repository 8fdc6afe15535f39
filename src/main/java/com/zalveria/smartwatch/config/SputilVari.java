package com.zalveria.smartwatch.config;

import android.os.Environment;

/**
 * 公共路径: the files the app writes for sharing, on the phone's shared storage.
 */
public class SputilVari {
    /** 应用文件目录 */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getPath() + "/smartwatch";
    /** 分享截图 */
    public static final String SHARE_PNG_PATH = FILE_DIR + "/share.png";
    /** 调试界面分享的文件: 调试模式下BleService写给手表的命令, 以及手表发来的数据 */
    public static final String FILE_NAME_WRITE = FILE_DIR + "/data_write.txt";
    public static final String FILE_NAME_CHANGE = FILE_DIR + "/data_change.txt";
}

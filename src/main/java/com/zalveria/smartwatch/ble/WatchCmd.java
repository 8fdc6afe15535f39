package com.zalveria.smartwatch.ble;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The watch's commands. Byte 0 of a command and of the watch's reply is the command's code;
 * numbers of more than one byte are big-endian, dates are year-2000, month, day (hour, minute).
 * A screen sends a command as the "bbc_batter_server" broadcast and gets the reply as the
 * broadcast named in replyAction().
 * <pre>
 * code  command (app to watch)                  reply (watch to app)
 * A1    device info                             [1..2] device number, [3..4] version, [5..6] function
 *                                               bits (FUNCTION_KEYS order), [7] battery %
 * B8    [1] 1 write, [2] distance 1 km 2 mile,  [1] 1 done 0 failed, [2..] the settings the watch
 *       [3] clock 1 24 h 2 12 h, [10] low-SpO2  now keeps, in the command's places
 *       reminder 1 on 2 off
 * C1    today's steps                           [1..4] steps
 * C2    sport mode [1] 1 open 2 close 3 read    [1] 1 open 0 closed, today's [2..5] steps (sport
 *                                               mode's included), [6..9] kcal x10, [10..13] metres;
 *                                               every 10 s while open
 * C3    photo mode [1] 1 open 2 close           [1] 1 open 2 close 3 shutter pressed on the watch,
 *                                               [2] 1 done 0 failed 2 not in photo mode
 * C4    breath-pause reminder [1] 1 set 2 read, [1] as sent, [2] 1 done 0 failed, [3] on 1 off 2,
 *       [2] on 1 off 2, [3] min SpO2 %, [4] s   [4] min SpO2 %, [5] seconds
 * C5    weather [1] 1 set status 2 read 3 set   [1] as sent, [2] 1 done 0 failed, [3] on 1 off 0,
 *       content, [2] on 1 off 0, [3] 0 C 1 F    [4] 0 C 1 F
 * C6    ECG test [1] 1, [2] 1 start 0 stop      20 bytes: [1] 1, [2] 1, [3] 0 first 1 middle 2 result
 *                                               3 failed end 4 done (EcgAppHandler); and 88 packets
 * 88    -                                       raw ECG: five 24-bit samples in [1..15], [17] power
 * C7    measurement [1] 1 heart 2 BP 3 SpO2     each second: [1] kind, [2] progress %, [3] value
 *       4 fatigue 5 breath, [2] 1 start 0 stop  (bpm, high, %, level, breaths/min), [4] BP low
 * C8    women's status [1] 1, [2..11] status,   as any setting
 *       lengths, dates (FragmentWomanStatusUtil)
 * C9    message push [1] type, [2] 1 show       as any setting
 *       2 close, [3] title length, title, text
 * D0    stored data [1] days                    D1 day steps, D2 half hours, D3 sleep, D4 blood
 *                                               pressure, D5 SpO2 slot, D6 HRV, D7 sport-mode
 *                                               workout (DeviceDataHandler); then DF
 * other any setting                             [1] 1 done, [2..] the command's bytes from [1]
 * </pre>
 */
public final class WatchCmd {
    public static final byte DEVICE_INFO = (byte) 0xA1;
    public static final byte PERSON_SETTING = (byte) 0xB8;
    public static final byte SPORT_NOW = (byte) 0xC1;
    public static final byte SPORT_MODEL = (byte) 0xC2;
    public static final byte CAMERA = (byte) 0xC3;
    public static final byte SBBR = (byte) 0xC4;
    public static final byte WEATHER = (byte) 0xC5;
    public static final byte ECG_APP = (byte) 0xC6;
    public static final byte ECG_ADC = (byte) 0x88;
    public static final byte DETECT = (byte) 0xC7;
    public static final byte WOMEN = (byte) 0xC8;
    public static final byte MESSAGE = (byte) 0xC9;
    public static final byte READ_DATA = (byte) 0xD0;
    public static final byte DATA_SPORT = (byte) 0xD1;
    public static final byte DATA_HALF_HOUR = (byte) 0xD2;
    public static final byte DATA_SLEEP = (byte) 0xD3;
    public static final byte DATA_BP = (byte) 0xD4;
    public static final byte DATA_SPO2H = (byte) 0xD5;
    public static final byte DATA_HRV = (byte) 0xD6;
    public static final byte DATA_SPORT_MODEL = (byte) 0xD7;
    public static final byte DATA_END = (byte) 0xDF;

    /** The preference keys of the watch's functions, in the order of the info reply's bits. */
    public static final String[] FUNCTION_KEYS = {"is_have_fuction_heart_detect", "fuction_bp",
            "fuction_spo2h", "fuction_ftg", "fuction_breath", "ecg_function", "fuction_hrv_have_connect",
            "fuction_have_connect_watch_women", "precision_sleep_function", "fuction_sport_model",
            "fuction_spoh2_low_remain", "fuction_spo2h_breathbreak", "fuction_spo2h_breathbreak_zero",
            "is_show_new_view"};

    private WatchCmd() {
    }

    /**
     * The broadcast a reply goes out as; a code not listed goes out as "watch_reply_" and its two
     * hex digits.
     */
    public static String replyAction(byte code) {
        switch (code) {
            case PERSON_SETTING:
                return "person_watch_setting_oprate";
            case SPORT_NOW:
                return "read_current_sport_oprate";
            case SPORT_MODEL:
                return "read_current_sport_sportmodel_oprate";
            case CAMERA:
                return "take_photo_oprate";
            case SBBR:
                return "spo2h_breath_break_remind_oprate";
            case WEATHER:
                return "weather_oprateweather_oprate";
            case ECG_APP:
                return "ecg_data_app_oprate";
            case ECG_ADC:
                return BleBroadCast.BP_ADC;
            case DETECT:
                return "detect_oprate";
            default:
                return String.format("watch_reply_%02x", code & 0xFF);
        }
    }

    /**
     * Hands the command to the Bluetooth service, which writes it to the watch when connected.
     */
    public static void send(Context context, byte[] cmd) {
        Intent intent = new Intent(BleBroadCast.WRITE_COMMAND);
        intent.putExtra(BleIntentPut.BLE_CMD, cmd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

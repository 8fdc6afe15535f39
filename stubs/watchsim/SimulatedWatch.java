package watchsim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.ble.WatchLink;
import com.zalveria.smartwatch.util.ConvertHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the watch, a device the app reaches over Bluetooth LE; BleService.newLink picks it
 * when the setting says "watch=simulated". One watch is nearby, and every link to it (the scan
 * screen's, the service's) meets the same watch. It answers each command of WatchCmd from its own
 * state: the settings it was sent, the steps it counts, the sport-mode workouts it records and the
 * measurements it makes up from its clock. Its packets come on the main thread after the command,
 * as notifications would.
 */
public class SimulatedWatch implements WatchLink {
    public static final String NAME = "tuw W1";
    public static final String ADDRESS = "02:54:55:57:00:01";
    private static final int ECG_TENTHS = 300;

    // The watch itself; a new app process meets a new watch.
    private static Context sApp;
    private static Map<Byte, byte[]> sSettings;
    private static boolean sPhotoMode;
    private static Workout sSportModel;
    private static List<Workout> sWorkouts;
    private static int sEcgTenth = -1;
    private static int sSample;
    private static int sDetectKind;
    private static int sDetectProgress = -1;

    private final Listener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;

    public SimulatedWatch(Context context, Listener listener) {
        mListener = listener;
        if (sApp != context.getApplicationContext()) {
            sApp = context.getApplicationContext();
            sSettings = new HashMap<>();
            sSettings.put(WatchCmd.SBBR, new byte[]{WatchCmd.SBBR, 1, 2, 85, 10});
            sSettings.put(WatchCmd.WEATHER, new byte[]{WatchCmd.WEATHER, 1, 1, 0});
            sPhotoMode = false;
            sSportModel = null;
            sWorkouts = new ArrayList<>();
            sEcgTenth = -1;
            sDetectProgress = -1;
        }
    }

    @Override
    public void scan(boolean start) {
        if (start) {
            mHandler.post(() -> mListener.onFound(NAME, ADDRESS));
        }
    }

    @Override
    public void connect(String address) {
        mConnected = ADDRESS.equals(address);
        mHandler.post(() -> mListener.onConnectionChange(mConnected));
    }

    @Override
    public void disconnect() {
        if (mConnected) {
            mConnected = false;
            mHandler.removeCallbacksAndMessages(null);
            sPhotoMode = false;
            closeSportModel();
            sEcgTenth = -1;
            sDetectProgress = -1;
            mHandler.post(() -> mListener.onConnectionChange(false));
        }
    }

    private void send(final byte[] packet) {
        mHandler.post(() -> {
            if (mConnected) {
                mListener.onNotify(packet);
            }
        });
    }

    @Override
    public void write(byte[] cmd) {
        if (!mConnected) {
            return;
        }
        byte code = cmd[0];
        int op = cmd.length > 1 ? cmd[1] : 0;
        switch (code) {
            case WatchCmd.DEVICE_INFO:
                // Device number 101, version 1.0, every function but the "no breath breaks" one.
                send(new byte[]{code, 0, 101, 1, 0, 0x2F, (byte) 0xFF, (byte) (100 - hour() * 2)});
                break;
            case WatchCmd.PERSON_SETTING:
                byte[] settings = cmd.clone();
                settings[1] = 1;
                send(settings);
                break;
            case WatchCmd.SPORT_NOW:
                send(number(new byte[5], code, 1, stepsToday()));
                break;
            case WatchCmd.SPORT_MODEL:
                if (op == 1 && sSportModel == null) {
                    sSportModel = new Workout();
                    mHandler.postDelayed(mSportModelTick, 10000);
                } else if (op == 2) {
                    closeSportModel();
                }
                send(sportModel());
                break;
            case WatchCmd.CAMERA:
                boolean wasOpen = sPhotoMode;
                sPhotoMode = op == 1;
                if (sPhotoMode && !wasOpen) {
                    mHandler.postDelayed(mShutterTick, 5000);
                }
                send(new byte[]{code, (byte) op, (byte) (op == 2 && !wasOpen ? 2 : 1)});
                break;
            case WatchCmd.SBBR:
            case WatchCmd.WEATHER:
                byte[] kept = sSettings.get(code);
                if (op == 1) {
                    System.arraycopy(cmd, 2, kept, 2, Math.min(cmd.length, kept.length) - 2);
                }
                byte[] reply = new byte[kept.length + 1];
                reply[0] = code;
                reply[1] = (byte) op;
                reply[2] = 1;
                System.arraycopy(kept, 2, reply, 3, kept.length - 2);
                send(reply);
                break;
            case WatchCmd.ECG_APP:
                if (cmd[2] == 1 && sEcgTenth < 0) {
                    sEcgTenth = 0;
                    send(ecgPacket(0, 0));
                    mHandler.postDelayed(mEcgTick, 100);
                } else if (cmd[2] == 0) {
                    sEcgTenth = -1;
                }
                break;
            case WatchCmd.DETECT:
                if (cmd[2] == 1 && sDetectProgress < 0) {
                    mHandler.postDelayed(mDetectTick, 1000);
                }
                sDetectKind = op;
                sDetectProgress = cmd[2] == 1 ? 0 : -1;
                break;
            case WatchCmd.READ_DATA:
                for (int day = op - 1; day >= 0; day--) {
                    for (byte[] packet : storedDay(day)) {
                        send(packet);
                    }
                }
                send(new byte[]{WatchCmd.DATA_END});
                break;
            default:
                // Any other setting: kept, and answered with what it keeps.
                sSettings.put(code, cmd.clone());
                byte[] answer = new byte[cmd.length + 1];
                answer[0] = code;
                answer[1] = 1;
                System.arraycopy(cmd, 1, answer, 2, cmd.length - 1);
                send(answer);
                break;
        }
    }

    private final Runnable mShutterTick = new Runnable() {
        @Override
        public void run() {
            if (sPhotoMode) {
                send(new byte[]{WatchCmd.CAMERA, 3, 1});
                mHandler.postDelayed(this, 5000);
            }
        }
    };

    private final Runnable mSportModelTick = new Runnable() {
        @Override
        public void run() {
            if (sSportModel != null) {
                send(sportModel());
                mHandler.postDelayed(this, 10000);
            }
        }
    };

    /** The sport-mode state and today's totals, sport mode's steps included; 0.04 kcal and 0.7 m a step. */
    private static byte[] sportModel() {
        int steps = stepsToday();
        byte[] packet = number(new byte[14], WatchCmd.SPORT_MODEL, 2, steps);
        packet[1] = (byte) (sSportModel == null ? 0 : 1);
        ConvertHelper.intToBytes(steps * 4 / 10, packet, 6, 4);
        ConvertHelper.intToBytes(steps * 7 / 10, packet, 10, 4);
        return packet;
    }

    /** Ends open sport mode; the watch keeps the workout with its stored data. */
    private static void closeSportModel() {
        if (sSportModel != null) {
            sSportModel.length = sSportModel.length();
            sWorkouts.add(sSportModel);
            sSportModel = null;
        }
    }

    /** A sport-mode workout: its start on the wall clock, its length on the watch's own clock. */
    private static final class Workout {
        final Calendar start = Calendar.getInstance();
        final long opened = SystemClock.elapsedRealtime();
        long length = -1;

        long length() {
            return length >= 0 ? length : SystemClock.elapsedRealtime() - opened;
        }

        /** 1.5 steps a second, counted up to ms into the workout. */
        int steps(long ms) {
            return (int) (Math.min(ms, length()) * 3 / 2000);
        }

        /**
         * The stored workout: [1..6] start, [7..12] stop (date, clock, second), [13..14] crc of the
         * packet, then 8 bytes a minute: steps (2), heart rate, 1 paused (the watch's pause button
         * is not simulated), kcal x10 (2), metres (2).
         */
        byte[] packet() {
            int minutes = (int) ((length + 59999) / 60000);
            byte[] packet = new byte[15 + minutes * 8];
            packet[0] = WatchCmd.DATA_SPORT_MODEL;
            Calendar stop = (Calendar) start.clone();
            stop.add(Calendar.MILLISECOND, (int) length);
            moment(packet, 1, start);
            moment(packet, 7, stop);
            for (int i = 0; i < minutes; i++) {
                int steps = steps((i + 1) * 60000L) - steps(i * 60000L);
                int at = 15 + i * 8;
                ConvertHelper.intToBytes(steps, packet, at, 2);
                packet[at + 2] = (byte) wave(start.getTimeInMillis() / 60000 + i, 95, 140);
                ConvertHelper.intToBytes(steps * 4 / 10, packet, at + 4, 2);
                ConvertHelper.intToBytes(steps * 7 / 10, packet, at + 6, 2);
            }
            CRC32 crc = new CRC32();
            crc.update(packet, 0, packet.length);
            ConvertHelper.intToBytes((int) crc.getValue(), packet, 13, 2);
            return packet;
        }
    }

    /** Steps of the workouts that began in the half hour slot of the day. */
    private static int workoutSteps(long key, int slot) {
        int steps = 0;
        List<Workout> workouts = new ArrayList<>(sWorkouts);
        if (sSportModel != null) {
            workouts.add(sSportModel);
        }
        for (Workout workout : workouts) {
            if (key(workout.start) == key && minuteOfDay(workout.start) / 30 == slot) {
                steps += workout.steps(Long.MAX_VALUE);
            }
        }
        return steps;
    }

    /** Each second one measurement value; done at 100 %. */
    private final Runnable mDetectTick = new Runnable() {
        @Override
        public void run() {
            if (sDetectProgress < 0) {
                return;
            }
            sDetectProgress = Math.min(100, sDetectProgress + 10);
            long now = System.currentTimeMillis() / 1000;
            int[][] ranges = {{62, 88}, {108, 132}, {95, 99}, {1, 3}, {12, 20}};
            int[] range = ranges[Math.max(0, Math.min(4, sDetectKind - 1))];
            send(new byte[]{WatchCmd.DETECT, (byte) sDetectKind, (byte) sDetectProgress,
                    (byte) wave(now, range[0], range[1]), (byte) wave(now + 1, 68, 84)});
            if (sDetectProgress < 100) {
                mHandler.postDelayed(this, 1000);
            } else {
                sDetectProgress = -1;
            }
        }
    };

    /** Every 100 ms five raw packets (250 samples a second); each second a middle packet. */
    private final Runnable mEcgTick = new Runnable() {
        @Override
        public void run() {
            if (sEcgTenth < 0) {
                return;
            }
            for (int i = 0; i < 5; i++) {
                send(adcPacket());
            }
            sEcgTenth++;
            if (sEcgTenth % 10 == 0) {
                send(ecgPacket(1, sEcgTenth * 100 / ECG_TENTHS));
            }
            if (sEcgTenth >= ECG_TENTHS) {
                send(ecgPacket(2, 100));
                send(ecgPacket(4, 100));
                sEcgTenth = -1;
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /** An ECG reply of the kind (0 first, 1 middle, 2 result, 4 end) with values of the moment. */
    private static byte[] ecgPacket(int kind, int progress) {
        byte[] packet = new byte[20];
        packet[0] = WatchCmd.ECG_APP;
        packet[1] = 1;
        packet[2] = 1;
        packet[3] = (byte) kind;
        long second = System.currentTimeMillis() / 1000;
        int heart = heartNow();
        if (kind == 0) {
            ConvertHelper.intToBytes(250, packet, 4, 2);
            ConvertHelper.intToBytes(250, packet, 6, 2);
        } else if (kind == 1) {
            packet[5] = (byte) progress;
            // The lead is off for the first two seconds, until the finger is on.
            packet[6] = (byte) (sEcgTenth < 30 ? 1 : 0);
            packet[7] = (byte) heart;
            packet[8] = (byte) wave(second, 30, 70);
            ConvertHelper.intToBytes(60000 / heart, packet, 9, 2);
            packet[11] = (byte) wave(second + 1, 12, 20);
            ConvertHelper.intToBytes(wave(second + 2, 380, 420), packet, 12, 2);
        } else if (kind == 2) {
            packet[12] = (byte) heart;
            packet[13] = (byte) wave(second, 30, 70);
            ConvertHelper.intToBytes(wave(second + 2, 380, 420), packet, 14, 2);
            packet[16] = (byte) wave(second + 1, 12, 20);
            packet[18] = (byte) progress;
            packet[19] = 1;
        }
        return packet;
    }

    /** Five samples of a beat at the heart rate of the moment (R peak about 1 mV = 1750). */
    private static byte[] adcPacket() {
        byte[] packet = new byte[20];
        packet[0] = WatchCmd.ECG_ADC;
        int period = 250 * 60 / heartNow();
        for (int i = 0; i < 5; i++) {
            int phase = sSample++ % period;
            int value = (int) (80 * Math.sin(phase * 2 * Math.PI / period));
            if (Math.abs(phase - 40) < 6) {
                value += 1750 * (6 - Math.abs(phase - 40)) / 6;
            } else if (phase > 90 && phase < 130) {
                value += (int) (300 * Math.sin((phase - 90) * Math.PI / 40));
            }
            ConvertHelper.intToBytes(value & 0xFFFFFF, packet, 1 + i * 3, 3);
        }
        packet[17] = (byte) wave(sSample, 20, 60);
        return packet;
    }

    /**
     * The packets of a stored day, days before today: steps, half hours, sleep, BP, SpO2, HRV and
     * the sport-mode workouts that began that day.
     */
    private static List<byte[]> storedDay(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        int until = daysAgo == 0 ? minuteOfDay() + 1 : 1440;
        long key = key(day);
        List<byte[]> packets = new ArrayList<>();
        byte[] halfHours = date(new byte[4 + 48 * 3], WatchCmd.DATA_HALF_HOUR, day);
        int steps = 0;
        for (int slot = 0; slot * 30 < until; slot++) {
            int slotSteps = slotSteps(key, slot, until);
            steps += slotSteps;
            ConvertHelper.intToBytes(slotSteps, halfHours, 4 + slot * 3, 2);
            halfHours[6 + slot * 3] = (byte) wave(key * 100 + slot + 50, 58, 95);
        }
        byte[] sport = number(date(new byte[16], WatchCmd.DATA_SPORT, day), WatchCmd.DATA_SPORT, 4, steps);
        ConvertHelper.intToBytes(steps * 4 / 10, sport, 8, 4);
        ConvertHelper.intToBytes(steps * 7 / 10, sport, 12, 4);
        packets.add(sport);
        packets.add(halfHours);
        // The night that ended this morning: asleep 22:30 to 23:30, awake 06:00 to 07:30.
        int down = 22 * 60 + 30 + wave(key, 0, 60);
        int up = 6 * 60 + wave(key + 1, 0, 90);
        if (up <= until) {
            StringBuilder line = new StringBuilder();
            int deep = 0;
            for (int minute = down; minute < 1440 + up; minute += 5) {
                boolean isDeep = wave(key * 100 + minute / 30, 0, 2) == 0;
                deep += isDeep ? 5 : 0;
                line.append(isDeep ? '1' : '0');
            }
            byte[] text = line.toString().getBytes();
            byte[] sleep = new byte[17 + text.length];
            sleep[0] = WatchCmd.DATA_SLEEP;
            Calendar evening = (Calendar) day.clone();
            evening.add(Calendar.DAY_OF_MONTH, -1);
            clock(sleep, 1, evening, down);
            clock(sleep, 6, day, up);
            sleep[11] = (byte) wave(key + 2, 2, 5);
            sleep[12] = (byte) wave(key + 3, 0, 3);
            ConvertHelper.intToBytes(deep, sleep, 13, 2);
            ConvertHelper.intToBytes(text.length * 5 - deep, sleep, 15, 2);
            System.arraycopy(text, 0, sleep, 17, text.length);
            packets.add(sleep);
        }
        // Blood pressure every two hours.
        for (int minute = 0; minute < until; minute += 120) {
            byte[] bp = clock(new byte[8], 1, day, minute);
            bp[0] = WatchCmd.DATA_BP;
            bp[6] = (byte) wave(key * 10000 + minute, 110, 135);
            bp[7] = (byte) wave(key * 10000 + minute + 1, 68, 85);
            packets.add(bp);
        }
        // SpO2 and HRV every ten minutes of the night, 00:00 to 08:00; each RR interval a small
        // step (at most the day's step) from the one before.
        int rr = 850;
        int step = wave(key + 4, 10, 60);
        for (int minute = 0; minute < Math.min(until, 480); minute += 10) {
            long seed = key * 10000 + minute;
            byte[] spo2h = clock(new byte[14], 1, day, minute);
            spo2h[0] = WatchCmd.DATA_SPO2H;
            int[] ranges = {52, 68, 0, 40, 0, 60, 12, 20, 0, 10, 94, 99, 0, 3, 0, 1};
            for (int i = 0; i < 8; i++) {
                spo2h[6 + i] = (byte) wave(seed + i, ranges[i * 2], ranges[i * 2 + 1]);
            }
            packets.add(spo2h);
            byte[] hrv = clock(new byte[19], 1, day, minute);
            hrv[0] = WatchCmd.DATA_HRV;
            hrv[6] = (byte) wave(seed, 20, 90);
            for (int i = 0; i < 6; i++) {
                rr = Math.max(650, Math.min(1050, rr + wave(seed + 10 + i, -step, step)));
                ConvertHelper.intToBytes(rr, hrv, 7 + i * 2, 2);
            }
            packets.add(hrv);
        }
        for (Workout workout : sWorkouts) {
            if (key(workout.start) == key) {
                packets.add(workout.packet());
            }
        }
        return packets;
    }

    /** Steps of a half hour: few at night, more from 07:00 to 22:00. */
    private static int slotSteps(long key, int slot) {
        return slot >= 14 && slot < 44 ? wave(key * 100 + slot, 80, 900) : wave(key * 100 + slot, 0, 30);
    }

    /** Steps of a half hour counted up to the minute until of the day, with its workouts' steps. */
    private static int slotSteps(long key, int slot, int until) {
        return slotSteps(key, slot) * Math.min(30, until - slot * 30) / 30 + workoutSteps(key, slot);
    }

    private static int stepsToday() {
        long key = key(Calendar.getInstance());
        int until = minuteOfDay() + 1;
        int steps = 0;
        for (int slot = 0; slot * 30 < until; slot++) {
            steps += slotSteps(key, slot, until);
        }
        return steps;
    }

    private static int heartNow() {
        return wave(System.currentTimeMillis() / 10000, 66, 80);
    }

    private static int hour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    private static int minuteOfDay() {
        return minuteOfDay(Calendar.getInstance());
    }

    private static int minuteOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    /** The day as the number yyyyMMdd. */
    private static long key(Calendar day) {
        return day.get(Calendar.YEAR) * 10000L + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
    }

    /** A made-up value in min..max that depends only on the seed. */
    private static int wave(long seed, int min, int max) {
        long hash = seed * 0x9E3779B97F4A7C15L;
        hash ^= hash >>> 31;
        return min + (int) Math.floorMod(hash, (long) (max - min + 1));
    }

    private static byte[] number(byte[] packet, byte code, int from, int value) {
        packet[0] = code;
        ConvertHelper.intToBytes(value, packet, from, 4);
        return packet;
    }

    private static byte[] date(byte[] packet, byte code, Calendar day) {
        packet[0] = code;
        return clock(packet, 1, day, 0);
    }

    /** Writes the day's date and the clock at minute (of the day) from index from. */
    private static byte[] clock(byte[] packet, int from, Calendar day, int minute) {
        packet[from] = (byte) (day.get(Calendar.YEAR) - 2000);
        packet[from + 1] = (byte) (day.get(Calendar.MONTH) + 1);
        packet[from + 2] = (byte) day.get(Calendar.DAY_OF_MONTH);
        packet[from + 3] = (byte) (minute / 60);
        packet[from + 4] = (byte) (minute % 60);
        return packet;
    }

    /** Writes the time's date, clock and second from index from. */
    private static void moment(byte[] packet, int from, Calendar time) {
        clock(packet, from, time, minuteOfDay(time));
        packet[from + 5] = (byte) time.get(Calendar.SECOND);
    }
}

package com.zalveria.smartwatch.util;

import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.TimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧原始数据统计: the day's SpO2 rows as ten-minute points per type (0 heart, 1 sleep activity,
 * 2 rate variation, 3 breath, 4 low SpO2, 5 SpO2, 6 breath breaks), the day's max/min/average per
 * type, and the day's hypoxia grade. Each point is a map with "time" (minutes of the day the ten
 * minutes start at) and "value" (the average of the values that count in them; for breath breaks
 * their sum).
 */
public class Spo2hOriginUtil {
    private static final int TYPE_BEATH_BREAK = 6;

    private final List<SpohOriginalDailyBean> mList = new ArrayList<>();
    private final Map<Integer, List<Map<String, Float>>> mTenMinute = new HashMap<>();

    /** Null or empty gives empty results. */
    public Spo2hOriginUtil(List<SpohOriginalDailyBean> list) {
        if (list != null) {
            for (SpohOriginalDailyBean bean : list) {
                if (bean.getmTime() != null) {
                    mList.add(bean);
                }
            }
        }
        Collections.sort(mList, new Comparator<SpohOriginalDailyBean>() {
            @Override
            public int compare(SpohOriginalDailyBean a, SpohOriginalDailyBean b) {
                return a.getmTime().getDateAndClockAndSecondForDb().compareTo(b.getmTime().getDateAndClockAndSecondForDb());
            }
        });
    }

    private static int getValue(SpohOriginalDailyBean bean, int type) {
        switch (type) {
            case 0:
                return bean.getHeartValue();
            case 1:
                return bean.getSleepValue();
            case 2:
                return bean.getRateVariation();
            case 3:
                return bean.getBreathValue();
            case 4:
                return bean.getLowSpo2hValue();
            case 5:
                return bean.getSpo2hValue();
            default:
                return bean.getBreathBreakValue();
        }
    }

    /**
     * Whether value counts: a row measured on the phone has no heart value and holds only the value
     * it measured, so its 0s are no values; every value of the watch's rows counts, 0 included.
     */
    private static boolean counts(SpohOriginalDailyBean bean, int value) {
        return value != 0 || bean.getHeartValue() != 0;
    }

    public List<Map<String, Float>> getTenMinuteData(int type) {
        List<Map<String, Float>> data = mTenMinute.get(type);
        if (data == null) {
            List<TimeBean> times = new ArrayList<>();
            List<Integer> values = new ArrayList<>();
            for (SpohOriginalDailyBean bean : mList) {
                int value = getValue(bean, type);
                if (counts(bean, value)) {
                    times.add(bean.getmTime());
                    values.add(value);
                }
            }
            data = getTenMinuteData(times, values, type == TYPE_BEATH_BREAK);
            mTenMinute.put(type, data);
        }
        return data;
    }

    /**
     * Ten-minute points of values taken at times (in time order): each point's "time" is the
     * minute of the day its ten minutes start at, its "value" the average of the values in them,
     * or their sum if sum.
     */
    static List<Map<String, Float>> getTenMinuteData(List<TimeBean> times, List<Integer> values, boolean sum) {
        Map<String, float[]> slots = new LinkedHashMap<>();
        for (int i = 0; i < times.size(); i++) {
            TimeBean time = times.get(i);
            int slot = time.getHMValue() / 10 * 10;
            String key = time.getDateForDb() + slot;
            float[] slotData = slots.get(key);
            if (slotData == null) {
                slotData = new float[]{slot, 0, 0};
                slots.put(key, slotData);
            }
            slotData[1] += values.get(i);
            slotData[2]++;
        }
        List<Map<String, Float>> data = new ArrayList<>();
        for (float[] slotData : slots.values()) {
            Map<String, Float> map = new HashMap<>();
            map.put("time", slotData[0]);
            map.put("value", sum ? slotData[1] : Math.round(slotData[1] / slotData[2] * 10) / 10f);
            data.add(map);
        }
        return data;
    }

    /**
     * {0 max, 1 min, 2 average} of the day's values of type that count (see counts); all 0
     * without values.
     */
    public int[] getOnedayDataArr(int type) {
        int[] arr = new int[3];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        long total = 0;
        int count = 0;
        for (SpohOriginalDailyBean bean : mList) {
            int value = getValue(bean, type);
            if (counts(bean, value)) {
                max = Math.max(max, value);
                min = Math.min(min, value);
                total += value;
                count++;
            }
        }
        if (count == 0) {
            return arr;
        }
        arr[0] = max;
        arr[1] = min;
        arr[2] = Math.round((float) total / count);
        return arr;
    }

    /** The day's hypoxia (OSAHS) grade: the highest grade of its rows, 0 without rows. */
    public int getIsHypoxia() {
        int grade = 0;
        for (SpohOriginalDailyBean bean : mList) {
            grade = Math.max(grade, bean.getIsHypoxia());
        }
        return grade;
    }
}

package com.zalveria.smartwatch.util;

import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.TimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * HRV原始数据统计: the day's HRV rows as ten-minute points ("time" = minute of the day they
 * start at, "value" = their average HRV), in time order.
 */
public class HRVOriginUtil {
    private final List<HRVBean> mList = new ArrayList<>();

    /** Null or empty gives no points. */
    public HRVOriginUtil(List<HRVBean> list) {
        if (list != null) {
            for (HRVBean bean : list) {
                if (bean.getmTime() != null) {
                    mList.add(bean);
                }
            }
        }
        Collections.sort(mList, new Comparator<HRVBean>() {
            @Override
            public int compare(HRVBean a, HRVBean b) {
                return a.getmTime().getDateAndClockAndSecondForDb().compareTo(b.getmTime().getDateAndClockAndSecondForDb());
            }
        });
    }

    public List<Map<String, Float>> getTenMinuteData() {
        List<TimeBean> times = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        for (HRVBean bean : mList) {
            times.add(bean.getmTime());
            values.add(bean.getHrvValue());
        }
        return Spo2hOriginUtil.getTenMinuteData(times, values, false);
    }
}

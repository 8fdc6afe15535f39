package com.zalveria.smartwatch.util;

/**
 * 公英制转换: km to miles for the imperial display.
 */
public class LButil {
    private static final double MILE_PER_KM = 0.621371;

    /** 公里转英里, 保留两位小数 */
    public static double kmToLBKM2(double km) {
        return BaseUtil.getPositionDouble(km * MILE_PER_KM, 2);
    }

    /** 公里转英里, 保留一位小数 */
    public static double kmToLBKM1(double km) {
        return BaseUtil.getPositionDouble(km * MILE_PER_KM, 1);
    }
}

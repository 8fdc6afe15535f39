package com.zalveria.smartwatch.util;

/**
 * Distance and calories from a step count and the user's height (stature, cm). The stride is
 * taken as 0.415 of the height.
 */
public class SportUtil {
    private static final double STRIDE_OF_HEIGHT = 0.415;

    /**
     * Distance in km: steps times the stride. 10000 steps at 170 cm give 7.055 km.
     */
    public static double getDistance3(int steps, double height) {
        return steps * height * STRIDE_OF_HEIGHT / 100000.0;
    }

    /**
     * Calories in kcal. Watches with the new kilometre count (km_is_new) reckon about 60 kcal per
     * km walked, so the stride counts; older ones count a flat 0.04 kcal per step.
     */
    public static double getKcal1(int steps, double height, boolean kmIsNew) {
        if (kmIsNew) {
            return getDistance3(steps, height) * 60;
        }
        return steps * 0.04;
    }
}

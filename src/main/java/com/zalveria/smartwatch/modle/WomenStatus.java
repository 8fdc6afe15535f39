package com.zalveria.smartwatch.modle;

/**
 * 女性状态. The int value is what WomenBean stores in its womenstatus column.
 */
public enum WomenStatus {
    NONE(0),     //未设置
    MENES(1),    //经期
    PREREADY(2), //备孕
    PREING(3),   //怀孕
    MAMAMI(4);   //宝妈

    private final int value;

    WomenStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The status with this value; any unknown value gives NONE.
     */
    public static WomenStatus getStatusByValue(int value) {
        for (WomenStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NONE;
    }
}

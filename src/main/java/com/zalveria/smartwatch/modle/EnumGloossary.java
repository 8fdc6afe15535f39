package com.zalveria.smartwatch.modle;

/**
 * 数据报告的名词解释: the terms AnalysisGlossaryActivity explains.
 */
public enum EnumGloossary {
    OSHAHS(0), BREATHBREAK(1), OXGEN(2), BREATH(3), LOWOXGEN(4), HEART(5), SLEEP(6), RATEVARABLE(7),
    LOWREAMIN(8), SLEEPBREATHBREAKTIP(9);

    private final int value;

    EnumGloossary(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The term of a value, or OSHAHS for an unknown one. */
    public static EnumGloossary getByValue(int value) {
        for (EnumGloossary item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return OSHAHS;
    }
}

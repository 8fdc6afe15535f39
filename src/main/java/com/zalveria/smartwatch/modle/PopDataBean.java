package com.zalveria.smartwatch.modle;

import java.util.List;

/**
 * One wheel of a picker popup: its choices and the value it starts on.
 */
public class PopDataBean {
    private String currentValue;
    private List<String> values;

    public PopDataBean(String currentValue, List<String> values) {
        this.currentValue = currentValue;
        this.values = values;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public List<String> getValues() {
        return values;
    }
}

package com.zalveria.smartwatch.view.wheelview;

/**
 * 滚轮选中回调: the text of the item the user stopped on.
 */
public interface OnItemSelectedListener {
    void onSelect(String value);
}

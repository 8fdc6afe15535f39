package com.zalveria.smartwatch.activity.callback;

/**
 * 选择弹窗的确定回调: one value per wheel, in wheel order (a date comes as {yyyy, MM, dd}).
 */
public interface OnPopClickCallback {
    void OnPopClickC(String[] pickvalue);
}

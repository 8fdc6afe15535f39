package com.zalveria.smartwatch.activity.callback;

/**
 * ECG 记录列表的点击回调: a tap opens the record, a long tap offers to delete it.
 */
public interface OnECGViewClickCallback {
    void OnEcgClick(int position);

    void onLongClick(int position);
}

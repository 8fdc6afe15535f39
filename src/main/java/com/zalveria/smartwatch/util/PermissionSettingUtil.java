package com.zalveria.smartwatch.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限设置: opens the system page of this app, where its permissions are granted.
 */
public class PermissionSettingUtil {
    private final Activity mActivity;

    public PermissionSettingUtil(Activity activity) {
        mActivity = activity;
    }

    public void toPerssionUI() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }
}

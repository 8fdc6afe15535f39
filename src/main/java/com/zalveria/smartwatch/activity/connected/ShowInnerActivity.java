/*
 * Debug screen that writes a plain-text report into one TextView: package name, app version,
 * MyApplication.IS_DEBUG, the internal files directory and then each entry in it on its own
 * indented line.
 */
package com.zalveria.smartwatch.activity.connected;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalveria.smartwatch.MyApplication;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.BaseUtil;

/**
 * 应用内部信息: the app's package, version and mode, and the files in its internal storage.
 */
public class ShowInnerActivity extends BaseActivity {
    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_show_text, null);
    }

    @Override
    public void initData() {
        initHeadView("inner app");
        StringBuilder text = new StringBuilder();
        text.append("package = ").append(getPackageName()).append('\n');
        text.append("version = ").append(BaseUtil.getAppVersion(this)).append('\n');
        text.append("debug = ").append(MyApplication.IS_DEBUG).append('\n');
        text.append("files = ").append(getFilesDir()).append('\n');
        // File.list gives the names in no set order and includes directories as well as files.
        for (String name : getFilesDir().list()) {
            text.append("  ").append(name).append('\n');
        }
        ((TextView) findViewById(R.id.back_userinfo)).setText(text);
    }
}

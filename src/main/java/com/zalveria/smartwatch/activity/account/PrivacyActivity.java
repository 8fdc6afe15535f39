/*
 * Shows the privacy policy screen: it inflates the activity_privacy layout, puts the bound privacy
 * title into the shared header, and reports entering and leaving the page to analytics under a
 * fixed page tag.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    private static final String TAG = PrivacyActivity.class.getSimpleName();
    /**
     * Context used for inflation; it is the activity itself, taken at construction.
     */
    private Context mContext = this;

    /** 友盟统计的页面标签 **/
    private static final String TAG_UMENT = "隐私政策界面";

    @BindString(R.string.ai_privacy)
    String mStrHeadTitle;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_privacy, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
    }


    /**
     * 友盟统计---模块
     */
    @Override
    public void onResume() {
        super.onResume();
        // Base-class helper that records the page start under TAG_UMENT; onPause records the
        // matching end.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}

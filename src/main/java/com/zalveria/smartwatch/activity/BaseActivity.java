/*
 * Base of the screens that sit under the shared head bar. onCreate lays out activity_base, puts
 * the subclass view from initVew() into base_content, binds the views and only then calls
 * initData(), so both the head fields and the subclass fields are set when initData runs. The
 * binding is released in onDestroy. The two-argument onResume/onPause overloads are not lifecycle
 * callbacks, so subclasses call them from their own onResume and onPause with a page name.
 */
package com.zalveria.smartwatch.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zalveria.smartwatch.R;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * Base of the app's screens: a head bar (back, title, right icon) above the view that the
 * subclass builds in initVew(); initData() runs once the views are bound.
 */
public abstract class BaseActivity extends SkinBaseActivity {
    @BindView(R.id.head_tv_center)
    protected TextView baseHeadTv;
    @BindView(R.id.head_img_right)
    protected ImageView baseImgRight;
    @BindView(R.id.head_layout)
    protected RelativeLayout mHeadLayout;

    /**
     * Kept from onCreate so onDestroy can clear the bound fields and the back listener.
     */
    private Unbinder mUnbinder;

    public abstract View initVew();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ((FrameLayout) findViewById(R.id.base_content)).addView(initVew());
        mUnbinder = ButterKnife.bind(this);
        // Runs after binding, so a subclass may use baseHeadTv, baseImgRight and its own bound
        // views here.
        initData();
    }

    protected void initHeadView(String title) {
        baseHeadTv.setText(title);
    }

    @OnClick(R.id.head_img_left)
    void onHeadBack() {
        finish();
    }

    /** 友盟页面统计: 开始 **/
    protected void onResume(Context context, String tag) {
        // The page start and session resume are reported together, and onPause reports the same
        // tag, so each screen is counted as one page.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(context);
    }

    /** 友盟页面统计: 结束 **/
    protected void onPause(Context context, String tag) {
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}

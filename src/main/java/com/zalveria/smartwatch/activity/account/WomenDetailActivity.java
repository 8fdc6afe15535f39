/*
 * Shows the cycle state of one day, taken from the day extra or else today, with
 * FragmentWomanStatusUtil supplying the card background and texts. Its settings button opens
 * SettingPerWomenActivity without closing this screen.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;

/**
 * 女性详情: the cycle state of the day it gets (extra "day", today by default), with a way into the
 * women's settings.
 */
public class WomenDetailActivity extends BaseActivity {
    private static final String TAG_UMENT = "女性详情界面";
    private Context mContext = this;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_women_detail, null);
    }

    @Override
    public void initData() {
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        initHeadView(getString(R.string.head_title_women_detail));
        findViewById(R.id.women_detail_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens on top; this one stays and is refreshed in onResume
                // when it comes back.
                startActivity(new Intent(mContext, SettingPerWomenActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Read in onResume rather than initData, so the card is rebuilt from a new
        // FragmentWomanStatusUtil every time the screen comes back to the front, such as after the
        // settings screen closes.
        String day = getIntent().getStringExtra("day");
        if (day == null) {
            day = DateUtil.getToday();
        }
        // The background and all four texts come from this one instance built for the chosen day.
        FragmentWomanStatusUtil status = new FragmentWomanStatusUtil(mContext, day);
        findViewById(R.id.women_detail_card).setBackgroundResource(status.getBg());
        ((TextView) findViewById(R.id.women_detail_date)).setText(day);
        ((TextView) findViewById(R.id.women_detail_daystring)).setText(status.getDayString());
        ((TextView) findViewById(R.id.women_detail_daynumber)).setText(status.getDayNumber());
        ((TextView) findViewById(R.id.women_detail_status)).setText(status.getDayStatus());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}

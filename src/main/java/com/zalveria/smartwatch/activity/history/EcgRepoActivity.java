/*
 * Shows one stored ECG record on a landscape screen. onCreate finds the record that matches the
 * "date" and "flag" intent extras and closes the screen if there is none. Otherwise it writes a
 * summary line, hands EcgRepoView the signal without its leading samples, and puts the time and
 * recording settings into two text views. The share button shows the second info view and posts to
 * the scroll view. The posted task draws the scroll view's full content into a PNG at
 * SputilVari.SHARE_PNG_PATH and opens a OnekeyShare dialog for that file. The bound view and
 * string fields are null until ButterKnife.bind runs in onCreate.
 */
package com.zalveria.smartwatch.activity.history;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.view.EcgRepoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 心电波形图
 */

public class EcgRepoActivity extends Activity {


    @BindView(R.id.repoview)
    EcgRepoView repoView;
    @BindView(R.id.repo_land)
    RelativeLayout repoLandLayout;
    @BindView(R.id.repo_dateinfo)
    TextView dateInfoTv;
    @BindView(R.id.repo_dateinfos)
    TextView dateInfoTvs;
    /**
     * Shows the name, heart rate, QT and HRV summary built in updateView.
     */
    @BindView(R.id.repo_baseinfo)
    TextView resultTv;

    @BindView(R.id.scrollview)
    NestedScrollView nestedScrollView;

    Context mContext = this;

    /**
     * In int arithmetic 1000/4 * 7 is 250 * 7 = 1750; updateView drops that many leading samples.
     */
    int filterSignals_7S = 1000/4 * 7;

    @BindString(R.string.profile_nickname)
    String mNickName;
    @BindString(R.string.ai_qt_interval_title)
    String mQt;
    @BindString(R.string.head_title_history_heart)
    String mHeart;
    @BindString(R.string.ai_ecg_speed)
    String mEcgSpeed;
    @BindString(R.string.ai_ecg_gain)
    String mEcgGain;
    @BindString(R.string.ai_ecg_frequency)
    String mEcgFrequency;
    @BindString(R.string.ai_lead)
    String mEcgLead;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecgrepo);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // getEcgResultSql returns null when no stored record matches the intent extras: there is
        // no report to show.
        EcgResultSql ecgResultSql = getEcgResultSql();
        if (ecgResultSql == null) {
            finish();
            return;
        }
        updateView(ecgResultSql);

    }

    /**
     * Fills every view from one record. Only the lead, time and frequency vary with the record;
     * speed and gain are fixed text.
     */
    private void updateView(EcgResultSql ecgResultSql) {
        int leadSign = ecgResultSql.getLeadSign();

        UserBean userBean = SqlHelperUtil.getUserbean(mContext);
        // With no stored user, the nickname part of the summary is left empty instead of failing.
        String nickName = userBean == null ? "" : userBean.getNickname();
        // Example: average heart rate 72, QT 400 and HRV 45 give "...:72bpm ...:400ms hrv:45ms"
        // after the labels and nickname.
        resultTv.setText(  mNickName  + ":" + nickName + "  "
                + mHeart + ":" + ecgResultSql.getAveHeart() + "bpm "
                + mQt + ":" + ecgResultSql.getAveQT() + "ms hrv:" + ecgResultSql.getAveHrv() + "ms");

        int[] sign = ecgResultSql.getFilterSignals();
        //滤除前7s信号
        if(sign.length > filterSignals_7S ){
            int[]temp  = new int[sign.length - filterSignals_7S ];
            for(int i = filterSignals_7S ; i < sign.length;i ++){
                temp[i-(filterSignals_7S )] = sign[i];
            }
            sign = temp;
        }
        repoView.setOriginSign(sign);

        TimeBean timeBean = ecgResultSql.getTimeBean();
        String nowTime = timeBean.getDateAndClockForSleepSecond();
        String infoStr = mEcgLead + ":" + getLead(leadSign) + "  "
                + mEcgSpeed + ":25mm/s   "
                + mEcgGain + ":10mm/mV  "
                + mEcgFrequency + ":" + ecgResultSql.getFrequency() + "hz";
        // Both views get the same text. dateInfoTvs is the one shareView makes visible for the
        // captured image.
        dateInfoTv.setText(nowTime + "\n" + infoStr);
        dateInfoTvs.setText(nowTime + "\n" + infoStr);
    }

    /**
     * A lead sign of 2 maps to "V1"; 1 and any other value map to "I".
     */
    private String getLead(int leadLevel) {
        if (leadLevel == 1) {
            return "I";
        } else if (leadLevel == 2) {
            return "V1";
        }
        return "I";
    }

    /**
     * Returns the first record for the date extra whose EDBFlag equals the flag extra, or null
     * when the list has no match. TextUtils.equals counts two nulls as equal, so a missing flag
     * extra matches a record without a flag.
     */
    private EcgResultSql getEcgResultSql() {
        EcgResultSql ecgResultSql = null;

        String date = getIntent().getStringExtra("date");
        String flag = getIntent().getStringExtra("flag");
        List<EcgResultSql> ecgResultList =
                SqlHelperUtil.getInstance(mContext).getEcgResult(date);
        for (int i = 0; i < ecgResultList.size(); i++) {
            EcgResultSql item = ecgResultList.get(i);
            if (TextUtils.equals(item.getEDBFlag(), flag)) {
                ecgResultSql = item;
                break;
            }
        }
        return ecgResultSql;
    }

    @OnClick(R.id.ecg_back)
    public void finishView() {
        finish();
    }

    @OnClick(R.id.ecg_share)
    public void shareView() {
        // Made visible so the date and settings appear in the captured image, which is taken once
        // the layout shows them. Every share callback hides it again.
        dateInfoTvs.setVisibility(View.VISIBLE);
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                share();
            }
        });
    }

    public void share() {
        // The capture is drawn and written on the UI thread before the share below opens on the
        // same file path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    getNetScrollView(nestedScrollView,SputilVari.SHARE_PNG_PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The image path is the same constant the capture above writes to, so the dialog shares
        // whatever file that write left there.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

        // All three outcomes hide dateInfoTvs again, so it is visible only while a share is in
        // progress.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(
                    Platform platform, int i, HashMap<String, Object> hashMap) {
                dateInfoTvs.setVisibility(View.GONE);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dateInfoTvs.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dateInfoTvs.setVisibility(View.GONE);
            }
        });
        oks.show(mContext);
    }

    /**
     * 获取 scrollview 的截图并保存为 PNG 文件
     *
     * @param scrollView 要截图的 scrollview
     * @param fileName   保存路径
     * @return 截图
     */
    public static Bitmap getNetScrollView(NestedScrollView scrollView,String fileName) {
        OutputStream output = null;
        int h = 0;
        Bitmap bitmap;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        try {
            // The parent directories are created first. If the file still cannot be opened, the
            // exception is printed, output stays null and nothing is written.
            new File(fileName).getParentFile().mkdirs();
            output = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(output != null){
            try {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is closed whether or not compress or
                // flush throws.
                try {
                    if(output!=null)
                        output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return bitmap;
    }
}

/*
 * Loads one stored ECG record and plays its filtered signal back in chunks. initData reads the
 * record once and sets mSignal, the progress maximum and the speed label. onPlay posts mReplayTask
 * on mHandler, and the task passes one chunk to the view and posts itself again. stopReplay, which
 * runs from the stop button and at the end of the data, resets the position, progress and icons.
 * The clicks and the task share mPlayPosition, mSpeedLevel and isPlaying on the UI thread, and
 * onDestroy removes any tick still pending.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.view.EcgHeartDetailView;

import java.util.Arrays;
import java.util.List;

/**
 * 心电详情: one ECG record of the day ("day" with "flag", its EDB flag, or with "position", its
 * index in the day's list). The waveform can be dragged, or replayed as on the watch at 1x, 2x or
 * 4x with a progress bar; the report opens EcgRepoActivity. While a replay runs, the report and
 * the landscape switch ask to stop it first.
 */
public class EcgDetailActivity extends BaseActivity {
    /** 每次刷新的间隔(毫秒); a tick feeds frequency * TICK_MS / 1000 samples per speed step. */
    private static final int TICK_MS = 40;
    /**
     * Sample multipliers for the three speed levels; mSpeedLevel indexes this array and the label
     * shows the entry followed by "x".
     */
    private static final int[] SPEEDS = {1, 2, 4};

    @BindView(R.id.view_bottom_repo)
    RelativeLayout mBottomRepo;
    @BindView(R.id.menus)
    RelativeLayout mMenu;
    @BindView(R.id.no_ecg_text)
    TextView mEcgText;
    @BindView(R.id.ecg_detail_screen_small)
    ImageView screenImg;
    @BindView(R.id.history_ecg_head)
    RelativeLayout headLayout;
    @BindView(R.id.ecg_list_ecgresult)
    EcgHeartDetailView ecgHeartDetailView;
    @BindView(R.id.ecg_detail_play)
    ImageView playView;
    @BindView(R.id.ecg_detail_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ecg_detail_speed_tv)
    TextView speedTv;
    @BindColor(R.color.ecg_layout_bg)
    int headBackColor;
    @BindString(R.string.ai_ecg_detail_title)
    String headEcg;
    @BindString(R.string.ai_ecg_bpm)
    String mStrBpm;
    @BindString(R.string.ai_msec)
    String mStrMsec;
    @BindString(R.string.ai_no_ecg_singal_data_tip)
    String noEcgSignal;
    @BindString(R.string.command_nodata)
    String mNoData;
    @BindString(R.string.ai_please_stop_replay)
    String mStrStopReplay;

    /**
     * Empty until a record with filtered signals is loaded, so a missing record leaves the view,
     * the progress bar and onPlay working on zero samples.
     */
    private Context mContext = this;
    private final Handler mHandler = new Handler();
    EcgResultSql mEcgResult;
    String mDay;
    int[] mSignal = new int[0];
    /**
     * Index into SPEEDS, kept within 0..2 by leftLevel and rightLevel, and read on every tick, so
     * a change takes effect during a replay.
     */
    int mSpeedLevel = 0;
    /**
     * Index of the next sample to show. A pause keeps it and stopReplay sets it back to 0.
     */
    int mPlayPosition = 0;
    boolean isPlaying = false;
    boolean isLand = false;

    /**
     * One replay tick. The Handler is built while the activity is constructed, so the task runs on
     * the UI thread and touches the views directly.
     */
    private final Runnable mReplayTask = new Runnable() {
        @Override
        public void run() {
            // Samples per tick at 1x is frequency * 40 / 1000, at least 1; for example 250 Hz
            // gives 10 samples, and at 4x it gives 40. A rate under 25 Hz rounds to 0 and is
            // raised to 1.
            int count = Math.max(1, mEcgResult.getFrequency() * TICK_MS / 1000) * SPEEDS[mSpeedLevel];
            // Clamps the last chunk to the array end, so copyOfRange never reads past mSignal.
            int end = Math.min(mSignal.length, mPlayPosition + count);
            // The view gets only the new samples of this tick, as a copy, and not the whole signal
            // so far.
            ecgHeartDetailView.changeData(Arrays.copyOfRange(mSignal, mPlayPosition, end));
            mPlayPosition = end;
            mProgressBar.setProgress(mPlayPosition);
            // The final chunk ends the replay here, and no further tick is posted.
            if (mPlayPosition >= mSignal.length) {
                stopReplay();
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_ecg_detail, null);
    }

    @Override
    public void initData() {
        initHeadView(headEcg);
        // mHeadLayout is the head set up by initHeadView, so the color is applied after it.
        mHeadLayout.setBackgroundColor(headBackColor);
        mDay = getIntent().getStringExtra("day");
        mEcgResult = getEcgResult();
        // Three outcomes: no record gives the no-data text, a record without filtered signals
        // gives the no-signal text, and only the third case fills mSignal and shows the time,
        // average heart rate, QT and HRV.
        if (mEcgResult == null) {
            mEcgText.setText(mNoData);
        } else if (mEcgResult.getFilterSignals() == null || mEcgResult.getFilterSignals().length == 0) {
            mEcgText.setText(noEcgSignal);
        } else {
            mSignal = mEcgResult.getFilterSignals();
            mEcgText.setText(mEcgResult.getTimeBean().getDateAndClockForSleepSecond() + "  "
                    + mEcgResult.getAveHeart() + mStrBpm + "  QT " + mEcgResult.getAveQT() + mStrMsec
                    + "  HRV " + mEcgResult.getAveHrv() + mStrMsec);
        }
        // Runs in all three cases, so with no data the view gets the empty array and the progress
        // maximum is 0.
        ecgHeartDetailView.setData(mSignal);
        mProgressBar.setMax(mSignal.length);
        speedTv.setText(SPEEDS[mSpeedLevel] + "x");
    }

    /** The record named by "flag", else the one at "position" of the day's list; null if none. */
    private EcgResultSql getEcgResult() {
        List<EcgResultSql> list = SqlHelperUtil.getInstance(mContext).getEcgResult(mDay);
        String flag = getIntent().getStringExtra("flag");
        // A "flag" extra takes priority over "position". A flag that matches no record gives null
        // even when a position was passed.
        if (flag != null) {
            for (EcgResultSql item : list) {
                if (TextUtils.equals(item.getEDBFlag(), flag)) {
                    return item;
                }
            }
            return null;
        }
        int position = getIntent().getIntExtra("position", -1);
        // A missing "position" reads as -1, and like any index outside the list it gives null.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /**
     * Returns true while a replay runs and shows the stop-first toast, so the callers leave
     * without acting.
     */
    private boolean isStopFirst() {
        if (isPlaying) {
            Toast.makeText(mContext, mStrStopReplay, Toast.LENGTH_SHORT).show();
        }
        return isPlaying;
    }

    /** 回放 / 暂停 */
    @OnClick(R.id.ecg_detail_play)
    public void onPlay() {
        // Without samples the button only shows the no-signal toast.
        if (mSignal.length == 0) {
            Toast.makeText(mContext, noEcgSignal, Toast.LENGTH_SHORT).show();
            return;
        }
        // A second press pauses: the pending tick is removed and mPlayPosition is kept, so the
        // next press resumes from there.
        if (isPlaying) {
            isPlaying = false;
            mHandler.removeCallbacks(mReplayTask);
            playView.setImageResource(R.drawable.ecg_detail_play);
            return;
        }
        // A fresh start at 0, or after the end, rewinds and calls setRecoder(true); a resume skips
        // this and keeps the chunks already shown.
        if (mPlayPosition == 0 || mPlayPosition >= mSignal.length) {
            mPlayPosition = 0;
            ecgHeartDetailView.setRecoder(true);
        }
        isPlaying = true;
        playView.setImageResource(R.drawable.ecg_detail_pause);
        // post, not postDelayed, so the first chunk appears at once.
        mHandler.post(mReplayTask);
    }

    /** 停止回放, 回到整段波形 */
    @OnClick(R.id.ecg_detail_stop)
    public void onStop(View view) {
        stopReplay();
    }

    /**
     * Used by the stop button and by the last tick: it removes the pending tick, rewinds to 0,
     * empties the progress bar and calls setRecoder(false).
     */
    private void stopReplay() {
        isPlaying = false;
        mHandler.removeCallbacks(mReplayTask);
        mPlayPosition = 0;
        mProgressBar.setProgress(0);
        playView.setImageResource(R.drawable.ecg_detail_play);
        ecgHeartDetailView.setRecoder(false);
    }

    @OnClick(R.id.ecg_detail_speed_left)
    public void leftLevel() {
        // Stays at the lowest level; the label is refreshed either way.
        if (mSpeedLevel > 0) {
            mSpeedLevel--;
        }
        speedTv.setText(SPEEDS[mSpeedLevel] + "x");
    }

    @OnClick(R.id.ecg_detail_speed_right)
    public void rightLevel() {
        if (mSpeedLevel < SPEEDS.length - 1) {
            mSpeedLevel++;
        }
        speedTv.setText(SPEEDS[mSpeedLevel] + "x");
    }

    /** 查看报告 */
    @OnClick({R.id.repo_left_img, R.id.repo_left_tv})
    public void onRepo() {
        // Needs the record itself, because the report is looked up by its EDB flag together with
        // the day.
        if (isStopFirst() || mEcgResult == null) {
            return;
        }
        Intent intent = new Intent(mContext, EcgRepoActivity.class);
        intent.putExtra("date", mDay);
        intent.putExtra("flag", mEcgResult.getEDBFlag());
        startActivity(intent);
    }

    /** 横竖屏切换: landscape shows the waveform with its own head, without the report row */
    @OnClick(R.id.ecg_detail_screen_small)
    public void onLand() {
        if (isStopFirst()) {
            return;
        }
        // The flag flips before the orientation is requested, and every view change below follows
        // it: in landscape the base head and the report row are hidden and headLayout is shown.
        isLand = !isLand;
        setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenImg.setImageResource(isLand ? R.drawable.ecg_detail_screen_full : R.drawable.ecg_detail_screen_small);
        mHeadLayout.setVisibility(isLand ? View.GONE : View.VISIBLE);
        headLayout.setVisibility(isLand ? View.VISIBLE : View.GONE);
        mBottomRepo.setVisibility(isLand ? View.GONE : View.VISIBLE);
    }

    /** 横屏时的返回: back to portrait */
    @OnClick(R.id.head_img_backlayout)
    public void back() {
        // In landscape, back returns to portrait through onLand, which does nothing while a replay
        // runs; in portrait it closes the activity.
        if (isLand) {
            onLand();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so mReplayTask does not run on this activity's views after it is
        // destroyed.
        mHandler.removeCallbacks(mReplayTask);
        super.onDestroy();
    }
}

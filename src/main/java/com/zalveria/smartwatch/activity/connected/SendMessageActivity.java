/*
 * Debug screen that builds message commands for the watch from a spinner and two text fields, then
 * hands them to WatchCmd.send. A single send uses the type last picked in the spinner. A series
 * reads a count and an interval from two more fields. A Runnable on the main-thread Handler sends,
 * counts down and posts itself again until the count runs out or stop removes it. Closing a call
 * sends type 0 with the close option and empty texts.
 */
package com.zalveria.smartwatch.activity.connected;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.util.BaseUtil;

import java.nio.charset.StandardCharsets;

/**
 * 消息推送测试: sends a message of the chosen type to the watch, once or a number of times at an
 * interval, and tells the watch that a call was closed.
 * Command: [WatchCmd.MESSAGE, type (spinner position, 0 = phone call), 1 show / 2 close, title
 * length, title, content], text in UTF-8.
 */
public class SendMessageActivity extends Activity {
    private static final byte OPTION_SHOW = 1;
    private static final byte OPTION_CLOSE = 2;

    @BindView(R.id.spinner1)
    Spinner spinner;
    @BindView(R.id.title_socail)
    EditText editSocailText;
    @BindView(R.id.content_socail)
    EditText contentSocailText;
    @BindView(R.id.ed_loop_count)
    EditText mEdLoopCount;
    @BindView(R.id.ed_loop_diff)
    EditText mEdLoopDiff;

    private Unbinder mUnbinder;
    /**
     * Spinner position, sent unchanged as the type byte.
     */
    private int mType;
    /** Sends still to go, and the seconds between them. */
    private int mLeftCount;
    private int mDiffSecond;
    private final Handler mHandler = new Handler();
    private final Runnable mSendNext = new Runnable() {
        @Override
        public void run() {
            // The first run is posted at once, so a count of 3 at 5 s sends at 0, 5 and 10 s.
            // After the third send the pre-decrement reaches 0 and nothing more is posted.
            sendSocail();
            if (--mLeftCount > 0) {
                mHandler.postDelayed(this, mDiffSecond * 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        mUnbinder = ButterKnife.bind(this);
    }

    @OnItemSelected(R.id.spinner1)
    void onItem(AdapterView<?> parent, View view, int position, long id) {
        mType = position;
    }

    @OnClick(R.id.send_social)
    void sendSocail() {
        sendToWatch(mType, OPTION_SHOW, editSocailText.getText().toString(),
                contentSocailText.getText().toString());
    }

    @OnClick(R.id.send_social_mult)
    void sendSocailMult() {
        // Cancels a running series first, so two series never share the counter.
        stop();
        mLeftCount = BaseUtil.getInterValue(mEdLoopCount.getText().toString());
        mDiffSecond = BaseUtil.getInterValue(mEdLoopDiff.getText().toString());
        // A count of 0 or less sends nothing.
        if (mLeftCount > 0) {
            mHandler.post(mSendNext);
        }
    }

    @OnClick(R.id.send_social_mult_stop)
    void stop() {
        mHandler.removeCallbacks(mSendNext);
    }

    @OnClick(R.id.close_phone)
    void onClose() {
        sendToWatch(0, OPTION_CLOSE, "", "");
    }

    private void sendToWatch(int type, byte option, String title, String content) {
        byte[] titleBytes = title.getBytes(StandardCharsets.UTF_8);
        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        // Four header bytes, then the title, then the content. The content has no length byte and
        // runs to the end: title "Hi" with content "abc" gives 9 bytes, with byte 3 = 2.
        byte[] cmd = new byte[4 + titleBytes.length + contentBytes.length];
        cmd[0] = WatchCmd.MESSAGE;
        cmd[1] = (byte) type;
        cmd[2] = option;
        cmd[3] = (byte) titleBytes.length;
        System.arraycopy(titleBytes, 0, cmd, 4, titleBytes.length);
        System.arraycopy(contentBytes, 0, cmd, 4 + titleBytes.length, contentBytes.length);
        WatchCmd.send(this, cmd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending sends so the Runnable stops posting after the screen is gone.
        stop();
        mUnbinder.unbind();
    }
}

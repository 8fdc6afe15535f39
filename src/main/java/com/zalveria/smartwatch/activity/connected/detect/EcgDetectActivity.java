/*
 * Runs an ECG test on a connected watch and shows the trace live, then offers to save the result.
 * The start/stop button sends commands through EcgAppHandler, and a local broadcast receiver
 * handles two streams: control packets ("ecg_data_app_oprate") carrying sample rates, progress,
 * live values and end status, and raw packets ("bp_adc") carrying five samples each. Raw samples
 * collect in temp250, move one second at a time into beforeFilter, and JNIChange.ecgFilter turns
 * them into afterFilter. A Timer fires ten times a second and draws the next samplesPerTick
 * samples of afterFilter from readIndex. mState decides how buttons and broadcasts act, while
 * showLayout only sets what is visible.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.activeandroid.query.Delete;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.history.EcgDetailActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.ble.readmanager.EcgAppHandler;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgAppDetect;
import com.zalveria.smartwatch.modle.EcgResult;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.util.ConvertHelper;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FileUtil;
import com.zalveria.smartwatch.util.ImageUtils;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.EcgHeartRealthView;
import com.orhanobut.logger.Logger;
import com.vp.cso.hrvreport.JNIChange;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 心电测试
 */

public class EcgDetectActivity extends BaseActivity {
    private static final String TAG = EcgDetectActivity.class.getSimpleName();

    /**
     * Here  are  some  constant  values
     * ONE_SECOND_COUNT =10      measns  that  there  are  10  updates  in one  second
     * HZ = 250    that  mean  there are  250  ecg  data  in  one second
     */
    static int HZ = 250;
    /**
     * With HZ 250 and 10 ticks a second, one tick covers 250 / 10 = 25 samples, which is the
     * starting value of samplesPerTick.
     */
    static int ONE_SECOND_COUNT = 10;

    private Context mContext = this;
    @BindView(R.id.detect_ecg_layout)
    LinearLayout rootview;
    @BindView(R.id.ecg_real_view)
    EcgHeartRealthView mEcgRealView;
    @BindView(R.id.ecg_fake_view)
    ImageView mEcgFakeView;
    @BindView(R.id.ecg_state_disconnect)
    TextView mEcgDisconnetTv;
    @BindView(R.id.ecg_state_detecting)
    RelativeLayout mEcgDetectLay;
    @BindView(R.id.ecg_state_detecting_tv)
    TextView mEcgDetectingTv;
    @BindView(R.id.ecg_state_detecting_progress)
    ProgressBar mEcgDetectingProgress;
    @BindView(R.id.ecg_state_end)
    LinearLayout mEcgEndLay;
    @BindView(R.id.ecg_state_end_review_left)
    ImageView mEcgStateEndReviewLeft;
    @BindView(R.id.ecg_state_end_review_right)
    ImageView mEcgStateEndReviewRight;
    @BindView(R.id.ecg_state_end_tv)
    TextView mEcgStateEndTv;
    @BindView(R.id.ecg_state_save_end_delete)
    Button mEcgStateEndDelete;
    @BindView(R.id.ecg_state_end_seerepo)
    Button mEcgStateEndSeeRepo;
    @BindView(R.id.ecg_state_end_play)
    ImageView mEcgStateEndPlay;
    @BindView(R.id.ecg_state_end_review_tv)
    TextView mEcgStateEndReviewTv;

    @BindView(R.id.ecg_result)
    LinearLayout mEcgLayout;
    @BindView(R.id.ecg_result_heart)
    TextView mEcgResultHeartTv;
    @BindView(R.id.ecg_result_hrv)
    TextView mEcgResultHrvTv;
    @BindView(R.id.ecg_result_qt)
    TextView mEcgResultQtTv;

    @BindView(R.id.ecg_detect_but)
    ImageView detectBut;

    /**
     * Filled by the result packet. It stays null until then, and the success end packet creates an
     * empty EcgResult if no result packet arrived.
     */
    EcgResult ecgAppBean;
    JNIChange mJNIChange;
    /**
     * Start time of the current test, created when a test starts and attached to the result when
     * the success end packet arrives.
     */
    TimeBean timeBean;
    private static final String TAG_UMENT = "ECG测试界面";

    // string resources
    @BindString(R.string.ai_testing)
    String mStringTest;
    @BindString(R.string.ai_test_failure)
    String mStringTestFail;
    @BindString(R.string.ai_ecg_test_over)
    String mStringTestOverFail;
    @BindString(R.string.ai_save_data)
    String mStringSaveData;
    @BindString(R.string.ai_ecg_test)
    String mStrHeadTitle;
    @BindString(R.string.command_ble_disconnect_toast)
    String mStrDisconnect;
    @BindString(R.string.ai_lead_failed)
    String mStrLeadFail;
    @BindString(R.string.ai_ready_test_tip)
    String mStrReadTest;
    @BindString(R.string.ai_device_busy)
    String mStrDeviceBusy;
    @BindString(R.string.ai_save_or_not)
    String mStrContent;
    @BindString(R.string.command_pop_ok)
    String mStrOK;
    @BindString(R.string.command_pop_cancel)
    String mStrCancle;
    @BindString(R.string.ai_delete_data)
    String mStrDelete;
    @BindString(R.string.ai_test_complete_not_save)
    String mStrUnSave;
    @BindString(R.string.heartdetect_detected)
    String mStrDetest;
    @BindString(R.string.command_ble_disconnect_toast)
    String mDisconnect;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.ai_test_complete_save)
    String mSave;
    @BindString(R.string.ai_test_complete_not_save)
    String mUnSave;
    @BindString(R.string.command_ble_device_isreading)
    String mStrDeviceisReading;
    @BindString(R.string.ai_lead_failed)
    String mLeadFail;

    @BindColor(R.color.ecg_layout_bg)
    int ecgHeadBackColor;


    // Here  are  all  the  storage  grounds

    /**
     * this  is  storage  ground  which  store  ecg  data  in   NOTIFICATION
     */
    final CopyOnWriteArrayList<Integer> temp250 = new CopyOnWriteArrayList<>();

    /**
     * this  is  storage  ground  which  store  ecg  data  before  filter
     */
    final CopyOnWriteArrayList<Integer> beforeFilter = new CopyOnWriteArrayList<>();

    /**
     * this  is  storage  ground  which  store  ecg   maxPow  before  filter
     */
    final CopyOnWriteArrayList<Integer> maxPowFilter = new CopyOnWriteArrayList<>();
    /**
     * Holds "sample$value" strings. They are added only for the five samples of the packet that
     * fills temp250 to HZ, so one second of data adds five entries. The list is saved as the
     * result's max power.
     */
    final CopyOnWriteArrayList<String> maxPowList = new CopyOnWriteArrayList<>();
    /**
     * this  is  storage  ground  which  store  ecg  data  after  filter
     */
    final CopyOnWriteArrayList<Integer> afterFilter = new CopyOnWriteArrayList<>();

    /**
     * initial  time  count  down
     * this  time  count  down  is counted  down  after  device  check  failed
     */
    CountDownTimer countDownTimer;

    /**
     * this  storage  ground  stores  the  data  from  device  start  test to  end  test
     */
    List<EcgAppDetect> ecgAppDetectList = new ArrayList<>();

    /**
     * Parses each control packet type and sends the start and stop commands.
     */
    EcgAppHandler appHandler;

    /**
     * sample rate values taken from the first package
     */
    int[] sampleRate = new int[20];
    /**
     * Device state from the latest middle packet. Any nonzero value stops the test as busy. It
     * stays -1 until the first middle packet.
     */
    int deviceState = -1;
    int detectProgress = 0;
    /**
     * startDurTime and stopDurTime give the test duration in whole seconds at the success end
     * packet.
     */
    long startDurTime;
    long stopDurTime;
    /**
     * Replay speed level from 1 to 5, changed only by the two review arrows.
     */
    int replaySpeed = 1;

    /**
     * this  Timer  on ground  that  device  turns on  is  uesd for  updating  ecg  data
     */
    Timer timerUI = new Timer();

    String strDown = "↓";
    String strUp = "↑";

    /**
     * Logical state that drives the button toggle and broadcast handling. It may differ from the
     * state passed to showLayout: for example, busy and lead failure both store TESTING_BREAK but
     * show their own text.
     */
    EcgState mState;
    /**
     * Time of the last accepted share tap, used to ignore taps within 2000 ms of it.
     */
    private long mPressedTime = 0;
    /**
     * EDB flag of the row saved last. It opens the detail screen and selects the row to delete.
     */
    String lasterEdbFlag;
    /**
     * True while the current result is stored. The dialog and the save/delete button both flip it.
     */
    boolean isSave = false;
    /**
     * Number of afterFilter samples drawn per tick: 25 for live tests and 25 to 65 for replay, set
     * by applyReplaySpeed.
     */
    int samplesPerTick = HZ / ONE_SECOND_COUNT;

    /**
     * Read cursor into afterFilter. It only moves forward, by samplesPerTick, until a new test or
     * a replay resets it to 0.
     */
    int readIndex = 0;
    AlertDialog alertDialog;
    /**
     * Lead flag from the latest middle packet. A value of 1 starts the lead countdown, and 0
     * cancels it on the next tick.
     */
    int wear = 0;
    /**
     * Set while the lead countdown runs, so repeated middle packets with wear 1 do not restart it
     * or repeat the toast.
     */
    boolean isCounting = false;

    @Override
    public View initVew() {
        return LayoutInflater.
                from(mContext).
                inflate(R.layout.activity_ecgdetect, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHeadLayout.setBackgroundColor(ecgHeadBackColor);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        // Registered here and removed in onDestroy, so packets arrive only while this activity
        // exists.
        this.registerLocalBroadCaster();
        mJNIChange = new JNIChange();
        appHandler = new EcgAppHandler(mContext);
        mState = EcgState.INIT;
        showLayout(mState);
        // Must run before any stop path, because stopTaskAndClearData and onDestroy call cancel on
        // countDownTimer.
        initCountDown();
    }


    // ====================================================== button action
    public void onClickBut(View view) {
        // Without a connection the tap only shows a toast, and mState and the icon stay unchanged.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every state except TESTING starts a new test, including break and both finish states. A
        // tap during TESTING stops it and shows the break text.
        if (mState != EcgState.TESTING) {
            detectBut.setImageResource(R.drawable.ecg_test_icon_stop);
            mState = EcgState.TESTING;
            showLayout(EcgState.TESTING);
            this.startTestingAndUpdateUI();
        } else {
            mState = EcgState.TESTING_BREAK;
            showLayout(EcgState.TESTING_BREAK);
            detectBut.setImageResource(R.drawable.ecg_test_icon_start);
            this.stopTestingAndSendCmd();
        }
    }

    private void showLayout(EcgState state) {
        // The four testing variants show the same panels and differ only in the status text.
        // TESTING_FINISH_FAIL changes only the icon, the toast and the text, and leaves visibility
        // as it was. The two recording states change nothing.
        switch (state) {
            case INIT:
                mEcgLayout.setVisibility(View.INVISIBLE);

                mEcgDetectLay.setVisibility(View.GONE);
                mEcgEndLay.setVisibility(View.GONE);

                mEcgDisconnetTv.setVisibility(View.VISIBLE);

                mEcgRealView.setVisibility(View.GONE);
                mEcgFakeView.setVisibility(View.VISIBLE);

                break;
            case TESTING:
                mEcgLayout.setVisibility(View.VISIBLE);

                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);

                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);

                mEcgDetectingTv.setText(mStringTest);

                break;
            case TESTING_CONNECT_BREAK:
                mEcgLayout.setVisibility(View.VISIBLE);

                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);

                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);

                mEcgDetectingTv.setText(mStrLeadFail);

                break;

            case TESTING_DEVICE_BUSY:
                mEcgLayout.setVisibility(View.VISIBLE);

                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);

                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);

                mEcgDetectingTv.setText(mStrDeviceBusy);
                break;

            case TESTING_BREAK:

                mEcgLayout.setVisibility(View.VISIBLE);

                mEcgDetectLay.setVisibility(View.VISIBLE);
                mEcgEndLay.setVisibility(View.GONE);

                mEcgDisconnetTv.setVisibility(View.GONE);

                mEcgRealView.setVisibility(View.VISIBLE);
                mEcgFakeView.setVisibility(View.GONE);

                mEcgDetectingTv.setText(mStringTestFail);
                break;
            // Reached from the fail end packet. The drawing Timer and the panels from the testing
            // state stay as they are.
            case TESTING_FINISH_FAIL:
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                Toast.makeText(mContext, mStringTestOverFail, Toast.LENGTH_SHORT)
                        .show();
                mEcgDetectingTv.setText(mStringTestOverFail);
                break;
            // Shows the end panel with replay and save controls, keeps the trace visible and hides
            // the progress panel.
            case TESTING_FINISH_SUCCESS:
                mEcgLayout.setVisibility(View.VISIBLE);

                mEcgEndLay.setVisibility(View.VISIBLE);

                mEcgRealView.setVisibility(View.VISIBLE);

                mEcgDetectLay.setVisibility(View.GONE);
                mEcgDisconnetTv.setVisibility(View.GONE);
                mEcgFakeView.setVisibility(View.GONE);
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                mEcgDetectingTv.setText(mStrDetest + "," + mStringSaveData);
                break;
            case RECODERING:
                break;
            case RECODER_BREAK:
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.ecg_state_end_review_left)
    public void leftLevel() {
        // replaySpeed is kept within 1..5, matching the cases in applyReplaySpeed.
        if (replaySpeed > 1) {
            replaySpeed--;
            applyReplaySpeed(replaySpeed);
            mEcgStateEndReviewTv.setText("x" + replaySpeed);
        }
    }

    @OnClick(R.id.ecg_state_end_review_right)
    public void rightLevel() {
        if (replaySpeed < 5) {
            replaySpeed++;
            applyReplaySpeed(replaySpeed);
            mEcgStateEndReviewTv.setText("x" + replaySpeed);
        }
    }

    void applyReplaySpeed(int speed) {
        // Each level adds 10 samples per tick. At 10 ticks a second, level 1 draws 25 × 10 = 250
        // samples a second (real time at HZ 250), and level 5 draws 65 × 10 = 650 a second, 2.6
        // times faster.
        switch (speed) {
            case 1:
                samplesPerTick = 25;
                break;
            case 2:
                samplesPerTick = 35;
                break;
            case 3:
                samplesPerTick = 45;
                break;
            case 4:
                samplesPerTick = 55;
                break;
            case 5:
                samplesPerTick = 65;
                break;
            default:
                samplesPerTick = 25;
                break;
        }
    }


    // =====================================================================


    private boolean isConnected() {
        // Connection state is read from a shared preference flag rather than from the BLE layer.
        return SpUtil.getBoolean(mContext,
                "ble_is_connect_device_success",
                false);
    }


    private void startTestingAndUpdateUI() {
        // Resets per-test state. samplesPerTick goes back to 25 so the live trace runs in real
        // time, whatever replay level was chosen before.
        isSave = false;
        lasterEdbFlag = "";
        samplesPerTick = 25;
        readIndex = 0;
        appHandler.clearCount();

        // Here clear datas
        this.clearListData();
        this.clearTestingTv();
        this.clearResultTv();
        ecgAppBean = null;
        timeBean = new TimeBean();
        timeBean.setCurrentTime();
        startDurTime = System.currentTimeMillis();

        this.cleartAppDetectList();
        mEcgRealView.clearData();
        this.sendStartCmd();
        // The old Timer is replaced before scheduling, so only one draw task runs at a time.
        this.stopTimeTaskUI();
        this.scheduUpdateECGRealView();
    }

    private void stopTestingAndSendCmd() {
        // Here  stop  to  send  commands
        this.sendStopCmd();
        // Here  stop  the  tasks  which  are  timming
        this.stopTaskAndClearData();
    }

    private void stopTaskAndClearData() {
        // here  stop  tasks
        this.stopTimeTaskUI();

        // Stops a pending lead countdown, so its onFinish cannot stop a test a second time.
        countDownTimer.cancel();
    }

    private void showSaveDataDialog() {
        // Any earlier dialog is dismissed first, so only one save prompt is showing.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
        // Not cancelable, so the user must choose OK or Cancel. OK saves and turns the end button
        // into delete. Cancel leaves the button offering to save.
        alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringSaveData)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStrContent)
                .setPositiveButton(mStrOK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Logger.t(TAG).i("onClick: ecgAppBean=" + Arrays.toString(ecgAppBean.getResult8()));
                        try {
                            // An exception from saveData is only printed. The button text and
                            // isSave are updated afterwards either way.
                            saveData(ecgAppBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mEcgStateEndDelete.setText(mStrDelete);
                        isSave = true;
                    }
                })
                .setNegativeButton(mStrCancle,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                isSave = false;
                                mEcgStateEndDelete.setText(mStringSaveData);

                            }
                        })
                .create();
        alertDialog.show();
    }

    private void saveData(EcgResult ecgResult) {
        Toast.makeText(mContext, mStringSaveData, Toast.LENGTH_SHORT).show();
        // A tourist account is stored under a fixed account name instead of the stored one.
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        if (isTourist) {
            accountName = "tourister";
        }
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        // One slot per middle packet received. For example, 30 middle packets give five arrays of
        // length 30 holding each packet's heart rate, HRV, RR, breathing and QTc.
        int size = ecgAppDetectList.size();
        int[] ecgDetectHearts = new int[size];
        int[] ecgDetectHrvs = new int[size];
        int[] ecgDetectRrs = new int[size];
        int[] ecgDetectResRates = new int[size];
        int[] ecgDetectQtcs = new int[size];

        for (int i = 0; i < size; i++) {
            EcgAppDetect ecgAppDetect = ecgAppDetectList.get(i);
            ecgDetectHearts[i] = ecgAppDetect.getHr1();
            ecgDetectHrvs[i] = ecgAppDetect.getHrv();
            ecgDetectRrs[i] = ecgAppDetect.getRr1();
            ecgDetectResRates[i] = ecgAppDetect.getBr1();
            ecgDetectQtcs[i] = ecgAppDetect.getQtc();
        }

        int type = ecgResult.getType();
        int state = ecgResult.getState();
        TimeBean timeBean = ecgResult.getTimeBean();
        int duration = ecgResult.getDuration();
        int aveResRate = ecgResult.getAveResRate();
        int aveHeart = ecgResult.getAveHeart();
        int aveHrv = ecgResult.getAveHrv();
        int aveQT = ecgResult.getAveQT();
        int leadSign = ecgResult.getLeadSign();

        int[] result8 = ecgResult.getResult8();
        int[] originSign = ecgResult.getOriginSign();
        int[] filterSignals = ecgResult.getFilterSignals();

        // Combines the device's two sample-rate values from the first packet, the session
        // per-packet arrays and the result packet's summary into one stored row.
        EcgResultSql ecgResultSql = new EcgResultSql(mac, isBinder, accountName, type, state,
                timeBean, sampleRate[0], sampleRate[1], duration, result8, aveHeart, aveResRate,
                aveHrv, aveQT, leadSign, originSign, filterSignals,
                ecgDetectHearts, ecgDetectHrvs, ecgDetectRrs,
                ecgDetectResRates, ecgDetectQtcs, 0);

        ecgResultSql.setMaxpower(ecgResult.getMaxPower());
        TimeBean sqlTimeBean = ecgResultSql.getTimeBean();
        // In ActiveAndroid, a row that refers to another model stores that model's id, so the
        // TimeBean is saved before the result row.
        sqlTimeBean.save();
        ecgResultSql.save();
        // This flag later finds the row again for the detail screen and for deletion.
        lasterEdbFlag = ecgResultSql.getEDBFlag();
        Logger.t(TAG).i("saveData: getDuration=" + ecgResultSql.getDuration());
    }


    private void clearListData() {
        // readIndex is reset together with the buffers, because a cursor past the end of an
        // emptied afterFilter would stop every later draw.
        readIndex = 0;
        this.cleart250List();
        this.clearBeforeList();
        this.clearAfterList();
    }

    private void cleartAppDetectList() {
        if (ecgAppDetectList == null || ecgAppDetectList.isEmpty()) {
            return;
        }
        ecgAppDetectList.clear();
    }

    private void cleart250List() {
        if (temp250 == null || temp250.isEmpty()) {
            return;
        }
        temp250.clear();
    }

    private void clearBeforeList() {
        if ((beforeFilter != null) && !(beforeFilter.isEmpty())) {
            beforeFilter.clear();
        }
        if ((maxPowFilter != null) && !(maxPowFilter.isEmpty())) {
            maxPowFilter.clear();
        }
        if ((maxPowList != null) && !(maxPowList.isEmpty())) {
            maxPowList.clear();
        }
    }

    private void clearAfterList() {
        if ((afterFilter != null) && !(afterFilter.isEmpty())) {
            afterFilter.clear();
        }
    }

    private void sendStartCmd() {
        appHandler.startEcgApp(true);
    }

    private void sendStopCmd() {
        appHandler.stopEcgApp(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(EcgDetectActivity.this, TAG_UMENT);
    }

    private void scheduUpdateECGRealView() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread. The slice is taken and drawn on the UI
                // thread, where readIndex and the view are also changed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] ecgData = getEcgRealViewData();
                        // A tick with no full block ready draws nothing. The live trace therefore
                        // starts only once the first two seconds have been filtered.
                        if (ecgData == null || ecgData.length == 0) {
                            return;
                        }
                        mEcgRealView.changeData(ecgData, samplesPerTick);
                    }
                });
            }
        };
        // Fires immediately and then every 1000 / 10 = 100 ms.
        this.timerUI.schedule(timerTask,
                0L,
                1000 / ONE_SECOND_COUNT);
    }

    private void initCountDown() {
        // Five seconds with one-second ticks. It starts when a middle packet reports wear 1.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If a later middle packet has set wear back to 0, the countdown stops and can be
                // started again.
                if (wear == 0) {
                    cancel();
                    isCounting = false;
                }
            }

            @Override
            public void onFinish() {
                Toast.makeText(mContext, mStrLeadFail, Toast.LENGTH_SHORT).show();
                isCounting = false;
                // After five seconds without the leads back in place, the test stops: the state
                // becomes a break, the lead-failure text is shown and the stop command is sent.
                mState = EcgState.TESTING_BREAK;
                showLayout(EcgState.TESTING_CONNECT_BREAK);
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                stopTestingAndSendCmd();
            }
        };
    }

    private void filterToAfter2(List<Integer> beforeFilter, List<Integer> powerFliter) {
        // Called each time beforeFilter grows by one second. Packets give 5 samples and temp250 is
        // drained at exactly 250, so the size is always a multiple of HZ and never between 500 and
        // 750.
        int size = beforeFilter.size();
        // First call, with two seconds of data: all 500 samples are filtered and appended, so
        // afterFilter has 500 entries.
        if (size == HZ * 2) {
            int[] ecgDataBefore = new int[HZ * 2];
            int[] powerData = new int[HZ * 2];
            int[] resultOut = new int[HZ * 2];
            for (int i = 0; i < HZ * 2; i++) {
                ecgDataBefore[i] = beforeFilter.get(i);
                powerData[i] = powerFliter.get(i);
            }
            // HZ is passed as the sample rate and HZ * 2 as the window length. The other numeric
            // arguments are the same here, in the three-second branch and in filterToAfter.
            mJNIChange.ecgFilter(ecgDataBefore, powerData, resultOut, HZ, 100, 30, 124, 1, HZ * 2, 7, 4, 3);
            for (int i = 0; i < resultOut.length; i++) {
                afterFilter.add(resultOut[i]);
            }
        } else if (size >= HZ * 3) {
            // Later calls filter the newest three seconds. For example, with size 1000 the window
            // is raw indices 250..999.
            int[] ecgData = new int[HZ * 3];
            int[] powerData = new int[HZ * 3];
            int[] resultOut = new int[HZ * 3];
            int count = 0;
            for (int i = size - HZ * 3; i < size; i++) {
                ecgData[count] = beforeFilter.get(i);
                powerData[count] = powerFliter.get(i);
                count++;
            }
            mJNIChange.ecgFilter(ecgData, powerData, resultOut, HZ, 100, 30, 124, 1, HZ * 3, 7, 4, 3);
            for (int i = 0; i < resultOut.length; i++) {
                // The first two seconds of output overwrite afterFilter positions
                // size-750..size-251, and the last second is appended. With size 1000, indices
                // 250..749 are replaced and 750..999 added, so afterFilter always matches
                // beforeFilter in length. Live drawing may already have passed the replaced
                // samples, so only replay shows the refined values.
                if (i < HZ * 2) {
                    afterFilter.set(size - HZ * 3 + i, resultOut[i]);
                } else {
                    afterFilter.add(resultOut[i]);
                }
            }
        }
    }


    private void filterToAfter(List<Integer> beforeFilter, List<Integer> powerFliter) {
        int size = beforeFilter.size();
        int[] ecgData = new int[HZ * 2];
        int[] powerData = new int[HZ * 2];
        int count = 0;
        // Needs at least 2 * HZ raw samples, because the loop reads the last 500 from index size -
        // 500.
        for (int i = size - HZ * 2; i < size; i++) {
            ecgData[count] = beforeFilter.get(i);
            powerData[count] = powerFliter.get(i);
            count++;
        }
        try {
            int[] resultOut = new int[HZ * 2];
            mJNIChange.ecgFilter(ecgData, powerData, resultOut, HZ, 100, 30, 124, 1, HZ * 2, 7, 4, 3);
            // Once afterFilter holds two seconds, only the newest 250 outputs are appended.
            // Otherwise all 500 are.
            if (afterFilter.size() >= HZ * 2) {
                for (int i = HZ; i < HZ * 2; i++) {
                    afterFilter.add(resultOut[i]);
                }
            } else {
                for (int i = 0; i < HZ * 2; i++) {
                    afterFilter.add(resultOut[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * readIndex is a read cursor into afterFilter. A slice is returned only when a full
     * samplesPerTick block is available past it; otherwise null, and the cursor does not move.
     */
    private int[] getEcgRealViewData() {
        int size = afterFilter.size();
        // Example: afterFilter has 500 entries, readIndex is 475 and 25 samples are drawn per
        // tick, so indices 475..499 are returned and the cursor moves to 500. At 65 per tick with
        // readIndex 455, 520 exceeds 500, so nothing is drawn until more data arrives, and a tail
        // shorter than one block is never drawn.
        if (size >= readIndex + samplesPerTick) {
            int[] viewData = new int[samplesPerTick];
            int end = readIndex + samplesPerTick;
            for (int i = readIndex; i < end; i++) {
                viewData[i - readIndex] = afterFilter.get(i);
            }
            readIndex = end;
            return viewData;
        }
        return null;
    }


    public void stopTimeTaskUI() {
        // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer replaces it. timerUI
        // is therefore never left null.
        if (timerUI != null) {
            timerUI.cancel();
            timerUI = null;
        }
        timerUI = new Timer();
    }

    // ==============================================================register broadcast receiver


    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mEcgBroadCaster, this.getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
                mEcgBroadCaster);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();

        // Connect and disconnect events share one branch. Control packets and raw sample packets
        // each have their own.
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("ecg_data_app_oprate");
        mIntentFilter.addAction("bp_adc");
        return mIntentFilter;
    }

    private final BroadcastReceiver mEcgBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Control packets: bytes 1 and 2 must match the test and open markers, and byte 3
            // selects first, middle, result, fail end or success end.
            if (action.equals("ecg_data_app_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("app ecg 测试命令HEAD:" + ConvertHelper.byte2HexForShow(data));
                // Packets shorter than 20 bytes are ignored before any byte is indexed.
                if (data.length < 20)
                    return;

                byte type_test = 0x01, type_open = 0x01, first_package = 0x00, middle_package = 0x01, result_package = 0x02, end_package_fail = 0x03, end_package_success = 0x04;
                if ((data[1] == type_test && data[2] == type_open && data[3] == first_package)) {
                    // 校验成功的首包
                    Logger.t(TAG).i("app ecg 测试命令首包:" + ConvertHelper.byte2HexForShow(data));
                    // The first packet gives the two sample-rate values stored in the saved row.
                    int[] sampleRateArr = appHandler.handlerTypeStart(data);
                    sampleRate[0] = sampleRateArr[0];
                    sampleRate[1] = sampleRateArr[1];

                } else if ((data[1] == type_test && data[2] == type_open && data[3] == middle_package)) {
                    // 校验成功的中间包
                    Logger.t(TAG).i("app ecg 测试命令中包:" + ConvertHelper.byte2HexForShow(data));
                    // Every middle packet is kept in ecgAppDetectList for the per-packet arrays
                    // built at save time.
                    EcgAppDetect ecgAppDetect = appHandler.handlerTypeMiddle(data);
                    ecgAppDetectList.add(ecgAppDetect);

                    deviceState = ecgAppDetect.getDeviceState();
                    detectProgress = ecgAppDetect.getProgress();
                    int hr1 = ecgAppDetect.getHr1();
                    mEcgResultHeartTv.setText(getNulLStr(hr1));
                    int hrv = ecgAppDetect.getHrv();
                    // Live values show "--" for zero heart rate and QTc, and for HRV of 0 or 255.
                    if (hrv == 255 || (hrv == 0)) {
                        mEcgResultHrvTv.setText("--");
                    } else {
                        mEcgResultHrvTv.setText(hrv + "");
                    }

                    int qtc = ecgAppDetect.getQtc();
                    mEcgResultQtTv.setText(getNulLStr(qtc));

                    // A nonzero device state ends the test at once: the state becomes a break, the
                    // busy look is shown and the stop command is sent.
                    if (deviceState != 0) {
                        mState = EcgState.TESTING_BREAK;
                        showLayout(EcgState.TESTING_DEVICE_BUSY);
                        detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                        stopTestingAndSendCmd();
                    } else {
                        // Progress text is not updated after a break, so the break or failure
                        // message stays visible.
                        if (mState != EcgState.TESTING_BREAK) {
                            mEcgDetectingTv.setText(getTestState(deviceState) + "(" + ecgAppDetect.getProgress() + "%)");
                            mEcgDetectingProgress.setProgress(ecgAppDetect.getProgress());
                        }
                        wear = ecgAppDetect.getWear();
                        Logger.t(TAG).i("onReceive: wear=" + wear);
                        // Only the first wear report of 1 shows the toast and starts the
                        // countdown, because isCounting blocks repeats until the countdown ends or
                        // is cancelled.
                        if (wear == 1 && !isCounting) {
                            Toast.makeText(mContext, mLeadFail, Toast.LENGTH_SHORT).show();
                            countDownTimer.start();
                            isCounting = true;
                        }
                    }

                } else if ((data[1] == type_test && data[2] == type_open && data[3] == result_package)) {
                    // 校验成功的结果包
                    Logger.t(TAG).i("app ecg 测试命令出值包:" + ConvertHelper.byte2HexForShow(data));
                    // The result packet replaces live values with averages. Here only an HRV of
                    // 255 shows "--", so an average of 0 is shown as 0.
                    ecgAppBean = appHandler.handlerTypeEnd(data);
                    mEcgResultHeartTv.setText(ecgAppBean.getAveHeart() + "");
                    int aveHrv = ecgAppBean.getAveHrv();
                    if (aveHrv == 255) {
                        mEcgResultHrvTv.setText("--");
                    } else {
                        mEcgResultHrvTv.setText(aveHrv + "");
                    }
                    mEcgResultQtTv.setText(ecgAppBean.getAveQT() + "");
                    if (mState != EcgState.TESTING_BREAK) {
                        // deviceState comes from the latest middle packet. If none arrived, it is
                        // still -1, and getTestState returns an empty prefix.
                        mEcgDetectingTv.setText(getTestState(deviceState) + "(" + ecgAppBean.getProgress() + "%)");
                        mEcgDetectingProgress.setProgress(ecgAppBean.getProgress());
                    }

                } else if ((data[1] == type_test && data[2] == type_open && data[3] == end_package_fail)) {
                    // 校验成功的结束包  case:测试失败
                    Logger.t(TAG).i("app ecg 测试失败命令结束包:" + ConvertHelper.byte2HexForShow(data));
                    // A failed end only changes the state and the look. The command and the Timer
                    // are left alone.
                    mState = EcgState.TESTING_FINISH_FAIL;
                    showLayout(EcgState.TESTING_FINISH_FAIL);

                } else if ((data[1] == type_test && data[2] == type_open
                        && data[3] == end_package_success)) {
                    Logger.t(TAG).i("app ecg 测试成功命令结束包:" + ConvertHelper.byte2HexForShow(data));
                    // 校验成功的结束包
                    mState = EcgState.TESTING_FINISH_SUCCESS;
                    showLayout(EcgState.TESTING_FINISH_SUCCESS);

                    stopDurTime = System.currentTimeMillis();
                    // Duration in whole seconds, truncated. For example, a start at 0 ms and an
                    // end at 60500 ms give 60.
                    int duration = (int) ((stopDurTime - startDurTime) / 1000);
                    if (ecgAppBean == null) {
                        ecgAppBean = new EcgResult();
                    }
                    if (ecgAppBean != null) {
                        ecgAppBean.setDuration(duration);
                        // The origin signal is beforeFilter, so raw samples still waiting in
                        // temp250, fewer than one second, are not included. An empty list is
                        // stored as null.
                        ecgAppBean.setOriginSign(listToArray(beforeFilter));
                        Logger.t(TAG).i("maxPowList:" + Arrays.toString(listToArrayStr(maxPowList)));
                        ecgAppBean.setMaxPower(listToArrayStr(maxPowList));
                        ecgAppBean.setFilterSignals(listToArray(afterFilter));
                        ecgAppBean.setTimeBean(timeBean);
                        ecgAppBean.setState(1);
                        // The dialog is shown after the result is complete, because its OK button
                        // saves ecgAppBean.
                        showSaveDataDialog();
                        mEcgResultHeartTv.setText(ecgAppBean.getAveHeart() + "");
                        int aveHrv = ecgAppBean.getAveHrv();
                        if (aveHrv == 255) {
                            mEcgResultHrvTv.setText("--");
                        } else {
                            mEcgResultHrvTv.setText(aveHrv + "");
                        }
                        mEcgResultQtTv.setText(ecgAppBean.getAveQT() + "");
                    }

                }
            } else if (action.equals("bbc_disconnected_device_success") || action.equals("bbc_connecting_device_success")) {
                // The icon is set to start for any connection change, and the preference flag
                // chooses between the ready text and the disconnect text.
                detectBut.setImageResource(R.drawable.ecg_test_icon_start);
                boolean connected = SpUtil.getBoolean(mContext,
                        "ble_is_connect_device_success", false);
                // In INIT the text goes on the placeholder label. In any other state the text goes
                // on the progress label.
                if (mState == EcgState.INIT) {
                    if (connected) {
                        mEcgDisconnetTv.setText(mStrReadTest);
                    } else {
                        mEcgDisconnetTv.setText(mStrDisconnect);
                    }
                }
                // These four values together with INIT are the only ones ever stored in mState, so
                // every connection change updates one of the two labels.
                if (mState == EcgState.TESTING || mState == EcgState.TESTING_BREAK
                        || mState == EcgState.TESTING_FINISH_FAIL
                        || mState == EcgState.TESTING_FINISH_SUCCESS) {
                    mState = EcgState.TESTING_BREAK;
                    if (connected) {
                        mEcgDetectingTv.setText(mStrReadTest);
                    } else {
                        mEcgDetectingTv.setText(mStrDisconnect);
                    }
                }
            } else if (action.equals("bp_adc")) {
                // Raw ADC packets are taken only while in TESTING. The first byte must be
                // WatchCmd.ECG_ADC (0x88).
                if (mState == EcgState.TESTING) {
                    byte[] data = intent.getByteArrayExtra("ble_cmd");
                    if (data != null && data.length != 0) {
                        if (data[0] == WatchCmd.ECG_ADC) {
                            addEcgData(data);
                        }
                    }
                }
            }
        }
    };

    private String getNulLStr(int value) {
        // 0 is shown as "--" and any other value as its decimal text.
        return (value == 0) ? "--" : ("" + value);
    }

    private String getTestState(int state) {
        String stateStr = "";
        // 0 gives the testing text, the listed codes give the busy text, and any other value,
        // including -1 before the first middle packet, gives an empty string.
        switch (state) {
            case 0:
                stateStr = mStringTest;
                break;
            case 1:
                stateStr = mStrDeviceBusy;
                break;
            case 2:
                stateStr = mStrDeviceBusy;
                break;
            case 3:
                stateStr = mStrDeviceBusy;
                break;
            case 252:
                stateStr = mStrDeviceBusy;
                break;
            case 253:
                stateStr = mStrDeviceBusy;
                break;
            case 254:
                stateStr = mStrDeviceBusy;
                break;
            case 255:
                stateStr = mStrDeviceBusy;
                break;
        }
        return stateStr;
    }

    private void addEcgData(byte[] data) {
        // Packets shorter than 20 bytes are dropped, because five samples need bytes 1..15 and
        // index 17 is read.
        if (data.length < 20)
            return;
        // Per-packet value at index 17, recorded once for each of the packet's five samples so
        // maxPowFilter lines up index for index with the raw samples.
        int[] maxPow = ConvertHelper.byte2HexToIntArr(data);
        int[] intArr = getAdcArrInt(data);
        // maxPowFilter grows with each packet, while beforeFilter grows one second at a time.
        // Index i in both still refers to the same received sample, which filterToAfter2 relies
        // on.
        for (int i : intArr
                ) {
            temp250.add(i);
            maxPowFilter.add(maxPow[17]);
        }
        // Fifty packets of five samples fill one second. For example, after 50 packets
        // beforeFilter holds 250 and nothing is filtered yet, and after 100 packets it holds 500
        // and the first filter pass runs.
        if (temp250.size() >= HZ) {
            for (int i : intArr
                    ) {
                Logger.t(TAG).i("maxPowList:" + i + "$" + maxPow[17]);
                maxPowList.add(i + "$" + maxPow[17]);
            }
            // The second's samples are moved in one step and temp250 is emptied, so beforeFilter
            // grows by exactly 250.
            beforeFilter.addAll(temp250);
            temp250.clear();
            if (beforeFilter.size() >= HZ * 2) {
                filterToAfter2(beforeFilter, maxPowFilter);
            }
        }
    }

    private int[] getAdcArrInt(byte[] data) {
        // Always five samples. Sample i is made from the hex strings of bytes 3i+1, 3i+2 and 3i+3,
        // joined in order and parsed base 16 as one 24-bit value.
        int[] intArr = new int[5];
        String[] adcStr = ConvertHelper.byte2HexToStrArr(data);
        for (int i = 0; i < intArr.length; i++) {
            Integer adcValue = Integer.valueOf(adcStr[i * 3 + 1] + adcStr[i * 3 + 2] + adcStr[i * 3 + 3], 16);
            intArr[i] = convert_ecg_value(adcValue);
        }
        return intArr;
    }

    int convert_ecg_value(int ecgAdcValue) {
        int temp = 0;
        // The top three bits of the 24-bit value, bits 21..23, choose how it is mapped to an int.
        int symbol = (ecgAdcValue >> 21) & 0x07;
        // 0 keeps the low 21 bits as a positive value. 7 is sign-extended by setting bits 24..31,
        // for example 0xFFFFFE becomes -2. Both 1 and 6 become 0x200000. Any other value (2..5)
        // stays 0.
        if (symbol == 0)
            temp = ecgAdcValue & 0x001fffff;
        else if (0x07 == symbol)
            temp = ecgAdcValue | 0xff000000;
        else if (0x01 == symbol)
            temp = 0x00200000;
        else if (0x06 == symbol)
            temp = 0x00200000;

        return temp;
    }
    // =======================================================================================


    @Override
    protected void onDestroy() {
        // Buffers are cleared, the receiver is removed and the timers are stopped, so nothing
        // further reaches this activity.
        super.onDestroy();
        this.clearListData();
        this.unRegisterLocalBroadCaster();
        // stopTimeTaskUI always leaves a Timer here, so this cancel has an object to act on.
        timerUI.cancel();
        countDownTimer.cancel();
    }


    @OnClick(R.id.head_img_right)
    public void onClick() {
        long mNowTime = System.currentTimeMillis();
        // Example: taps at 0 ms and 1500 ms share once, and a tap at 2500 ms shares again because
        // more than 2000 ms have passed.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    /** The screenshot is drawn and written on the UI thread before the share panel opens on it. */
    private void showShareView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The bitmap matches the root layout's current size. If the layout has zero
                    // width or height, createBitmap throws, and the exception is caught and
                    // printed.
                    Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(),
                            rootview.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(myShot);
                    rootview.draw(canvas);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH,
                            myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The share panel reads the image from SHARE_PNG_PATH, the same path the screenshot was
        // written to.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }


    private void clearTestingTv() {
        mEcgDetectingTv.setText(mStringTest);
        mEcgDetectingProgress.setProgress(0);
    }

    private void clearResultTv() {
        mEcgResultHeartTv.setText("-- ");
        mEcgResultHrvTv.setText("-- ");
        mEcgResultQtTv.setText("-- ");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(EcgDetectActivity.this, TAG_UMENT);
    }

    /**
     * Only INIT, TESTING, TESTING_BREAK and the two finish values are stored in mState. The
     * connect-break and busy values only choose a look, and the two recording values change
     * nothing in showLayout.
     */
    enum EcgState {
        INIT,
        TESTING, TESTING_BREAK, TESTING_CONNECT_BREAK, TESTING_DEVICE_BUSY, TESTING_FINISH_FAIL, TESTING_FINISH_SUCCESS,
        RECODERING, RECODER_BREAK
    }

    @OnClick(R.id.ecg_state_end_play)
    public void onScrool() {
        // Replay restarts drawing from the first filtered sample on a fresh Timer, at the rate set
        // by the chosen replay level.
        this.stopTimeTaskUI();
        readIndex = 0;
        mEcgRealView.clearData();
        Logger.t(TAG).i("onScrool:" + afterFilter.size());
        this.scheduUpdateECGRealView();
    }

    @OnClick(R.id.ecg_state_end_seerepo)
    public void seeRepo() {
        // The detail screen is opened only after a save, with the saved row's flag and today's
        // date.
        if (isSave) {
            Intent intent = new Intent(this, EcgDetailActivity.class);
            intent.putExtra("flag", lasterEdbFlag);
            intent.putExtra("day", DateUtil.getToday());
            startActivity(intent);
        } else {
            Toast.makeText(mContext, mStrUnSave, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ecg_state_save_end_delete)
    public void saveAndDelete() {
        // With nothing saved, the button saves the result. An exception from saveData is printed
        // and the state still changes to saved.
        if (!isSave) {
            try {
                saveData(ecgAppBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSave = true;
            mEcgStateEndDelete.setText(mStrDelete);
            mEcgStateEndTv.setText(mSave);

        } else {
            isSave = false;
            // Deletes the result rows whose "ECGRSlags" column matches the flag from the last
            // save.
            new Delete().from(EcgResultSql.class).where("ECGRSlags=?", lasterEdbFlag).execute();
            mEcgStateEndTv.setText(mUnSave);
            mEcgStateEndDelete.setText(mStringSaveData);
            Toast.makeText(mContext, mStrDelete, Toast.LENGTH_SHORT).show();
        }
    }

    public String[] listToArrayStr(CopyOnWriteArrayList<String> list) {
        int size = list.size();
        String[] array = null;
        // An empty list gives null instead of an empty array, so the result fields built from
        // empty buffers are null.
        if (list == null || list.isEmpty()) {

        } else {
            array = new String[size];
            for (int i = 0; i < size; i++) {
                array[i] = list.get(i);
            }
        }
        return array;
    }

    public int[] listToArray(CopyOnWriteArrayList<Integer> list) {
        int size = list.size();
        int[] array = null;
        if (list == null || list.isEmpty()) {

        } else {
            array = new int[size];
            for (int i = 0; i < size; i++) {
                array[i] = list.get(i);
            }
        }
        return array;
    }

    private void writeFile(String filePath, String log) {
        // Writes only while external storage is mounted. It creates the FileUtil.PATH directory if
        // needed and overwrites the file with the text and a blank line. Any write error is
        // ignored.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File dir = new File(FileUtil.PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath);
            // 写入file
            try {
                PrintWriter pw = new PrintWriter(new BufferedWriter(
                        new FileWriter(file, false)));
                pw.println(log);
                pw.println();
                pw.close();
            } catch (Exception e) {
            }
        }

    }


}

/*
 * Debug screen whose buttons all go through one ButterKnife click handler: most open
 * ShowDataActivity with a different string under the "view" extra, and the rest open other
 * screens, toggle the global debug flag, share log files, send a text message, post a sample power
 * report or end the current call through reflection. The two Timer fields are shared between
 * schCall, which creates them, and the back_rejectCall case, which cancels and clears them before
 * hanging up. The hang-up helpers catch Exception and only log it, so a failure shows nothing on
 * screen.
 */
package com.zalveria.smartwatch.activity.connected;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.MyApplication;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.HttpUtil;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import hidden.telephony.ITelephony;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 后台软件
 */
public class ShowBackActivity extends BaseActivity {
    /**
     * Simple class name, used as the tag for the Logger and Log calls in this class.
     */
    private static final String TAG = ShowBackActivity.class.getSimpleName();
    /**
     * Set to this activity during construction; used wherever a Context is needed, including the
     * reflection hang-up helpers.
     */
    private   Context mContext =ShowBackActivity.this;

    /**
     * Mode toggle bound by ButterKnife; its label mirrors MyApplication.IS_DEBUG and is refreshed
     * in initData and after each toggle.
     */
    @BindView(R.id.app_mode)
    Button modeBut;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_app, null);
    }

    @Override
    public void initData() {

        // The label is set from the static flag, so it matches the mode even when the flag was
        // flipped earlier in the same process.
        initHeadView("back door");
        if (MyApplication.IS_DEBUG) {
            modeBut.setText("调试模式");
        }else {
            modeBut.setText("用户模式");
        }
    }
    /**
     * One handler for every listed id; a new button needs both its id in this list and a case
     * below, and a listed id with no case does nothing because the switch has no default.
     */
    @OnClick({R.id.app_mode, R.id.back_spu, R.id.back_binder, R.id.back_cleardb,R.id.back_downloaddb,R.id.back_alarmlist
            ,R.id.back_sleepdb,R.id.back_sportdb,R.id.back_ratedb,R.id.back_uploadtime,R.id.cute_sleepdb
            ,R.id.sport_model_origin,R.id.sport_model_vcs,R.id.sport_model_head
            ,R.id.back_origindb,R.id.back_bpdb,R.id.back_readdb,R.id.back_rejectCall
            ,R.id.weather,R.id.gps_head,R.id.gps_vcs,R.id.send_setting,R.id.sendmsg
            ,R.id.hrv,R.id.hrv_str,R.id.back_spo2hdb,R.id.back_rejectCall1,R.id.back_rejectCall2
            ,R.id.back_spo2hdb_all,R.id.back_readdbagain,R.id.inner_app,R.id.share_log
    ,R.id.ecg_app,R.id.ecg_handler,R.id.ecg_auto,R.id.ecg_version,R.id.back_drinkdb,R.id.http,R.id.send_message,R.id.regps})
    public void onClick(View view) {
        int id = view.getId();
        // Built up front and reused: each data-view case only adds its own string under the "view"
        // key before starting it, the other cases ignore it, and back_rejectCall1 passes it to
        // rejectCall1.
        Intent intent = new Intent(ShowBackActivity.this,ShowDataActivity.class);

        switch (id) {
            case R.id.app_mode:
            {
                // Flips a process-wide static flag, so every reader of MyApplication.IS_DEBUG sees
                // the change until the process ends; nothing here saves it.
                if (MyApplication.IS_DEBUG==false) {
                    MyApplication.IS_DEBUG = true;
                } else {
                    MyApplication.IS_DEBUG = false;
                }
                if (MyApplication.IS_DEBUG) {
                    modeBut.setText("调试模式");
                } else {
                    modeBut.setText("用户模式");
                }
            }
                break;
            case R.id.share_log:
            {
                shareMuLTFile();
            }
            break;
            case R.id.inner_app:
            {
                startActivity(new Intent(mContext, ShowInnerActivity.class));
            }
                break;
            case R.id.back_spu:
            {
                startActivity(new Intent(ShowBackActivity.this,ShowSPUActivity.class));
            }
            break;
            case R.id.back_cleardb:
            {
                // The toast is shown after clearAllData returns, without checking any result.
                SqlHelperUtil.clearAllData();
                Toast.makeText(mContext,"清除",Toast.LENGTH_SHORT).show();
            }
                break;
            case R.id.back_sleepdb:
            {
                // Every case of this form starts ShowDataActivity once per click, differing only
                // in the "view" string.
                intent.putExtra("view","sleep");
                startActivity(intent);
            }
            break;
            case R.id.cute_sleepdb:
            {
                intent.putExtra("view","cute_sleep");
                startActivity(intent);
            }
            break;
            case R.id.back_sportdb:
            {
                intent.putExtra("view","sport");
                startActivity(intent);
            }
                break;
            case R.id.back_ratedb:
            {
                intent.putExtra("view","rate");
                startActivity(intent);
            }
                break;
            case R.id.back_origindb:
            {
                intent.putExtra("view","origin");
                startActivity(intent);
            }
            break;
            case R.id.back_bpdb:
            {
                intent.putExtra("view","bp");
                startActivity(intent);
            }
            break;
            case R.id.back_drinkdb:
            {
                intent.putExtra("view","drink");
                startActivity(intent);
            }
                break;
            case R.id.back_readdb:
            {
                intent.putExtra("view","read");
                startActivity(intent);
            }
            break;
            case R.id.back_rejectCall:
            {
                // Both timers are cancelled and nulled first so the repeating dial and hang-up
                // tasks from schCall stop before this single hang-up; a null field means schCall
                // has not run or this button already cleared it.
                if (timerCall!=null){
                    try{
                        timerCall.cancel();
                        timerCall = null;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (timerReject!=null){
                    try{
                        timerReject.cancel();
                        timerReject = null;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                rejectCall();
            }
            break;
            case R.id.back_rejectCall1:
            {
                // Receives the ShowDataActivity intent built above; rejectCall1 reads
                // incoming_number from its extras.
                rejectCall1(mContext,intent);
            }
            break;
            case R.id.back_rejectCall2:
            {
                rejectCall2(mContext);
            }
            break;
            case R.id.back_downloaddb:
            {
                intent.putExtra("view","download");
                startActivity(intent);
            }
            break;
            case R.id.back_uploadtime:
            {
                intent.putExtra("view","uploadtime");
                startActivity(intent);
            }
            break;
            case R.id.back_spo2hdb_all:
            {
                intent.putExtra("view","spo2hdball");

                startActivity(intent);
            }
            break;
            case R.id.back_readdbagain:
                intent.putExtra("view","readagin");
                startActivity(intent);
                break;
            case R.id.back_spo2hdb:
            {
                intent.putExtra("view","spo2hdb");
                startActivity(intent);
            }
            break;
            case R.id.sport_model_origin:
            {
                intent.putExtra("view","model_origin");
                startActivity(intent);
            }
            break;

            case R.id.back_binder:
            {
                intent.putExtra("view","binder");
                startActivity(intent);
            }
            break;
            case R.id.back_alarmlist:
            {
                intent.putExtra("view","alarm");
                startActivity(intent);
            }
            break;
            case R.id.sport_model_vcs:
            {
                intent.putExtra("view","sport_model_vcs");
                startActivity(intent);
            }
            break;
            case R.id.sport_model_head:
            {
                intent.putExtra("view","model_head");
                startActivity(intent);
            }
            break;

            case R.id.gps_head:
            {
                intent.putExtra("view","gps_head");
                startActivity(intent);
            }
                break;
            case R.id.gps_vcs:
            {
                intent.putExtra("view","gps_vcs");
                startActivity(intent);
            }
            break;

            case R.id.send_message:
                startActivity(new Intent(mContext,SendMessageActivity.class));
                break;
            case R.id.send_setting:
                // Opens the system settings page for notification-listener access.
                startToNotifiyActivity();
                break;
            case R.id.regps:
                startActivity(new Intent(mContext,ReGpsActivity.class));
                break;
            case R.id.weather:
            {
                intent.putExtra("view","weather");
                startActivity(intent);
            }
            break;
            case R.id.hrv_str:
            {
                intent.putExtra("view","hrvstr");
                startActivity(intent);
            }
                break;
            case R.id.hrv:
            {
                intent.putExtra("view","hrv");
                startActivity(intent);
            }
                break;
            case R.id.ecg_app:
            {
                intent.putExtra("view","ecg_app");
                startActivity(intent);
            }
                break;
            case R.id.ecg_handler:
            {
                intent.putExtra("view","ecg_handler");
                startActivity(intent);
            }
            break;
            case R.id.ecg_auto:
            {
                intent.putExtra("view","ecg_auto");
                startActivity(intent);
            }
                break;
            case R.id.ecg_version:
            {
                intent.putExtra("view","ecg_version");
                startActivity(intent);
            }
            break;
            case R.id.sendmsg:
                // Sends a fixed short message to a fixed number through sendSMS.
                sendSMS("5550100","帅哥");

                break;
            case R.id.http:
                // Posts one sample power report; the outcome is only logged.
                testPowerInfo();

                break;

        }
    }

    /**
     * Builds a one-element JSON array whose single object carries each power-report field set to
     * the literal "string", then hands it to HttpUtil.addPowerInfo with a subscriber that only
     * logs.
     */
    private void testPowerInfo(){
        Logger.t(TAG).i("testPowerInfo addPowerInfo "  );
        JsonArray mJsonArray = new JsonArray();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("mac", "string");
        mJsonObject.addProperty("date", "string");
        mJsonObject.addProperty("deviceVersion", "string");
        mJsonObject.addProperty("deviceNumber", "string");
        mJsonObject.addProperty("appType", "string");
        mJsonObject.addProperty("appVersion", "string");
        mJsonObject.addProperty("phoneName", "string");
        mJsonObject.addProperty("phoneVersion", "string");
        mJsonObject.addProperty("brightTimes", "string");
        mJsonObject.addProperty("brightDuration", "string");
        mJsonObject.addProperty("motorTimes", "string");
        mJsonObject.addProperty("motorDuration", "string");
        mJsonObject.addProperty("bleConnectDuration", "string");
        mJsonObject.addProperty("charge", "string");
        mJsonObject.addProperty("resetTimes", "string");
        mJsonObject.addProperty("content", "string");
        mJsonArray.add(mJsonObject);
        HttpUtil.getInstance().addPowerInfo(mJsonArray,  new Subscriber<Response<String>>() {
            /**
             * Notifies the Observer that the Observable has finished sending push-based notifications.
             * <p/>
             * The Observable will not call this method if it calls {@link #onError}.
             */
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("testPowerInfo onCompleted "  );
            }

            /**
             * Notifies the Observer that the Observable has experienced an error condition.
             * <p/>
             * If the Observable calls this method, it will not thereafter call {@link #onNext} or
             * {@link #onCompleted}.
             *
             * @param e the exception encountered by the Observable
             */
            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("testPowerInfo Throwable "  );

            }

            @Override
            public void onNext(Response<String> stringResponse) {
                // Logs the HTTP status for every response and adds a success line only for a 2xx
                // code: 200 logs two lines, 500 logs one.
                Logger.t(TAG).i("addPowerInfo :" +stringResponse.code());

                if (stringResponse.isSuccessful()){
                    Logger.t(TAG).i("addPowerInfo success:" +stringResponse.code());
                }
            }
        });
    }

    /**
     * 交替 接听和结束通话 电话
     */
    Timer timerCall = null;
    /**
     * Paired with timerCall: schCall creates both, and the back_rejectCall case cancels and nulls
     * both.
     */
    Timer timerReject = null;
    /**
     * Starts two fixed-rate timers with the same 10000 ms period, hang-ups offset 15 ms behind
     * dials: calls run at 0, 10000, 20000 ms and hang-ups at 15, 10015, 20015 ms. Each task runs
     * on its Timer's own background thread, not the UI thread.
     */
    private void schCall(){
        timerCall = new Timer();
        timerCall.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                callPhone();
            }
        },0,10000L);

        timerReject = new Timer();
        timerReject.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                rejectCall();
            }
        },15L,10000L);
    }

    /**
     * 拨打电话，无拨号权限时返回 true
     */
    private boolean callPhone() {
        String linzhemei = "";
        boolean rejected = false;
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +linzhemei));
        // The permission is checked on every call since it can be granted or revoked at runtime;
        // when denied, nothing is started and only a log line is written.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("onClick: reject");
            rejected = true;
        } else {
            startActivity(callIntent);
        }
        return rejected;
    }

    public void sendSMS(String phoneNumber, String message)
    {
        SmsManager smsManager = SmsManager.getDefault();
        List<String> divideContents = smsManager.divideMessage(message); // 因为一条短信有字数限制，因此要将长短信拆分

        Intent i = new Intent("com.android.TinySMS.RESULT");  //若要得到短信送达结果，这一句必需要加上
        // The same PendingIntent is passed with every part of the split message, so each part's
        // send result goes through this one broadcast request.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        for (String text : divideContents) {
            // The delivery intent is null, so no delivery reports are requested.
            smsManager.sendTextMessage(phoneNumber, null, text, sentIntent, null);
        }
    }

    private void startToNotifiyActivity ()    {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    /**
     * 分享文件
     */
    public void shareMuLTFile()
    {
        // Collects the change file before the write file and skips any that does not exist, so the
        // list holds zero, one or two URIs in that order.
        ArrayList<Uri> listFileUri = new ArrayList<>();
        File fileWrite = new File(SputilVari.FILE_NAME_WRITE);
        File fileChange = new File(SputilVari.FILE_NAME_CHANGE);


        if (fileChange.exists()) {
            listFileUri.add(Uri.fromFile(fileChange));
        }
        if (fileWrite.exists()) {
            listFileUri.add(Uri.fromFile(fileWrite));
        }

        // With neither file present it shows a toast and returns without opening the chooser.
        if (listFileUri.isEmpty() || listFileUri.size() == 0) {
            Toast.makeText(this, "分享文件不存在", Toast.LENGTH_LONG).show();
            return;
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listFileUri);//传输图片或者文件 采用数据流的方式
        share_intent.setType("*/*");//此处可发送多种文件
        // The new-task and read-URI grant flags are set on the share intent itself before it is
        // wrapped by the chooser.
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share_intent, "分享提醒日志"));
    }

    /**
     * Starts 1000 threads, each fetching the person info and then updating it; the loop index is
     * copied to a final local so each anonymous Runnable logs its own number, 0 to 999.
     */
    private void httpTest(){
        for (int i =0;i<1000;i++){
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPerson(finalI);
                    udapterPerson(finalI);
                }
            }).start();

        }
    }
    private void getPerson(final  int i ){
        // The authorization value is read on the calling thread and passed along with the
        // subscriber; the callbacks only log with the thread's index.
        String auth = CHttpUtilCommon.getInstance().getAuthorization();
        CHttpUtilCommon.getInstance().getPersonInfo(new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("httpTest onCompleted="+(i));
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("httpTest onError="+(i));
            }

            @Override
            public void onNext(Response<TUserBean> args) {
                Logger.t(TAG).e("httpTest onNext="+(i));

            }
        }, auth);
    }

    private void udapterPerson(final  int i ){
        // The update map holds a single UUID entry with a fixed value; as in getPerson, the
        // callbacks only log.
        Map<String ,String > map = new HashMap<>();
        map.put("UUID","00:11:22:33:44:55");
        CHttpUtilCommon.getInstance().updatePersonInfo(map, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("udapterPerson onCompleted="+(i));

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("udapterPerson onError="+(i));

            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).e("udapterPerson onNext="+(i));

            }
        });
    }

    /**
     *
     * 挂断电话，无权限
     */
    public void rejectCall3() {
        // Builds a headset-hook key-down media-button intent and sends it as an ordered broadcast
        // that only receivers holding CALL_PRIVILEGED may get; no key-up event follows.
        Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        mContext.sendOrderedBroadcast(buttonDown,
                "android.permission.CALL_PRIVILEGED");
    }

    /**
     * 挂断电话
     */
    public void rejectCall() {
        Logger.t(TAG).d("rejectCall");
        // Finds the static getService(String) on android.os.ServiceManager by reflection, invokes
        // it with a null receiver for the "phone" service, wraps the returned binder as ITelephony
        // and calls endCall; lookup, invocation and remote failures are all only logged at debug
        // level.
        try {
            Method method = Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String.class);// 反射java的工具类      获取到service后手动转化成 ITelephony.Stub对象
            IBinder binder = (IBinder) method.invoke(null, new Object[] { "phone" });//调用getService方法

                    ITelephony telephony = ITelephony.Stub.asInterface(binder);//转化为 ITelephony
            telephony.endCall();
        } catch (NoSuchMethodException e) {
            Logger.t(TAG).d(e);
        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        }catch (Exception e){
            Logger.t(TAG).d(e);
        }
    }

    /**
     * Reaches TelephonyManager's private getITelephony through reflection on its runtime class,
     * makes it accessible and casts the result to ITelephony; it ends the call only when the
     * passed intent's extras hold a non-null incoming_number, and any exception is printed and
     * swallowed.
     */
    private void rejectCall1(Context context,Intent intent){
        Logger.t(TAG).i("rejectCall 1");
        //获取Class名的字节码
        TelephonyManager tm =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> c;
        try {
            c = Class.forName(tm.getClass().getName());
            //private ITelephony getITelephony(),私有方法
            Method m=c.getDeclaredMethod("getITelephony");
            //使m可访问，因为是私有
            m.setAccessible(true);
            //使tm调用方法
            ITelephony telephonyService =(ITelephony)m.invoke(tm);
            String phoneNumber = intent.getExtras().getString("incoming_number");
            //打印调试信息
            Log.e(TAG, phoneNumber);
            if (phoneNumber != null) {
                //调用结束电话
                telephonyService.endCall();
                //打印调试信息
                Log.e(TAG, phoneNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same private getITelephony lookup as rejectCall1, but endCall is found by reflection on the
     * returned object's own class and invoked without a cast to ITelephony, and no caller number
     * is checked before hanging up.
     */
    private void rejectCall2(Context context){
        Logger.t(TAG).i("rejectCall 2");
        try {

            TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = Class.forName(telMag.getClass().getName());
            Method method = clazz.getDeclaredMethod("getITelephony");

            method.setAccessible(true);
            Object telMagObj = method.invoke(telMag);

            Class<?> telMagObjClass = Class.forName(telMagObj.getClass().getName());
            Method telMagObjMethod = telMagObjClass.getDeclaredMethod("endCall");
            telMagObjMethod.invoke(telMagObj);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "rejectCall: "+e.toString());
        }
    }




}

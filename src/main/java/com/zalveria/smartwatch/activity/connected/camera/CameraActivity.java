/*
 * Runs a phone camera screen driven both by its own buttons and by commands arriving from the
 * connected device. Each onResume sizes the preview to the full screen and creates a fresh
 * CarmeraHandler. It sends the open command through that handler and, 300 ms later, opens the
 * phone camera through CameraInterface; cameraHasOpened then starts the preview. onPause drops
 * pending opens, closes the handler, stops the camera and unregisters the local receiver. While
 * the screen is resumed, the receiver turns device replies into actions.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.ble.readmanager.CarmeraHandler;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.ConvertHelper;
import com.zalveria.smartwatch.util.FileUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 设备拍照及拍照预览界面
 */
public class CameraActivity extends BaseActivity implements CameraInterface.CamOpenOverCallback,
        Camera.PreviewCallback {
    private static final String TAG_UMENT = "设备拍照界面";
    private static final String TAG = CameraActivity.class.getSimpleName();

    /**
     * Used for inflation and the DisplayUtil calls. mContextApplication, filled in initVew, backs
     * the toasts, the CarmeraHandler and the LocalBroadcastManager, so register and unregister go
     * through the same context.
     */
    private Context mContextActivtiy = this;
    private Context mContextApplication;
    @BindView(R.id.camera_surfaceview)
    CameraSurfaceView surfaceView = null;
    @BindView(R.id.camera_btn_img)
    ImageView mImageView;
    @BindView(R.id.camera_btn_flash)
    ImageView mImageFlash;
    @BindView(R.id.camera_btn_shutter)
    ImageView mShutterBtn;
    @BindString(R.string.title_camera)
    String mStrHeadTitle;
    @BindString(R.string.camera_no_permission)
    String mStrNopermission;

    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String openFail;

    /**
     * Front-camera and flash choices persist across reopens: each toggle flips its flag and
     * reopens the camera, which reads both flags.
     */
    boolean isOpenFront = false;
    boolean isOpenFlash = false;// true:开启闪光灯
    /**
     * Holds -1 until initViewParams sets it in onResume. onResume runs before openCarmera, so by
     * the time an open is scheduled the field already holds the screen rate.
     */
    float previewRate = -1f;
    /**
     * Time of the last accepted shot; starting at 0 means the first request always passes the 2000
     * ms check.
     */
    long mPressedTime = 0;
    CarmeraHandler mCarmerHandler;
    /** Runs the delayed camera opens; onPause drops the ones still waiting. */
    private final Handler mOpenHandler = new Handler();

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContextActivtiy).inflate(R.layout.activity_camera, null);
        mContextApplication = getApplicationContext();
        return view;
    }

    @Override
    public void initData() {
        mStrHeadTitle = BaseUtil.toUpHeadStr(mStrHeadTitle);
        initHeadView(mStrHeadTitle);
        // The header is built and then hidden, so the camera surface has the whole screen.
        mHeadLayout.setVisibility(View.GONE);
        setImageDefaultView();
    }

    // 将图片列表中的第一张设置成缩略图
    private void setImageDefaultView() {
        List<String> imgUrlList = FileUtil.addImageUrl();
        // With a null or empty list the thumbnail keeps whatever the layout gives it.
        if (null != imgUrlList && imgUrlList.size() > 0) {
            String imgurl = imgUrlList.get(0);
            Bitmap bitmap = ImageLoader.getInstance().decodeSampledBitmapFromResource(imgurl);
            mImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        initViewParams();
        // A new handler is made on every resume, so the close in onPause acts on the instance
        // opened in the same resume cycle.
        mCarmerHandler = new CarmeraHandler(mContextApplication);// 初始化处理拍照操作的辅助类
        openCarmera();
        // Registering here pairs with the unregister in onPause, so device commands are handled
        // only while this screen is in front.
        registerLocalBroadCaster();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
        // Pending callbacks are removed first so that an open scheduled just before pausing cannot
        // open the camera after it has been stopped.
        mOpenHandler.removeCallbacksAndMessages(null);
        mCarmerHandler.closeTakePhoto();
        CameraInterface.getInstance().doStopCamera();
        unRegisterLocalBroadCaster();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    private void openCarmera() {
        // The device-side open goes out at once, while the phone camera opens after the delay. A
        // switch or flash tap calls this again, sending another open and scheduling another camera
        // open.
        mCarmerHandler.openTakePhoto();
        /* 延迟开启手机拍照 */
        mOpenHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    Logger.t(TAG).i("打开照像");
                    CameraInterface.getInstance().doOpenCamera(CameraActivity.this, isOpenFront,
                            isOpenFlash, getApplicationContext());
                } catch (final RuntimeException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContextApplication, mStrNopermission,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    stopCamera();
                }
            }
        }, 300);
    }

    private void startTakePhoto() {
        long mNowTime = System.currentTimeMillis();
        // Requests closer than 2000 ms are dropped. After a shot at 10000 ms, a request at 11500
        // ms (gap 1500) is ignored, and one at 12001 ms (gap 2001) goes through and becomes the
        // new reference.
        if (mNowTime - mPressedTime > 2000) {
            Logger.t(TAG).i("mJpegPictureCallback startTakePhoto()=" + System.currentTimeMillis());
            CameraInterface.getInstance().doTakePicture(mImageView);
            mPressedTime = mNowTime;
        }
    }

    // 结束拍照
    private void stopCamera() {
        // Reached from the open failure, onDestroy, a disconnect, an incoming call, and the
        // device's close or failure replies; each of these paths ends the screen.
        mCarmerHandler.closeTakePhoto();
        CameraInterface.getInstance().doStopCamera();
        CameraActivity.this.finish();
    }

    private void initViewParams() {
        // The surface is sized to the full screen metrics and previewRate to the screen's ratio,
        // so the preview is requested in the screen's shape.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); // 默认全屏的比例预览
        surfaceView.setLayoutParams(params);

        // 手动设置拍照按钮的大小为60dip×60dip
        ViewGroup.LayoutParams shutterParams = mShutterBtn.getLayoutParams();
        shutterParams.width = DisplayUtil.dip2px(this, 60);
        shutterParams.height = DisplayUtil.dip2px(this, 60);
        mShutterBtn.setLayoutParams(shutterParams);
    }

    // 相机打开之后显示原像
    @Override
    public void cameraHasOpened() {
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        CameraInterface.getInstance().setPreviewCallback(this);
        CameraInterface.getInstance().doStartPreview(holder, previewRate);
    }

    @OnClick({
            R.id.camera_btn_shutter, R.id.camera_btn_change, R.id.camera_btn_img,
            R.id.camera_btn_flash })
    public void onCamerOnclick(View view) {
        // Switch and flash both reopen through openCarmera so the new flags take effect. The
        // shutter goes through the same 2000 ms throttle as device-triggered shots, and the image
        // button opens ShowPictureActivity.
        switch (view.getId()) {
            case R.id.camera_btn_shutter:
                startTakePhoto();
                break;
            case R.id.camera_btn_change:
                if (isOpenFront) {
                    isOpenFront = false;
                } else {
                    isOpenFront = true;
                }
                openCarmera();
                break;
            case R.id.camera_btn_flash:
                if (isOpenFlash) {
                    isOpenFlash = false;
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_close);
                } else {
                    isOpenFlash = true;
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_open);
                }
                openCarmera();
                break;
            case R.id.camera_btn_img:
                startActivity(new Intent(this, ShowPictureActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContextApplication).registerReceiver(cameraBrocast,
                getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContextApplication).unregisterReceiver(cameraBrocast);
    }

    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("take_photo_oprate");
        mIntentFilter.addAction("get_in_call");
        return mIntentFilter;
    }

    private final BroadcastReceiver cameraBrocast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the three actions in getFilter arrive, and only from in-process broadcasts
            // through LocalBroadcastManager.
            if (action.equals("bbc_disconnected_device_success")) {
                stopCamera();
            } else if (action.equals("take_photo_oprate")) {// 接收到设备拍照相关BLE返回指令
                // The raw reply bytes ride in the ble_cmd extra and are logged as hex before being
                // parsed.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerCameraValue(data);
            } else if (action.equals("get_in_call")) {// 接收到来电,关闭拍照
                Logger.t(TAG).i("接收到来电");
                stopCamera();
            }
        }
    };

    private void handlerCameraValue(byte[] value) {
        // CarmeraHandler maps the raw reply to a CarmerEnum, and that value alone picks the action
        // below; values not listed fall to default and do nothing.
        CarmeraHandler.CarmerEnum operate = mCarmerHandler.getReturnValue(value);
        Logger.t(TAG).e("operate=" + operate.name());
        switch (operate) {
            case CLOSE_SUCCESS:// 设备内部发起的关闭时，app端正常关闭拍照
                stopCamera();
                break;
            case CLOSE_FAIL:
            case OPEN_FALI:
                Toast.makeText(mContextApplication, openFail, Toast.LENGTH_SHORT).show();
                stopCamera();// 操作失败则关闭手机端拍照
                break;
            // Every shot reply requests the next phone shot, and that shot is still subject to the
            // 2000 ms throttle in startTakePhoto.
            case TAKEPHOTO_SUCCESS:// 拍照成功回复，继续走拍照流程
            case TAKEPHOTO_FAIL:// 拍照失败时也继续拍照
                startTakePhoto();
                break;

            default:
                break;
        }
    }
}

/*
 * Wraps the android.hardware.Camera API in one shared instance that holds the open camera and its
 * preview state. Callers open a camera with doOpenCamera, then call doStartPreview with a surface
 * holder and the screen's height-to-width ratio, then take pictures with doTakePicture, and finish
 * with doStopCamera. The JPEG callback writes each picture to a file under FileUtil.PATH, decodes
 * a thumbnail through ImageLoader into the ImageView last passed in, and restarts the preview.
 * isPreviewing decides when a picture may be taken, and isOpenFlash carries the flash choice from
 * opening to the next preview start.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.util.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 手机相机: opens the front or back camera, shows its preview, takes a picture (saved as a JPEG in
 * FileUtil.PATH, shown in the thumbnail) and releases the camera.
 */
public class CameraInterface {
    private static final String TAG = CameraInterface.class.getSimpleName();
    /**
     * The single instance, created on first use in getInstance under the class lock.
     */
    private static CameraInterface mCameraInterface;

    /**
     * Null while no camera is open; every method except doOpenCamera checks it before use.
     */
    private Camera mCamera;
    /**
     * True from startPreview until the next stop or picture; doTakePicture does nothing while it
     * is false.
     */
    private boolean isPreviewing = false;
    private boolean isOpenFlash = false;
    /**
     * Set for each picture by doTakePicture and read later in the JPEG callback.
     */
    private ImageView mThumbnail;

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /**
     * Opens the camera facing the asked way (the first camera when none does). Throws a
     * RuntimeException when the camera may not be used.
     */
    public void doOpenCamera(CamOpenOverCallback callback, boolean isFront, boolean isFlash, Context context) {
        // Releases any camera already held before another is opened, so the earlier one is not
        // left open.
        doStopCamera();
        int facing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Stays 0 when no camera faces the asked way: a device with only a back camera, opened
        // with isFront true, gets camera 0.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        mCamera = Camera.open(cameraId);
        isOpenFlash = isFlash;
        // Runs on the calling thread after mCamera is set, so the callback may start the preview
        // at once.
        callback.cameraHasOpened();
    }

    /** Starts the preview with the picture and preview sizes nearest to the screen's ratio. */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (mCamera == null) {
            return;
        }
        // Preview size may not be changed while a preview runs, so a running preview is stopped
        // first.
        if (isPreviewing) {
            mCamera.stopPreview();
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        Camera.Size pictureSize = getPropSize(params.getSupportedPictureSizes(), previewRate);
        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        Camera.Size previewSize = getPropSize(params.getSupportedPreviewSizes(), previewRate);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
        // Null when the camera has no flash; the flash mode is then left as it is.
        List<String> flashModes = params.getSupportedFlashModes();
        String flashMode = isOpenFlash ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flashMode)) {
            params.setFlashMode(flashMode);
        }
        mCamera.setParameters(params);
        // Turns the displayed preview by 90 degrees; per the Camera API this does not change the
        // saved JPEG bytes.
        mCamera.setDisplayOrientation(90);
        try {
            // A failure is only logged, and startPreview still runs below.
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logger.t(TAG).e("setPreviewDisplay " + e.getMessage());
        }
        mCamera.startPreview();
        isPreviewing = true;
    }

    /** The largest size whose long side / short side is within 0.05 of rate, else the first. */
    private Camera.Size getPropSize(List<Camera.Size> sizes, float rate) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            float sizeRate = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            if (Math.abs(sizeRate - rate) <= 0.05f && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        return best == null ? sizes.get(0) : best;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    /**
     * Ignored unless a preview is running, which also blocks a second takePicture until the
     * callback restarts the preview.
     */
    public void doTakePicture(ImageView thumbnail) {
        if (isPreviewing && mCamera != null) {
            mThumbnail = thumbnail;
            mCamera.takePicture(null, null, mJpegPictureCallback);
        }
    }

    public void doStopCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping, so no frame reaches it once the
            // camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /** 保存照片, 显示缩略图, 继续预览 */
    private final Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops its preview by itself after takePicture, and the flag follows until
            // the restart below.
            isPreviewing = false;
            // The name is IMG_ plus the current epoch milliseconds, so two pictures collide only
            // if taken in the same millisecond.
            String path = FileUtil.PATH + "IMG_" + System.currentTimeMillis() + ".jpg";
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(data);
                // The thumbnail is decoded from the saved file, not from data, so ImageLoader
                // caches it under this path for the gallery too.
                mThumbnail.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(path));
            } catch (IOException e) {
                Logger.t(TAG).e("save photo " + e.getMessage());
            }
            // mCamera is null when doStopCamera ran before the picture arrived; the preview is
            // then not restarted.
            if (mCamera != null) {
                mCamera.startPreview();
                isPreviewing = true;
            }
        }
    };
}

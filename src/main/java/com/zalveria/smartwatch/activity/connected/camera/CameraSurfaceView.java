/*
 * A SurfaceView that fetches its SurfaceHolder once in the constructor and always returns that
 * same holder, without drawing anything of its own.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览的 SurfaceView: CameraInterface draws the preview into its holder.
 */
public class CameraSurfaceView extends SurfaceView {
    private final SurfaceHolder mSurfaceHolder;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept in a field so CameraInterface.doStartPreview always receives the same holder.
        mSurfaceHolder = getHolder();
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }
}

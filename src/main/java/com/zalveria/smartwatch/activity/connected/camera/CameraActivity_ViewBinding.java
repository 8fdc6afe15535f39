/*
 * Binds CameraActivity's preview surface and buttons through Butter Knife, routes all four button
 * taps to onCamerOnclick, and copies its strings from resources. unbind() clears the activity's
 * view fields, then detaches each listener through references this binding keeps.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class CameraActivity_ViewBinding<T extends CameraActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Takes Resources but no theme, since only strings are read.
     */
    public CameraActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.surfaceView = finder.findRequiredViewAsType(source, R.id.camera_surfaceview, "field 'surfaceView'", CameraSurfaceView.class);
        // Each button is fetched as a plain View so one lookup serves both the field cast and the
        // listener; a missing id fails the bind with a description naming the field and the
        // method.
        View view = finder.findRequiredView(source, R.id.camera_btn_img, "field 'mImageView' and method 'onCamerOnclick'");
        target.mImageView = finder.castView(view, R.id.camera_btn_img, "field 'mImageView'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCamerOnclick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_btn_flash, "field 'mImageFlash' and method 'onCamerOnclick'");
        target.mImageFlash = finder.castView(view, R.id.camera_btn_flash, "field 'mImageFlash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCamerOnclick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_btn_shutter, "field 'mShutterBtn' and method 'onCamerOnclick'");
        target.mShutterBtn = finder.castView(view, R.id.camera_btn_shutter, "field 'mShutterBtn'", ImageView.class);
        shutterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCamerOnclick(clickedView);
            }
        });
        // The switch button has no activity field; onCamerOnclick tells it apart by its id, and
        // changeView is its only reference here.
        view = finder.findRequiredView(source, R.id.camera_btn_change, "method 'onCamerOnclick'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCamerOnclick(clickedView);
            }
        });
        // These set the activity's string fields once per bind; initData later replaces
        // mStrHeadTitle with a transformed copy of this value.
        target.mStrHeadTitle = res.getString(R.string.title_camera);
        target.mStrNopermission = res.getString(R.string.camera_no_permission);
        target.mSettingSuccess = res.getString(R.string.command_setting_success);
        target.openFail = res.getString(R.string.command_setting_fail);
    }

    @Override
    public void unbind() {
        // The target is read before the base unbind so the clearing below has it to work on.
        T target = this.target;

        super.unbind();

        target.surfaceView = null;
        target.mImageView = null;
        target.mImageFlash = null;
        target.mShutterBtn = null;

        // Removing each listener drops its hold on the target, so these views no longer keep the
        // activity reachable.
        imgView.setOnClickListener(null);
        imgView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        shutterView.setOnClickListener(null);
        shutterView = null;
        changeView.setOnClickListener(null);
        changeView = null;
    }

    /**
     * Views kept only for unbind(); each is set in the constructor and cleared there.
     */
    private View imgView;

    private View flashView;

    private View shutterView;

    private View changeView;
}

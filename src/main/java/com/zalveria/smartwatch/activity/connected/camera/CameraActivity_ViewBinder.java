/*
 * Creates the CameraActivity binding, taking Resources from the context the finder derives from
 * the source object so the binding can read the activity's strings.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraActivity_ViewBinder implements ViewBinder<CameraActivity> {
    @Override
    public Unbinder bind(Finder finder, CameraActivity cameraActivity, Object obj) {
        Resources res = finder.getContext(obj).getResources();
        return new CameraActivity_ViewBinding<>(cameraActivity, finder, obj, res);
    }
}

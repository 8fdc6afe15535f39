/*
 * Tests CameraActivity with a connected simulated watch and ShadowCamera. Cameras are registered
 * before the screen is built, and the main looper is advanced by set times so the delayed camera
 * opening and the watch's shutter press happen. One test checks that the watch's shutter adds a
 * photo the gallery then shows. The other checks that a camera switch made just before pausing
 * opens no camera until the screen resumes.
 */
package com.zalveria.smartwatch.activity.connected.camera;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.GridView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theWatchsShutterTakesAPhoto() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera must be registered before the screen is built, or it has no camera to
        // open.
        ShadowCamera.addCameraInfo(0, back);
        SettingsTestHelper.connectWatch(context);
        List<byte[]> sent = SettingsTestHelper.recordCommands(context);
        // The count of photos already present keeps the later checks relative.
        int photos = FileUtil.addImageUrl().size();

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Opening the screen first sends the watch this two-byte command.
        assertArrayEquals(new byte[]{(byte) 0xC3, 1}, sent.get(0));
        // The camera opens after a delay; 300 ms covers it, as the second test checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The watch stand-in presses its shutter 5 s after entering photo mode.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The shutter press saved exactly one photo.
        assertEquals(photos + 1, FileUtil.addImageUrl().size());

        tap(activity, R.id.camera_btn_img);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ShowPictureActivity gallery = Robolectric.buildActivity(ShowPictureActivity.class, next).setup().get();
        // The gallery opened from the thumbnail button shows every photo, the new one included.
        assertEquals(photos + 1, ((GridView) gallery.findViewById(R.id.show_picture_grid)).getCount());
    }

    @Test
    public void leavingRightAfterASwitchOpensNoCameraUntilBack() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        SettingsTestHelper.connectWatch(context);
        // The controller is kept so the test can pause and resume the same screen.
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        tap(screen.get(), R.id.camera_btn_change);
        screen.pause();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // While paused after the switch, the front camera was not opened; the last opened is still
        // the back one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        screen.resume();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // On resume the switch takes effect and the front camera, id 1, is opened.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}

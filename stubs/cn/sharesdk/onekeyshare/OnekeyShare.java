package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's OnekeyShare (the sharing service is not served): show() takes the image
 * at the path set as it is then, and reports to the callback on the main thread: onComplete with
 * the image's path and size, or onError when there is no image.
 */
public class OnekeyShare {
    private String imagePath;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final String path = imagePath;
        final PlatformActionListener listener = callback;
        final File image = path == null ? null : new File(path);
        final long size = image == null ? 0 : image.length();
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (size > 0) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("imagePath", path);
                    res.put("size", size);
                    listener.onComplete(platform, Platform.ACTION_SHARE, res);
                } else {
                    listener.onError(platform, Platform.ACTION_SHARE, new FileNotFoundException(path));
                }
            }
        });
    }
}

/*
 * Two static image helpers: one writes a bitmap to a path as a PNG, creating any missing parent
 * directories first; the other shows a tinted copy of a drawable resource in an ImageView.
 */
package com.zalveria.smartwatch.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /** 保存为 PNG, 目录不存在时先建目录 */
    public static void saveImage(Context context, String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // A path with no parent skips this step; if mkdirs fails, it throws here rather than
        // letting the file open fail later.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // This runs in finally, so the stream is closed even when compress or flush throws.
            out.close();
        }
    }

    /** 图片着色: the drawable tinted with color, set on the view */
    public static void setTintColor(Context context, ImageView imageView, int drawableRes, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        imageView.setImageDrawable(drawable);
    }
}

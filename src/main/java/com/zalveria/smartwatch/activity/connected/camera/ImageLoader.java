package com.zalveria.smartwatch.activity.connected.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * 照片缩略图: decodes a photo file scaled down to about THUMB_SIZE pixels and keeps it in a memory
 * cache, so the thumbnail and the gallery do not decode the same file again.
 */
public class ImageLoader {
    private static final int THUMB_SIZE = 240;
    private static ImageLoader mInstance;
    private final LruCache<String, Bitmap> mCache;

    private ImageLoader() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoader();
        }
        return mInstance;
    }

    /** The scaled-down photo, or null when the file cannot be decoded. */
    public Bitmap decodeSampledBitmapFromResource(String path) {
        Bitmap bitmap = mCache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            mCache.put(path, bitmap);
        }
        return bitmap;
    }
}

package com.zalveria.smartwatch.util;

import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 应用文件夹: the app's folder on external storage (downloaded APK, logs, photos, head icon).
 */
public class FileUtil {
    /** Ends with a separator; made when the class loads. */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/tuw/";

    static {
        new File(PATH).mkdirs();
    }

    /** 照片: the JPEG files in PATH, newest first. */
    public static List<String> addImageUrl() {
        File[] photos = new File(PATH).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase().endsWith(".jpg");
            }
        });
        List<String> urls = new ArrayList<>();
        if (photos == null) {
            return urls;
        }
        Arrays.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File photo : photos) {
            urls.add(photo.getPath());
        }
        return urls;
    }
}

package com.zalveria.smartwatch.activity.callback;

/**
 * 下载进度: called while the body is read, on the thread that reads it. contentLength is -1
 * when the server sends no length.
 */
public interface OnDownLoadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}

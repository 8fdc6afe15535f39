/*
 * Keeps one Retrofit service and one OkHttpClient built from HttpConfig, and rebuilds both when
 * the server or time-out setting changes between getInstance calls. Version checks and the power
 * log go through HttpConfig.toSubscribe and answer on the main thread. downloadFile instead makes
 * a client that wraps each body in ProgressResponseBody and leaves the reply on the IO thread, so
 * the caller reads the stream there while the listener hears of each chunk.
 */
package com.zalveria.smartwatch.httputil;

import com.google.gson.JsonArray;
import com.zalveria.smartwatch.activity.callback.OnDownLoadProgressListener;
import com.zalveria.smartwatch.modle.AppVersion;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 应用服务器接口: the newest app version, file download with progress, and the watch's power log.
 */
public class HttpUtil {
    private static HttpUtil instance;

    /**
     * The HttpConfig.current() string this instance was built for; getInstance compares against it
     * to decide on a rebuild.
     */
    private final String config;
    /**
     * Kept so downloadFile can derive its progress client with the same settings.
     */
    private final OkHttpClient client;
    private final AppService service;

    interface AppService {
        @GET("api/app/version/china")
        Observable<Response<AppVersion>> getAppChinaVersion(@Query("deviceNumber") String deviceNumber, @Query("appVersion") String appVersion);

        @GET("api/app/version/google")
        Observable<Response<AppVersion>> getAppGoogleVersion(@Query("deviceNumber") String deviceNumber, @Query("appVersion") String appVersion);

        @Streaming
        @GET
        Observable<Response<ResponseBody>> downloadFile(@Url String url);

        @POST("api/power")
        Observable<Response<String>> addPowerInfo(@Body JsonArray powerInfo);
    }

    private HttpUtil(String config) {
        this.config = config;
        client = HttpConfig.client().build();
        service = HttpConfig.retrofit(client).create(AppService.class);
    }

    public static synchronized HttpUtil getInstance() {
        String config = HttpConfig.current();
        if (instance == null || !instance.config.equals(config)) {
            instance = new HttpUtil(config);
        }
        return instance;
    }

    public void getAppChinaVersion(Subscriber<Response<AppVersion>> subscriber, String deviceNumber, String appVersion) {
        HttpConfig.toSubscribe(service.getAppChinaVersion(deviceNumber, appVersion), subscriber);
    }

    public void getAppGoogleVersion(Subscriber<Response<AppVersion>> subscriber, String deviceNumber, String appVersion) {
        HttpConfig.toSubscribe(service.getAppGoogleVersion(deviceNumber, appVersion), subscriber);
    }

    /**
     * The reply comes on an IO thread with the body unread: reading it there reports the progress
     * to the listener.
     */
    public void downloadFile(String url, final OnDownLoadProgressListener listener, Subscriber<Response<ResponseBody>> subscriber) {
        // newBuilder copies this client's time-outs and shares its connection pool; the
        // interceptor is added only to the copy, so other calls report no progress.
        OkHttpClient progressClient = client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        }).build();
        // There is no observeOn here, unlike toSubscribe, so onNext runs on the IO thread, where
        // the body can be read without blocking the main thread.
        HttpConfig.retrofit(progressClient).create(AppService.class).downloadFile(url)
                .subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    public void addPowerInfo(JsonArray powerInfo, Subscriber<Response<String>> subscriber) {
        HttpConfig.toSubscribe(service.addPowerInfo(powerInfo), subscriber);
    }

    /**
     * Passes type and length through from the wrapped body and counts the bytes as its source is
     * read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final OnDownLoadProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, OnDownLoadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and reused, so bytesRead keeps adding across every read of the same
            // stream.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A read of -1 marks the end and adds nothing: for a 1000-byte body read
                        // as 400, then 600, then -1, the listener gets (400, 1000, false), then
                        // (1000, 1000, false), then (1000, 1000, true).
                        bytesRead += read == -1 ? 0 : read;
                        // contentLength is -1 when the server sends no length.
                        listener.update(bytesRead, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}

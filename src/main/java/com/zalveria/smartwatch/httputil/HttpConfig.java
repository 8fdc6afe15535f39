package com.zalveria.smartwatch.httputil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务器地址: the base address comes from the system property "smartwatch.server" (default this
 * machine, port 8080) and the time-out in milliseconds from "smartwatch.server.timeout".
 */
class HttpConfig {
    static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** Changes when either setting does, so the clients are rebuilt for the new one. */
    static String current() {
        return System.getProperty("smartwatch.server", DEFAULT_SERVER) + " " + timeout();
    }

    private static long timeout() {
        return Long.parseLong(System.getProperty("smartwatch.server.timeout", "15000"));
    }

    static OkHttpClient.Builder client() {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout(), TimeUnit.MILLISECONDS)
                .readTimeout(timeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(timeout(), TimeUnit.MILLISECONDS);
    }

    static Retrofit retrofit(OkHttpClient client) {
        String server = System.getProperty("smartwatch.server", DEFAULT_SERVER);
        return new Retrofit.Builder()
                .baseUrl(server.endsWith("/") ? server : server + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** Runs the call on an IO thread and delivers the result on the main thread. */
    static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}

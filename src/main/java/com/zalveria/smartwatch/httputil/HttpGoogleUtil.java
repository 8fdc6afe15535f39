/*
 * Builds one reverse-geocoding client on the first getInstance and gives every later caller that
 * same client, so the base address property is read only once and later changes to it are not
 * seen. A query map goes out as URL parameters, and the parsed reply reaches the subscriber on the
 * main thread through HttpConfig.toSubscribe.
 */
package com.zalveria.smartwatch.httputil;

import com.zalveria.smartwatch.httputil.bean.TGoogleAddressResult;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.Subscriber;

/**
 * Google 地理编码 (reverse geocoding). The server's base address is the system property
 * "google.geocode.url", which points at this machine; the geocoding stand-in answers there.
 */
public class HttpGoogleUtil {
    public static final String BASE_URL_KEY = "google.geocode.url";
    private static HttpGoogleUtil instance;
    private final GoogleApi api;

    interface GoogleApi {
        @GET("maps/api/geocode/json")
        Observable<Response<TGoogleAddressResult>> getCountryInfo(@QueryMap Map<String, String> map);
    }

    private HttpGoogleUtil() {
        // Retrofit rejects a base address that does not end in "/", so the property must keep its
        // trailing slash. No client is given, so Retrofit uses a default OkHttpClient without
        // HttpConfig's time-outs.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_KEY, "http://localhost:8091/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(GoogleApi.class);
    }

    public static synchronized HttpGoogleUtil getInstance() {
        if (instance == null) {
            instance = new HttpGoogleUtil();
        }
        return instance;
    }

    /** 经纬度("latlng")查地址, 结果在主线程回调 */
    public void getCountryInfo(Map<String, String> map, Subscriber<Response<TGoogleAddressResult>> subscriber) {
        HttpConfig.toSubscribe(api.getCountryInfo(map), subscriber);
    }
}

package com.zalveria.smartwatch.httputil;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 账号与个人资料的服务器接口: log-in, sign-up, forgotten password, and the person info, which is
 * sent with the authorization that log-in returned. Replies arrive on the main thread.
 */
public class CHttpUtilCommon {
    private static final String TAG = CHttpUtilCommon.class.getSimpleName();
    private static CHttpUtilCommon instance;
    /** 授权: kept from the last successful log-in or sign-up. */
    private static String authorization = "";

    private final String config;
    private final CommonService service;

    interface CommonService {
        @FormUrlEncoded
        @POST("api/account/login")
        Observable<Response<TUserBean>> login(@Field("Account") String account, @Field("Password") String password);

        @FormUrlEncoded
        @POST("api/account/register")
        Observable<Response<TUserBean>> register(@Field("Account") String account, @Field("Password") String password);

        @FormUrlEncoded
        @POST("api/account/forget")
        Observable<Response<Void>> forgetPassword(@Field("Account") String account);

        @GET("api/person")
        Observable<Response<TUserBean>> getPersonInfo(@Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("api/person")
        Observable<Response<TUserBean>> updatePersonInfo(@Header("Authorization") String authorization, @FieldMap Map<String, String> info);

        @POST("api/person/head")
        Observable<Response<TUserBean>> uploadHeadIcon(@Header("Authorization") String authorization, @Body RequestBody image);
    }

    private final Action1<Response<TUserBean>> keepAuthorization = new Action1<Response<TUserBean>>() {
        @Override
        public void call(Response<TUserBean> response) {
            if (response.isSuccessful() && response.headers().get("Authorization") != null) {
                authorization = response.headers().get("Authorization");
            }
        }
    };

    private CHttpUtilCommon(String config) {
        this.config = config;
        service = HttpConfig.retrofit(HttpConfig.client().build()).create(CommonService.class);
    }

    public static synchronized CHttpUtilCommon getInstance() {
        String config = HttpConfig.current();
        if (instance == null || !instance.config.equals(config)) {
            // An authorization is only good for the server that gave it.
            authorization = "";
            instance = new CHttpUtilCommon(config);
        }
        return instance;
    }

    /** 200 with the person info; 404 unknown account; 401 wrong password. */
    public void login(String account, String password, Subscriber<Response<TUserBean>> subscriber) {
        HttpConfig.toSubscribe(service.login(account, password).doOnNext(keepAuthorization), subscriber);
    }

    /** 200 with the new, empty person info; 409 when the account exists. */
    public void register(String account, String password, Subscriber<Response<TUserBean>> subscriber) {
        HttpConfig.toSubscribe(service.register(account, password).doOnNext(keepAuthorization), subscriber);
    }

    /** The server mails the account a link to set a new password; 404 unknown account. */
    public void forgetPassword(String account, Subscriber<Response<Void>> subscriber) {
        HttpConfig.toSubscribe(service.forgetPassword(account), subscriber);
    }

    /**
     * The kept authorization. Without one, logs in with the stored LoginBean first, on the calling
     * thread; "" when that is not possible.
     */
    public String getAuthorization() {
        if (TextUtils.isEmpty(authorization)) {
            LoginBean login = SqlHelperUtil.getLogin();
            if (login != null) {
                try {
                    keepAuthorization.call(service.login(login.getAccount(), login.getPassword()).toBlocking().first());
                } catch (RuntimeException e) {
                    Logger.t(TAG).e("authorization: " + e.getMessage());
                }
            }
        }
        return authorization;
    }

    public void getPersonInfo(Subscriber<Response<TUserBean>> subscriber, String auth) {
        HttpConfig.toSubscribe(service.getPersonInfo(auth), subscriber);
    }

    /** Writes the given fields of the person info; the reply holds all of it. */
    public void updatePersonInfo(final Map<String, String> info, Subscriber<Response<TUserBean>> subscriber) {
        HttpConfig.toSubscribe(Observable.defer(new Func0<Observable<Response<TUserBean>>>() {
            @Override
            public Observable<Response<TUserBean>> call() {
                return service.updatePersonInfo(getAuthorization(), info);
            }
        }), subscriber);
    }

    /** 上传头像 (a PNG file). */
    public void uploadHeadIcon(final File image, Subscriber<Response<TUserBean>> subscriber) {
        HttpConfig.toSubscribe(Observable.defer(new Func0<Observable<Response<TUserBean>>>() {
            @Override
            public Observable<Response<TUserBean>> call() {
                return service.uploadHeadIcon(getAuthorization(), RequestBody.create(MediaType.parse("image/png"), image));
            }
        }), subscriber);
    }
}

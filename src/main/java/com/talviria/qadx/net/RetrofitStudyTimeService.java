/*
 * Lazily builds a second ApiService for the behavior-collect endpoint. It has its own OkHttp
 * client and a Gson with only CustomTypeAdapterFactory. Its one request interceptor reads the
 * shared sCollectionType and RetrofitService.TYPE_ENVIRONMENT when each request runs, and from
 * them sets the platform header.
 */
package com.talviria.qadx.net;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.talviria.qadx.net.interceptor.LoggerInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 络请求服务类
 */
public class RetrofitStudyTimeService {
    /**
     * With SERVER set this is SERVER plus "behavior-collect/", so SERVER needs a trailing slash;
     * otherwise it is the fixed default host.
     */
    private static final String BASE_URL = RetrofitService.SERVER != null
            ? RetrofitService.SERVER + "behavior-collect/" : "https://api.example/behavior-collect/";
    static final String BASE_URL_DIR = "";
    private static final long DEFAULT_CONNECT_TIME_OUT = 10;
    private static final long DEFAULT_READ_TIME_OUT = 10;
    private static final long DEFAULT_WRITE_TIME_OUT = 10;
    /**
     * Callers set this to sCollectionTypeVideo or sCollectionTypePractice before sending. The
     * interceptor reads it when the request actually runs on the io thread, so the value at that
     * moment decides the header.
     */
    public static String sCollectionType = "";
    public static final String sCollectionTypeVideo = "video";
    public static final String sCollectionTypePractice = "practice";

    private static volatile ApiService mApiService;

    /**
     * 采集学习时长网路服务
     *
     * @return api
     */
    public static ApiService getNetService() {
        // Same double-checked locking as RetrofitService, but this client has no disk cache, no
        // per-call timeout headers and no re-login interceptor.
        if (mApiService == null) {
            synchronized (RetrofitStudyTimeService.class) {
                if (mApiService == null) {
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .retryOnConnectionFailure(true)
                            .addInterceptor(sCommonInterceptor)
                            .addNetworkInterceptor(new LoggerInterceptor("LoggerInterceptor", true))
                            .connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                            .build();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new CustomTypeAdapterFactory());
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory
                                    .createWithScheduler(Schedulers.io()))
                            .build();
                    mApiService = retrofit.create(ApiService.class);
                }
            }
        }
        return mApiService;
    }

    private static final Interceptor sCommonInterceptor = chain -> {
        Request request = chain.request();
        String platform = "";
        // Video maps environments 1, 2 and 3 to "1", "2" and "3"; practice maps them to "7", "8"
        // and "9". For example, practice with the default TYPE_ENVIRONMENT "2" sends platform: 8.
        if (TextUtils.equals(sCollectionType, sCollectionTypeVideo)) {//视频采集
            if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_DEBUG) {
                platform = "1";
            } else if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_RELEASE) {
                platform = "2";
            } else if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_DEV) {
                platform = "3";
            }
        } else if (TextUtils.equals(sCollectionType, sCollectionTypePractice)) {//练习采集
            if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_DEBUG) {
                platform = "7";
            } else if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_RELEASE) {
                platform = "8";
            } else if (Integer.parseInt(RetrofitService.TYPE_ENVIRONMENT) == RetrofitService.TYPE_ENVIRONMENT_DEV) {
                platform = "9";
            }
        }
        Request.Builder builder = request.newBuilder();
        // Environment 4, any other or empty sCollectionType leaves platform empty, so the request
        // goes out without the header.
        if (!TextUtils.isEmpty(platform)) {
            builder.addHeader("platform", platform);
        }
        return chain.proceed(builder.build());
    };
}

/*
 * Builds and caches the one ApiService used for the main backend, and the shared Gson that
 * converts its bodies. The base URL is chosen once, when the class loads, from TYPE_ENVIRONMENT,
 * or from the qadx.server property if it is set. Each request first gets domain, token and
 * rootOrgId headers from sCommonInterceptor. It then gets any per-call timeouts before reaching
 * the network interceptors that check for re-login codes and log traffic.
 */
package com.talviria.qadx.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.talviria.qadx.base.BaseApplication;
import com.talviria.qadx.model.DataLogin;
import com.talviria.qadx.net.interceptor.Code203Interceptor;
import com.talviria.qadx.net.interceptor.LoggerInterceptor;
import com.talviria.qadx.util.CompatHelper;
import com.talviria.qadx.util.JsonUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求服务类
 */
public class RetrofitService {
    /**
     * Parsed here only once, in the static initializer, but parsed again on every request sent
     * through RetrofitStudyTimeService; changing it later alters that platform header but not
     * BASE_URL, and a non-integer value makes Integer.parseInt throw during class initialization.
     */
    public static String TYPE_ENVIRONMENT = "2";
    private static final String BASE_URL_DEBUG = "http://test-api.example/";
    private static final String BASE_URL_RELEASE = "https://api.example/";
    private static final String BASE_URL_DEV = "http://203.0.113.10:8004/";
    private static final String BASE_URL_LOCALTEST = "http://192.168.1.14:8004";
    /**
     * Stays "" when TYPE_ENVIRONMENT matches none of the four constants and SERVER is unset, and
     * getBaseUrl then returns "".
     */
    private static String BASE_URL = "";
    /**
     * The server a run points the app at (the stand-in backend), e.g.
     * -Dqadx.server=http://127.0.0.1:8765/ ; when set it replaces the environment's URLs.
     */
    static final String SERVER = System.getProperty("qadx.server");
    static final String BASE_URL_DIR = "";
    static final int TYPE_ENVIRONMENT_DEBUG = 1;
    static final int TYPE_ENVIRONMENT_RELEASE = 2;
    static final int TYPE_ENVIRONMENT_DEV = 3;
    static final int TYPE_ENVIRONMENT_LOCALTEST = 4;
    /**
     * With SERVER set the result is SERVER followed by "obs-view/", so SERVER needs a trailing
     * slash; HWY_VIEW_URL then appends "company/file/".
     */
    public static final String HWY_DOMAIN_URL = SERVER != null ? SERVER + "obs-view/" : "https://api.example/obs-view/";
    public static final String HWY_FOLDER = "company/file/";
    public static final String HWY_VIEW_URL = HWY_DOMAIN_URL + HWY_FOLDER;
    private static final String DO_MAIN = "tenant.example";
    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    private static final long DEFAULT_CONNECT_TIME_OUT = 10;
    private static final long DEFAULT_READ_TIME_OUT = 10;
    private static final long DEFAULT_WRITE_TIME_OUT = 10;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the most the NetCache directory may hold.
     */
    private static final long CACHE_SIZE = 100 * 1024 * 1024;


    private static final Gson sGson;

    static {
        // Maps 1 to debug, 2 to release, 3 to dev and 4 to local test; the default "2" picks the
        // release URL, unless SERVER overrides it just below.
        if (Integer.parseInt(TYPE_ENVIRONMENT) == TYPE_ENVIRONMENT_DEBUG) {
            BASE_URL = BASE_URL_DEBUG;
        } else if (Integer.parseInt(TYPE_ENVIRONMENT) == TYPE_ENVIRONMENT_RELEASE) {
            BASE_URL = BASE_URL_RELEASE;
        } else if (Integer.parseInt(TYPE_ENVIRONMENT) == TYPE_ENVIRONMENT_DEV) {
            BASE_URL = BASE_URL_DEV;
        } else if (Integer.parseInt(TYPE_ENVIRONMENT) == TYPE_ENVIRONMENT_LOCALTEST) {
            BASE_URL = BASE_URL_LOCALTEST;
        }
        if (SERVER != null) {
            BASE_URL = SERVER;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new CustomTypeAdapterFactory());
        try {
            // Reads GsonBuilder's private instanceCreators map by reflection so
            // CollectionTypeAdapterFactory gets a ConstructorConstructor over the same map the
            // builder uses.
            final Field declaredField = gsonBuilder.getClass().getDeclaredField("instanceCreators");
            declaredField.setAccessible(true);
            Map<Type, InstanceCreator<?>> instanceCreator = (Map<Type, InstanceCreator<?>>) declaredField.get(gsonBuilder);
            gsonBuilder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(instanceCreator)));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field is missing or unreadable, the error is only printed and Gson is built
            // with CustomTypeAdapterFactory alone.
            e.printStackTrace();
        }

        sGson = gsonBuilder.create();
    }

    /**
     * volatile so a thread that sees a non-null value in getNetService also sees the fully built
     * service.
     */
    private static volatile ApiService mApiService;

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * 获取网路服务
     *
     * @return api
     */
    public static ApiService getNetService() {
        // The outer check skips locking once the service exists; the inner one stops two threads
        // that both saw null from building two clients.
        if (mApiService == null) {
            synchronized (RetrofitService.class) {
                if (mApiService == null) {
                    //增加临时拦截器，为单条请求自定义超时时间
                    Interceptor tempInterceptor = chain -> {
                        // Lets one call override the timeouts with CONNECT_TIMEOUT, READ_TIMEOUT
                        // and WRITE_TIMEOUT headers in milliseconds; each value starts from the
                        // chain's current one, so a missing header keeps the 10-second default.
                        Request request = chain.request();
                        int connectTimeoutMillis = chain.connectTimeoutMillis();
                        int readTimeoutMillis = chain.readTimeoutMillis();
                        int writeTimeoutMillis = chain.writeTimeoutMillis();
                        String connectionNew = request.header(CONNECT_TIMEOUT);
                        String readNew = request.header(READ_TIMEOUT);
                        String writeNew = request.header(WRITE_TIMEOUT);
                        // Only a non-empty, all-digit value counts: a READ_TIMEOUT of "30000"
                        // makes this call's read timeout 30 seconds, while "30s" is ignored.
                        if (connectionNew != null && connectionNew.length() > 0 && TextUtils.isDigitsOnly(connectionNew)) {
                            connectTimeoutMillis = Integer.parseInt(connectionNew);
                        }
                        if (readNew != null&&readNew.length() > 0&&TextUtils.isDigitsOnly(readNew)) {
                            readTimeoutMillis = Integer.parseInt(readNew);
                        }
                        if (writeNew != null&&writeNew.length() > 0&&TextUtils.isDigitsOnly(writeNew)) {
                            writeTimeoutMillis = Integer.parseInt(writeNew);
                        }
                        Interceptor.Chain newChain = chain.withConnectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                                .withReadTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                                .withWriteTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
                        return newChain.proceed(request);
                    };
                    // 文件缓存
                    Cache cache = new Cache(new File(BaseApplication.getContext().getCacheDir(), "NetCache"), CACHE_SIZE);
                    // sCommonInterceptor is a static field set during class initialization, so it
                    // exists before this runs. Application interceptors run in the order added, so
                    // it sets headers before tempInterceptor reads the timeouts. The two network
                    // interceptors are skipped for responses served from the cache.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .cache(cache)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(sCommonInterceptor)
                            .addNetworkInterceptor(new Code203Interceptor())
                            .addNetworkInterceptor(new LoggerInterceptor("LoggerInterceptor", true))
                            .addInterceptor(tempInterceptor)
                            .connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                            .build();
                    // Calls from the created ApiService are subscribed on the RxJava io scheduler
                    // by default.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(sGson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory
                                    .createWithScheduler(Schedulers.io()))
                            .build();
                    mApiService = retrofit.create(ApiService.class);
                }
            }
        }
        return mApiService;
    }

    /**
     * addHeader appends, so a request that already has one of these names ends up with two values.
     */
    private static final Interceptor sCommonInterceptor = chain -> {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .addHeader("domain", DO_MAIN);
        if (!TextUtils.isEmpty(BaseApplication.getContext().getToken())) {
            builder.addHeader("token", "" + BaseApplication.getContext().getToken())
                    .addHeader("rootOrgId", "" + BaseApplication.getContext().getDataLogin().getCurrentOrg());
        } else {
            // With no token in memory, the login saved as JSON under loginData is parsed and set
            // on the application before the token is read back. If nothing is saved, only the
            // domain header is sent.
            SharedPreferences pref = BaseApplication.getContext().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
            String loginJsonStr = pref.getString("loginData", "");//保存的用户数据
            if (!CompatHelper.isEmpty(loginJsonStr)) {
                DataLogin tempDataLogin = JsonUtil.getGson().fromJson(loginJsonStr, DataLogin.class);
                BaseApplication.getContext().setDataLogin(tempDataLogin);
                builder.addHeader("token", "" + BaseApplication.getContext().getToken())
                        .addHeader("rootOrgId", "" + BaseApplication.getContext().getDataLogin().getCurrentOrg());
            }
        }

        return chain.proceed(builder.build());
    };
}

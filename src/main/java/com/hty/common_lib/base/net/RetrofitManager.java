/*
 * Builds one OkHttpClient and one Retrofit on first use and hands out API service proxies from
 * them. Interceptors run in the order added: the first stamps session and device headers, read
 * from Hawk and DeviceUtil on every request, then HostInterceptor swaps the host. Retrofit's base
 * URL is fixed when the first service is created, but HostInterceptor still sends each call to the
 * current setting.
 */
package com.hty.common_lib.base.net;

import com.hty.common_lib.utils.DeviceUtil;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's API interfaces. The base URL is read when the first service is made;
 * every request carries the session headers and goes through HostInterceptor.
 */
public class RetrofitManager {

    /** Prefix of image paths that the data gives without a host. */
    public static String IMAGE_URL = "https://oss.elearning.example/";

    /**
     * volatile supports the double-checked locking in getInstance, so another thread never sees a
     * half-built instance.
     */
    private static volatile RetrofitManager instance;
    /**
     * Static, so every caller shares one client and its connection pool.
     */
    private static OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // header() replaces any header of the same name that an API annotation
                        // set.
                        Request.Builder builder = chain.request().newBuilder()
                                .header("token", Hawk.get("h_token", ""))
                                .header("memberId", Hawk.get("user_id", ""))
                                .header("client", "android")
                                .header("version", String.valueOf(DeviceUtil.Version))
                                .header("deviceCode", String.valueOf(DeviceUtil.deviceId));
                        return chain.proceed(builder.build());
                    })
                    .addInterceptor(new HostInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * synchronized, so two threads cannot both build a Retrofit.
     */
    public synchronized <T> T getServiceApi(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HostInterceptor.getBaseUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call makes a new proxy, so callers may keep and reuse the result.
        return retrofit.create(service);
    }
}

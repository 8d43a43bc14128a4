/*
 * Builds and caches one OkHttpClient and two Retrofit instances that share it. Both instances use
 * Api.USER_URL as the base and the RxJava2 call adapter. One converts bodies with Gson and the
 * other with the scalars converter. The eager static instance runs the private constructor during
 * class initialization, so the client and both adapters exist before the first build or
 * buildStringAdapter call. Every request passes through an interceptor that adds headers read from
 * the current Session at send time.
 */
package com.galnevan.api;

import com.galnevan.Session;
import com.galnevan.base.App;
import com.galnevan.common.Utils;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitBuilder {

    /**
     * Creating this instance during static initialization fills the three static fields below.
     * Those fields have no initializers, so they keep the values the constructor set.
     */
    private static final RetrofitBuilder retrofitBuilder = new RetrofitBuilder();

    /**
     * Shared by both adapters, so both get the same 30-second timeouts, header interceptor and
     * direct connection that bypasses any proxy.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit mRestAdapter;
    private static Retrofit mRestStringAdapter;

    private RetrofitBuilder() {
        // Must run first: initRetrofitBuilder passes okHttpClient to .client(), which would
        // receive null if the order were reversed.
        initHttpClient();
        initRetrofitBuilder();
    }

    private static void initHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // The Session is read on every request, so a token or location changed
                        // after startup is used on the next call.
                        Session mSession = Session.get(App.getInstance());
                        // The location header joins the coordinates with a comma, e.g. x 1.5 and y
                        // 2.5 give "1.5,2.5".
                        Request request = originalRequest.newBuilder()
                                .addHeader("Authorization", mSession.getToken())

                                .addHeader("imei", mSession.getImei())
                                .addHeader("appVersion", mSession.getVersion())
                                .addHeader("location", mSession.getLocation_x() + "," + mSession.getLocation_y())
                                .addHeader("mobileVersion", mSession.getOsVersion())
                                .build();
                        // Logs the full request URL, query included, for every call made through
                        // either adapter.
                        Utils.E(request.url().toString());
                        return chain.proceed(request);
                    }
                })
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    /**
     * Public, so it can be re-run to replace both adapters. It reuses the existing okHttpClient
     * and does not rebuild it.
     */
    public static void initRetrofitBuilder() {

        mRestAdapter = new Retrofit.Builder()
                .baseUrl(Api.USER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        // Converts String and primitive bodies only, so use it for services whose methods return
        // those types.
        mRestStringAdapter = new Retrofit.Builder()
                .baseUrl(Api.USER_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Synchronized on the class, so a rebuild triggered by the null check cannot interleave with
     * another build call. Each call returns a new service proxy from the current adapter.
     */
    public synchronized static <T> T build(Class<T> classDefine) {
        if (mRestAdapter == null) {
            initRetrofitBuilder();
        }
        return mRestAdapter.create(classDefine);
    }

    /**
     * Works like build, but uses the scalars adapter and rebuilds both adapters if it is missing.
     */
    public synchronized static <T> T buildStringAdapter(Class<T> classDefine) {
        if (mRestStringAdapter == null) {
            initRetrofitBuilder();
        }
        return mRestStringAdapter.create(classDefine);
    }
}

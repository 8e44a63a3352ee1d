/*
 * Builds the OkHttp client and Retrofit instance that turn the Api interface into a working proxy,
 * stored in api. GSON parses JSON bodies, and RxJava2 adapts calls into Observables. MiviroService
 * holds one MainRetrofit and hands out its api.
 */
package com.miviro.medical.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miviro.medical.BuildConfig;
import com.miviro.medical.api.interceptor.HeaderParamInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主要 API 的 Retrofit
 */
public class MainRetrofit {

    final Api api;

    protected static final String HOST = BuildConfig.API_HOST;

    /**
     * Gson解析
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter(0))//此行
            .registerTypeAdapter(int.class, new IntegerDefaultAdapter(0))//和此行解决了 int 默认是 null 而返回 0
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    private boolean debug = BuildConfig.DEBUG;

    /**
     * 构造函数
     */
    MainRetrofit() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies, and it is only added in debug
            // builds.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
        }

        // Connecting gives up after one minute, but reads and writes may each stall for up to
        // sixty minutes before failing.
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.MINUTES)
                .writeTimeout(60, TimeUnit.MINUTES);

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before this one changes it.
        clientBuilder.addInterceptor(new HeaderParamInterceptor());

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(HOST))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(clientBuilder.build());

        // The returned proxy is what every MiviroService.api() caller shares.
        api = builder.build().create(Api.class);
    }
}

/*
 * Builds a Retrofit Api over one OkHttp client: body logging in debug builds, a header
 * interceptor, long timeouts, a Gson converter and an RxJava2 adapter that subscribes calls on the
 * io scheduler.
 */
package com.welsatix.technology.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.technology.BuildConfig;
import com.welsatix.technology.api.interceptor.HeaderParamInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRetrofit {

    protected static final String HOST = "https://course-portal.example/"; //host地址

    /**
     * Integer and int values go through IntegerDefaultAdapter built with 0. Dates use
     * year-month-day, a literal T, the time and a numeric zone offset such as +0800.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter(0))
            .registerTypeAdapter(int.class, new IntegerDefaultAdapter(0))
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    private boolean debug = BuildConfig.DEBUG; //debug 模式 会拦截所有的请求 大数据传输可能会导致卡顿
    final Api api; //api

    /**
     * Each construction builds a fresh client and Api; MiviroService keeps one instance and reuses
     * it.
     */
    MainRetrofit() {

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        //debug 模式 拦截请求,用于查看网络请求数据
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
        }

        //配置网络
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES)  //连接超时时间设置> 1分钟
                .readTimeout(60, TimeUnit.MINUTES)      //读超时> 60分钟
                .writeTimeout(60, TimeUnit.MINUTES);       //写超时间设置> 60分钟
        // It is added after the logging interceptor, so debug logs show requests before this
        // interceptor adds its parameters.
        clientBuilder.addInterceptor(new HeaderParamInterceptor());

        //设置 Retrofit 属性
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(HOST))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(clientBuilder.build());
        api = builder.build().create(Api.class); //创建服务

    }

}

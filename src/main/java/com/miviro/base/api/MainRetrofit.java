/*
 * Builds the Retrofit client for the first host. It uses an OkHttp client with body logging in
 * debug builds and a header interceptor, plus a shared Gson that MainRetrofit2 does not use. Each
 * construction builds a new client and Api.
 */
package com.miviro.base.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miviro.base.BuildConfig;
import com.miviro.base.api.interceptor.HeaderParamInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRetrofit {

    protected static final String HOST = "http://203.0.113.10/";
    public static final Gson GSON;

    static {

        // Built once in a static initializer and exposed publicly. It registers
        // IntegerDefaultAdapter(0) for both Integer and primitive int, and parses dates with an
        // ISO-like pattern that includes a zone offset.
        GSON = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter(0))
                .registerTypeAdapter(int.class, new IntegerDefaultAdapter(0))
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    private boolean debug = BuildConfig.DEBUG;
    final Api api;

    /**
     * Package-private; MiviroService constructs it.
     */
    MainRetrofit() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Logging is added before the header interceptor, so it runs first and logs each request
        // without the headers that interceptor adds.
        if (debug) {    // Log信息拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        // Connecting may take up to one minute, while reads and writes may take up to sixty
        // minutes each.
        clientBuilder.connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.MINUTES)
                .writeTimeout(60, TimeUnit.MINUTES);

        //添加头部拦截器
        clientBuilder.addInterceptor(new HeaderParamInterceptor());


        // createWithScheduler(Schedulers.io()) makes the Rx calls subscribe on the io scheduler by
        // default.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(HOST))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(clientBuilder.build());
        api = builder.build().create(Api.class);
    }

}

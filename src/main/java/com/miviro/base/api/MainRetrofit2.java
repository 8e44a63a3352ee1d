/*
 * Builds a second Retrofit client for another host. It differs from MainRetrofit in a 30-second
 * connect timeout, no header interceptor, and the default Gson converter instead of the shared
 * GSON. MiviroService2 holds the only instance it creates.
 */
package com.miviro.base.api;

import com.miviro.base.BuildConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRetrofit2 {

    protected static final String HOST = "http://203.0.113.20:8080/";

    private boolean debug = BuildConfig.DEBUG;
    final Api api;

    MainRetrofit2() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Request and response bodies are logged only in debug builds.
        if (debug) {    // Log信息拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.MINUTES)
                .writeTimeout(60, TimeUnit.MINUTES);


        // Without the shared GSON, the registered Integer and int adapters and the date pattern do
        // not apply to this host's responses.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(clientBuilder.build());
        api = builder.build().create(Api.class);
    }

}

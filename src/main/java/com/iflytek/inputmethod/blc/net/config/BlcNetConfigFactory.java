package com.iflytek.inputmethod.blc.net.config;

import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;
import com.iflytek.inputmethod.blc.net.interceptor.BlcHeaderInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP clients of the BLC requests by client key, set by RequestManager.init:
 * "blc_default_config" adds the User-Agent and gzips as the request's tag asks, "blc_simple_config"
 * (SimpleGetRequest, SimplePostRequest) gzips as the tag asks.
 */
public class BlcNetConfigFactory {

    public static Map<String, OkHttpClient> getBlcClientConfigs() {
        OkHttpClient base = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Map<String, OkHttpClient> configs = new HashMap<>();
        configs.put("blc_default_config", base.newBuilder()
                .addInterceptor(new BlcHeaderInterceptor())
                .addInterceptor(new BlcGzipInterceptor())
                .build());
        configs.put("blc_simple_config", base.newBuilder()
                .addInterceptor(new BlcGzipInterceptor())
                .build());
        return configs;
    }
}

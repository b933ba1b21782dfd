/*
 * Builds Retrofit service proxies against UrlUtil.MAIN_SERVER_ADDR with a Gson converter. Both
 * builders are static and shared, and each createService call builds a new OkHttpClient and
 * Retrofit from them, so settings added to the builders apply to later services.
 */
package com.xys.works.http;

import com.xys.works.util.UrlUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * 此类作用：用于创建 Service 中定义的接口
 * 服务器节点配置，可从此处修改 baseUrl
 */
public class ServiceGenerator {

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(UrlUtil.MAIN_SERVER_ADDR)
                    .addConverterFactory(GsonConverterFactory.create());

    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder();

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }
}

package com.xys.works.http;

import com.xys.works.util.UrlUtil;

import h.m;
import h.p.a.a_2;

import okhttp3.OkHttpClient;

/**
 * 此类作用：用于创建 Service 中定义的接口
 * 服务器节点配置，可从此处修改 baseUrl
 */
public class ServiceGenerator {

    private static m.b_2 builder =
            new m.b_2()
                    .a(UrlUtil.MAIN_SERVER_ADDR)
                    .a(a_2.a());

    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder();

    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = httpClient.build();
        m retrofit = builder.a(client).a();
        return retrofit.a(serviceClass);
    }
}

package com.xys.works.http;

import com.xys.works.http.entity.ResponseBaseData;

import h.b_2;
import h.q.a_2;
import h.q.j;
import h.q.m;
import h.q.o;
import h.q.p;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface APIService {

    @m(value = "req")
    b_2<ResponseBaseData> requestBody(@a_2 Object body);

    @m(value = "req")
    @j
    b_2<ResponseBaseData> requestHasFileBody(@o List<MultipartBody.Part> file, @p Map<String, String> maps);

}

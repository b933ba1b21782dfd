/*
 * Retrofit declarations for the single relative endpoint "req", resolved against
 * ServiceGenerator's base URL: one posts a converted body object, the other a multipart request of
 * file parts plus string form fields.
 */
package com.xys.works.http;

import com.xys.works.http.entity.ResponseBaseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface APIService {

    @POST(value = "req")
    Call<ResponseBaseData> requestBody(@Body Object body);

    @POST(value = "req")
    @Multipart
    Call<ResponseBaseData> requestHasFileBody(@Part List<MultipartBody.Part> file, @PartMap Map<String, String> maps);

}

/*
 * Sends every API call as one encrypted multipart POST and reports the outcome to a
 * ResponseHandler. sendPost wraps the work in an Observable whose subscription first runs
 * isRepeatSubmit, then post, then handler.onStart. post serializes the request envelope from
 * getCommonParam, signs it with MD5, encrypts it using the first 8 signature characters as salt,
 * and enqueues it through ServiceGenerator. Retrofit's callbacks feed the inner Observer, which
 * forwards to the handler's onSuccess, onFailure and onComplete. The duplicate-submit list is
 * instance state, so the check only covers requests sent through the same HttpClient.
 */
package com.xys.works.http;

import android.annotation.SuppressLint;

import com.xys.works.R;
import com.xys.works.app.MyApplication;
import com.xys.works.common.BaseHttp;
import com.xys.works.global.Constant;
import com.xys.works.http.entity.ResponseBaseData;
import com.xys.works.http.param.IAPIParams;
import com.xys.works.http.param.RequestBaseParam;
import com.xys.works.util.DeviceUtil;
import com.xys.works.util.EncryptUtil;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.MD5Util;
import com.xys.works.util.ResourcesUtil;
import com.xys.works.util.UrlUtil;
import com.xys.works.util.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 该类是http请求封装类
 */
public class HttpClient implements BaseHttp {

    /**
     * This is an application code carried in the response body, not an HTTP status;
     * ResponseHandler compares against it to log the user out.
     */
    static final int TokenExpiredError = -12;  //-12 Token已过期
    /**
     * Compared with the code field of the response body, not with the HTTP status; ResponseHandler
     * treats it as success.
     */
    public static final int ResponseCodeSuccess = 200;  //成功返回
    private static final String TAG = "HttpClient";
    private static HttpClient httpClient;
    /**
     * When set to false through the one-argument constructor, getCommonParam leaves userId and
     * token out of the envelope, even for a logged-in user.
     */
    private boolean isNeedToken = true;  //是否需要Token

    //防重复提交    提交数据时记录请求编码和请求时间戳
    private List<RequestTimestamp> requestTimestampArray = new ArrayList<>();

    /**
     * One entry per request code, holding the code and the time in milliseconds of its latest
     * attempt; isRepeatSubmit overwrites the time in place.
     */
    static class RequestTimestamp {
        RequestTimestamp(String requestNo, long requestTimestamp) {
            this.requestNo = requestNo;
            this.requestTimestamp = requestTimestamp;
        }

        String requestNo;
        long requestTimestamp;//单位 毫秒
    }

    //不需要防重复提交的接口
    private static String[] notPreventRepeatRequestNo = new String[]{"CODE0043",
            "CODE0029",
            "CODE0008",
            "CODE0021"
    };

    public HttpClient() {

    }

    public HttpClient(boolean isNeedToken) {
        this.isNeedToken = isNeedToken;
    }

    /**
     * Lazily creates one shared instance on first call, using the default constructor, so that
     * instance sends the token whenever a user is logged in.
     */
    public static HttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    /**
     * 获取参数API
     */
    private String getCommonParam(IAPIParams apiParamEntity) {
        // The caller's params become requestData, and the envelope adds the request code, the send
        // time in milliseconds, device info and channel beside them.
        RequestBaseParam baseDataParam = new RequestBaseParam();
        baseDataParam.requestData = apiParamEntity;
        baseDataParam.requestNo = apiParamEntity.getTranCode();
        baseDataParam.requestTimestamp = System.currentTimeMillis();
        baseDataParam.deviceInfo = DeviceUtil.getDeviceInfo(MyApplication.getInstance().getApplicationContext());
        baseDataParam.channel = ResourcesUtil.getString(R.string.app_channel);
        baseDataParam.appStore = UrlUtil.getAppStringMetaData(MyApplication.getInstance().getApplicationContext(), Constant.UMENG_CHANNEL);
        // Non-release builds replace appStore with "inner", discarding the meta-data value read
        // just above.
        if (!UrlUtil.isProductRelease(MyApplication.getInstance().getApplicationContext())) {
            baseDataParam.appStore = "inner";
        }
        // userId and token are added only when a user is logged in and isNeedToken is true;
        // otherwise both stay unset in the JSON.
        if (UserUtil.isLoginEd() && isNeedToken) {
            baseDataParam.userId = UserUtil.getUser().getId();
            baseDataParam.token = UserUtil.getToken();
        }
        return GsonUtil.toJson(baseDataParam);
    }

    private void encrypt() {

    }

    /**
     * 生成签名
     *
     * @param jsonRequestData
     * @return
     */
    private String getHttpDataSign(String jsonRequestData) {
        // The signature covers the plain JSON before encryption, and post uses it both as the sign
        // field and as the source of the salt.
        return MD5Util.md5(jsonRequestData);
    }

    @SuppressLint("CheckResult")
    public void sendPost(IAPIParams apiParams, ResponseHandler handler) {
        // Requests without files also go through the multipart path, with a null file list.
        sendPost(apiParams, handler, null);
    }

    /**
     * 是否重复提交
     */
    private boolean isRepeatSubmit(String requestNo, long requestTimestamp) {
        // Returns true when the same request code was attempted less than 1000 ms ago; exempt
        // codes return false without ever being recorded.
        boolean isRepeat = false;

        if (Arrays.asList(notPreventRepeatRequestNo).contains(requestNo)) {
            LogUtil.e(TAG, "是否重复提交：" + isRepeat);
            return isRepeat;
        }

        //不是刚发送过这种类型的请求，就要记录，防重复提交
        boolean isNoRecord = true;

        // Linear search over a list that holds one entry per distinct code; entries are never
        // removed.
        for (RequestTimestamp requestTimestampEntity : requestTimestampArray) {
            if (requestTimestampEntity.requestNo.equals(requestNo)) {

                //重复提交的时间间隔 = 本次请求的时间(当前的时间) - 上次请求的时间
                long intervalTimestamp = requestTimestamp - requestTimestampEntity.requestTimestamp;
                LogUtil.e(TAG, "intervalTimestamp：" + intervalTimestamp);

                //间隔小于1秒 为重复提交
                long canSubmitInterval = 1000; //允许提交时间间隔
                // Example: a previous attempt at 5000 ms and this one at 5800 gives 800, which is
                // a repeat; at 6200 it gives 1200 and is allowed.
                if (intervalTimestamp < canSubmitInterval) {
                    isRepeat = true;
                }
                // The time is updated even when the attempt is blocked: with attempts at 0, 800
                // and 1600 ms, the third is measured against 800, not 0, so taps kept less than a
                // second apart all stay blocked.
                requestTimestampEntity.requestTimestamp = requestTimestamp;
                isNoRecord = false;
                break;
            }
        }

        // First attempt for this code: it is recorded and allowed.
        if (isNoRecord) {
            requestTimestampArray.add(new RequestTimestamp(requestNo, requestTimestamp));
        }

        LogUtil.e(TAG, "是否重复提交：" + isRepeat);
        return isRepeat;
    }

    /**
     * @see BaseHttp#post(IAPIParams, Observer, List)
     */
    @Override
    public void post(IAPIParams apiParams, Observer<? super ResponseBaseData> subscriber, List<MultipartBody.Part> file) {
        //公共参数
        String commonParam = getCommonParam(apiParams);
        LogUtil.e(TAG, "request:" + commonParam);

        //生成签名
        String sign = getHttpDataSign(commonParam);

        //签名前8位作为加密的SALT
        String saltEncrypt = sign.substring(0, 8);

        // The salt is the first 8 characters of the same sign sent as a form field below;
        // substring throws if md5 returns fewer than 8 characters.
        String encrypted = EncryptUtil.encrypt(commonParam, saltEncrypt);
        // A new OkHttpClient and Retrofit service are built for every request.
        APIService httpInterface = ServiceGenerator.createService(APIService.class);

        // The form fields carry the encrypted envelope, a fixed encryptWay label and the sign;
        // file parts, when given, are sent beside them.
        Map<String, String> maps = new HashMap<>();
        maps.put("requestData", encrypted);
        maps.put("encryptWay", "gen_01");
        maps.put("sign", sign);
        Call<ResponseBaseData> call = httpInterface.requestHasFileBody(file, maps);

        call.enqueue(new Callback<ResponseBaseData>() {
            @Override
            public void onResponse(Call<ResponseBaseData> call, Response<ResponseBaseData> response) {
                LogUtil.e(TAG, "onResponse  requestNo:" + apiParams.getTranCode() + "  data:==========" + response.body());
                // A null body, as Retrofit gives for non-2xx responses, is reported as an error
                // whose message carries the HTTP status code.
                if (response.body() != null) {
                    subscriber.onNext(response.body());
                } else {

                    String errorMsg = "服务器内部错误：" + response.code();

                    subscriber.onError(new Throwable(errorMsg));
                }
                // onComplete also follows onError, so on a failed call the handler gets onFailure
                // and then onComplete.
                subscriber.onComplete();
            }

            @Override
            public void onFailure(Call<ResponseBaseData> call, Throwable throwable) {
                LogUtil.e(TAG, "onFailure:" + throwable.toString());
                // Network and conversion failures take this path and are also followed by
                // onComplete, as in the null-body branch.
                subscriber.onError(throwable);
                subscriber.onComplete();
            }
        });
    }


    /**
     * 请求
     *
     * @param apiParams
     * @param handler
     */
    @SuppressLint("CheckResult")
    public void sendPost(final IAPIParams apiParams, final ResponseHandler handler, final List<MultipartBody.Part> file) {

        // Subscribing to this Observable runs the duplicate check and the send; it emits nothing
        // itself, because Retrofit's callback drives the observer.
        Observable<ResponseBaseData> observable = new Observable<ResponseBaseData>() {
            @Override
            protected void subscribeActual(Observer<? super ResponseBaseData> subscriber) {

                //是否重复提交
                if (isRepeatSubmit(apiParams.getTranCode(), System.currentTimeMillis())) {
                    //不发送请求
                    return;
                }

                //请求
                post(apiParams, subscriber, file);

                // onStart fires after the call has been enqueued; a blocked duplicate returned
                // earlier, so its handler receives no callback at all.
                if (handler != null) handler.onStart();
            }
        };

        // Adapts the Rx callbacks to the handler; every method checks for a null handler, so
        // sending without a handler is allowed.
        Observer<ResponseBaseData> subscriber = new Observer<ResponseBaseData>() {

            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.e(TAG, "onSubscribe");
            }

            @Override
            public void onNext(ResponseBaseData responseDataBase) {
                if (handler != null) {
                    handler.onSuccess(responseDataBase);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (handler != null) {
                    // Only the exception message reaches the handler; in the null-body case that
                    // is the text built with the HTTP status code.
                    handler.onFailure(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (handler != null) handler.onComplete();
            }
        };

        observable.subscribeOn(Schedulers.io());
        observable.observeOn(AndroidSchedulers.mainThread());
        // Subscribing runs subscribeActual above, which performs the duplicate check and then the
        // send.
        observable.subscribe(subscriber);
    }
}

/*
 * Process-wide singleton that launches a WeChat or Alipay payment and routes the result to one
 * ResultListener. The constructor registers the instance on the default EventBus, where
 * WeiXinPayMessageEvent posts deliver the WeChat result. Alipay reports through a listener set on
 * a fresh ALiPayUtil. Only the listener from the most recent pay call is kept, and both paths call
 * it through mResultListener.
 */
package com.xys.works.ui.activity.pay;

import android.app.Activity;
import android.util.Log;

import com.xys.works.app.MyApplication;
import com.xys.works.bean.WeiXinPayMessageEvent;
import com.xys.works.http.entity.PayInfoResult;
import com.xys.works.ui.activity.pay.alipay.ALiPayUtil;
import com.xys.works.ui.activity.pay.alipay.PayResult;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.pay.OrderEnum;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

public class PayProxy {
    private static final String TAG = "PayProxy";

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static PayProxy payProxy;

    private ResultListener mResultListener;

    public interface ResultListener {
        void onSuccess();

        void onFail(int code);
    }

    private PayProxy() {
        EventBus.getDefault().register(this);
    }

    public static PayProxy getInstance() {
        if (payProxy == null) {
            payProxy = new PayProxy();
        }
        return payProxy;
    }

    public void pay(PayInfoResult infoResult, String product, Activity activity, ResultListener resultListener) {
        // Any result other than WeiXin, null included, takes the Alipay path.
        OrderEnum.PayWayType payWayType = OrderEnum.PayWayType.getPayWayType(infoResult.payWay);
        if (payWayType == OrderEnum.PayWayType.WeiXin) {
            goToWXPay(GsonUtil.toJson(infoResult.weiXinPayResult));
        } else {
            goToALiPay(infoResult, infoResult.money, product, activity);
        }
        mResultListener = resultListener;
    }

    private void goToALiPay(PayInfoResult infoResult, float money, String product, Activity activity) {
        ALiPayUtil aLiPay = new ALiPayUtil();
        aLiPay.setPayResultListener(new ALiPayUtil.PayResultListener() {
            @Override
            public void payResult(int result, PayResult aLiPayResult) {
                // Only payResultSuccess counts as success; any other result code is passed to
                // onFail unchanged.
                if (result == ALiPayUtil.payResultSuccess) {
                    if (mResultListener != null) {
                        mResultListener.onSuccess();
                    }
                } else {
                    if (mResultListener != null) {
                        mResultListener.onFail(result);
                    }
                }
            }
        });
        aLiPay.pay(infoResult.aLiPayResult, activity);
    }

    private void goToWXPay(String payInfo) {

        // The same app id is used both to create the API and to register the app before the
        // request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        try {
            // The pay info is the WeChat part of the result serialized back to JSON, and each
            // PayReq field is read from its own key. A missing key throws JSONException, which is
            // logged, and the fields after it stay unset while the request is still sent.
            JSONObject json = new JSONObject(payInfo);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("mch_id");
            req.prepayId = json.getString("prepay_id");
            req.nonceStr = json.getString("nonce_str");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            req.extData = "app data";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "req:" + new Gson().toJson(req));
        msgApi.sendReq(req);
    }

    /**
     * Delivered on the main thread. Code 0 counts as success, and any other code is passed to
     * onFail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXinPayMessageEvent messageEvent) {
        LogUtil.e(TAG, "微信支付回调：" + messageEvent.code);
        int code = messageEvent.code;
        if (code == 0) {
            if (mResultListener != null) {
                mResultListener.onSuccess();
            }

        } else {
            if (mResultListener != null) {
                mResultListener.onFail(code);
            }
        }
    }
}

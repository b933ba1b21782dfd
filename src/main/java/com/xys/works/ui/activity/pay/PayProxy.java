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

import d.c.a.f_2;
import d.d.c.a.e.a_2;
import d.d.c.a.f.b_2;
import d.d.c.a.f.d_2;

import g.a.a.c_2;
import g.a.a.m;
import g.a.a.r;

import org.json.JSONException;
import org.json.JSONObject;

public class PayProxy {
    private static final String TAG = "PayProxy";

    private static PayProxy payProxy;

    private ResultListener mResultListener;

    public interface ResultListener {
        void onSuccess();

        void onFail(int code);
    }

    private PayProxy() {
        c_2.c().b(this);
    }

    public static PayProxy getInstance() {
        if (payProxy == null) {
            payProxy = new PayProxy();
        }
        return payProxy;
    }

    public void pay(PayInfoResult infoResult, String product, Activity activity, ResultListener resultListener) {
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

    private void goToWXPay(String mPayInfo) {

        final b_2 msgApi = d_2.a(MyApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        msgApi.a("YOUR_WECHAT_APP_ID");
        a_2 req = new a_2();
        try {
            JSONObject json = new JSONObject(mPayInfo);
            req.c = json.getString("appid");
            req.d_4 = json.getString("mch_id");
            req.e = json.getString("prepay_id");
            req.f = json.getString("nonce_str");
            req.g = json.getString("timestamp");
            req.h = json.getString("package");
            req.i = json.getString("sign");
            req.j = "app data";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "req:" + new f_2().a(req));
        msgApi.a(req);
    }

    @m(threadMode = r.MAIN)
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

/*
 * Receives the WeChat SDK's callback intent. Both onCreate and onNewIntent pass the intent to
 * handleIntent, which calls onResp. For a pay response, onResp posts the error code on the default
 * EventBus. The activity finishes after any response.
 */
package com.xys.works.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xys.works.bean.WeiXinPayMessageEvent;
import com.xys.works.global.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页，把结果码通过 EventBus 交给 PayProxy
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeiXinPayMessageEvent(resp.errCode));
        }
        // Finishes even for non-pay responses, so this page never stays on screen.
        finish();
    }
}

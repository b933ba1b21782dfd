/*
 * Registers the app with the WeChat SDK under Constant.WX_APPID and initializes MobSDK, both with
 * the application context.
 */
package com.xys.works.util;

import android.app.Activity;
import android.content.Context;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xys.works.global.Constant;

/**
 * 第三方 SDK 初始化
 */
public class InitSDKUtil {

    /**
     * 向微信注册应用，初始化 MobSDK
     */
    public void initThirdSDK(Activity activity) {
        Context context = activity.getApplicationContext();
        // The true flag makes the WeChat API check the app's signature.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, Constant.WX_APPID, true);
        wxApi.registerApp(Constant.WX_APPID);
        MobSDK.init(context);
    }
}

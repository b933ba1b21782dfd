/*
 * Starts a login authorization on one of two third-party platforms and reports the outcome to the
 * view given to the constructor. For WeiXin it registers a ShareSDK listener and then calls
 * showUser. The listener's onComplete becomes a ThirdAuthResult built from the platform's stored
 * user data, and its onError or onCancel becomes onGetOpenIdFail. For ALiPay it runs an
 * OpenAuthTask whose result goes to the openAuthCallback field, and a non-success code reports
 * onGetOpenIdFail. bundleToString only formats Bundles for the log.
 */
package com.xys.works.presenter.other;

import android.app.Activity;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.OpenAuthTask;
import com.xys.works.bean.AuthorizeType;
import com.xys.works.bean.ThirdAuthResult;
import com.xys.works.ui.view.other.IThirdPlatformAuthorizeView;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.LogUtil;

import java.util.HashMap;

public class ThirdPlatformAuthorizePresenterImpl implements IThirdPlatformAuthorizePresenter {
    private IThirdPlatformAuthorizeView iThirdPlatformAuthorizeView;
    private static final String TAG = ThirdPlatformAuthorizePresenterImpl.class.getSimpleName();

    public ThirdPlatformAuthorizePresenterImpl(IThirdPlatformAuthorizeView iThirdPlatformAuthorizeView) {
        this.iThirdPlatformAuthorizeView = iThirdPlatformAuthorizeView;
    }

    @Override
    public void goToAuthorize(AuthorizeType authorizeType, Activity activity) {
        // A null authorizeType throws NullPointerException at this switch. Any value without a
        // case does nothing.
        switch (authorizeType) {
            case WeiXin:
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                // Passing false here keeps SSO authorization enabled.
                wxPlatform.SSOSetting(false); //true表示不使用SSO方式授权
                LogUtil.e(TAG, "去授权:" + wxPlatform.getName());
                // The listener is set before showUser is called, so the result of that request
                // reaches it.
                wxPlatform.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        LogUtil.e(TAG, "onError:" + throwable.toString());
                        // The error text shown to the user includes the throwable's toString.
                        iThirdPlatformAuthorizeView.onGetOpenIdFail("授权失败：" + throwable.toString());
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtil.e(TAG, "授权成功onComplete:" + hashMap);
                        ThirdAuthResult thirdAuthResult = new ThirdAuthResult();
                        // Profile fields are read from platform.getDb(), not from hashMap, which
                        // is only logged.
                        thirdAuthResult.avatar = platform.getDb().getUserIcon();
                        thirdAuthResult.openId = platform.getDb().getUserId();
                        thirdAuthResult.nickName = platform.getDb().getUserName();
                        thirdAuthResult.gender = platform.getDb().getUserGender();
                        LogUtil.e(TAG, "thirdAuthResult:" + GsonUtil.toJson(thirdAuthResult));
                        iThirdPlatformAuthorizeView.onGetOpenIdSuccess(thirdAuthResult);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.e(TAG, "onCancel:" + platform);
                        iThirdPlatformAuthorizeView.onGetOpenIdFail("取消授权");
                    }
                });
                //获取用户资源
                wxPlatform.showUser(null);
                break;
            case ALiPay:
                openALiPayAuthScheme(activity);
                break;
        }
    }

    /**
     * Returns "null" for a null bundle. Otherwise it writes one key=>value line per key; for
     * example, a bundle holding uid=7 gives "uid=>7" followed by a newline. Line order follows
     * keySet.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    public void openALiPayAuthScheme(Activity activity) {
        HashMap<String, String> bizParams = new HashMap<>();
        OpenAuthTask aliPay = new OpenAuthTask(activity);
        // Runs with an empty business-parameter map and the shared openAuthCallback field, so the
        // outcome arrives in onResult.
        aliPay.execute("__alipaysdk_haijun_cat__", OpenAuthTask.BizType.AccountAuth, bizParams, openAuthCallback, true);
    }

    /**
     * Created once per presenter instance, so every Alipay request from this instance reports
     * through the same view.
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(final int resultCode, String memo, Bundle bundle) {
            LogUtil.e(TAG, "onResult:" + bundleToString(bundle));
            // Only result code 9000 takes the success branch. Any other code is logged with its
            // memo and bundle and reported to the view as a failure.
            if (resultCode == 9000) {
                LogUtil.e(TAG, String.format("业务成功，结果码: %s\n结果信息: %s\n结果数据: %s",
                        resultCode, memo,
                        bundleToString(bundle)));
                String authCode = bundle.getString("auth_code");

            } else {
                LogUtil.e(TAG, String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s",
                        resultCode, memo,
                        bundleToString(bundle)));
                iThirdPlatformAuthorizeView.onGetOpenIdFail("支付宝授权失败");
            }
        }
    };

}

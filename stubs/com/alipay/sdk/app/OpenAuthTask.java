// Stand-in for the Alipay SDK's OpenAuthTask (com.alipay.sdk.app): signs in through the Alipay app. A plain
// sign-in stand-in: execute always refuses, answering the callback on the main thread with a failure code
// (not 9000), a memo saying sign-in is not available, and an empty Bundle.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    /** The code of the refusal; 9000 would mean success. */
    private static final int RESULT_NOT_AVAILABLE = 4000;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    /** activity: where the Alipay app's screens would show; the stand-in shows none. */
    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(RESULT_NOT_AVAILABLE, "支付宝授权在此不可用 (Alipay sign-in not available)", new Bundle());
            }
        });
    }
}

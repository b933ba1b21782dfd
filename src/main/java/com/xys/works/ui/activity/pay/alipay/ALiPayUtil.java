/*
 * Runs an Alipay payment on a worker thread and reports the outcome on the main thread. pay starts
 * a new thread that calls PayTask.payV2, wraps the returned map in PayResult and turns its
 * resultStatus into an int. It then posts the int and the PayResult to the listener through a
 * Handler on the main looper. The listener field is read only when the posted task runs, so a
 * listener set after pay but before the result arrives still gets the callback.
 */
package com.xys.works.ui.activity.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.xys.works.util.LogUtil;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用 PayTask，结果回到主线程交给 PayResultListener
 */
public class ALiPayUtil {
    private static final String TAG = "ALiPayUtil";

    /**
     * 支付成功的结果码
     */
    public static final int payResultSuccess = 9000;

    private PayResultListener mPayResultListener;

    public interface PayResultListener {
        /**
         * @param result    结果码（resultStatus），不是数字时为 -1
         * @param payResult 支付宝返回的结果
         */
        void payResult(int result, PayResult payResult);
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        mPayResultListener = payResultListener;
    }

    public void pay(final String orderInfo, final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on the worker
                // thread.
                Map<String, String> resultMap = payTask.payV2(orderInfo, true);
                final PayResult payResult = new PayResult(resultMap);
                LogUtil.e(TAG, "支付宝支付结果：" + payResult);
                int resultCode;
                try {
                    // A null or non-numeric status makes parseInt throw NumberFormatException,
                    // which gives -1. For example "9000" parses to 9000, which equals
                    // payResultSuccess, while null gives -1.
                    resultCode = Integer.parseInt(payResult.getResultStatus());
                } catch (NumberFormatException e) {
                    resultCode = -1;
                }
                final int result = resultCode;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPayResultListener != null) {
                            mPayResultListener.payResult(result, payResult);
                        }
                    }
                });
            }
        }.start();
    }
}

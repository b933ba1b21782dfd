// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays an order through the Alipay app. A plain
// billing stand-in: payV2 answers unpaid (resultStatus "6001") unless a test has called
// PayTask.setAnswerPaidForTest(true), after which it answers paid (resultStatus "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sAnswerPaid = false;

    /** activity: where the Alipay app's screens would show; the stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 answers paid (true) or unpaid (false, the default). */
    public static void setAnswerPaidForTest(boolean answerPaid) {
        sAnswerPaid = answerPaid;
    }

    /** Pays orderInfo; called off the main thread. Answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (sAnswerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "支付成功 (paid, set by a test)");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付宝支付在此不可用 (Alipay payment not available)");
        }
        return result;
    }
}

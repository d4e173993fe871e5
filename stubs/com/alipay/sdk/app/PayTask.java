// Stand-in for the Alipay SDK's PayTask (billing): payV2 answers unpaid (resultStatus 6001, the
// user cancelled). Only a test's own call to setNextResultForTest makes the next payV2 answer
// otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers resultStatus (e.g. "9000", paid) with result. */
    public static synchronized void setNextResultForTest(String resultStatus, String result) {
        nextResult = new HashMap<>();
        nextResult.put("resultStatus", resultStatus);
        nextResult.put("result", result);
        nextResult.put("memo", "");
    }

    /**
     * Answers at once with no payment screen or network, unlike the Alipay SDK, whose payV2 runs
     * the payment and blocks until it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}

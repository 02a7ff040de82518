/*
 * Stand-in for the Alipay SDK's payment call: no payment is made, so every order answers
 * resultStatus "6001" (the user left without paying). Only a test may make it answer "9000"
 * (paid), through setPaidForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    /**
     * The activity is ignored here; the real PayTask uses it to open the Alipay payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: whether later payments answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Keys resultStatus, result and memo, as the caller reads them. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "未支付");
        return result;
    }
}

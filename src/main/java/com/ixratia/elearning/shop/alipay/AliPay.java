package com.ixratia.elearning.shop.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payment of an order string: runs the SDK's PayTask off the main thread and reports
 * "9000" as success, "8000" as waiting for confirmation and anything else as failure.
 */
public class AliPay {

    public interface AliPayCallBack {
        void AliPaySuccess();

        void AliPayFail();

        void AliPayConfirmation();
    }

    private final Context mContext;
    private final AliPayCallBack mCallBack;

    public AliPay(Context context, AliPayCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    public void pay(String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) mContext).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("9000".equals(status)) {
                    mCallBack.AliPaySuccess();
                } else if ("8000".equals(status)) {
                    mCallBack.AliPayConfirmation();
                } else {
                    mCallBack.AliPayFail();
                }
            });
        }).start();
    }
}

// Stand-in for the payment service: no wallet app is opened and every payment answers unpaid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CPCNPay {
    private static volatile boolean paidForTest;

    /** Test hook: only a test may make the following payments answer paid. */
    public static void setAnswerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The WeChat result would come back through the WeChat app, which is not here: nothing is reported. */
    public static void weixinPay(Context context, String appId, String sdkData) {
    }

    /** Reports on the main thread, as a payment coming back from the wallet app would. */
    public static void zhifubaoPay(Activity activity, String sdkData, ZhifubaoCallback callback) {
        final PayResult result = new PayResult(paidForTest);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}

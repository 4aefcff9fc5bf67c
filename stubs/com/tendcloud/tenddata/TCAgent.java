// Stand-in for the analytics agent: accepts every call and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Every method here is empty, whereas the real TalkingData agent records these calls and uploads
 * them.
 */
public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onError(Context context, Throwable throwable) {
    }
}

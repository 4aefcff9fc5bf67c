// Stand-in for the player view's STS token fetcher: there is no token service here, so it reports failure.
package com.aliyun.vodplayerview.utils;

public class VidStsUtil {
    public static void getVidSts(String vid, OnStsResultListener listener) {
        // onFail runs before this call returns.
        listener.onFail();
    }

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }
}

// Stand-in for the video player's log helper: writes to the Android log.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

/*
 * Formats timestamps with a SimpleDateFormat built anew on each call, since that class keeps state
 * and is not safe to share between threads.
 */
package com.bratelor.promise.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern, in the default
     * time zone.
     */
    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}

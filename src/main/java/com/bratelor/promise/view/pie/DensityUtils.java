/*
 * Both methods forward to ScreenUtils, so the two classes always report the same width and height
 * in pixels.
 */
package com.bratelor.promise.view.pie;

import android.content.Context;

import com.bratelor.promise.util.ScreenUtils;

/**
 * Screen size in pixels, as ScreenUtils measures it.
 */
public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}

/*
 * Both entry points share one path; the one-argument form passes a transparent color at zero
 * alpha. The color's own alpha is replaced by the alpha argument, and the layout flags let the
 * content extend under the status bar.
 */
package com.bratelor.promise.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the content draw behind the status bar and tints the bar with a color at the given alpha.
 */
public class StatusbarUtil {

    /**
     * Fully transparent status bar.
     */
    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT, 0f);
    }

    /**
     * alpha runs from 0 (transparent) to 1 (the color fully opaque).
     */
    public static void immersive(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it overrides setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Example: alpha 0.5 gives Math.round(127.5) = 128, so the bar is the color at about half
        // opacity.
        int a = Math.round(alpha * 255);
        // Only the red, green and blue parts of color are kept; its own alpha is dropped.
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
        View decorView = window.getDecorView();
        // OR-ing keeps flags already set; LAYOUT_STABLE keeps the content insets from changing as
        // system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

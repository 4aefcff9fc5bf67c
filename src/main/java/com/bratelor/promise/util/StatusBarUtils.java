/*
 * Makes the window paint the status bar itself in opaque white and asks for dark icons on it,
 * keeping any system UI flags already set on the decor view.
 */
package com.bratelor.promise.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar for the chat screens: a white bar with dark icons above the content (no overlap).
 * Called before setContentView.
 */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar flag would make the window ignore setStatusBarColor, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps those set elsewhere.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

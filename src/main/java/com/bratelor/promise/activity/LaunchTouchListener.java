/*
 * Forwards every touch on the attached view to LaunchActivity.handleTouch.
 */
package com.bratelor.promise.activity;

import android.view.MotionEvent;
import android.view.View;

public final class LaunchTouchListener implements View.OnTouchListener {
    public final LaunchActivity activity;

    public LaunchTouchListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Since false is returned afterwards, the view's own touch and click handling still runs
        // after handleTouch.
        this.activity.handleTouch(view, motionEvent);
        // the touch is never consumed here
        return false;
    }
}

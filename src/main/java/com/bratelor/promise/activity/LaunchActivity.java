/*
 * A splash timer and a tap race to call toNext, and the started flag lets it run only once: it
 * opens MessageActivity and finishes the launcher. The handler posts the shared runnable after
 * SPLASH_DELAY milliseconds. Both the tap path and onDestroy remove it, so no late start fires.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bratelor.promise.R;
import com.bratelor.promise.util.RestartUtils;

/**
 * Launcher: shows the splash for a moment, or until it is tapped, then opens MessageActivity, which
 * asks for the policy agreement and goes on to the welcome or main screen. It marks the process as
 * started normally, so BaseActivity no longer restarts the app.
 */
public class LaunchActivity extends AppCompatActivity {
    public static final long SPLASH_DELAY = 1000;
    private final Handler handler = new Handler();
    /**
     * One Runnable instance, so removeCallbacks matches the one that was posted.
     */
    private final Runnable toNextRunnable = this::toNext;
    private boolean started;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        findViewById(R.id.launch_layout).setOnTouchListener(new LaunchTouchListener(this));
        handler.postDelayed(toNextRunnable, SPLASH_DELAY);
    }

    /**
     * A finished tap on the splash skips the rest of the wait.
     */
    public void handleTouch(View view, MotionEvent motionEvent) {
        // Only the finger lifting counts, so a press or a drag alone does not skip the wait.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(toNextRunnable);
            toNext();
        }
    }

    private void toNext() {
        // Guards against the tap and the timer both arriving, which would start MessageActivity
        // twice.
        if (started) {
            return;
        }
        started = true;
        startActivity(new Intent(this, MessageActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toNextRunnable);
        super.onDestroy();
    }
}

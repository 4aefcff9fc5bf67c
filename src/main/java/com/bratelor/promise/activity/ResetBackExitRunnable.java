/*
 * Runnable that sets MainActivity's doubleBackToExitPressedOnce flag back to false, keeping a
 * reference to the activity until run.
 */
package com.bratelor.promise.activity;

public final class ResetBackExitRunnable implements Runnable {
    public final MainActivity activity;

    public ResetBackExitRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.doubleBackToExitPressedOnce = false;
    }
}

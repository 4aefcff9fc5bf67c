/*
 * Runnable that sets MainActivity's doubleBackToExitPressedOnce flag back to false on whichever
 * thread runs it.
 */
package com.bratelor.promise.activity;

public final class ResetDoubleBackRunnable implements Runnable {
    public final MainActivity activity;

    public ResetDoubleBackRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.doubleBackToExitPressedOnce = false;
    }
}

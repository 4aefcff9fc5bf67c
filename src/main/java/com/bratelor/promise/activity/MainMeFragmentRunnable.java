package com.bratelor.promise.activity;

import android.content.Intent;

import com.bratelor.promise.util.Logger;

/**
 * Task that handles a log-out or notification broadcast for the main page.
 */
public final class MainMeFragmentRunnable implements Runnable {
    public final MainActivity.MyReceiver receiver;
    public final Intent intent;

    public MainMeFragmentRunnable(MainActivity.MyReceiver myReceiver, Intent intent) {
        this.receiver = myReceiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Logger.d("get broad cast in MeFragment log out");
        // a notification broadcast is handled on the UI thread, otherwise the "me" page reloads if it is shown
        if (intent != null && intent.getBooleanExtra("notificating", false)) {
            // A notification is handed to the UI thread, which means this task itself may run on
            // another thread.
            receiver.weakF.get().runOnUiThread(new RedPointUpdateRunnable(receiver));
        } else if (receiver.weakF.get().meFragment.redPoint != null) {
            receiver.weakF.get().meFragment.loadData();
        }
    }
}

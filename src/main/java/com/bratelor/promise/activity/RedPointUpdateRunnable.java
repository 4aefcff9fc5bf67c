/*
 * Shows or hides the redPoint views on MainActivity's meFragment and homeFragment, depending on
 * ZPreference.isLogin(). The activity is reached through the receiver's weakF weak reference.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;

public final class RedPointUpdateRunnable implements Runnable {
    public final MainActivity.MyReceiver receiver;

    public RedPointUpdateRunnable(MainActivity.MyReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        updateRedPoint(receiver);
    }

    private static void updateRedPoint(MainActivity.MyReceiver receiver) {

        if (ZPreference.isLogin()) {
            Logger.d("set visible onBroadcastReceiver");
            // Both branches null-check the meFragment redPoint but use the homeFragment one
            // directly, so the homeFragment view must exist whenever this runs.
            if (receiver.weakF.get().meFragment.redPoint != null) {
                receiver.weakF.get().meFragment.redPoint.setVisibility(View.VISIBLE);
            }

            receiver.weakF.get().homeFragment.redPoint.setVisibility(View.VISIBLE);
            // Returning here stops the logged-out branch below from hiding the views just made
            // visible.
            return;
        }
        Logger.d("set gone onBroadcastReceiver");
        if (receiver.weakF.get().meFragment.redPoint != null) {
            receiver.weakF.get().meFragment.redPoint.setVisibility(View.GONE);
        }
        receiver.weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
    }
}

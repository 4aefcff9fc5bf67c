/*
 * Click listener that starts an Intent its creator built ahead of time, launched from the stored
 * CreditsTrendActivity. The same Intent object is used on every click, so later changes to it
 * affect later launches.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class CreditsTrendStartIntentClickListener implements View.OnClickListener {
    public final CreditsTrendActivity activity;
    public final Intent intent;

    public CreditsTrendStartIntentClickListener(CreditsTrendActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        startIntent(activity, intent, v);
    }

    private static void startIntent(CreditsTrendActivity activity, Intent intent, View it) {
        activity.startActivity(intent);
    }
}

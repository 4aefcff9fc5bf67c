/*
 * The same Intent object is reused on every click, so any extras set on it beforehand are what the
 * started activity receives.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from the deposit activity.
 */
public final class ZCallBackFailIntentClickListener2 implements View.OnClickListener {
    public final MyZJDepositActivity activity;
    public final Intent intent;

    public ZCallBackFailIntentClickListener2(MyZJDepositActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The activity, not the clicked view, is the context, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}

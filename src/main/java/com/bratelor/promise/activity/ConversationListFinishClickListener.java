/*
 * Click listener that calls finish() on the ConversationListActivity it was built with. The
 * clicked view is not consulted, so one instance can be attached to several views.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ConversationListFinishClickListener implements View.OnClickListener {
    public final ConversationListActivity activity;

    public ConversationListFinishClickListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        finishActivity(activity, v);
    }

    private static void finishActivity(ConversationListActivity activity, View it) {
        activity.finish();
    }
}

/*
 * Click handler that finishes the given MessageActivity and then calls System.exit(0), so the
 * whole app process ends, not just this screen.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class MessageExitListener implements View.OnClickListener {
    public final MessageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
        System.exit(0);
    }

    public MessageExitListener(MessageActivity activity) {
        this.activity = activity;
    }
}

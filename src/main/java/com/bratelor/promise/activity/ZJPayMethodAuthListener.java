/*
 * Click handler that opens PersonAuthenticationActivity from the ZJPayMethodActivity it holds;
 * that activity is both the Intent's context and the launcher.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class ZJPayMethodAuthListener implements View.OnClickListener {
    public final ZJPayMethodActivity activity;

    @Override
    public final void onClick(View view) {
        ZJPayMethodActivity activity = this.activity;
        activity.startActivity(new Intent(activity, PersonAuthenticationActivity.class));
    }

    public ZJPayMethodAuthListener(ZJPayMethodActivity activity) {
        this.activity = activity;
    }
}

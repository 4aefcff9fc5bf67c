/*
 * Starts LoginActivity from CheckPartnerActivity on click, with a bare explicit intent.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class CheckPartnerLoginClickListener implements View.OnClickListener {
    public final CheckPartnerActivity activity;

    public CheckPartnerLoginClickListener(CheckPartnerActivity checkPartnerActivity) {
        this.activity = checkPartnerActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity supplies the context; the view argument is ignored.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}

/*
 * Click listener that opens LoginActivity from DistributionSetActivity; it builds a new intent on
 * each click and holds no state besides the activity.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class DistributionSetLoginListener implements View.OnClickListener {
    public final DistributionSetActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }

    public DistributionSetLoginListener(DistributionSetActivity activity) {
        this.activity = activity;
    }
}

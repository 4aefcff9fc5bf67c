/*
 * Starts a prebuilt intent from a DistributionPartnerActivity on each click.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class StartActivityOnClickListener implements View.OnClickListener {
    public final DistributionPartnerActivity partnerActivity;
    /**
     * Stored as given, so every click starts this same intent object, including any later changes
     * made to it.
     */
    public final Intent intent;

    public StartActivityOnClickListener(DistributionPartnerActivity partnerActivity, Intent intent) {
        this.partnerActivity = partnerActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        partnerActivity.startActivity(intent);
    }
}

/*
 * Each click builds a new explicit Intent with no extras from the stored owner. The clicked view
 * does not affect what is launched, so the listener can be attached to several views.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the product publishing screen from the owning activity.
 */
public final class ZJPayMethodPopupPublishListener implements View.OnClickListener {
    public final ZJPayMethodActivity owner;

    public ZJPayMethodPopupPublishListener(ZJPayMethodActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        startPublish(owner, v);
    }

    private static void startPublish(ZJPayMethodActivity owner, View it) {
        owner.startActivity(new Intent(owner, PublishProductActivity.class));
    }
}

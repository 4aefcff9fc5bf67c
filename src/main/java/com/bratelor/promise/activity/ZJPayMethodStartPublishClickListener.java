/*
 * Click listener that starts PublishProductActivity from the stored ZJPayMethodActivity. A fresh
 * explicit Intent without extras is created on each click, and the clicked view is not consulted.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class ZJPayMethodStartPublishClickListener implements View.OnClickListener {
    public final ZJPayMethodActivity activity;

    public ZJPayMethodStartPublishClickListener(ZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startPublish(activity, v);
    }

    private static void startPublish(ZJPayMethodActivity activity, View it) {
        activity.startActivity(new Intent(activity, PublishProductActivity.class));
    }
}

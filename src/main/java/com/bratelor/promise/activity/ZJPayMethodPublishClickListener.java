/*
 * Click handler that opens PublishProductActivity from the ZJPayMethodActivity it holds; that
 * activity is both the Intent's context and the launcher, so it must be non-null.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class ZJPayMethodPublishClickListener implements View.OnClickListener {
    public final ZJPayMethodActivity activity;

    @Override
    public final void onClick(View view) {
        ZJPayMethodActivity activity = this.activity;
        activity.startActivity(new Intent(activity, PublishProductActivity.class));
    }

    public ZJPayMethodPublishClickListener(ZJPayMethodActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click listener that opens PublishProductActivity from the stored MyZJPayMethodActivity. A new
 * explicit Intent with no extras is built on each click, so separate launches share no state.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class MyZJPayMethodPublishClickListener implements View.OnClickListener {
    public final MyZJPayMethodActivity activity;

    public MyZJPayMethodPublishClickListener(MyZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startPublish(activity, v);
    }

    private static void startPublish(MyZJPayMethodActivity activity, View it) {
        activity.startActivity(new Intent(activity, PublishProductActivity.class));
    }
}

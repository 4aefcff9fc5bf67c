package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the product publishing screen from the enclosing activity held by
 * owner.
 */
public final class ZJPayMethodPublishListener implements View.OnClickListener {
    public final ZJPayMethodActivity$4 owner;

    public ZJPayMethodPublishListener(ZJPayMethodActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        startPublish(owner, v);
    }

    private static void startPublish(ZJPayMethodActivity$4 owner, View it) {
        owner.this$0.startActivity(new Intent(owner.this$0, PublishProductActivity.class));
    }
}

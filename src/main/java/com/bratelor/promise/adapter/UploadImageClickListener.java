/*
 * Forwards a click to the adapter's activity by calling onClickUploadImage; the tapped view is not
 * used.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UploadImageClickListener implements View.OnClickListener {
    public final UploadFeedBackImageAdapter adapter;

    public UploadImageClickListener(UploadFeedBackImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.activity.onClickUploadImage();
    }
}

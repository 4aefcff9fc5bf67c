/*
 * Click handler that drops the product's video: it clears the thumbnail path and the video ids,
 * sets the upload-video flag back on and rebinds every row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class ClearVideoClickListener implements View.OnClickListener {
    public final NewUploadProductmageAdapter adapter;

    public ClearVideoClickListener(NewUploadProductmageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.uploadVideoButton = true;
        adapter.activity.product.setThumbnailPath(null);
        adapter.activity.product.setVideoIds(null);
        adapter.notifyDataSetChanged();
    }
}

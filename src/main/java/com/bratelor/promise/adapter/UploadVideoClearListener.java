/*
 * Clears the chosen video by setting the product's video ids to null, then sets the adapter's
 * uploadVideoButton flag and redraws the whole grid.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UploadVideoClearListener implements View.OnClickListener {
    public final UploadServiceImageAdapter adapter;

    public UploadVideoClearListener(UploadServiceImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.uploadVideoButton = true;
        adapter.activity.product.setVideoIds(null);
        adapter.notifyDataSetChanged();
    }
}

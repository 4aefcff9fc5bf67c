package com.bratelor.promise.adapter;

import android.view.View;

/**
 * Clears only the video ids and shows the video upload button again; any thumbnail path is left as
 * it is.
 */
public final class VideoIdsClearClickListener implements View.OnClickListener {
    public final UploadProductmageAdapter adapter;

    public VideoIdsClearClickListener(UploadProductmageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.uploadVideoButton = true;
        adapter.activity.product.setVideoIds(null);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Routes a click on an upload slot to the activity, passing along the slot position. The media
 * type decides whether the video or the image upload starts.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UploadClickListener implements View.OnClickListener {
    public final UploadProductmageAdapter adapter;
    public final int mediaType;
    public final int position;

    public UploadClickListener(UploadProductmageAdapter adapter, int mediaType, int position) {
        this.adapter = adapter;
        this.mediaType = mediaType;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 3 or more selects video; 0, 1 and 2 all select image.
        if (mediaType > 2) {
            adapter.activity.onClickUploadVideo(position);
        } else {
            adapter.activity.onClickUploadImage(position);
        }
    }
}

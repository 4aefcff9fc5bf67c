/*
 * Routes a tap on an upload cell to the activity, passing the cell's position to
 * onClickUploadVideo or onClickUploadImage.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UploadMediaClickListener implements View.OnClickListener {
    public final UploadServiceImageAdapter adapter;
    public final int mediaType;
    public final int position;

    public UploadMediaClickListener(UploadServiceImageAdapter adapter, int mediaType, int position) {
        this.adapter = adapter;
        this.mediaType = mediaType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A mediaType of 3 or more counts as video; 0, 1, 2 and negative values go to the image
        // path.
        if (mediaType > 2) {
            adapter.activity.onClickUploadVideo(position);
        } else {
            adapter.activity.onClickUploadImage(position);
        }
    }
}

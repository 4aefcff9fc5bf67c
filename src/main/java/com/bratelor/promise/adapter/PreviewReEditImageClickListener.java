/*
 * Handles a tap on a product edit media slot: the video and image upload slots ask the editing
 * activity to pick media for that position, and any other slot shows its image in a dialog.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

public final class PreviewReEditImageClickListener implements View.OnClickListener {
    public final ReEditProductmageAdapter adapter;
    public final int itemType;
    public final int position;

    public PreviewReEditImageClickListener(ReEditProductmageAdapter adapter, int itemType, int position) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Type 3 uploads a video, type 1 an image, other items preview their image
        if (this.itemType == 3) {
            this.adapter.activity.onClickUploadVideo(this.position);
        } else if (this.itemType == 1) {
            this.adapter.activity.onClickUploadImage(this.position);
        } else if (this.position < this.adapter.list.size()) {
            ImageString string = this.adapter.list.get(this.position);
            if (string != null) {
                // A local URI is shown in preference to the remote URL.
                if (string.getImageUri() != null) {
                    ZR.showImageDialog(string.getImageUri());
                } else {
                    ZR.showImageDialog(string.getImageUrl());
                }
            }
        }
    }
}

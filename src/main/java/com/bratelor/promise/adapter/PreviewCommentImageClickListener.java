/*
 * Handles a tap on a comment image slot: the upload slot asks the activity to pick an image for
 * that position, and any other slot shows its image in a dialog.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

public final class PreviewCommentImageClickListener implements View.OnClickListener {
    public final PublishProductCommentImageAdapter adapter;
    public final int itemType;
    public final int position;

    public PreviewCommentImageClickListener(PublishProductCommentImageAdapter adapter, int itemType, int position) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Type 1 is the upload button, other items preview their image
        if (this.itemType == 1) {
            this.adapter.activity.onClickUploadDescImage(this.position);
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

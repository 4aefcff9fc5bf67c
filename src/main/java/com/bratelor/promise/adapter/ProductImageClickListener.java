/*
 * Handles a tap on a cell of NewUploadProductmageAdapter, using the type and position captured at
 * bind time. Type 3 asks the activity to upload a video and type 1 to upload an image, both for
 * that position. Any other type previews the stored image in a dialog.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

import java.util.List;

public final class ProductImageClickListener implements View.OnClickListener {
    public final NewUploadProductmageAdapter adapter;
    public final int type;
    public final int position;

    @Override
    public final void onClick(View view) {
        NewUploadProductmageAdapter adapter = this.adapter;
        int type = this.type;
        int position = this.position;
        if (type == 3) {
            adapter.activity.onClickUploadVideo(position);
        } else if (type == 1) {
            adapter.activity.onClickUploadImage(position);
        } else {
            List<ImageString> list = adapter.list;
            // A null list is tolerated here as well as a stale index; with 2 items and position 2
            // nothing happens.
            if (list != null && position < list.size()) {
                ImageString imageStr = adapter.list.get(position);
                if (imageStr != null) {
                    // The local URI is shown when present, otherwise the remote URL.
                    if (imageStr.getImageUri() != null) {
                        ZR.showImageDialog(imageStr.getImageUri());
                    } else {
                        ZR.showImageDialog(imageStr.getImageUrl());
                    }
                }
            }
        }
    }

    public ProductImageClickListener(NewUploadProductmageAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }
}

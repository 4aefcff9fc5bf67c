/*
 * Handles a tap on a cell of the user image grid. With mediaType 0 it passes the image at this
 * position to ZR.showImageDialog; any other value asks the activity to upload an image for that
 * position.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

public final class UserImageClickListener implements View.OnClickListener {
    public final UploadUserImageAdapter adapter;
    public final int mediaType;
    public final int position;

    public UserImageClickListener(UploadUserImageAdapter adapter, int mediaType, int position) {
        this.adapter = adapter;
        this.mediaType = mediaType;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (mediaType == 0) {
            // A position past the end of the list, or a null entry, is ignored, so a stale
            // position cannot throw.
            if (position >= adapter.list.size()) {
                return;
            }
            ImageString imageString = adapter.list.get(position);
            if (imageString == null) {
                return;
            }
            // The Uri is used when it is set; the URL is used only when the Uri is null.
            if (imageString.getImageUri() != null) {
                ZR.showImageDialog(imageString.getImageUri());
            } else {
                ZR.showImageDialog(imageString.getImageUrl());
            }
        } else {
            adapter.activity.onClickUploadImage(position);
        }
    }
}

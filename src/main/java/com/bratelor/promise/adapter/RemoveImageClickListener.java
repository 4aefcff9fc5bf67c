/*
 * Removes the clicked image, matched by equality, from the activity's publish image list. It then
 * sets the upload-image flag back on and calls notifyDataSetChanged so every row rebinds against
 * the shorter list.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final NewUploadProductmageAdapter adapter;
    public final ImageString imageString;

    public RemoveImageClickListener(NewUploadProductmageAdapter adapter, ImageString imageString) {
        this.adapter = adapter;
        this.imageString = imageString;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.publishImageStrings.remove(imageString);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Removes an upload image by adapter position: it maps the position to an index in the activity's
 * publish image list, deletes it, sets the upload-image flag back on and rebinds.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class RemoveUploadImageClickListener implements View.OnClickListener {
    public final UploadProductmageAdapter adapter;
    public final int position;

    public RemoveUploadImageClickListener(UploadProductmageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // without the video button the image index is shifted by one
        int index = !adapter.uploadVideoButton && position > 1 ? position - 1 : position;
        adapter.activity.publishImageStrings.remove(index);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Deletes the first entry of the activity's publish image list, whichever row was clicked. It
 * first logs the adapter list's first value, then sets the upload-image flag back on and rebinds.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.util.Logger;

public final class RemoveFirstImageClickListener implements View.OnClickListener {
    public final UploadProductmageAdapter adapter;

    public RemoveFirstImageClickListener(UploadProductmageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Logger.d("list size: " + adapter.list.valueAt(0));
        adapter.activity.publishImageStrings.remove(0);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Removes the first entry of the activity's publishImageStrings, sets the adapter's
 * uploadImageButton flag and redraws the whole grid.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.util.Logger;

public final class UploadFirstImageRemoveListener implements View.OnClickListener {
    public final UploadServiceImageAdapter adapter;

    public UploadFirstImageRemoveListener(UploadServiceImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Logger.d("list size: " + adapter.list.valueAt(0));
        // Index 0 is always the entry removed, whichever cell the click came from.
        adapter.activity.publishImageStrings.removeAt(0);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

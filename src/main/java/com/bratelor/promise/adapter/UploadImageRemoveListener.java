/*
 * Removes one image from the activity's publishImageStrings, mapping the cell position to a list
 * index, then sets uploadImageButton and redraws the grid.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UploadImageRemoveListener implements View.OnClickListener {
    public final UploadServiceImageAdapter adapter;
    public final int position;

    public UploadImageRemoveListener(UploadServiceImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int realPosition;
        // When uploadVideoButton is false and position is above 1, the index is shifted down by
        // one, so position 3 removes index 2. Positions 0 and 1 are used as they are.
        if (!adapter.uploadVideoButton && position > 1) {
            realPosition = position - 1;
        } else {
            realPosition = position;
        }
        adapter.activity.publishImageStrings.removeAt(realPosition);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

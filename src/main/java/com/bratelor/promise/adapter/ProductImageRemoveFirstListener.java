/*
 * Handles a tap that drops the first entry of the activity's publishImageStrings, re-enables the
 * adapter's upload cell and rebinds all rows.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class ProductImageRemoveFirstListener implements View.OnClickListener {
    public final NewUploadProductmageAdapter adapter;

    @Override
    public final void onClick(View v) {
        NewUploadProductmageAdapter adapter = this.adapter;
        // remove(0) throws IndexOutOfBoundsException when the list is already empty.
        adapter.activity.publishImageStrings.remove(0);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }

    public ProductImageRemoveFirstListener(NewUploadProductmageAdapter newUploadProductmageAdapter) {
        this.adapter = newUploadProductmageAdapter;
    }
}

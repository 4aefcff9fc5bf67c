/*
 * Removes the product's video by clearing its thumbnail path and video ids on the editing
 * activity, then turns the adapter's upload video button back on and rebinds every row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class ClearReEditVideoClickListener implements View.OnClickListener {
    public final ReEditProductmageAdapter adapter;

    public ClearReEditVideoClickListener(ReEditProductmageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.uploadVideoButton = true;
        this.adapter.activity.product.setThumbnailPath(null);
        this.adapter.activity.product.setVideoIds(null);
        this.adapter.notifyDataSetChanged();
    }
}

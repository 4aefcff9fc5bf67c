/*
 * Removes this image from the editing activity's publishImageStrings by object rather than by
 * index, turns the adapter's upload image button on and rebinds all rows from the changed state.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class RemoveReEditImageClickListener implements View.OnClickListener {
    public final ReEditProductmageAdapter adapter;
    public final ImageString image;

    public RemoveReEditImageClickListener(ReEditProductmageAdapter adapter, ImageString image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.publishImageStrings.remove(this.image);
        this.adapter.uploadImageButton = true;
        this.adapter.notifyDataSetChanged();
    }
}

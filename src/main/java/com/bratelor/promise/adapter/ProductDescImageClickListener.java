/*
 * Handles a tap on a cell of UploadProductDescImageAdapter, using the type and position captured
 * at bind time. Type 1 asks the activity to start an upload for that position. Any other type
 * previews the image stored at that position in the adapter's list.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

public final class ProductDescImageClickListener implements View.OnClickListener {
    public final UploadProductDescImageAdapter adapter;
    public final int type;
    public final int position;

    @Override
    public final void onClick(View view) {
        UploadProductDescImageAdapter adapter = this.adapter;
        int type = this.type;
        int position = this.position;
        if (type == 1) {
            adapter.activity.onClickUploadDescImage(position);
        } else {
            // Guards against a position that no longer exists after items were removed; an
            // out-of-range index or a null entry does nothing.
            if (position < adapter.list.size()) {
                ImageString imageStr = adapter.list.get(position);
                if (imageStr != null) {
                    // A non-null local URI is previewed in preference to the remote URL.
                    if (imageStr.getImageUri() != null) {
                        ZR.showImageDialog(imageStr.getImageUri());
                    } else {
                        ZR.showImageDialog(imageStr.getImageUrl());
                    }
                }
            }
        }
    }

    public ProductDescImageClickListener(UploadProductDescImageAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }
}

/*
 * Removes one description image from the activity's detail image list, then sets the upload-image
 * flag back on and rebinds all rows.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class RemoveDescImageClickListener implements View.OnClickListener {
    public final UploadProductDescImageAdapter adapter;
    public final ImageString imageString;

    public RemoveDescImageClickListener(UploadProductDescImageAdapter adapter, ImageString imageString) {
        this.adapter = adapter;
        this.imageString = imageString;
    }

    @Override
    public final void onClick(View v) {
        // remove(Object) drops the first equal entry; if none matches, the list is unchanged.
        adapter.activity.publishDetailImageStrings.remove(imageString);
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }
}

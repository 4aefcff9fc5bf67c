/*
 * Deletes one description image when its remove control is tapped: the ImageString captured at
 * bind time is removed from the activity's publishDetailImageStrings, the adapter's
 * uploadImageButton flag is set to true, and the whole adapter is redrawn.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class DescImageRemoveClickListener implements View.OnClickListener {
    public final UploadEditProductDescImageAdapter adapter;
    public final ImageString imageString;

    public DescImageRemoveClickListener(UploadEditProductDescImageAdapter uploadEditProductDescImageAdapter, ImageString imageString) {
        this.adapter = uploadEditProductDescImageAdapter;
        this.imageString = imageString;
    }

    @Override
    public final void onClick(View view) {
        UploadEditProductDescImageAdapter uploadEditProductDescImageAdapter = this.adapter;
        ImageString imageString = this.imageString;
        // Removal matches by equals, so at most one matching entry is dropped, and an absent one
        // changes nothing.
        uploadEditProductDescImageAdapter.activity.publishDetailImageStrings.remove(imageString);
        uploadEditProductDescImageAdapter.uploadImageButton = true;
        uploadEditProductDescImageAdapter.notifyDataSetChanged();
    }
}

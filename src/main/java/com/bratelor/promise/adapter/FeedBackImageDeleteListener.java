/*
 * Handles a tap on a feedback image's delete button. It removes its captured ImageString from the
 * activity's publishImageStrings, turns the adapter's upload cell back on and rebinds every row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class FeedBackImageDeleteListener implements View.OnClickListener {
    public final UploadFeedBackImageAdapter adapter;
    public final ImageString imageString;

    @Override
    public final void onClick(View v) {
        UploadFeedBackImageAdapter adapter = this.adapter;
        ImageString imageStr = this.imageString;
        // remove(Object) matches by equals, so at most the first equal entry is dropped.
        adapter.activity.publishImageStrings.remove(imageStr);
        // Set before the refresh so getItemViewType marks the last slot as the upload cell again.
        adapter.uploadImageButton = true;
        adapter.notifyDataSetChanged();
    }


    public FeedBackImageDeleteListener(UploadFeedBackImageAdapter uploadFeedBackImageAdapter, ImageString imageStr) {
        this.adapter = uploadFeedBackImageAdapter;
        this.imageString = imageStr;
    }
}

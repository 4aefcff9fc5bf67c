/*
 * Removes this image from the editing activity's publishDetailImageStrings, then turns the
 * adapter's upload image button on and rebinds all rows; both changes come before the refresh so
 * rebinding sees them.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;

public final class RemoveCommentImageClickListener implements View.OnClickListener {
    public final PublishProductCommentImageAdapter adapter;
    public final ImageString image;

    public RemoveCommentImageClickListener(PublishProductCommentImageAdapter adapter, ImageString image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.publishDetailImageStrings.remove(this.image);
        this.adapter.uploadImageButton = true;
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on one cell of the description image adapter. The view type and position captured
 * at bind time decide the action: type 1 asks the adapter's activity to upload an image for that
 * position, and any other type opens an image dialog for the ImageString stored at that position
 * in the adapter's list.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ZR;

public final class DescImageClickListener implements View.OnClickListener {
    public final UploadEditProductDescImageAdapter adapter;
    public final int viewType;
    public final int position;

    public DescImageClickListener(UploadEditProductDescImageAdapter uploadEditProductDescImageAdapter, int viewType, int position) {
        this.adapter = uploadEditProductDescImageAdapter;
        this.viewType = viewType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UploadEditProductDescImageAdapter uploadEditProductDescImageAdapter = this.adapter;
        int viewType = this.viewType;
        int position = this.position;
        // 类型 1 为上传按钮，其余为已选图片的预览
        if (viewType == 1) {
            uploadEditProductDescImageAdapter.activity.onClickUploadDescImage(position);
        } else if (position < uploadEditProductDescImageAdapter.list.size()) {
            ImageString imageString = uploadEditProductDescImageAdapter.list.get(position);
            if (imageString != null) {
                // The URI is preferred; the URL is shown only when the URI is null.
                if (imageString.getImageUri() != null) {
                    ZR.showImageDialog(imageString.getImageUri());
                } else {
                    ZR.showImageDialog(imageString.getImageUrl());
                }
            }
        }
    }
}

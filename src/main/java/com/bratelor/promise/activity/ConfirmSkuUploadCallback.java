/*
 * Handles the picture-upload reply for ConfirmSkuActivity. On success it writes the first returned
 * address into the activity's currentImageElement and reloads currentImageView from it, so the
 * next serialization of the template carries the uploaded address.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZR;

/**
 * Puts the uploaded picture's address into the template element it was picked for.
 */
class ConfirmSkuUploadCallback extends ZCallBackWithFail<RespBody<UploadImageResponse>> {
    final ConfirmSkuActivity activity;

    ConfirmSkuUploadCallback(ConfirmSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody<UploadImageResponse> resp) {
        // On failure the element keeps its old picture.
        if (fail) {
            return;
        }
        // Only the first address is used. The element and view are the ones tapped most recently,
        // not necessarily those tapped when the upload started.
        String url = resp.data.getUrls().get(0);
        activity.currentImageElement.setUrl(url);
        ZR.setImageView(activity.currentImageView, url);
    }
}

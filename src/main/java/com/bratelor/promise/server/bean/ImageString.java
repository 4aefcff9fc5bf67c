/*
 * An image reference held either as a remote URL string or as a local Uri.
 */
package com.bratelor.promise.server.bean;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.bratelor.promise.util.StringUtil;

import java.io.Serializable;

public class ImageString implements Serializable {

    private String imageUrl; // 图片地址 外链图片

    /**
     * transient keeps the Uri out of Java serialization and, by default, out of Gson output, so
     * only imageUrl survives those round trips.
     */
    @Expose
    private transient Uri imageUri;
    private boolean loading;

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Empty only when StringUtil.isEmpty reports no URL and no Uri is set; either source alone
     * makes the image non-empty.
     */
    public boolean isEmpty() {
        return  StringUtil.isEmpty(imageUrl) && imageUri ==null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}

/*
 * Carries uploaded image URLs, read from either the urls or the images JSON key, plus an
 * imagePosition int with no annotation. Unlike most of these types it does not implement
 * Serializable.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadImageResponse {

    @SerializedName(value = "urls", alternate = "images")
    private List<String> urls;

    private int imagePosition ; // 需要用于控制本地的展示位置

    public List<String> getUrls() {
        return urls;
    }


    public int getImagePosition() {
        return imagePosition;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }


    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }
}

/*
 * Holds four strings, requestId, uploadAddress, uploadAuth and videoId, each read by Gson from the
 * JSON key of the same name, with plain accessors.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传视频的授权 返回类
 *
 */
public class UploadVideoAuthRsp implements Serializable {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("uploadAddress")
    private String uploadAddress;

    /**
     * Kept as the opaque string received; nothing here decodes or checks it.
     */
    @SerializedName("uploadAuth")
    private String uploadAuth;

    /**
     * videoId is stored apart from requestId, and no code here links the two.
     */
    @SerializedName("videoId")
    private String videoId;

    public String getRequestId() {
        return requestId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

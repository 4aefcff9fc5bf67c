/*
 * Holds a play authorization string, a request id and a VideoMeta object, each under its annotated
 * JSON key as Gson fills them. Java serialization of an instance also needs VideoMeta to be
 * Serializable.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayVideoAuthRsp implements Serializable {
    @SerializedName("playAuth")
    private String playAuth;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("videoMeta")
    private VideoMeta videoMeta;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoMeta(VideoMeta videoMeta) {
        this.videoMeta = videoMeta;
    }
}

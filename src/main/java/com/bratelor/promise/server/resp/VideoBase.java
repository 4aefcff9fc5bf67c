/*
 * Holds the basic fields of one video as returned by the server, with every field mapped through
 * @SerializedName.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频基本数据
 */
public class VideoBase implements Serializable {
    /**
     * Kept as a string and only passed through, never parsed here.
     */
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("mediaType")
    private String mediaType;
    /**
     * A raw string; the allowed values are not checked here.
     */
    @SerializedName("status")//视频状态
    private String status;
    @SerializedName("title")
    private String title;
    /**
     * Stored as text exactly as received; no date parsing takes place in this class.
     */
    @SerializedName("creationTime")
    private String creationTime;
    /**
     * A primitive double, so a missing key reads as 0.0 and looks the same as a zero-length video.
     */
    @SerializedName("duration")
    private double duration;
    /**
     * The key has an uppercase URL, so the server must send it in that exact case.
     */
    @SerializedName("coverURL")
    private String coverURL;

    public VideoBase() {
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public double getDuration() {
        return duration;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

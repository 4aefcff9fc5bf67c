/*
 * Groups a VideoBase, the list of PlayInfoListItem streams and a request id read from JSON by
 * Gson.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayVideoURLRsp implements Serializable {
    @SerializedName("videoBase")
    private VideoBase videoBase;
    /**
     * Returned as stored, not copied. It is null when playInfoList is absent and may also be
     * empty, so check both before taking an element.
     */
    @SerializedName("playInfoList")
    private List<PlayInfoListItem> playInfoList;
    @SerializedName("requestId")
    private String requestId;

    public List<PlayInfoListItem> getPlayInfoList() {
        return playInfoList;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setPlayInfoList(List<PlayInfoListItem> playInfoList) {
        this.playInfoList = playInfoList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoBase(VideoBase videoBase) {
        this.videoBase = videoBase;
    }
}

/*
 * Request body carrying one video id, set after construction.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class PlayVideoAuthReq implements Serializable {
    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

/*
 * A serializable read-only record of three strings, a cover URL, a status and a video id, each
 * with a getter and no setter.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class VideoMeta implements Serializable {
    private String coverURL;
    private String status;
    private String videoId;

    public String getCoverURL() {
        return coverURL;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }
}

/*
 * Request body describing a video file by category id, file name, size and title. The size is a
 * long, so large files fit.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class UploadVideoAuthReq implements Serializable {
    private String cateId;
    private String fileName;
    private long fileSize;
    private String title;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

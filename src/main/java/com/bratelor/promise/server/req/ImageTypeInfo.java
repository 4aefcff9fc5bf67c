/*
 * Pairs an integer file type with an image string.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class ImageTypeInfo implements Serializable {

    /**
     * The explicit no-argument constructor is needed because declaring the two-argument one
     * removes the implicit default.
     */
    public ImageTypeInfo() {

    }


    private int fileType;
    private String image;

    public int getFileType() {
        return fileType;
    }

    public String getImage() {
        return image;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ImageTypeInfo(int fileType, String image) {
        this.fileType = fileType;
        this.image = image;
    }
}

/*
 * Carries a feedback message, a list of image strings and a numeric type, each bound to its JSON
 * key by annotation, with plain accessors.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBack implements Serializable {


    /**
     * images : ["string"]
     * message : string
     * type : 0
     */

    @SerializedName("images")
    private List<String> images;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private long type;

    public List<String> getImages() {
        return images;
    }

    public String getMessage() {
        return message;
    }

    public long getType() {
        return type;
    }

    /**
     * The caller's list is stored as is, so later changes to that list show up in this object;
     * null is accepted.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(long type) {
        this.type = type;
    }
}

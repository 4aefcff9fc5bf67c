/*
 * Extends OrderDetailInfo with refund details: a reason, a message and a list of image strings.
 * The inherited order fields stay available, so the refund data and the order data come from one
 * object.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.util.List;

public class RefundDetailInfo extends OrderDetailInfo implements Serializable {
    private List<String> images;
    private String message;
    private String reason;

    public List<String> getImages() {
        return images;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

/*
 * Holds the server's answer after a product is published: the product id, a numeric status with
 * its display name, a description, a list of description image strings and a showPoint flag.
 * Annotated fields map the named JSON keys. showPoint has no annotation and takes its key from the
 * field name.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PublishResponse implements Serializable {

    @SerializedName("desImages")
    private List<String> desImages;
    @SerializedName("desc")
    private String desc;
    @SerializedName("productId")
    private long productId;
    private boolean showPoint;
    /**
     * Status arrives as a long, and statusName carries its text form; this class does not keep the
     * two in step.
     */
    @SerializedName("status")
    private long status;
    @SerializedName("statusName")
    private String statusName;

    public List<String> getDesImages() {
        return desImages;
    }

    public String getDesc() {
        return desc;
    }

    public long getProductId() {
        return productId;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setDesImages(List<String> desImages) {
        this.desImages = desImages;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}

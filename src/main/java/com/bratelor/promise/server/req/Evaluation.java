/*
 * Holds one evaluation entry: a composite score, creation time, product name and picture, the
 * Publisher, the text and a list of picture strings. No field carries a SerializedName annotation,
 * so Gson maps each by its field name.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.resp.Publisher;

import java.io.Serializable;
import java.util.List;

public class Evaluation implements Serializable {


    /**
     * compositeScore : 0
     * createdTime : 0
     * pictures : ["string"]
     * productName : string
     * productPic : string
     * publisher : {}
     * text : string
     */

    private int compositeScore;
    /**
     * Kept as a string even though the sample shows 0, so whatever time format the payload uses
     * passes through unconverted.
     */
    private String createdTime;
    private String productName;
    private String productPic;
    private Publisher publisher;
    private String text;
    /**
     * Starts as null rather than an empty list, so when the JSON omits pictures a reader must
     * check before iterating.
     */
    private List<String> pictures;

    /**
     * An int that reads as 0 when unset, which cannot be told apart from a real score of zero.
     */
    public int getCompositeScore() {
        return compositeScore;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public String getText() {
        return text;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getPictures.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setText(String text) {
        this.text = text;
    }
}

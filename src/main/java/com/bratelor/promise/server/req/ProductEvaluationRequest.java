/*
 * Carries a buyer's evaluation of a product: text, image references, a composite score, the order
 * serial and a link ID, each exposed by a plain getter and setter.
 */
package com.bratelor.promise.server.req;

import java.util.List;

public class ProductEvaluationRequest {

    private String content;
    /**
     * Stays null unless setImages is called, so callers reading getImages must handle null.
     */
    private List<String> images;
    /**
     * A primitive int, so a missing score reads as 0 rather than null.
     */
    private int compositeScore;
    private String orderSN;
    private long linkID;

    public int getCompositeScore() {
        return compositeScore;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public long getLinkID() {
        return linkID;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLinkID(long linkID) {
        this.linkID = linkID;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }
}

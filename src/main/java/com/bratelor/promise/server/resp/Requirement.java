/*
 * Models a published requirement read from JSON: its id, title, description, images, budget,
 * status with display name and message, the publishing User, and the offers made on it with their
 * count. Creation time comes in two forms, createdAt as a number and createdTime as text. No
 * method derives one field from another, and each getter returns the value that was set or
 * deserialized.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Requirement implements Serializable {
    @SerializedName("budget")
    private long budget;
    /**
     * createdAt and createdTime are separate keys, and this class never converts between them.
     * Either one may be set while the other is still 0 or null.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("images")
    private List<String> images;
    /**
     * offerCount comes from its own JSON key and is not computed from offers, so it can differ
     * from the size of that list.
     */
    @SerializedName("offerCount")
    private long offerCount;
    @SerializedName("offers")
    private List<OffersItem> offers;
    @SerializedName("publisher")
    private User publisher;
    @SerializedName("requirementId")
    private long requirementId;
    @SerializedName("status")
    private long status;
    /**
     * Unlike statusName, statusMessage has no annotation, so its JSON key follows the field name.
     */
    private String statusMessage;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("title")
    private String title;

    public long getBudget() {
        return budget;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImages() {
        return images;
    }

    public long getOfferCount() {
        return offerCount;
    }

    public List<OffersItem> getOffers() {
        return offers;
    }

    public User getPublisher() {
        return publisher;
    }

    public long getRequirementId() {
        return requirementId;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public void setBudget(long budget) {
        this.budget = budget;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOfferCount(long offerCount) {
        this.offerCount = offerCount;
    }

    public void setOffers(List<OffersItem> offers) {
        this.offers = offers;
    }

    public void setPublisher(User publisher) {
        this.publisher = publisher;
    }

    public void setRequirementId(long requirementId) {
        this.requirementId = requirementId;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Describes one purchase record as read from JSON: an amount, a serial string sn, a creation time
 * kept as text, and a person's name, real name, avatar, trust index and trust level.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseProduct implements Serializable {
    /**
     * Amount is a long, so it holds whole numbers only.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("avatar")
    private String avatar;
    /**
     * createTime stays a String, so any parsing or formatting of the time happens outside this
     * class.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("name")
    private String name;
    /**
     * realname has no annotation and is kept apart from name, which comes from the "name" key; the
     * class never fills one from the other.
     */
    private String realname;
    @SerializedName("sn")
    private String sn;
    @SerializedName("trustIndex")
    private int trustIndex;
    @SerializedName("trustLevel")
    private int trustLevel;

    public long getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getSn() {
        return sn;
    }

    public int getTrustIndex() {
        return trustIndex;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTrustIndex(int trustIndex) {
        this.trustIndex = trustIndex;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }
}

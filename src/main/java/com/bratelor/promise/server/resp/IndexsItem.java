/*
 * Carries one entry with a name, an amount, a creation time, a trust index and level, counts named
 * repuchased, serverd, serving and unsold, and a productId. Every value except productId is bound
 * to a JSON key by annotation.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class IndexsItem implements Serializable {

    /**
     * amount is BigDecimal, so decimal values arrive without rounding.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("name")
    private String name;
    /**
     * The annotation fixes the key, so renaming a Java field does not change what it reads; keys
     * such as repuchased and serverd must stay spelled as written.
     */
    @SerializedName("repuchased")
    private long repuchased;
    @SerializedName("serverd")
    private long serverd;
    @SerializedName("serving")
    private long serving;
    /**
     * trustIndex is an int here but a long in ExchangeVoucher, so values do not pass between the
     * two without conversion.
     */
    @SerializedName("trustIndex")
    private int trustIndex;
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName("unsold")
    private long unsold;
    /**
     * With no annotation, productId uses its field name as its key, so renaming this field changes
     * the key it maps to.
     */
    private long productId;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public long getProductId() {
        return productId;
    }

    public long getRepuchased() {
        return repuchased;
    }

    public long getServerd() {
        return serverd;
    }

    public long getServing() {
        return serving;
    }

    public int getTrustIndex() {
        return trustIndex;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public long getUnsold() {
        return unsold;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setRepuchased(long repuchased) {
        this.repuchased = repuchased;
    }

    public void setServerd(long serverd) {
        this.serverd = serverd;
    }

    public void setServing(long serving) {
        this.serving = serving;
    }

    public void setTrustIndex(int trustIndex) {
        this.trustIndex = trustIndex;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }

    public void setUnsold(long unsold) {
        this.unsold = unsold;
    }
}

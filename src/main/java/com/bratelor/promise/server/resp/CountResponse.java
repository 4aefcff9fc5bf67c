/*
 * Carries balance and price figures as exact BigDecimal values. The four getters for the lock,
 * frozen, selling and experience balances replace a missing value with zero, so callers can add or
 * compare them without a null check. Count and the three prices have no such default and may
 * return null.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CountResponse implements Serializable {

    /**
     * count : 1.50000000
     * maxPrice : 1.20000000
     * currentPrice : 1.60000000
     * minPrice : 0.64000000
     */

    @SerializedName(value = "count", alternate = "balance")
    private BigDecimal count;//货单余额
    private BigDecimal currentPrice;
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    private BigDecimal lockBalance;//锁定金
    private BigDecimal frozenBalance;//冻结金
    private BigDecimal sellingBalance;//出售中货单余额
    private BigDecimal experienceBalance;//体验专数量


    public BigDecimal getCount() {
        return count;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public BigDecimal getExperienceBalance() {
        // A null here means the key was absent or sent as null. Returning BigDecimal.ZERO keeps
        // arithmetic such as add from failing on a null operand.
        if(experienceBalance == null){
            return BigDecimal.ZERO;
        }
        return experienceBalance;
    }

    public BigDecimal getFrozenBalance() {
        if(frozenBalance == null){
            return BigDecimal.ZERO;
        }
        return frozenBalance;
    }

    public BigDecimal getLockBalance() {
        if(lockBalance == null){
            return BigDecimal.ZERO;
        }
        return lockBalance;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getSellingBalance() {
        if(sellingBalance == null){
            return BigDecimal.ZERO;
        }
        return sellingBalance;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Storing null is allowed, and getExperienceBalance then reports zero again. The frozen, lock
     * and selling setters behave the same way.
     */
    public void setExperienceBalance(BigDecimal experienceBalance) {
        this.experienceBalance = experienceBalance;
    }

    public void setFrozenBalance(BigDecimal frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public void setLockBalance(BigDecimal lockBalance) {
        this.lockBalance = lockBalance;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public void setSellingBalance(BigDecimal sellingBalance) {
        this.sellingBalance = sellingBalance;
    }
}

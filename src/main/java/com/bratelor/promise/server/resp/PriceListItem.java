/*
 * Holds one row pairing a user name with a score count and a score price, all read as strings by
 * Gson.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceListItem implements Serializable {

    /**
     * Count and price stay text, so compare or sum them only after parsing, and expect null for a
     * missing key.
     */
    @SerializedName("scoreCount")
    private String scoreCount;
    @SerializedName("scorePrice")
    private String scorePrice;
    @SerializedName("userName")
    private String userName;

    public String getScoreCount() {
        return scoreCount;
    }

    public String getScorePrice() {
        return scorePrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setScoreCount(String scoreCount) {
        this.scoreCount = scoreCount;
    }

    public void setScorePrice(String scorePrice) {
        this.scorePrice = scorePrice;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Extends BaseUser with a source name, an income figure, the last bought service and the time of
 * that purchase. All are held as strings under Gson-pinned keys.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class DistributorSellerManagerRsp extends BaseUser implements Serializable {


    @SerializedName("fromName")
    private String fromName;

    /**
     * Income is a string, so totals across users need parsing before they can be summed.
     */
    @SerializedName("income")
    private String income;

    @SerializedName("lastBuyService")
    private String lastBuyService;

    /**
     * The time is a string rather than a date type, so sorting by it compares text, not instants.
     */
    @SerializedName("lastBuyTime")
    private String lastBuyTime;

    public String getFromName() {
        return fromName;
    }

    public String getIncome() {
        return income;
    }

    public String getLastBuyService() {
        return lastBuyService;
    }

    public String getLastBuyTime() {
        return lastBuyTime;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLastBuyService(String lastBuyService) {
        this.lastBuyService = lastBuyService;
    }

    public void setLastBuyTime(String lastBuyTime) {
        this.lastBuyTime = lastBuyTime;
    }
}

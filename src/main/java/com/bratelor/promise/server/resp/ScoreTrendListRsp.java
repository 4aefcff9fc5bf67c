/*
 * Carries a balance string and two lists of PriceListItem, priceList and dealList, mapped from the
 * JSON keys of the same names. Both lists share one element type, so code can read entries from
 * either list the same way.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 成长值趋势图
 *
 */
public class ScoreTrendListRsp implements Serializable {

    @SerializedName("balance")
    private String balance;

    /**
     * Null rather than empty when the JSON omits the key; the getters return the stored list
     * itself.
     */
    @SerializedName("priceList")
    private List<PriceListItem> priceList ;

    @SerializedName("dealList")
    private List<PriceListItem> dealList ;

    public String getBalance() {
        return balance;
    }

    public List<PriceListItem> getDealList() {
        return dealList;
    }

    public List<PriceListItem> getPriceList() {
        return priceList;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDealList(List<PriceListItem> dealList) {
        this.dealList = dealList;
    }

    public void setPriceList(List<PriceListItem> priceList) {
        this.priceList = priceList;
    }
}

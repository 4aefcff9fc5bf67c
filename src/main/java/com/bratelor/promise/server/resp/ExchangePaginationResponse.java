/*
 * Adds a typed data list and a list of advertisement images to the Pagination fields. Gson reads
 * the data list from the key data, list or products, so list responses using any of those keys
 * share this class.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.resp.base.AdvertisementImage;
import com.bratelor.promise.server.resp.base.Pagination;

import java.util.List;

public class ExchangePaginationResponse<T> extends Pagination{
    /**
     * Package-private and unannotated, so it maps to the key adList.
     */
    List<AdvertisementImage> adList;
    @SerializedName(value = "data", alternate = {"list", "products"})
    private List<T> data;

    public List<AdvertisementImage> getAdList() {
        return adList;
    }

    public List<T> getData() {
        return data;
    }

    public void setAdList(List<AdvertisementImage> adList) {
        this.adList = adList;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

/*
 * Wraps a list of ProductTagsItem read by Gson from the productTags key; the list is null when
 * that key is missing and is returned as stored.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PageTitleItem implements Serializable {

    @SerializedName("productTags")
    private List<ProductTagsItem> productTags;

    public List<ProductTagsItem> getProductTags() {
        return productTags;
    }

    public void setProductTags(List<ProductTagsItem> productTags) {
        this.productTags = productTags;
    }
}

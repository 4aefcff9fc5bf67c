/*
 * Wraps a list of product customization templates read from the key data. The list field is
 * package-private.
 */
package com.bratelor.promise.server.resp;

import java.util.List;

public class CustomSkuTem {
    List<ProductCustomizeTemplate> data;

    public List<ProductCustomizeTemplate> getData() {
        return data;
    }

    public void setData(List<ProductCustomizeTemplate> data) {
        this.data = data;
    }
}

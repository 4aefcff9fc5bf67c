/*
 * Describes one product tag that Gson reads from JSON and Room stores in the product_tags_item
 * table, keyed by productTagId. The selected flag is not ignored, so Room persists it as a column
 * too.
 */
package com.bratelor.promise.server.resp;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "product_tags_item")
public class ProductTagsItem implements Serializable {
    @SerializedName("productTagId")
    @PrimaryKey()
    private long productTagId;
    @SerializedName("productTagName")
    private String productTagName;

    private boolean selected;

    public long getProductTagId() {
        return productTagId;
    }

    /**
     * Returns an empty string when the name is null, so callers can display or compare it without
     * a null check.
     */
    public String getProductTagName() {
        return productTagName == null ? "" : productTagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setProductTagId(long productTagId) {
        this.productTagId = productTagId;
    }

    public void setProductTagName(String productTagName) {
        this.productTagName = productTagName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Adds a list of TracesItem under the JSON key items to everything OrderResponse carries; the list
 * is stored as given and may be null.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LevelUpResponse extends OrderResponse implements Serializable {

    @SerializedName("items")
    private List<TracesItem> items;

    public List<TracesItem> getItems() {
        return items;
    }

    public void setItems(List<TracesItem> items) {
        this.items = items;
    }
}

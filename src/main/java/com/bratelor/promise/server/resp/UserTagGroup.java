/*
 * Groups user tags under one category name, as delivered in a response.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserTagGroup implements Serializable {
    @SerializedName("category")
    private String category;
    /**
     * Read from either "list" or "tags".
     */
    @SerializedName(value = "list", alternate = {"tags"})
    private List<UserTag> tags;

    public UserTagGroup() {
    }

    public String getCategory() {
        return category;
    }

    /**
     * The accessor is named getList although the field is tags; bean-style tools see a "list"
     * property here.
     */
    public List<UserTag> getList() {
        return tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setList(List<UserTag> tags) {
        this.tags = tags;
    }
}

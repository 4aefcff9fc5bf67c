/*
 * Pairs a level with a list of IndexsItem entries read from the JSON keys "level" and "indexs". If
 * the list's key is absent, the list stays null rather than empty.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PublishedRequirement implements Serializable {
    @SerializedName("indexs")
    private List<IndexsItem> indexs;
    @SerializedName("level")
    private int level;

    public List<IndexsItem> getIndexs() {
        return indexs;
    }

    public int getLevel() {
        return level;
    }

    public void setIndexs(List<IndexsItem> indexs) {
        this.indexs = indexs;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

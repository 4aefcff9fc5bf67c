/*
 * Holds a single user tag, matched from JSON under several key names, and compares tags by both id
 * and name.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用户标签
 */
public class UserTag implements Serializable {
    /**
     * Gson fills this from "data" or from "name"; if both keys appear, the one read last wins.
     */
    @SerializedName(value = "data", alternate = {"name"})
    private String name;
    /**
     * Accepts "attrId", "tagId" or "id"; stays 0 when none is present.
     */
    @SerializedName(value = "attrId", alternate = {"tagId", "id"})
    private long tagId;

    public UserTag() {
    }

    public String getName() {
        return name;
    }

    public long getTagId() {
        return tagId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * Two tags are equal only when both id and name match, so same id with a different name counts
     * as distinct, for example in sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserTag)) return false;
        UserTag userTag = (UserTag) o;
        return getTagId() == userTag.getTagId() &&
                Objects.equals(getName(), userTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the same two values equals compares, keeping hash-based collections consistent.
        return Objects.hash(getTagId(), getName());
    }
}

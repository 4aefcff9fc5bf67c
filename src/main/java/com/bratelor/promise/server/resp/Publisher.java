/*
 * Extends BaseUser with profile details (brief, gender, and special and regular tag lists) plus a
 * checked flag, and defines identity by publishedBy alone. Two Publisher objects with the same
 * publishedBy compare equal and hash alike, even if their BaseUser fields differ.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Publisher extends BaseUser implements Serializable {
    @SerializedName("brief")
    private String brief;
    private boolean checked;
    @SerializedName("gender")
    private long gender;
    /**
     * Has no annotation, so its JSON key follows the field name. It is the equality key, so when
     * that key is absent it stays 0 and all such publishers compare equal.
     */
    private long publishedBy;
    @SerializedName("specials")
    private List<UserTag> specials;
    @SerializedName("tags")
    private List<UserTag> tags;

    /**
     * Compares only publishedBy and ignores the BaseUser fields; because it uses instanceof,
     * subclass instances match too. Example: publishers with publishedBy 3 but different briefs
     * are equal, so a Set keeps just one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Publisher)) return false;
        Publisher publisher = (Publisher) o;
        return getPublishedBy() == publisher.getPublishedBy();
    }

    public String getBrief() {
        return brief;
    }

    public long getGender() {
        return gender;
    }

    public long getPublishedBy() {
        return publishedBy;
    }

    public List<UserTag> getSpecials() {
        return specials;
    }

    public List<UserTag> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPublishedBy());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public void setPublishedBy(long publishedBy) {
        this.publishedBy = publishedBy;
    }

    public void setSpecials(List<UserTag> specials) {
        this.specials = specials;
    }

    public void setTags(List<UserTag> tags) {
        this.tags = tags;
    }
}

/*
 * Carries profile edits: an avatar reference, a short brief, a longer description and images for
 * that description.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserSetInfoReq implements Serializable {

    @SerializedName(value = "avatar")
    private String avatar;//头像

    @SerializedName(value = "brief")
    private String brief;//用户简介

    /**
     * desc and descImgs have no annotation, so they go under their field names. avatar and brief
     * are annotated with their own names, so all four keys match the fields.
     */
    private String desc;//个人描述

    private List<String> descImgs;//个人描述图片
    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDescImgs() {
        return descImgs;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescImgs(List<String> descImgs) {
        this.descImgs = descImgs;
    }
}

/*
 * A serializable user record filled from JSON by Gson, whose identity is its numeric userId alone.
 * Two instances with the same userId are equal and hash alike whatever their names, avatars or
 * trust levels differ, so sets and maps treat them as one user.
 */
package com.bratelor.promise.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseUser implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    /**
     * Starts true, so a user built with the no-argument constructor counts as certificated until
     * told otherwise.
     */
    private boolean officialCertificated = true;
    private List<String> forbidList;
    private String officialCertificatedName;
    /**
     * The display name may arrive under any of the JSON keys realname, name or nickname.
     */
    @SerializedName(value = "realname", alternate = {"name","nickname"})
    private String realname;//真实名字
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName(value = "userId")
    private long userId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseUser baseUser = (BaseUser) o;

        return userId == baseUser.userId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself, so any change made through it also changes this user.
     */
    public List<String> getForbidList() {
        return forbidList;
    }

    public String getOfficialCertificatedName() {
        return officialCertificatedName;
    }

    public String getRealname() {
        return realname;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, the same value Long.hashCode
        // gives; for example, userId 4294967297 (high half 1, low half 1) hashes to 0.
        return (int) (userId ^ (userId >>> 32));
    }

    public boolean isOfficialCertificated() {
        return officialCertificated;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setForbidList(List<String> forbidList) {
        this.forbidList = forbidList;
    }

    public void setOfficialCertificated(boolean officialCertificated) {
        this.officialCertificated = officialCertificated;
    }

    public void setOfficialCertificatedName(String officialCertificatedName) {
        this.officialCertificatedName = officialCertificatedName;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

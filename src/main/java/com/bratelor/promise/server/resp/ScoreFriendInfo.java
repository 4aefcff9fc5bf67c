/*
 * Carries one friend's data as read from JSON: user id, real name, avatar, trust level, and friend
 * and reward counts.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreFriendInfo implements Serializable {
    @SerializedName("avatar")
    private String avatar;
    /**
     * friendCount and rewardCount are Strings rather than numbers, so callers must parse them
     * before doing arithmetic and must handle text that is not numeric.
     */
    @SerializedName("friendCount")
    private String friendCount;
    @SerializedName("realname")
    private String realname;
    @SerializedName("rewardCount")
    private String rewardCount;
    /**
     * If the key is absent, trustLevel stays 0, which looks the same as a real level of 0.
     */
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName("userId")
    private long userId;

    public String getAvatar() {
        return avatar;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public String getRealname() {
        return realname;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public long getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

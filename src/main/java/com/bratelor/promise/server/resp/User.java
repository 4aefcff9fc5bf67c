/*
 * Holds a user profile as Gson reads it from a server response, adding profile text, activity
 * counters, verification state, tag lists and a balance to the fields inherited from BaseUser. The
 * counter getters and getBrief never return an empty value: when StringUtil.isEmpty reports the
 * stored string empty, they return a fixed fallback instead. Fields without @SerializedName are
 * matched by Gson under their own field names, so renaming them changes the expected JSON keys.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class User extends BaseUser implements Serializable {
    @SerializedName("background")
    private String background;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("brief")
    private String brief;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("desc")
    private String desc;
    @SerializedName("gender")
    private String gender;
    @SerializedName("distributorCode")
    private String distributorCode;
    /**
     * Gson builds the object through the no-argument constructor, so this initializer runs first
     * and the flag stays true when the response has no forceZj key.
     */
    @SerializedName(value = "forceZj")
    private boolean forceZj = true;

    /**
     * The counters are kept as strings, exactly as received; the getters below turn an empty value
     * into "0", so callers can show them without a null check.
     */
    private String historyNum;//历史收藏数
    private String releaseNum;//待发布
    private String servicedNum;//待客服
    private String saleNum;//待出售
    private String refundNum;//已退款/维权人数
    private String completedNum;//交易完成数
    private String followNum;//关注数
    private String fansNum;//粉丝数
    private String collectNum;//心愿单
    private String rcToken;//融云聊天的token
    /**
     * Read from a JSON key named "isFollow", and kept apart from followStatus, which holds an int
     * state that reads as 0 when absent.
     */
    private boolean isFollow;
    private int followStatus;//关注状态
    @SerializedName("verify")
    private Verify verify;
    @SerializedName("specials")
    private List<UserTag> specials;
    @SerializedName("tags")
    private List<UserTag> tags;
    private boolean isOfficialDistributor;

    /**
     * These and the following fields are matched by their field names, so the misspelled
     * avaliableAmount must match the server's key letter for letter.
     */
    private List<String> descImgs;
    private BigDecimal avaliableAmount;


    public BigDecimal getAvaliableAmount() {
        return avaliableAmount;
    }

    public String getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Falls back to a fixed default text when no brief was sent, so the profile always shows
     * something.
     */
    public String getBrief() {
        return StringUtil.isEmpty(brief) ? "商品发布内容真实可靠" : brief;
    }

    /**
     * Like the other counter getters, this returns "0" for an empty value and the raw string
     * otherwise, with no numeric parsing.
     */
    public String getCollectNum() {
        return StringUtil.isEmpty(collectNum) ? "0" : collectNum;
    }

    public String getCompletedNum() {
        return StringUtil.isEmpty(completedNum) ? "0" : completedNum;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDescImgs() {
        return descImgs;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getFansNum() {
        return StringUtil.isEmpty(fansNum) ? "0" : fansNum;
    }

    public String getFollowNum() {
        return StringUtil.isEmpty(followNum) ? "0" : followNum;
    }

    /**
     * Plain int, so a missing key reads as 0 and cannot be told apart from a status that is really
     * 0.
     */
    public int getFollowStatus() {
        return followStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getHistoryNum() {
        return StringUtil.isEmpty(historyNum) ? "0" : historyNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRcToken() {
        return rcToken;
    }

    public String getRefundNum() {
        return StringUtil.isEmpty(refundNum) ? "0" : refundNum;
    }

    public String getReleaseNum() {
        return StringUtil.isEmpty(releaseNum) ? "0" : releaseNum;
    }

    public String getSaleNum() {
        return StringUtil.isEmpty(saleNum) ? "0" : saleNum;
    }

    public String getServicedNum() {
        return StringUtil.isEmpty(servicedNum) ? "0" : servicedNum;
    }

    public List<UserTag> getSpecials() {
        return specials;
    }

    public List<UserTag> getTags() {
        return tags;
    }

    public Verify getVerify() {
        return verify;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isForceZj() {
        return forceZj;
    }

    public boolean isOfficialDistributor() {
        return isOfficialDistributor;
    }

    public void setAvaliableAmount(BigDecimal avaliableAmount) {
        this.avaliableAmount = avaliableAmount;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCompletedNum(String completedNum) {
        this.completedNum = completedNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescImgs(List<String> descImgs) {
        this.descImgs = descImgs;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setForceZj(boolean forceZj) {
        this.forceZj = forceZj;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHistoryNum(String historyNum) {
        this.historyNum = historyNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setOfficialDistributor(boolean official) {
        isOfficialDistributor = official;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public void setReleaseNum(String releaseNum) {
        this.releaseNum = releaseNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setServicedNum(String servicedNum) {
        this.servicedNum = servicedNum;
    }

    public void setSpecials(List<UserTag> specials) {
        this.specials = specials;
    }

    public void setTags(List<UserTag> tags) {
        this.tags = tags;
    }

    public void setVerify(Verify verify) {
        this.verify = verify;
    }

    /**
     * Prints the raw fields, not the getters, so an empty brief shows as null rather than the
     * fallback text; the counters, tokens and distributor fields are left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "birthday='" + birthday + '\'' +
                ", brief='" + brief + '\'' +
                ", gender='" + gender + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tags=" + tags +
                ", background='" + background + '\'' +
                ", verify=" + verify +
                ", desc='" + desc + '\'' +
                ", descImgs=" + descImgs +
                ", specials=" + specials +
                ", avaliableAmount=" + avaliableAmount +
                '}';
    }
}

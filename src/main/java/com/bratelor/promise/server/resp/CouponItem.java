/*
 * Describes a coupon entry for display: picture, platform type, product id, title, validity text
 * and the user it belongs to. Unlike the Serializable beans beside it, this class does not
 * implement Serializable.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

public class CouponItem {
    private String couponPic;
    private String platformType;
    private long productId;
    private String title;
    /**
     * The field is spelled userAvatar, but Gson reads the key userAvater, or userAvtar as an
     * alternate. A key spelled userAvatar is not matched, and serialising writes userAvater.
     */
    @SerializedName(value = "userAvater", alternate = "userAvtar")
    private String userAvatar;
    private long userId;
    private String userName;
    /**
     * Validity is kept as a preformatted string, so no date parsing happens here.
     */
    private String validityTimeStr;


    public String getCouponPic() {
        return couponPic;
    }

    public String getPlatformType() {
        return platformType;
    }

    public long getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidityTimeStr() {
        return validityTimeStr;
    }

    public void setCouponPic(String couponPic) {
        this.couponPic = couponPic;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidityTimeStr(String validityTimeStr) {
        this.validityTimeStr = validityTimeStr;
    }
}

/*
 * Holds a banner position type that starts as home until setPositionType replaces it.
 */
package com.bratelor.promise.server.req;

/**
 * API请求参数,获取首页banner
 */
public class BannerRequest {

    /**
     * banner广告位类型 首页传入: home
     */
    private String positionType = "home";

    public String getPositionType() {
        return positionType;
    }

    /**
     * Accepts any string, null included, in place of the default.
     */
    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }
}

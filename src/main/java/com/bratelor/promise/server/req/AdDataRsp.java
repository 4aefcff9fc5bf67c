/*
 * Carries a list of advertisement images for an ad-data response, storing and returning the list
 * reference unchanged.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.resp.base.AdvertisementImage;

import java.util.List;

public class AdDataRsp {

    private List<AdvertisementImage> adList;

    public List<AdvertisementImage> getAdList() {
        return adList;
    }

    public void setAdList(List<AdvertisementImage> adList) {
        this.adList = adList;
    }
}

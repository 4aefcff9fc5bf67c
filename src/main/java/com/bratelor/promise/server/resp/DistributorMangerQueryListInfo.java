/*
 * A list entry that adds one proxy count to the BaseUser fields. The count is a long here, while
 * the detail response keeps the same key as a string.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class DistributorMangerQueryListInfo extends BaseUser implements Serializable {
    /**
     * proxyNum : 1
     */

    @SerializedName("proxyNum")
    private long proxyNum;

    public long getProxyNum() {
        return proxyNum;
    }

    public void setProxyNum(long proxyNum) {
        this.proxyNum = proxyNum;
    }
}

/*
 * BaseUser fields plus an income value, which is kept as a string rather than a number.
 */
package com.bratelor.promise.server.resp;

import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class DistributionSellerCenterRsp extends BaseUser implements Serializable {
    private String income;

    public String getIncome() {
        return income;
    }
}

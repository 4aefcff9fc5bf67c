/*
 * Account balance reply with total, frozen and usable amounts as BigDecimal; total and use read as
 * zero when absent, while freeze does not.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ZJPayBalanceRsp implements Serializable{

    //总共
    @SerializedName("total")
    private BigDecimal total;

    //冻结
    private BigDecimal freeze;

    //可用
    @SerializedName("use")
    private BigDecimal use;

    /**
     * Unlike getTotal and getUse, returns null when freeze was never set, and freeze has no
     * SerializedName, so its key is its field name.
     */
    public BigDecimal getFreeze() {
        return freeze;
    }

    public void setFreeze(BigDecimal freeze) {
        this.freeze = freeze;
    }

    /**
     * A missing total reads as BigDecimal.ZERO, so callers can add or compare without a null
     * check.
     */
    public BigDecimal getTotal() {
        return total==null? BigDecimal.ZERO:total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    /**
     * Same zero fallback as getTotal, applied to the usable amount.
     */
    public BigDecimal getUse() {
        return use==null?BigDecimal.ZERO:use;
    }

    public void setUse(BigDecimal use) {
        this.use = use;
    }
}

/*
 * Holds cart pricing figures: a total fee, an amount to pay, a coupon discount, a red-packet
 * discount, a red packet object with a separate id, and a product coupon list. Unlike most classes
 * here it is not Serializable and has no key annotations, so its JSON keys are the field names.
 */
package com.bratelor.promise.server.resp;

import com.bratelor.promise.server.bean.ProductCoupon;

import java.math.BigDecimal;
import java.util.List;

public class GetShoppingCartRedPacket {

    /**
     * All money values are BigDecimal, so decimal amounts stay exact. needPayFee is only stored
     * here; nothing computes it from the other fields.
     */
    private BigDecimal needPayFee;
    private List<ProductCoupon> productCoupon;
    private BigDecimal productCouponDiscount;
    /**
     * redPacket and redPacketId are set independently; changing one leaves the other as it was.
     */
    private RedPacket redPacket;
    private BigDecimal redPacketDiscount;
    private long redPacketId;
    private BigDecimal totalFee;

    public BigDecimal getNeedPayFee() {
        return needPayFee;
    }

    public List<ProductCoupon> getProductCoupon() {
        return productCoupon;
    }

    public BigDecimal getProductCouponDiscount() {
        return productCouponDiscount;
    }

    public RedPacket getRedPacket() {
        return redPacket;
    }

    public BigDecimal getRedPacketDiscount() {
        return redPacketDiscount;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setNeedPayFee(BigDecimal needPayFee) {
        this.needPayFee = needPayFee;
    }

    public void setProductCoupon(List<ProductCoupon> productCoupon) {
        this.productCoupon = productCoupon;
    }

    public void setProductCouponDiscount(BigDecimal productCouponDiscount) {
        this.productCouponDiscount = productCouponDiscount;
    }

    public void setRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    public void setRedPacketDiscount(BigDecimal redPacketDiscount) {
        this.redPacketDiscount = redPacketDiscount;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }
}

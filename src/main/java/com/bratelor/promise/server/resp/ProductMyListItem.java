/*
 * Extends the shared Product bean with data for a user's own product list: action buttons, a
 * distribution rate, a special flag, a product count, a remaining amount, a status message and a
 * turnover. Everything inherited from Product is still present, so an instance can be passed
 * wherever a Product is expected.
 */
package com.bratelor.promise.server.resp;

import com.bratelor.promise.server.bean.Product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductMyListItem extends Product implements Serializable {
    private List<ButtonItem> actionButtons;
    private float distributionRate;
    private boolean isSpecial;
    private long productCount;
    private long remainingAmount;
    private String statusMessage;
    /**
     * BigDecimal keeps turnover as an exact decimal, unlike the float rate above, so adding values
     * does not pick up binary rounding.
     */
    private BigDecimal turnover;

    public List<ButtonItem> getActionButtons() {
        return actionButtons;
    }

    public float getDistributionRate() {
        return distributionRate;
    }

    public long getProductCount() {
        return productCount;
    }

    public long getRemainingAmount() {
        return remainingAmount;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public BigDecimal getTurnover() {
        return turnover;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setActionButtons(List<ButtonItem> actionButtons) {
        this.actionButtons = actionButtons;
    }

    public void setDistributionRate(float distributionRate) {
        this.distributionRate = distributionRate;
    }

    public void setProductCount(long productCount) {
        this.productCount = productCount;
    }

    public void setRemainingAmount(long remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }
}

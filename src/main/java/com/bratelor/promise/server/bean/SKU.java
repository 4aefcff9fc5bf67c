/*
 * Editable SKU row: name, price, struck-through price, total count, template ids and custom
 * information, each set separately. isFilled tells whether the required parts are present. Lists
 * of these rows travel in MessageEvent and in ProductSKU.props.
 */
package com.bratelor.promise.server.bean;

import com.bratelor.promise.server.resp.ProductCustomizeTemplate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SKU implements Serializable {
    private String attributeValueName;
    private List<ProductCustomizeTemplate> informations;
    private BigDecimal price;
    private BigDecimal scribingPrice;
    private String skuCode;
    private List<Long> templateId;
    /**
     * A BigDecimal rather than an integer; isFilled only checks that it is non-null.
     */
    private BigDecimal totalCount;
    private boolean withCustom;

    public String getAttributeValueName() {
        return attributeValueName;
    }

    public List<ProductCustomizeTemplate> getInformations() {
        return informations;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getScribingPrice() {
        return scribingPrice;
    }

    public BigDecimal getTotalCount() {
        return totalCount;
    }

    public boolean isWithCustom() {
        return withCustom;
    }

    public void setAttributeValueName(String attributeValueName) {
        this.attributeValueName = attributeValueName;
    }

    public void setInformations(List<ProductCustomizeTemplate> informations) {
        this.informations = informations;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setScribingPrice(BigDecimal scribingPrice) {
        this.scribingPrice = scribingPrice;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTemplateId(List<Long> templateId) {
        this.templateId = templateId;
    }

    public void setTotalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
    }

    public void setWithCustom(boolean withCustom) {
        this.withCustom = withCustom;
    }

    /**
     * A row counts once it has a name, a price and a count.
     */
    public boolean isFilled() {
        // Example: name "Red", price 9.9 and count 5 is filled; an empty name, or a null price or
        // count, is not. scribingPrice, skuCode and templates are not checked, and a zero price or
        // count still passes.
        return attributeValueName != null && !attributeValueName.isEmpty() && price != null && totalCount != null;
    }
}

/*
 * Variant record for a product, keyed by skuCode, with a price, counters, SKU rows in props and
 * customization templates. Only count, currentTemplate and props can be changed after it is built.
 */
package com.bratelor.promise.server.bean;

import com.bratelor.promise.server.resp.ProductCustomizeTemplate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductSKU implements Serializable {
    private long balance;
    private long buyLimit;
    private long canExchange;
    private long count;
    /**
     * Set by screens to one chosen template; nothing ties it to an entry of customizeTemplates.
     */
    private ProductCustomizeTemplate currentTemplate;
    private List<ProductCustomizeTemplate> customizeTemplates;
    /**
     * Exact decimal amount; compare with compareTo rather than equals, which also weighs scale.
     */
    private BigDecimal price;
    private List<SKU> props;
    private String skuCode;

    public long getBalance() {
        return balance;
    }

    public long getBuyLimit() {
        return buyLimit;
    }

    public long getCanExchange() {
        return canExchange;
    }

    public long getCount() {
        return count;
    }

    public ProductCustomizeTemplate getCurrentTemplate() {
        return currentTemplate;
    }

    public List<ProductCustomizeTemplate> getCustomizeTemplates() {
        return customizeTemplates;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<SKU> getProps() {
        return props;
    }

    public String getSkuCode() {
        return skuCode;
    }

    /**
     * Changed in place. Product.clone() shares the same ProductSKU, so the new count shows through
     * every copy.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public void setCurrentTemplate(ProductCustomizeTemplate currentTemplate) {
        this.currentTemplate = currentTemplate;
    }

    public void setProps(List<SKU> props) {
        this.props = props;
    }
}

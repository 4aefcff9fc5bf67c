/*
 * Request for adding a product to the shopping cart. It names the product, its SKU, a quantity,
 * and a template with its content.
 */
package com.bratelor.promise.server.req;

/**
 * Count starts at one, so a request that never calls setCount asks for a single item. The id
 * fields start at zero and the strings at null.
 */
public class AddShoppingProductRequest {

    /**
     * 商品id
     */
    private long productId;
    /**
     * sku编号
     */
    private String skuCode;
    /**
     * 数量
     */
    private long count = 1;
    /**
     * 模板id
     */
    private long templateId;
    /**
     * 需求内容
     */
    private String templateContent;

    /**
     * 数量
     */
    public long getCount() {
        return count;
    }


    /**
     * 商品id
     */
    public long getProductId() {
        return productId;
    }

    /**
     * sku编号
     */
    public String getSkuCode() {
        return skuCode;
    }

    /**
     * 需求内容
     */

    public String getTemplateContent() {
        return templateContent;
    }

    /**
     * 模板id
     */
    public long getTemplateId() {
        return templateId;
    }

    /**
     * Replaces the default count of one with whatever value is passed; nothing here checks its
     * range.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }


    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
}

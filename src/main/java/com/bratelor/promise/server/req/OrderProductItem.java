/*
 * One product line of a new order, holding a product id, shopping-cart id, quantity, SKU code, and
 * template id and content.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新建订单 - 订单产品字段
 */
public class OrderProductItem implements Serializable {

    @SerializedName("productId")
    private long productId; // 商品id

    /**
     * Stays zero unless setShoppingCartId is called, and Gson maps it by its field name.
     */
    private long shoppingCartId;

    /**
     * Unlike the count in the add-to-cart request, quantity has no default of one, so an unset
     * quantity is zero.
     */
    @SerializedName("quantity")
    private long quantity; // 产品数量

    private String skuCode; // sku编号

    /**
     * Only productId and quantity carry SerializedName; skuCode, templateId, templateContent and
     * shoppingCartId rely on their names matching the JSON keys.
     */
    private long templateId; // 模板id

    private String templateContent; // 需求内容

    public long getProductId() {
        return productId;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getShoppingCartId() {
        return shoppingCartId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setShoppingCartId(long shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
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

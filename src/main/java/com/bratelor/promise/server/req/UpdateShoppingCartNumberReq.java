/*
 * Changes the quantity of one cart entry, identified by shoppingCartId, and can also carry a
 * template ID and template content.
 */
package com.bratelor.promise.server.req;

public class UpdateShoppingCartNumberReq {
    private long shoppingCartId;
    /**
     * A long defaulting to 0 when absent. No lower or upper bound is enforced here.
     */
    private long count;
    private long templateId;
    /**
     * Null unless set, while templateId defaults to 0, so an absent template shows as 0 and null.
     */
    private String  templateContent;
    public long getCount() {
        return count;
    }

    public long getShoppingCartId() {
        return shoppingCartId;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setShoppingCartId(long shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }
}

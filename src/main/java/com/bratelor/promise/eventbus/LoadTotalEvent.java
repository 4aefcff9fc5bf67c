/*
 * Holds a shopping-cart id, a template id, name and content, and a count as plain mutable fields,
 * each read and written through its own getter and setter, with no checks or logic.
 */
package com.bratelor.promise.eventbus;

public class LoadTotalEvent {

    /**
     * Until set, the three long fields read as 0 and the two strings as null.
     */
    private long shoppingCartId;
    private long templateId;
    private String templateName;
    private String templateContent;
    private long count;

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

    public String getTemplateName() {
        return templateName;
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

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}

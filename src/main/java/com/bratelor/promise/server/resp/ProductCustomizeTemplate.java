/*
 * Holds a template's id, name and content as a serializable value whose identity is the id alone.
 * Both equals and hashCode read only templateId, so collections treat two instances with the same
 * id as one entry.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.util.Objects;

public class ProductCustomizeTemplate implements Serializable {
    private String templateContent;
    private long templateId;
    private String templateName;

    /**
     * Matches only objects of exactly this class with the same templateId, and ignores name and
     * content. Example: two templates with id 5 and different names compare equal, but an instance
     * of a subclass never does.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductCustomizeTemplate that = (ProductCustomizeTemplate) o;
        return templateId == that.templateId;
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

    @Override
    public int hashCode() {
        return Objects.hash(templateId);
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

/*
 * Request body with a title, description, budget and image list, each set separately. Fields never
 * set stay null, or 0 for the budget.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;
import java.util.List;

/**
 * 发布需求 - 请求参数: the fields a Requirement carries from its publisher.
 */
public class PublishRequirementRequestParameter implements Serializable {
    private String title;
    private String desc;
    /**
     * A long, so the budget holds no fractional part.
     */
    private long budget;
    private List<String> images;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBudget(long budget) {
        this.budget = budget;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

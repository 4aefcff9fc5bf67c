/*
 * Paged product search: limit and page go to the base class, and a condition string is fixed at
 * construction.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class SearchProductRequestParameter extends PaginationRequest implements Serializable {
    private String condition;

    public SearchProductRequestParameter(long limit, long page, String condition) {
        super(limit, page);
        this.condition = condition;
    }
}

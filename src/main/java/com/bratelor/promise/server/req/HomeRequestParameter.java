/*
 * Thin paginated request whose three constructors forward nothing, a page number and size, or a
 * page number alone to PaginationRequest.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

/**
 * 请求参数，继承,支持分页，预设页码
 */
public class HomeRequestParameter extends PaginationRequest {

    public HomeRequestParameter() {

    }

    public HomeRequestParameter(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public HomeRequestParameter(int pageNo) {
        super(pageNo);
    }
}

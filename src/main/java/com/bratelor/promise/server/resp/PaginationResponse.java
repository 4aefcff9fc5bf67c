/*
 * One page of results: the Pagination fields plus that page's typed data list.
 */
package com.bratelor.promise.server.resp;

import com.bratelor.promise.server.resp.base.Pagination;

import java.util.List;

public class PaginationResponse<T> extends Pagination {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

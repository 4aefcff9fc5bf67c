/*
 * Paged query with start and end longs beyond the base limit and page; both stay 0 unless their
 * setters are called.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class WalletDetailRequest extends PaginationRequest implements Serializable {
    private long end;
    private long start;

    public WalletDetailRequest(long limit, long page) {
        super(limit, page);
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}

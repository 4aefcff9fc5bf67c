/*
 * A paged request for a list filtered by one integer status code. Its constructors hand page
 * values to PaginationRequest.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class RedPacketListReq extends PaginationRequest implements Serializable {
    // 随机积分的过滤 全部0,未使用1, 已使用2, 已过期3

    private int status;

    /**
     * status is an int, so without a setter call it stays 0, which the field comment lists as the
     * filter for all entries.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RedPacketListReq(long page, long pageSize, String status, String sort) {
        super(page, pageSize);
    }

    public RedPacketListReq(long page, String status, String sort) {
        super(page);
    }

    public RedPacketListReq(long page, long pageSize) {
        super(page, pageSize);
    }
}

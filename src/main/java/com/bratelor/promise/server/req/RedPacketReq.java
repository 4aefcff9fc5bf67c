/*
 * A paged request that can name one red packet rule by ID. The three-argument constructor sets
 * that ID, and the two-argument one leaves it at 0.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class RedPacketReq extends PaginationRequest implements Serializable {
    //红包规则Id
    private long redPacketId;

    public RedPacketReq(long page, long pageSize, long redPacketId) {
        super(page, pageSize);
        this.redPacketId = redPacketId;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public RedPacketReq(long page, long pageSize) {
        super(page, pageSize);
    }
}

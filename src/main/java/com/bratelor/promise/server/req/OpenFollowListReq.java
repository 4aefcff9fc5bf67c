/*
 * Paginated request that names a user id and a list type. Its single constructor passes page
 * number and size to PaginationRequest and then sets both fields.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class OpenFollowListReq extends PaginationRequest implements Serializable {

    private long userId;
    private String listType = "follow";

    /**
     * As the only constructor, it makes code that creates the object directly supply all four
     * values.
     */
    public OpenFollowListReq(long pageNo, long pageSize, long userId, String listType) {
        super(pageNo, pageSize);
        this.userId = userId;
        this.listType = listType;
    }

    public String getListType() {
        return listType;
    }

    public long getUserId() {
        return userId;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

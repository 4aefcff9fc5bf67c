/*
 * Lists product IDs for a batch operation together with a deleteAllType code. The ID list is null
 * until set, and the code defaults to 0.
 */
package com.bratelor.promise.server.req;

import java.util.List;

public class ProductIdsRequest {
    private List<Long> ids;
    private int deleteAllType;

    public int getDeleteAllType() {
        return deleteAllType;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setDeleteAllType(int deleteAllType) {
        this.deleteAllType = deleteAllType;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}

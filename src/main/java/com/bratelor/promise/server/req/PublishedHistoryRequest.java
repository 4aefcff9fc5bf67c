/*
 * Adds a company user ID filter to the paging fields inherited from PaginationRequest. Its
 * constructors pass page values straight through to the parent.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.base.PaginationRequest;

public class PublishedHistoryRequest extends PaginationRequest {
    @SerializedName("companyUserId")
    private long companyUserId;

    /**
     * Leaves the paging values to whatever the parent's no-argument constructor sets.
     */
    public PublishedHistoryRequest() {

    }

    public PublishedHistoryRequest(long page, long pageSize) {
        super(page, pageSize);
    }

    public PublishedHistoryRequest(long page) {
        super(page);
    }

    public long getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(long companyUserId) {
        this.companyUserId = companyUserId;
    }
}

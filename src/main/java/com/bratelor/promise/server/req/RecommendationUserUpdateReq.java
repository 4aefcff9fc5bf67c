/*
 * Request body holding a list of long product ids, set in one call.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;
import java.util.List;

public class RecommendationUserUpdateReq implements Serializable {
    private List<Long> productIds;

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }
}

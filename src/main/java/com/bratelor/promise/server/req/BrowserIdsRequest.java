/*
 * Carries a set of browse-record ids; because it is a Set, each id appears at most once.
 */
package com.bratelor.promise.server.req;

import java.util.Set;

public class BrowserIdsRequest {

    /**
     * 浏览记录id
     */
    private Set<Long> browseIds;

    /**
     * 浏览记录id
     */
    public Set<Long> getBrowseIds() {
        return browseIds;
    }

    public void setBrowseIds(Set<Long> browseIds) {
        this.browseIds = browseIds;
    }
}

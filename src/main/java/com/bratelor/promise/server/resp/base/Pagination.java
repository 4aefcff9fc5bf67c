/*
 * Carries paging figures as three mutable long fields with plain getters and setters; nothing here
 * checks or derives them, so each stays 0 until set.
 */
package com.bratelor.promise.server.resp.base;

public class Pagination {

    private long count;
    private long page;
    private long pageCount;

    public long getCount() {
        return count;
    }

    public long getPage() {
        return page;
    }

    public long getPageCount() {
        return pageCount;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }
}

/*
 * Adds usable and unusable counts to the generic PaginationResponse, so one page of items of type
 * T also carries both totals.
 */
package com.bratelor.promise.server.resp;

public class RedPacketPaginationResponse<T> extends PaginationResponse<T> {
    private int unusableCount;
    private int usableCount;

    public int getUnusableCount() {
        return unusableCount;
    }

    public int getUsableCount() {
        return usableCount;
    }

    public void setUnusableCount(int unusableCount) {
        this.unusableCount = unusableCount;
    }

    public void setUsableCount(int usableCount) {
        this.usableCount = usableCount;
    }
}

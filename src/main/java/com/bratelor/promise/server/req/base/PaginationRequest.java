/*
 * Carries paging and filter parameters for a list query as a plain mutable bean. Callers set only
 * what they need and pass the object on. Any field left untouched keeps its Java default, so page,
 * ids, type codes and coordinates all start at zero.
 */
package com.bratelor.promise.server.req.base;

public class PaginationRequest {
    private long id;
    private double latitude;
    private double longitude;
    /**
     * Defaults to 15 items per page. The no-argument and single-argument constructors keep this
     * default, and only the two-argument constructor or setLimit replaces it.
     */
    private long limit = 15;
    private long page;
    private int selectType;
    private long tagId;
    private int zoneType;

    public PaginationRequest() {
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLimit() {
        return limit;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getPage() {
        return page;
    }

    public int getSelectType() {
        return selectType;
    }

    public long getTagId() {
        return tagId;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    /**
     * Sets both limit and page. Nothing is checked, so a zero or negative limit is stored exactly
     * as given.
     */
    public PaginationRequest(long limit, long page) {
        this.limit = limit;
        this.page = page;
    }

    /**
     * Only the page changes here, so a request built with 3 asks for page 3 with the default limit
     * of 15.
     */
    public PaginationRequest(long page) {
        this.page = page;
    }

}

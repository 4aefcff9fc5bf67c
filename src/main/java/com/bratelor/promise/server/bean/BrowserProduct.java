/*
 * A Room entity for the product table that records a browsed-product string keyed by a time
 * string.
 */
package com.bratelor.promise.server.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 浏览产品类
 *
 */
@Entity(tableName = "product")
public class BrowserProduct implements Cloneable,Serializable {


    private String products;

    /**
     * time is the non-null primary key, so two records with the same time string map to one row.
     */
    @PrimaryKey
    @NonNull
    private String time;

    public String getProducts() {
        return products;
    }

    public String getTime() {
        return time;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * One ask entry, bound through Gson: amount and price are kept as strings, id as a BigDecimal and
 * last_modified_time as a Date, each with a plain getter and setter.
 */
package com.bratelor.promise.server.resp.jiyang;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class JiyangAsksResponseItem {
    private String amount;
    /**
     * The annotation fixes this field's JSON key, so renaming the Java field keeps the key; the
     * other fields carry no annotation and are matched by their Java names.
     */
    @SerializedName("price")
    private String price;
    private BigDecimal id;
    private Date last_modified_time;

    public String getAmount() {
        return amount;
    }

    public BigDecimal getId() {
        return id;
    }

    public Date getLast_modified_time() {
        return last_modified_time;
    }

    public String getPrice() {
        return price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public void setLast_modified_time(Date last_modified_time) {
        this.last_modified_time = last_modified_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

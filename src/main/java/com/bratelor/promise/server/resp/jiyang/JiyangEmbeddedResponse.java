/*
 * Holds two lists from an embedded payload: records of JiyangResponseItem trade entries and asks
 * of JiyangAsksResponseItem entries. Because it extends JiyangResponse, each instance also
 * inherits an _embedded field of its own type.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.util.List;

public class JiyangEmbeddedResponse extends JiyangResponse {

    private List<JiyangResponseItem> records;
    private List<JiyangAsksResponseItem> asks;


    public List<JiyangAsksResponseItem> getAsks() {
        return asks;
    }

    public List<JiyangResponseItem> getRecords() {
        return records;
    }

    public void setAsks(List<JiyangAsksResponseItem> asks) {
        this.asks = asks;
    }

    public void setRecords(List<JiyangResponseItem> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        // Prints both lists but leaves out the inherited _embedded field.
        return "JiyangEmbeddedResponse{" +
                "records=" + records +
                ", asks=" + asks +
                '}';
    }
}

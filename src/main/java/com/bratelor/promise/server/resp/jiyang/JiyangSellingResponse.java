/*
 * Embedded payload whose records list holds ask entries rather than trade entries; it also
 * inherits the _embedded field from JiyangResponse.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.util.List;

public class JiyangSellingResponse extends JiyangResponse {

    private List<JiyangAsksResponseItem> records;

    public List<JiyangAsksResponseItem> getRecords() {
        return records;
    }

    public void setRecords(List<JiyangAsksResponseItem> records) {
        this.records = records;
    }
}

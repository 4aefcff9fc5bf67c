/*
 * A serializable read-only pair of a key string and a value string, with getters and no setters.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class RefundReason implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

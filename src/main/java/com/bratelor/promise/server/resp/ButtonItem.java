/*
 * Read-only item exposing one key string, with no way to change it.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class ButtonItem implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }
}

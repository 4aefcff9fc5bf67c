/*
 * Carries a single code string and has only a setter, so it is written, never read.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class ActiveAccountRequest implements Serializable {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Request body carrying one code string, set after construction.
 */
package com.bratelor.promise.server.req.zj;

import java.io.Serializable;

public class ZJCodeRequest implements Serializable {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}

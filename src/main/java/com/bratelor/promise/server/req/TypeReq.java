/*
 * Request body with one long type, fixed when it is built.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class TypeReq implements Serializable {
    private long type;

    public TypeReq(long type) {
        this.type = type;
    }
}

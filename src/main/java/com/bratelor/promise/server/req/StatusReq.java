/*
 * Request body with one int status, fixed when it is built.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class StatusReq implements Serializable {
    private int status;

    public StatusReq(int status) {
        this.status = status;
    }
}

/*
 * A serializable holder of one sn string, written only through its setter.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class SnRequestParameter implements Serializable {
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}

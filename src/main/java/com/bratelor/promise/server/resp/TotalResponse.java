/*
 * A serializable holder of one int total, read through its getter; it is zero until filled.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class TotalResponse implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}

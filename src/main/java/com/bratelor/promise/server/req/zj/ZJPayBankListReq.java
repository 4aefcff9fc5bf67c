/*
 * Request body carrying one flag string, set after construction.
 */
package com.bratelor.promise.server.req.zj;

import java.io.Serializable;

public class ZJPayBankListReq implements Serializable {
    private String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

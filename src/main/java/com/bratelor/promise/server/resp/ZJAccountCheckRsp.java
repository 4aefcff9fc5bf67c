/*
 * Holds the result of an account check: a numeric state and a prompt text to show.
 */
package com.bratelor.promise.server.resp;

public class ZJAccountCheckRsp {
    /**
     * Matched by field name as "state"; reads as 0 when absent.
     */
    private int state;
    private String tips;//接口对应提示语。

    public int getState() {
        return state;
    }

    public String getTips() {
        return tips;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

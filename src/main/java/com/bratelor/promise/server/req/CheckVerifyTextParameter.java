/*
 * Request body carrying one text value, set through its only setter.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class CheckVerifyTextParameter implements Serializable {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}

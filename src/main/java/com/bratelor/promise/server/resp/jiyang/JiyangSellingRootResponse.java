/*
 * Root wrapper with the same _embedded shape as JiyangResponse, but it does not extend it and
 * holds a JiyangSellingResponse.
 */
package com.bratelor.promise.server.resp.jiyang;

public class JiyangSellingRootResponse {
    private JiyangSellingResponse _embedded;

    public JiyangSellingResponse get_embedded() {
        return _embedded;
    }

    public void set_embedded(JiyangSellingResponse _embedded) {
        this._embedded = _embedded;
    }
}

/*
 * Root wrapper whose only content is a JiyangEmbeddedResponse held in _embedded, through which the
 * record and ask lists are reached.
 */
package com.bratelor.promise.server.resp.jiyang;

public class JiyangResponse {
    private JiyangEmbeddedResponse _embedded;

    public JiyangEmbeddedResponse get_embedded() {
        return _embedded;
    }

    public void set_embedded(JiyangEmbeddedResponse _embedded) {
        this._embedded = _embedded;
    }
}

/*
 * Read-only login result holding the token, the User and a mobileAuth flag, all exposed only
 * through getters.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private boolean mobileAuth;
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public boolean isMobileAuth() {
        return mobileAuth;
    }
}

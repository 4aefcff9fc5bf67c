/*
 * Holds invitation statistics, a count and a score, both kept as strings. A value such as
 * 0.00000000 therefore keeps its exact text, and callers must parse it before any arithmetic.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class CreditsResponse implements Serializable {

    /**
     * invitedCount : 0
     * invitedScore : 0.00000000
     */

    private String invitedCount;
    private String invitedScore;

    public String getInvitedCount() {
        return invitedCount;
    }

    public String getInvitedScore() {
        return invitedScore;
    }

    public void setInvitedCount(String invitedCount) {
        this.invitedCount = invitedCount;
    }

    public void setInvitedScore(String invitedScore) {
        this.invitedScore = invitedScore;
    }
}

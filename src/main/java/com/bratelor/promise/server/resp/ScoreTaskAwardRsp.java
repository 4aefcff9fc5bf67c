/*
 * Reports whether a task reward succeeded, using one flag read from the "isSuccessReward" key; an
 * absent key reads as false.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreTaskAwardRsp implements Serializable {
    @SerializedName("isSuccessReward")
    private boolean isSuccessReward;

    public boolean isIsSuccessReward() {
        return isSuccessReward;
    }

    public void setIsSuccessReward(boolean isSuccessReward) {
        this.isSuccessReward = isSuccessReward;
    }
}

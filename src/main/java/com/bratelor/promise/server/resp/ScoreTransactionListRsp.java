/*
 * Carries one score transaction entry, made of a creation timestamp, a title and a signed score
 * string, with each field bound by Gson's @SerializedName to the JSON key of the same name.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 积分交易明细
 *
 */
public class ScoreTransactionListRsp implements Serializable {

    //"createTime": 1510801920000,
    //"title": "完善昵称和性别",
    //"score": "+100"

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("title")
    private String title;

    /**
     * Kept as a string so the sign stays with the value, e.g. "+100" or "-100"; callers must parse
     * it before doing arithmetic.
     */
    @SerializedName("score")
    private String score; //+100  ||  -100

    /**
     * Primitive long, so a missing createTime key leaves 0.
     */
    public long getCreateTime() {
        return createTime;
    }


    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

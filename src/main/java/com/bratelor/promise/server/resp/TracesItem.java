/*
 * Holds one tracking step: a station text, a state string, a message and a time string. Gson reads
 * message from either message or title, and createdTime from either createdTime or acceptTime, so
 * two JSON shapes fill the same object.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TracesItem implements Serializable {
    /**
     * acceptStation :
     * state : 0
     * message :
     * createdTime : 2018-09-04 10:14:03
     */

    private String acceptStation;

    private String state;

    /**
     * If both message and title appear in one JSON object, Gson keeps whichever it reads last;
     * serialization writes only message.
     */
    @SerializedName(value = "message", alternate = "title")
    private String message;

    @SerializedName(value = "createdTime", alternate = "acceptTime")
    private String createdTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}

/*
 * Carries three picture strings named front, back and hold. Each sits under a Gson-pinned JSON key
 * of the same name, and none is checked or required here.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdPicturesRequestParameter implements Serializable {

    @SerializedName("back")
    private String back;

    @SerializedName("front")
    private String front;

    @SerializedName("hold")
    private String hold;

    public String getBack() {
        return back;
    }

    public String getFront() {
        return front;
    }

    public String getHold() {
        return hold;
    }

    /**
     * Each setter stores the string as given, null included.
     */
    public void setBack(String back) {
        this.back = back;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setHold(String hold) {
        this.hold = hold;
    }
}

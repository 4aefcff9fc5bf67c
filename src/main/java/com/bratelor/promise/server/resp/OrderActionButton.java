/*
 * Describes one order action button with a key from CONST.OrderButtonType, a name and a boolean
 * flag.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.util.CONST;

import java.io.Serializable;

public class OrderActionButton implements Serializable {


    private CONST.OrderButtonType key;
    private String name;
    /**
     * Reads the flag from either isColor or isFinish in JSON, but always writes it as isColor.
     */
    @SerializedName(alternate = "isFinish", value = "isColor")
    private boolean isColor;

    public CONST.OrderButtonType getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isColor() {
        return isColor;
    }

    public void setColor(boolean color) {
        isColor = color;
    }

    public void setKey(CONST.OrderButtonType key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds share content as a picture reference, a subtitle and a title, each bound by Gson to the
 * JSON key of the same name, with plain accessors and no checks on the values.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemShareRsp implements Serializable {

    /**
     * Stored exactly as received; nothing here checks its form.
     */
    @SerializedName("pic")
    private String pic;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("title")
    private String title;

    public String getPic() {
        return pic;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }


    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A serializable read-only pair of strings, an image and a link, each exposed through a getter.
 */
package com.bratelor.promise.server.resp.base;

import java.io.Serializable;

public class AdvertisementImage implements Serializable {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

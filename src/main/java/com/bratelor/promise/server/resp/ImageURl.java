/*
 * Read-only response holding one image string, exposed by its getter.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class ImageURl implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}

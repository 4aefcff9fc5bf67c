/*
 * Serializable wrapper around one list of ScoreURLInfo entries, exposed through a getter and
 * setter that neither copy the list nor check it for null.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.io.Serializable;
import java.util.List;

public class ScoreURLInfoList implements Serializable {

    private List<ScoreURLInfo> URLList;

    public List<ScoreURLInfo> getURLList() {
        return URLList;
    }

    public void setURLList(List<ScoreURLInfo> URLList) {
        this.URLList = URLList;
    }
}

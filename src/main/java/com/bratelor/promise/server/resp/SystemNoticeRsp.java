/*
 * Carries a system notice made of body text in context, an integer showStatus, a title and a
 * subtitle. No field has a name annotation, so any mapping goes by the field names as written.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

/**
 * system notice info
 *
 */
public class SystemNoticeRsp implements Serializable {

    /**
     * showStatus : 1
     * title : 通知
     */

    private String context;
    /**
     * Primitive int, so an absent value stays 0.
     */
    private int showStatus;
    private String title;
    private String subtitle ; // 简单介绍


    public String getContext() {
        return context;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getTitle() {
        return title;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}

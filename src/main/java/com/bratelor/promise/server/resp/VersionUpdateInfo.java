/*
 * Describes a server answer about an app update: whether one exists, whether it is forced, what
 * changed and where to download it.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionUpdateInfo implements Serializable {
    @SerializedName("upgrade")
    private boolean upgrade;//是否有升级包，true:有新版本
    @SerializedName("forceUpgrade")
    private boolean forceUpgrade;//是否 强制更新,true/false
    @SerializedName("changeNote")
    private String changeNote;//更新内容
    /**
     * Matched by field name, so the JSON key is "downloadUrl" even though the accessors below
     * spell it Downloadurl.
     */
    private String downloadUrl;//应用升级下载地址

    public VersionUpdateInfo() {
    }

    public String getChangeNote() {
        return changeNote;
    }

    /**
     * Gson fills fields directly, so this odd casing does not change the JSON key; it only changes
     * the bean property name.
     */
    public String getDownloadurl() {
        return downloadUrl;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setChangeNote(String changeNote) {
        this.changeNote = changeNote;
    }

    public void setDownloadurl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }
}

/*
 * An eagerly built singleton holds one int status. It is STATUS_FORCE_KILLED in every new process
 * and changes only through setAppStatus, so a screen can compare it with STATUS_NORMAL to tell
 * whether the normal start ran.
 */
package com.bratelor.promise.util;

/**
 * Holds whether the process went through the launch screen. A process rebuilt by the system
 * starts with STATUS_FORCE_KILLED; the launch screen sets STATUS_NORMAL.
 */
public class RestartUtils {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static final RestartUtils instance = new RestartUtils();

    private int appStatus = STATUS_FORCE_KILLED;

    public static RestartUtils getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}

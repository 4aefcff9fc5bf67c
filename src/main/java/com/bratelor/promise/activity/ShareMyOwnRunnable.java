/*
 * Runnable that, when run, calls shareMyOwn on the given InviteFriendsForJiYangActivity with the
 * share type fixed at construction.
 */
package com.bratelor.promise.activity;

public final class ShareMyOwnRunnable implements Runnable {
    public final InviteFriendsForJiYangActivity activity;
    public final int         type;

    public ShareMyOwnRunnable(InviteFriendsForJiYangActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override public final void run() {
        activity.shareMyOwn(type);
    }
}

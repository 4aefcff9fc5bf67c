package com.bratelor.promise.activity;

/**
 * Runnable that calls shareMyOwn with the given type on the owning InviteFriendsForJiYangActivity.
 */
public final class ShareMyOwnRunnable implements Runnable {
    public final InviteFriendsForJiYangActivity listener;
    public final int         type;

    public ShareMyOwnRunnable(InviteFriendsForJiYangActivity listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override public final void run() {
        listener.shareMyOwn(type);
    }
}

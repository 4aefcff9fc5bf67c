package com.bratelor.promise.activity;

/**
 * Runnable that calls shareMyOwn with the given type on the owning InviteFriendsForJiYangActivity.
 */
public final class ShareMyOwnRunnable implements Runnable {
    public final InviteFriendsForJiYangActivity$3 listener;
    public final int         type;

    public ShareMyOwnRunnable(InviteFriendsForJiYangActivity$3 listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override public final void run() {
        listener.this$0.shareMyOwn(type);
    }
}

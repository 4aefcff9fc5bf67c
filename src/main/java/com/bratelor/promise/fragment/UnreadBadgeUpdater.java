package com.bratelor.promise.fragment;

import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;

import java.util.Objects;

public final class UnreadBadgeUpdater implements Runnable {
    public final HomeViewPagerFragment$10 owner;
    public final int count;

    public UnreadBadgeUpdater(HomeViewPagerFragment$10 owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        HomeViewPagerFragment$10 owner = this.owner;
        int count = this.count;
        Objects.requireNonNull(owner);
        if (ZPreference.isLogin()) {
            if (count <= 0) {
                Logger.d("set gone on unread count" + count);
                if (owner.this$0.weakF.get().meFragment.redPoint != null) {
                    owner.this$0.weakF.get().meFragment.redPoint.setVisibility(8);
                }
                if (owner.this$0.weakF.get().homeFragment.redPoint != null) {
                    owner.this$0.weakF.get().homeFragment.redPoint.setVisibility(8);
                    return;
                }
                return;
            }
            Logger.d("set visible on unread count" + count);
            if (owner.this$0.weakF.get().meFragment.redPoint != null) {
                owner.this$0.weakF.get().meFragment.redPoint.setVisibility(0);
                owner.this$0.weakF.get().meFragment.redPoint.setText(String.valueOf(count));
            }
            if (owner.this$0.weakF.get().homeFragment.redPoint != null) {
                owner.this$0.weakF.get().homeFragment.redPoint.setVisibility(0);
                owner.this$0.weakF.get().homeFragment.redPoint.setText(String.valueOf(count));
                return;
            }
            return;
        }
        Logger.d("set gone on login out");
        if (owner.this$0.weakF.get().meFragment.redPoint != null) {
            owner.this$0.weakF.get().meFragment.redPoint.setVisibility(8);
        }
        if (owner.this$0.weakF.get().homeFragment.redPoint != null) {
            owner.this$0.weakF.get().homeFragment.redPoint.setVisibility(8);
        }
    }
}

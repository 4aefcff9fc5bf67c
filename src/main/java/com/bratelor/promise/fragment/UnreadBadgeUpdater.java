package com.bratelor.promise.fragment;

import android.view.View;

import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;

import java.util.Objects;

public final class UnreadBadgeUpdater implements Runnable {
    public final HomeViewPagerFragment owner;
    public final int count;

    public UnreadBadgeUpdater(HomeViewPagerFragment owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        if (ZPreference.isLogin()) {
            if (count <= 0) {
                Logger.d("set gone on unread count" + count);
                if (owner.weakF.get().meFragment.redPoint != null) {
                    owner.weakF.get().meFragment.redPoint.setVisibility(View.GONE);
                }
                if (owner.weakF.get().homeFragment.redPoint != null) {
                    owner.weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            Logger.d("set visible on unread count" + count);
            if (owner.weakF.get().meFragment.redPoint != null) {
                owner.weakF.get().meFragment.redPoint.setVisibility(View.VISIBLE);
                owner.weakF.get().meFragment.redPoint.setText(String.valueOf(count));
            }
            if (owner.weakF.get().homeFragment.redPoint != null) {
                owner.weakF.get().homeFragment.redPoint.setVisibility(View.VISIBLE);
                owner.weakF.get().homeFragment.redPoint.setText(String.valueOf(count));
                return;
            }
            return;
        }
        Logger.d("set gone on login out");
        if (owner.weakF.get().meFragment.redPoint != null) {
            owner.weakF.get().meFragment.redPoint.setVisibility(View.GONE);
        }
        if (owner.weakF.get().homeFragment.redPoint != null) {
            owner.weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
        }
    }
}

package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.InviteFriendsForScoresActivity;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;

import java.util.Objects;

public final class TryProductServiceInviteClickListener implements View.OnClickListener {
    public final TryProductServiceFragment fragment;

    public TryProductServiceInviteClickListener(TryProductServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TryProductServiceFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (ZPreference.isLogin()) {
            fragment.startActivity(new Intent(view.getContext(), InviteFriendsForScoresActivity.class));
        } else {
            ZToast.showDialog("您还没有登录，是否立即登录！", new TryProductServiceLoginDialogListener(fragment, view));
        }
    }
}

package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

import java.util.Objects;

public final class HomeViewPagerLoginClickListener implements View.OnClickListener {
    public final HomeViewPagerFragment fragment;

    public HomeViewPagerLoginClickListener(HomeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeViewPagerFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
    }
}

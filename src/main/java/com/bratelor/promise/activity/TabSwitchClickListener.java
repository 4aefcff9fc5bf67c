/*
 * Click handler that makes the first tag layout visible and hides the other three views. Each
 * click applies the same fixed visibility states, so repeated clicks change nothing further.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class TabSwitchClickListener implements View.OnClickListener {

    public final TagFlowLayout tagLayout;
    public final View firstView;
    public final TagFlowLayout secondTagLayout;
    public final View thirdView;

    public TabSwitchClickListener(
            final TagFlowLayout tagLayout,
            final View firstView,
            final TagFlowLayout secondTagLayout,
            final View thirdView) {
        this.tagLayout = tagLayout;
        this.firstView = firstView;
        this.secondTagLayout = secondTagLayout;
        this.thirdView = thirdView;
    }

    @Override
    public final void onClick(View v) {
        tagLayout.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden views take up no layout space.
        firstView.setVisibility(View.GONE);
        secondTagLayout.setVisibility(View.GONE);
        thirdView.setVisibility(View.GONE);
    }
}

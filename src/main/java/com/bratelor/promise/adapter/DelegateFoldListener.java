/*
 * Expands or collapses a row's nested list. The holder's foldable flag picks the direction, the
 * button's end drawable is swapped to match, and the sub-adapter's expanded flag is set before
 * notifyDataSetChanged so it rebuilds in the new state.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.R;

public final class DelegateFoldListener implements View.OnClickListener {
    public final DelegateServerAdapter.MyViewHolder holder;
    public final SubDelegateServerAdapter subAdapter;

    public DelegateFoldListener(DelegateServerAdapter.MyViewHolder holder, SubDelegateServerAdapter subAdapter) {
        this.holder = holder;
        this.subAdapter = subAdapter;
    }

    @Override
    public void onClick(View v) {
        // foldable true means the row is collapsed: the click expands it and clears the flag.
        if (holder.foldable) {
            holder.foldable = false;
            holder.serverNumberButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_dlcx_zk2, 0);
            subAdapter.expanded = true;
            subAdapter.notifyDataSetChanged();
        } else {
            holder.serverNumberButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_dlcx_zk1, 0);
            holder.foldable = true;
            subAdapter.expanded = false;
            subAdapter.notifyDataSetChanged();
        }
    }
}

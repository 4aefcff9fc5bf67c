/*
 * Toggles the bank chosen in a bank list, using the holder's selected flag to decide whether this
 * click selects or clears. It keeps the adapter's checkBank and lastSelect in step with the row's
 * check button.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;

public final class BankSelectClickListener implements View.OnClickListener {
    public final ZJSelectBankAdapter adapter;
    public final ZJSelectBankAdapter.MyViewHolder holder;
    public final ZJKeyValueBean bank;

    public BankSelectClickListener(ZJSelectBankAdapter adapter, ZJSelectBankAdapter.MyViewHolder holder, ZJKeyValueBean bank) {
        this.adapter = adapter;
        this.holder = holder;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        if (holder.selected) {
            adapter.lastSelect = -1;
            adapter.checkBank = null;
            holder.selected = false;
            holder.deleteButton.setChecked(false);
        } else {
            holder.selected = true;
            adapter.checkBank = bank;
            adapter.lastSelect = holder.getAdapterPosition();
            holder.deleteButton.setChecked(true);
        }
        // Redraws every row, not only this one, so the other rows can refresh their own state.
        adapter.notifyDataSetChanged();
    }
}

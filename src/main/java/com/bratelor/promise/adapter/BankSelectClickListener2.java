/*
 * Toggles one bound bank row as the adapter's single selection when the row is tapped. The shared
 * state is the adapter's checkBank and lastSelect, which this listener writes together with the
 * tapped holder's selected flag and check button. A full data set refresh then rebinds every row
 * from that state.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;

public final class BankSelectClickListener2 implements View.OnClickListener {
    public final ZJSelectBoundBankAdapter adapter;
    public final ZJSelectBoundBankAdapter.MyViewHolder holder;
    public final ZJKeyValueBean bank;

    public BankSelectClickListener2(ZJSelectBoundBankAdapter adapter, ZJSelectBoundBankAdapter.MyViewHolder holder, ZJKeyValueBean bank) {
        this.adapter = adapter;
        this.holder = holder;
        this.bank = bank;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the selected bank clears the selection, any other bank becomes the selection
        if (this.holder.selected) {
            this.holder.selected = false;
            this.adapter.checkBank = null;
            // -1 marks that no row is selected.
            this.adapter.lastSelect = -1;
            this.holder.deleteButton.setChecked(false);
        } else {
            this.holder.selected = true;
            this.adapter.checkBank = this.bank;
            this.adapter.lastSelect = this.holder.getAdapterPosition();
            this.holder.deleteButton.setChecked(true);
        }
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Selects a trust ticket from the picker list and returns to the caller at once. It records the
 * ticket and row in the adapter, checks the row, refreshes the previously selected row and
 * finishes the activity with RESULT_OK.
 */
package com.bratelor.promise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratelor.promise.server.resp.TrustTicketsResponse;

public final class SelectTrustTicketClickListener implements View.OnClickListener {
    public final PickTrustTicketAdapter adapter;
    public final TrustTicketsResponse ticket;
    public final PickTrustTicketAdapter.MyViewHolder holder;
    public final int position;

    public SelectTrustTicketClickListener(PickTrustTicketAdapter adapter, TrustTicketsResponse ticket, PickTrustTicketAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.ticket = ticket;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The old selection is read before it is overwritten, so that row can be rebound
        // afterwards.
        int lastSelect = this.adapter.lastSelect;
        this.adapter.checkBank = this.ticket;
        this.adapter.lastSelect = this.holder.getAdapterPosition();
        this.holder.deleteButton.setChecked(true);
        if (lastSelect >= -1) {
            this.adapter.notifyItemChanged(lastSelect);
        }
        // Hand the chosen position back to the calling activity and close it
        Intent intent = new Intent();
        // selectPos carries the position given at construction, not the live adapter position used
        // for lastSelect.
        intent.putExtra("selectPos", this.position);
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}

/*
 * Opens ProductActivity for the tapped trust-ticket row's offer, passing its product id under the
 * PRODUCT_ID extra.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.resp.OffersItem;

public final class TrustTicketClickListener implements View.OnClickListener {

    public final TrustTicketsAdapter.MyViewHolder viewHolder;
    public final OffersItem offer;

    public TrustTicketClickListener(TrustTicketsAdapter.MyViewHolder viewHolder, OffersItem offer) {
        this.viewHolder = viewHolder;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        OffersItem offer = this.offer;
        // The context comes from the holder's item view and not from the tapped view, and that
        // context starts the activity.
        Context context = viewHolder.itemView.getContext();
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("PRODUCT_ID", offer.getProductId());
        viewHolder.itemView.getContext().startActivity(intent);
    }
}

/*
 * Click handler for a row of SellingCreditsAdapter that asks APIClient to cancel the selling offer
 * identified by offerId. The adapter, item and view holder captured at construction are passed to
 * a CancelSellingCallback, which receives the server reply.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.OfferId;
import com.bratelor.promise.server.resp.jiyang.JiyangAsksResponseItem;

import java.util.Objects;

public final class CancelSellingClickListener implements View.OnClickListener {
    public final SellingCreditsAdapter adapter;
    public final OfferId offerId;
    public final JiyangAsksResponseItem item;
    public final SellingCreditsAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Fields are copied to locals before use, and requireNonNull makes a missing adapter fail
        // here with a NullPointerException before any request is sent.
        SellingCreditsAdapter adapter = this.adapter;
        OfferId offerId = this.offerId;
        JiyangAsksResponseItem item = this.item;
        SellingCreditsAdapter.MyViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        // The callback gets the adapter, item and holder so the reply updates the right
        // row.
        APIClient.getInstance().cancelSelling(offerId, new CancelSellingCallback(adapter, item, holder));
    }

    public CancelSellingClickListener(SellingCreditsAdapter adapter, OfferId offerId, JiyangAsksResponseItem item, SellingCreditsAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.offerId = offerId;
        this.item = item;
        this.holder = holder;
    }
}

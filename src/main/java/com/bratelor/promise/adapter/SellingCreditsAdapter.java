/*
 * Lists the user's active sell listings, each with a price, amount, last-modified time and a
 * cancel button. Cancel asks for confirmation through `ZToast.showDialog`, passing
 * CancelSellingClickListener this adapter, an OfferId holding the listing's id, the item and its
 * holder. `setData` appends pages and `setDataByRefresh` replaces the list.
 */
package com.bratelor.promise.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.server.resp.OfferId;
import com.bratelor.promise.server.resp.jiyang.JiyangAsksResponseItem;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;


public class SellingCreditsAdapter extends RecyclerView.Adapter<SellingCreditsAdapter.MyViewHolder> {
    /**
     * CancelSellingCallback removes cancelled items from this list directly and then notifies this
     * adapter.
     */
    public List<JiyangAsksResponseItem> list = new ArrayList();

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    /**
     * Appends a page; if a refresh left the list null, the given list reference is stored instead.
     */
    public void setData(List<JiyangAsksResponseItem> list1) {
        if (list != null) {
            list.addAll(list1);
        } else {
            list = list1;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setDataByRefresh(List<JiyangAsksResponseItem> list1) {
        list = list1;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final JiyangAsksResponseItem rsp = list.get(holder.getAdapterPosition());

        // Set on every bind so the listener captures this row's current item and holder.
        holder.cancelButton.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                final OfferId offerId = new OfferId();
                // The listing's id is wrapped in an OfferId for the cancel request.
                offerId.setOfferID(rsp.getId());
                ZToast.showDialog("确认取消挂牌吗？", new CancelSellingClickListener(SellingCreditsAdapter.this, offerId, rsp, holder));
            }
        });

        // The price is turned into a BigDecimal before being formatted as money after a "¥ "
        // prefix.
        final SpannableString spannableString = new SpannableString(new StringBuilder("¥ ").append(ZR.getMoneyString(new BigDecimal(rsp.getPrice()))).toString());
        // Shrinks only index 0 up to 1 exclusive, the ¥ sign, to 60% of the text size.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceTv.setText(spannableString);
        holder.numberTv.setText(rsp.getAmount());
        // A formatter in the default locale is built per bind. `format` accepts a Date, or a
        // Number read as epoch milliseconds, and throws IllegalArgumentException for other types.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.nameTv.setText(simpleDateFormat.format(rsp.getLast_modified_time()));
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selling_credits_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the cancel button and text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View cancelButton;
        TextView numberTv;
        TextView nameTv;
        TextView priceTv;
        View rootView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            numberTv = itemView.findViewById(R.id.number_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            cancelButton = itemView.findViewById(R.id.cancel_button);
        }
    }
}

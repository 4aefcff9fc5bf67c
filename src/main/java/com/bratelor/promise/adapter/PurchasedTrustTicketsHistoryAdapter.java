/*
 * Lists purchased tickets in one flat RecyclerView with a single row layout. setData appends a
 * page of results and setDataByRefresh replaces the whole list; both redraw all rows. Each bound
 * row shows the purchase's name, level, avatar, amount, time and real name, and a tap opens the
 * bought-ticket detail screen for that purchase's sn.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.BoughtTicketDetailActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.PurchaseProduct;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class PurchasedTrustTicketsHistoryAdapter extends RecyclerView.Adapter<PurchasedTrustTicketsHistoryAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; after setDataByRefresh it is the
     * caller's own list object, or null.
     */
    public List<PurchaseProduct> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<PurchaseProduct> strings) {
        // Appends to the current list. Only when that list is null is the given list adopted
        // as-is, and later appends then write into that same object.
        if (list != null) {
            list.addAll(strings);
        } else {
            list = strings;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends; passing null makes getItemCount report 0.
     */
    public void setDataByRefresh(List<PurchaseProduct> strings) {
        list = strings;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument.
        PurchaseProduct purchaseProduct = list.get(holder.getAdapterPosition());
        holder.rootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), BoughtTicketDetailActivity.class);
                // The detail screen receives the purchase's sn under ORDER_SN.
                intent.putExtra("ORDER_SN", purchaseProduct.getSn());
                v.getContext().startActivity(intent);
            }
        });

        holder.timeTv.setText("购买时间：" + purchaseProduct.getCreateTime());
        holder.trustTicketTitle.setText(purchaseProduct.getName());
        holder.trustTicketUserLevelTv.setText(NumberFormatUtil.formatInteger(purchaseProduct.getTrustLevel()) + "诺" + NumberFormatUtil.formatInteger(purchaseProduct.getTrustIndex()) + "次");
        ZR.setImageViewWithoutPreview(holder.trustTicketUserIcon, purchaseProduct.getAvatar(), 150);
        // The amount is shown as-is, not multiplied by a count as the published-ticket adapter
        // does.
        holder.trustTicketValueTv.setText(String.valueOf(purchaseProduct.getAmount()));
        holder.trustTicketValueTv2.setText(String.valueOf(purchaseProduct.getAmount()));
        // Uses the same ten-character cut as the published-ticket adapter: '-' becomes '.', and a
        // createTime shorter than ten characters throws.
        holder.trustTicketTimeTv.setText("HTY " + purchaseProduct.getCreateTime().substring(0, 10).replaceAll("-", "."));
        // The real name comes from the purchase itself; when it is empty, setText is skipped and
        // the view keeps its previous text.
        if (!StringUtil.isEmpty(purchaseProduct.getRealname())) {
            holder.trustVerticalTv.setText(StringUtil.getDefaultPromise(purchaseProduct.getRealname()));
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchased_trust_ticket_title_item, parent, false);
        return new MyViewHolder(viewItem);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        ImageView trustTicketUserIcon;
        TextView trustTicketUserLevelTv;
        TextView trustVerticalTv;
        TextView trustTicketTimeTv;
        TextView trustTicketValueTv;
        TextView trustTicketValueTv2;
        TextView trustTicketTitle;
        TextView timeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            timeTv = itemView.findViewById(R.id.time_tv);

            trustVerticalTv = itemView.findViewById(R.id.trust_vertical_info_tv);
            trustTicketUserLevelTv = itemView.findViewById(R.id.ticket_level_info_tv);
            trustTicketTimeTv = itemView.findViewById(R.id.ticket_time_tv);
            trustTicketUserIcon = itemView.findViewById(R.id.avatar_iv);
            trustTicketValueTv = itemView.findViewById(R.id.trust_value_tv);
            trustTicketValueTv2 = itemView.findViewById(R.id.trust_value_tv2);
            trustTicketTitle = itemView.findViewById(R.id.trust_ticket_info_tv);
        }
    }
}

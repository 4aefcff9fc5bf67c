/*
 * Shows a client's purchase records. Each record has a product title, description, price, optional
 * distributor name, last purchase time, a status colored by whether it is finished, and a picture.
 * setData appends a page and announces only the inserted range, while setDataByRefresh swaps the
 * whole list. A tap on a row goes to SellerOrderDetailListener with the holder and that record.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.SellerBuyItem;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;


import java.util.ArrayList;
import java.util.List;

public class ClientInfoRecordsAdapter extends RecyclerView.Adapter<ClientInfoRecordsAdapter.MyViewHolder> {
    public List<SellerBuyItem> list = new ArrayList<>();


    boolean isDelegated;

    public ClientInfoRecordsAdapter(boolean isDelegated){
        this.isDelegated = isDelegated;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<SellerBuyItem> list) {
        // Reads the size before appending, which gives the start of the inserted range: with 10
        // rows held and 5 new ones, rows 10 to 14 are announced. The current list must be non-null
        // here, since size() is called on it directly.
        int length = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(length , list.size());
    }


    public void setDataByRefresh(List<SellerBuyItem> list) {

        // The caller's list object becomes the adapter's list, so a later setData appends into it.
        this.list = list;
        notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SellerBuyItem sellerBuyItem = list.get(holder.getAdapterPosition());
        holder.productTitleTv.setText(sellerBuyItem.getTitle());
        holder.descTv.setText(sellerBuyItem.getDesc());
        ZR.setCurrentMoney(holder.priceTv , sellerBuyItem.getPrice());
        // The distributor line is shown only when the name is non-empty and is hidden otherwise,
        // so a recycled row drops an old name.
        if (!StringUtil.isEmpty(sellerBuyItem.getFromName())) {
            holder.fromNameTv.setVisibility(View.VISIBLE);
            holder.fromNameTv.setText(new StringBuilder("分销商：")
                    .append(sellerBuyItem.getFromName()).toString());
        } else {
            holder.fromNameTv.setVisibility(View.GONE);
        }
        holder.timeTv.setText(new StringBuilder("上次购买时间：")
                .append(sellerBuyItem.getTime()).toString());
        holder.statusTv.setText(sellerBuyItem.getStateName());
        // The state must be non-null. Exactly the value "finish" gets the grey text color, and any
        // other state gets the second color.
        if ( sellerBuyItem.getState().equals("finish")) {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_999999));
        } else {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_FE6D50));
        }
        ZR.setImageViewWithRoundCorder(holder.productIv , sellerBuyItem.getImage());

        holder.rootView.setOnClickListener(new SellerOrderDetailListener(holder , sellerBuyItem));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atribution_distribution_item, parent, false);

        return new MyViewHolder(view);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView fromNameTv;
        public TextView statusTv;
        public TextView timeTv;
        public ImageView productIv;
        public TextView priceTv;
        public TextView productTitleTv;
        public TextView descTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            fromNameTv = itemView.findViewById(R.id.from_name_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            productIv = itemView.findViewById(R.id.image_iv);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }

}

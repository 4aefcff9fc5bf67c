/*
 * RecyclerView adapter that lists CouponItem entries, each with a picture, a title and validity
 * text. The owner sets the public type field, and when it equals 2 every row gets a different icon
 * and button label. setDataByRefresh swaps in a new list and redraws all rows.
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
import com.bratelor.promise.server.resp.CouponItem;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;


public class AvailableCouponAdapter extends RecyclerView.Adapter<AvailableCouponAdapter.MyViewHolder> {
    /**
     * Only the value 2 changes binding; with any other value the icon and button keep what the
     * layout defines.
     */
    public int type;
    public List<CouponItem> list = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_red_packet_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int index = holder.getAdapterPosition();
        CouponItem couponItem = list.get(index);
        ZR.setImageViewWithoutPreview(holder.imageView, couponItem.getCouponPic());
        holder.title.setText(couponItem.getTitle());
        holder.des.setText(couponItem.getValidityTimeStr());
        // Applies alike to every row, since type belongs to the adapter rather than to a coupon.
        if (type == 2) {
            holder.icon.setImageResource(R.mipmap.icon_wdyhq_ygq);
            holder.button.setText("去使用");
        }

    }

    /**
     * Keeps the given list by reference; a null list is accepted and shows no rows because
     * getItemCount returns 0.
     */
    public void setDataByRefresh(List<CouponItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView subTitle;
        TextView des;
        ImageView icon;
        TextView button;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            subTitle = view.findViewById(R.id.sub_title);
            des = view.findViewById(R.id.desc);
            icon = view.findViewById(R.id.icon);
            button = view.findViewById(R.id.button);
        }
    }
}

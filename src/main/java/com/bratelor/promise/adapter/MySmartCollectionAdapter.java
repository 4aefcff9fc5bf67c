/*
 * Binds collected products into a RecyclerView. Each row shows the product's first picture with
 * rounded corners, price, title, an optional status tag, and the publisher's round avatar and
 * name. Tapping the avatar passes the product and row to ProductHistoryClickListener. setData
 * appends a page and setDataByRefresh replaces the list.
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
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class MySmartCollectionAdapter extends RecyclerView.Adapter<MySmartCollectionAdapter.MyViewHolder> {

    public List<Product> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The incoming list becomes the backing list only when the field had been set to null;
     * otherwise its items are appended after those already loaded.
     */
    public void setData(List<Product> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list reference for a reload; a null list gives zero rows.
     */
    public void setDataByRefresh(List<Product> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Product item = list.get(holder.getAdapterPosition());
        // The avatar and real name shown in the row come from the product's publisher.
        BaseUser baseUser = item.getPublisher();
        // Only the avatar view gets a listener in this method.
        holder.imageView.setOnClickListener(new ProductHistoryClickListener(item, holder));
        // With no pictures the product image is not touched and keeps what it showed before.
        if (item.getPictures() != null && !item.getPictures().isEmpty()) {
            ZR.setImageViewWithRoundCorder(holder.productImageView, item.getPictures().get(0));
        }

        ZR.setCurrentMoney(holder.priceTv, item.getPrice());

        ZR.setCircleImage(holder.imageView, baseUser.getAvatar());
        holder.usernameTv.setText(baseUser.getRealname());
        holder.productNameTv.setText(item.getTitle());

        // The status tag is hidden when the status name is empty and shown with that name
        // otherwise, so recycled rows do not keep an older tag.
        if (StringUtil.isEmpty(item.getStatusName())) {
            holder.statusNameTv.setVisibility(View.GONE);
        } else {
            holder.statusNameTv.setVisibility(View.VISIBLE);
            holder.statusNameTv.setText(item.getStatusName());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_smart_collection_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Static and public, so it can be named and built without an adapter instance; rootView is
     * public while the other views stay package-visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView priceTv;

        ImageView productImageView;

        public View rootView;
        ImageView imageView;
        TextView usernameTv;

        TextView productNameTv;
        TextView statusNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            statusNameTv = itemView.findViewById(R.id.status_name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            productImageView = itemView.findViewById(R.id.product_iv);
            productNameTv = itemView.findViewById(R.id.product_name_tv);
        }
    }
}

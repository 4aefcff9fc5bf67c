/*
 * Shows products in a RecyclerView, each row with a rounded image, title, description, price and
 * an estimated-earnings label. Tapping a row opens ProductActivity for that product with a
 * selection flag set. `setData` appends later pages and `setDataByRefresh` replaces the list; both
 * redraw every row.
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
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;


public class SelectProductsAdapter extends RecyclerView.Adapter<SelectProductsAdapter.MyViewHolder> {
    /**
     * Public and replaceable by `setDataByRefresh`, even with null, which `getItemCount` reports
     * as zero rows.
     */
    public List<ProductDelegated> list = new ArrayList();

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    /**
     * Appends a page. If a refresh left the list null, it stores the given list reference itself,
     * so later appends go into the caller's list object.
     */
    public void setData(List<ProductDelegated> list1) {
        if (list != null) {
            list.addAll(list1);
        } else {
            list = list1;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list reference without copying, so the adapter and the caller share one
     * list afterwards.
     */
    public void setDataByRefresh(List<ProductDelegated> list1) {
        list = list1;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // `product` is final so the click listener below keeps the item bound here, not whatever
        // the row shows later.
        final ProductDelegated product = list.get(holder.getAdapterPosition());
        ZR.setImageViewWithRoundCorder(holder.productIv, product.getImage());
        holder.productTitleTv.setText(product.getTitle());
        holder.descTv.setText(product.getDesc());
        ZR.setCurrentMoney(holder.priceTv, product.getPrice());
        // The label is a fixed prefix followed by the money string of the distribution amount.
        holder.imageButton.setText(new StringBuilder("预估收益 ¥").append(ZR.getMoneyString(product.getDistributionAmount())).toString());

        holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(v.getContext(), ProductActivity.class);
                // ProductActivity receives the id under PRODUCT_ID and true under SELECT_PRODUCT.
                intent.putExtra("PRODUCT_ID", product.getProductId());
                intent.putExtra("SELECT_PRODUCT", true);
                v.getContext().startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_product_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView priceTv;
        TextView productTitleTv;
        TextView descTv;
        TextView imageButton;
        ImageView productIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            imageButton = itemView.findViewById(R.id.image_button);
            productIv = itemView.findViewById(R.id.image_iv);
        }
    }
}

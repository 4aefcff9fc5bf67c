/*
 * Lists delegated products with image, title, description, price and an optional commission label.
 * Rows are collapsed to the first product or expanded to all of them, depending on the expanded
 * flag that getItemCount reads. A row click opens ProductActivity for that product's id. The share
 * button hands the product back to the owning DelegateServerActivity through onClickShare. setData
 * appends and setDataByRefresh replaces the list.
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
import com.bratelor.promise.activity.DelegateServerActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class SubDelegateServerAdapter extends RecyclerView.Adapter<SubDelegateServerAdapter.MyViewHolder> {
    public List<ProductDelegated> list = new ArrayList<>();
    /**
     * Defaults to false, so a new adapter shows at most one row.
     */
    boolean expanded;
    /**
     * The owning screen, which receives share clicks for a row's product.
     */
    DelegateServerActivity activity;

    public SubDelegateServerAdapter(
            DelegateServerActivity delegaterServerActivity) {
        this.activity = delegaterServerActivity;
    }

    @Override
    public int getItemCount() {
        // list is not null-checked here, unlike in setData. When collapsed this reports at most one
        // row, and none for an empty list.
        return expanded ? list.size() : Math.min(1, list.size());
    }

    public void setData(List<ProductDelegated> data) {
        // Appends into the current list object, which may be one a caller passed to
        // setDataByRefresh. If the list is null, the new data becomes the list itself.
        if(list != null) {
            list.addAll(data);
        } else {
            list = data;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<ProductDelegated> data) {
        // Stores the caller's list object itself, so later setData calls append into it.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        final int position = holder.getAdapterPosition();

        // The product is held in a final local so the click listeners below act on the product
        // this row showed when it was bound.
        final ProductDelegated product = list.get(position);
        ZR.setImageViewWithRoundCorder(holder.productIv, product.getImage());
        holder.productTitleTv.setText(product.getTitle());
        holder.descTv.setText(product.getDesc());
        ZR.setCurrentMoney(holder.priceTv, product.getPrice());

        // A rate of zero or below hides the label. A positive rate is treated as a fraction and
        // multiplied by 100, so 0.5 shows as 50 before the % sign, in the string form of the
        // multiplied number.
        if(product.getDistributionRate() <= 0) {
            holder.proportionTittleTv.setVisibility(View.GONE);
        } else {
            holder.proportionTittleTv.setVisibility(View.VISIBLE);
            holder.proportionTittleTv.setText(new StringBuilder("提成：").append(product.getDistributionRate() * 100).append("%").toString());
        }

        holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent=new Intent(v.getContext(), ProductActivity.class);
                // The id travels under the extra key "PRODUCT_ID", so the receiving screen has to
                // read exactly this key.
                intent.putExtra("PRODUCT_ID",product.getProductId());
                v.getContext().startActivity(intent);
            }
        });

        holder.imageButton.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                // Passes the product captured at bind time to the activity, which handles the
                // share.
                activity.onClickShare(product);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_delegate_server_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView productIv;
        TextView productTitleTv;
        TextView priceTv;
        TextView descTv;
        TextView imageButton;
        TextView proportionTittleTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            proportionTittleTv = itemView.findViewById(R.id.proportion_title_tv);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            imageButton = itemView.findViewById(R.id.image_button);
            productIv = itemView.findViewById(R.id.image_iv);
        }

    }

}

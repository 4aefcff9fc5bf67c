/*
 * Lists the user's products (ProductMyListItem) with image, title, description and price, and lets
 * each row open its product page or a distribution settings screen. Data arrives through setData,
 * which appends, or through setDataByRefresh, which replaces the list. The settings screen is
 * started through the DistributionSetFragment given to the constructor, so the result goes to that
 * fragment's onActivityResult with request code 1. A zero distribution rate decides both whether a
 * row offers setting up or managing distribution and which DISTRIBUTION_TYPE it sends.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.NewDistributionSetActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.fragment.DistributionSetFragment;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.List;

public class DistributionSetAdapter extends RecyclerView.Adapter<DistributionSetAdapter.MyViewHolder> {
    /**
     * The host fragment, used only to start the settings screen for a result.
     */
    DistributionSetFragment distributionSetFragment;

    public DistributionSetAdapter(DistributionSetFragment fragment) {
        this.distributionSetFragment = fragment;
    }

    public List<ProductMyListItem> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setData(List<ProductMyListItem> list) {
        // Adds the page to the end of the held list. A null held list, which
        // setDataByRefresh(null) can leave, is replaced by the argument instead.
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<ProductMyListItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProductMyListItem product = list.get(holder.getAdapterPosition());

        // Only the first picture is shown. With a null or empty picture list the image view is
        // left as it is.
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            String s = product.getPictures().get(0);
            ZR.setImageViewWithRoundCorder(holder.productIv, s);
        }
        // A rate of exactly zero labels the button "set up distribution"; any other rate labels it
        // "manage distribution".
        if (product.getDistributionRate() == 0.0F) {
            holder.imageButton.setText("设置分销");
        } else {
            holder.imageButton.setText("管理分销");
        }
        holder.productTitleTv.setText(product.getTitle());
        holder.descTv.setText(product.getDesc());
        ZR.setCurrentMoney(holder.priceTv, product.getPrice());
        // The row click goes through ZClickListenerWithInternetCheck and the button click through
        // ZClickListenerWithLoginCheck. Both listeners override click rather than onClick.
        holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                // A negative status blocks opening the product and shows the status name in an
                // alert instead.
                if (product.getStatus() < 0) {
                    ZToast.alertDialog(product.getStatusName());
                    return;
                }
                Intent intent = new Intent(v.getContext(), ProductActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProductId());
                v.getContext().startActivity(intent);
            }
        });
        holder.imageButton.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("PRODUCT_ID", product.getProductId());
                bundle.putDouble("DELEGATE_RATE", product.getDistributionRate());
                bundle.putBoolean("IS_SPECIAL", product.isSpecial());

                // Besides the separate id, rate and special flag, Gson serializes the whole item
                // to JSON, and it is passed as the "productGson" string.
                Gson gson = new Gson();
                String productGson = gson.toJson(product);
                bundle.putString("productGson", productGson);

                // Uses the same zero-rate test as the button label: 1 for a zero rate, 2
                // otherwise. For example, a rate of 0.05 sends 2.
                if (product.getDistributionRate() == 0.0F) {
                    bundle.putInt("DISTRIBUTION_TYPE", 1);
                } else {
                    bundle.putInt("DISTRIBUTION_TYPE", 2);
                }
                Intent intent = new Intent(v.getContext(), NewDistributionSetActivity.class);
                intent.putExtras(bundle);
                Logger.d(product.getProductId() + "product before: " + product);
                distributionSetFragment.startActivityForResult(intent, 1);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atribution_set_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView productIv;
        TextView productTitleTv;
        TextView descTv;
        TextView priceTv;
        TextView imageButton;

        public MyViewHolder(View itemView) {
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

/*
 * Lists products that can be chosen as recommendations. Each row shows an image, commission rate,
 * title, description and price, plus a checkbox mirroring the item's `isMyRecommend` state. Row
 * taps go to a RecommendToggleClickListener built with this adapter, the item and its holder.
 * `setDataByRefresh` replaces the list and `setData` appends pages.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.SelectRecommendationsActivity;
import com.bratelor.promise.server.resp.ProductsItem;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;


public class SelectRecommendAdapter extends RecyclerView.Adapter<SelectRecommendAdapter.MyViewHolder> {
    public List<ProductsItem> list = new ArrayList();
    public ProductsItem checkBank;
    /**
     * Screen passed in at construction.
     */
    SelectRecommendationsActivity activity;

    public SelectRecommendAdapter(SelectRecommendationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the given reference as is; `setData` then appends straight into it, so that call
     * expects a non-null list.
     */
    public void setDataByRefresh(List<ProductsItem> list1) {
        list = list1;
        notifyDataSetChanged();
    }

    /**
     * Appends a later page.
     */
    public void setData(List<ProductsItem> list1) {
        // No null branch here, unlike the refresh path, so `list` must be non-null when a page is
        // appended.
        list.addAll(list1);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ProductsItem item = list.get(holder.getAdapterPosition());
        ZR.setImageViewWithRoundCorder(holder.productIv, item.getProductPic());
        // The rate is multiplied by 100 and printed as a decimal, e.g. 0.5 gives "提成比例:50.0%".
        holder.proportionTv.setText(new StringBuilder("提成比例:").append(item.getRewardRate() * 100f).append("%").toString());
        holder.productTitleTv.setText(item.getProductTitle());
        holder.descTv.setText(item.getProductDesciption());
        ZR.setCurrentMoney(holder.priceTv, item.getProductPrice());
        // Both branches set the checkbox because a recycled holder keeps the previous row's
        // checked state.
        if (item.isMyRecommend()) {
            holder.deleteButton.setChecked(true);
        } else {
            holder.deleteButton.setChecked(false);
        }

        // A new listener per bind captures this row's current item and holder.
        holder.rootView.setOnClickListener(new RecommendToggleClickListener(this, item, holder));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_zj_recommend_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the row's views once per inflated layout, including the selection checkbox.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView priceTv;
        TextView productTitleTv;
        TextView descTv;
        ImageView productIv;
        TextView proportionTv;
        AppCompatCheckBox deleteButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            proportionTv = itemView.findViewById(R.id.proportion_title_tv);
            productIv = itemView.findViewById(R.id.image_iv);
            deleteButton = itemView.findViewById(R.id.select_checkbox);
        }
    }
}

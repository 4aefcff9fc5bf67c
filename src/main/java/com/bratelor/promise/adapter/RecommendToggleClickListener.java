/*
 * Toggles one product into or out of the recommendation picks held by SelectRecommendAdapter's
 * activity, capped at six. The item's flag, the row checkbox, the activity's productsItems list
 * and its "(selected n/6)" counter change together.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductsItem;
import com.bratelor.promise.util.ZToast;

public final class RecommendToggleClickListener implements View.OnClickListener {
    public final SelectRecommendAdapter adapter;
    public final ProductsItem item;
    public final SelectRecommendAdapter.MyViewHolder holder;

    public RecommendToggleClickListener(SelectRecommendAdapter adapter, ProductsItem item, SelectRecommendAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (item.isMyRecommend()) {
            item.setMyRecommend(false);
            holder.deleteButton.setChecked(false);
            adapter.activity.productsItems.remove(item);

            adapter.checkBank = null;
            adapter.activity.numberTv.setText("(已选择" + adapter.activity.productsItems.size() + "/6)");
        } else {
            // 已选择6个产品
            if (adapter.activity.productsItems.size() >= 6) {
                ZToast.toast("最多添加6个");
                return;
            }
            holder.deleteButton.setChecked(true);
            adapter.activity.productsItems.add(item);
            adapter.activity.numberTv.setText("(已选择" + adapter.activity.productsItems.size() + "/6)");

            item.setMyRecommend(true);
        }
    }
}

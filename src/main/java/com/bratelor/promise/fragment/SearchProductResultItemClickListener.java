package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class SearchProductResultItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchProductResultFragment fragment;

    public SearchProductResultItemClickListener(SearchProductResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchProductResultFragment fragment = this.fragment;
        Product product = fragment.adapter.list.get(position);
        if (product.getStatus() < 0) {
            ZToast.alertDialog(product.getStatusName());
            return;
        }
        Intent intent = new Intent(fragment.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", product.getProductId());
        intent.putExtra("TRY_PRODUCT", product.isShowDigiccy());
        fragment.startActivity(intent);
    }
}

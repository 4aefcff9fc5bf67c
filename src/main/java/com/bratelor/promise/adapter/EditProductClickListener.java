/*
 * Opens ReEditProductActivity for one of the user's products, handing the product over as Gson
 * JSON stored in ZPreference under "PRODUCT_CACHE_GSON" rather than inside the intent.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.bratelor.promise.activity.ReEditProductActivity;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZPreference;

public final class EditProductClickListener implements View.OnClickListener {
    public final ProductMyListItem item;

    @Override
    public final void onClick(View view) {
        ProductMyListItem item = this.item;
        // The cache is written before the activity starts, so it already holds this item when the
        // launch happens.
        ZPreference.put("PRODUCT_CACHE_GSON", new Gson().toJson(item));
        Intent intent = new Intent(view.getContext(), ReEditProductActivity.class);
        intent.putExtra("EDIT_PRODUCT", true);
        view.getContext().startActivity(intent);
    }

    public EditProductClickListener(ProductMyListItem item) {
        this.item = item;
    }
}

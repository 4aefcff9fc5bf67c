/*
 * Ignores every SKU selection, for dialogs that need a confirm listener but no reaction.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.dialog.CustomSkuDialog;
import com.bratelor.promise.server.bean.ProductSKU;

public final class NoOpSkuSelectListener implements CustomSkuDialog.OnSelectConfirm {
    public static final NoOpSkuSelectListener INSTANCE = new NoOpSkuSelectListener();

    /**
     * Private, so INSTANCE is the only object.
     */
    private NoOpSkuSelectListener() {
    }

    @Override
    public final void onItemSeletec(ProductSKU sku) {
    }
}

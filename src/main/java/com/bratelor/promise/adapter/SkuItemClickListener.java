/*
 * Click handler for one SKU row in SdkuAdapter. A SKU with a zero or negative balance only shows a
 * toast. Any other SKU becomes the adapter's checked position, is handed to the adapter's dialog
 * through onConfirm, and has its own row highlighted directly.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public final class SkuItemClickListener implements View.OnClickListener {
    public final SdkuAdapter adapter;
    public final ProductSKU sku;
    public final int position;
    public final SdkuAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (sku.getBalance() <= 0L) {
            // sku售罄
            ZToast.toast("\u5df2\u552e\u7f44");
        } else {
            // Saves the old checked position before overwriting it, so that only that row is
            // rebound rather than the whole list, while this row is restyled by hand below.
            int previousPosition = adapter.checkedPosition;
            adapter.checkedPosition = position;
            adapter.notifyItemChanged(previousPosition);
            adapter.dialog.onConfirm(sku);
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            holder.titleTv.setTextColor(-1);
            holder.rootView.setBackgroundColor(ZR.getColor(R.color.colorPrimary));
        }
    }

    public SkuItemClickListener(SdkuAdapter adapter, ProductSKU sku, int position, SdkuAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.sku = sku;
        this.position = position;
        this.holder = holder;
    }
}

/*
 * Handles a tap on a title row's check box while the activity is in edit mode. The tap selects or
 * clears every product under that title and keeps the activity's selectedTrades in step with those
 * products' browse ids.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyFootPrintActivity;
import com.bratelor.promise.server.bean.BrowserTitle;
import com.bratelor.promise.server.bean.Product;

public final class FootPrintCheckListener implements View.OnClickListener {
    public final MyFootPrintAdapter adapter;
    public final MyFootPrintActivity activity;
    public final BrowserTitle browserTitle;
    public final MyFootPrintAdapter.MyViewHolder holder;

    public FootPrintCheckListener(MyFootPrintAdapter myFootPrintAdapter, MyFootPrintActivity myFootPrintActivity, BrowserTitle browserTitle, MyFootPrintAdapter.MyViewHolder myViewHolder) {
        this.adapter = myFootPrintAdapter;
        this.activity = myFootPrintActivity;
        this.browserTitle = browserTitle;
        this.holder = myViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Outside edit mode, a tap does nothing.
        if (activity.editMode) {
            // toggles every product under this title together with the title itself
            if (browserTitle.isChecked()) {
                // The title must be a key of browerList, because a missing key yields null and the
                // loop throws.
                for (Product product : adapter.browerList.get(browserTitle)) {
                    product.setChecked(false);
                    activity.selectedTrades.remove(product.getBrowseId());
                }
                browserTitle.setChecked(false);
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
                // Only the clearing branch calls unSelectAll on the activity; the selecting branch
                // leaves it alone.
                activity.unSelectAll();
            } else {
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
                for (Product product : adapter.browerList.get(browserTitle)) {
                    product.setChecked(true);
                    activity.selectedTrades.add(product.getBrowseId());
                }
                browserTitle.setChecked(true);
            }
            // A full redraw is needed because the product rows under this title changed their
            // checked state, not only this title row.
            adapter.notifyDataSetChanged();
        }
    }
}

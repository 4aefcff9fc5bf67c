/*
 * Click handler for one distributor row: it flips the distributor's special-selection flag and
 * keeps the row holder's selected field and deleteButton check state in step with it. The adapter,
 * distributor and holder are fixed at construction, so one listener serves exactly one bound row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.Distributor;

public final class DistributorSelectListener implements View.OnClickListener {
	public final SetDistributionAdapter adapter;
	public final Distributor distributor;
	public final SetDistributionAdapter.MyViewHolder holder;

	@Override
	public final void onClick(View view) {
        SetDistributionAdapter adapter = this.adapter;
        Distributor distributor = this.distributor;
        SetDistributionAdapter.MyViewHolder holder = this.holder;
        // While the adapter's selectAll is true the click is ignored, so neither the flag nor the
        // check box changes.
        if (!adapter.selectAll) {
            if (distributor.isSpecialDestributorsSelected()) {
                distributor.setSpecialDestributorsSelected(false);
                holder.selected = false;
                holder.deleteButton.setChecked(false);
            } else {
                holder.selected = true;
                distributor.setSpecialDestributorsSelected(true);
                holder.deleteButton.setChecked(true);
            }
        }
    }

    public DistributorSelectListener(
		SetDistributionAdapter adapter,
		Distributor distributor,
		SetDistributionAdapter.MyViewHolder holder
    ) {
		this.adapter = adapter;
		this.distributor = distributor;
		this.holder = holder;
    }

}

/*
 * Forwards each tag click in a flow layout to the bank-selection activity's onCityTagClick
 * handler.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class BankTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final SelectZJBoundBranchBankActivity activity;

    public BankTagClickListener(SelectZJBoundBranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout parent) {
        activity.onCityTagClick(view, position, parent);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}

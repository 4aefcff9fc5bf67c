/*
 * Forwards a TagFlowLayout tag click to the branch-bank selection activity by handing the clicked
 * view, position and parent to its onCityTagClickAlt handler, then returns false.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class BranchBankTagClickListener implements TagFlowLayout.OnTagClickListener {
   public final SelectZJBoundBranchBankActivity activity;

   public BranchBankTagClickListener(SelectZJBoundBranchBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTagClick(View view, int position, FlowLayout parent) {
      activity.onCityTagClickAlt(view, position, parent);
      return false;
   }
}

/*
 * Handles pull-to-refresh for MyRequirementActivity by resetting its shared currentPage field and
 * then calling loadRequirements, the same method the load-more listener calls without any reset.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshRequirementsListener implements OnRefreshListener {
  public final MyRequirementActivity activity;

  public RefreshRequirementsListener(MyRequirementActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout refreshLayout) {
    // 刷新时从第一页重新加载
    activity.currentPage = 1;
    activity.loadRequirements();
  }
}

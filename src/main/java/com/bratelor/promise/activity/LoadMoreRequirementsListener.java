/*
 * Forwards the refresh layout's load-more event to MyRequirementActivity.loadRequirements without
 * touching currentPage, so the next load uses whatever page the activity currently holds.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreRequirementsListener implements OnLoadMoreListener {
  public final MyRequirementActivity activity;

  public LoadMoreRequirementsListener(MyRequirementActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
    activity.loadRequirements();
  }
}

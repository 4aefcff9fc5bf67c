/*
 * ButterKnife view binding for MyTrustTicketsHistoryActivity. The constructor looks up each bound
 * id in the activity's view tree and assigns the view to the matching field. unbind clears those
 * fields.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyTrustTicketsHistoryActivity_ViewBinding implements Unbinder {
  private MyTrustTicketsHistoryActivity target;

  @UiThread
  public MyTrustTicketsHistoryActivity_ViewBinding(MyTrustTicketsHistoryActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run and every
    // id in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrustTicketsHistoryActivity_ViewBinding(MyTrustTicketsHistoryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.remainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'remainTv'", TextView.class);
    target.trustLevelTv = Utils.findRequiredViewAsType(source, R.id.trust_level_tv, "field 'trustLevelTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.publishingTv = Utils.findRequiredViewAsType(source, R.id.publishing_tv, "field 'publishingTv'", TextView.class);
    target.unpublishedTv = Utils.findRequiredViewAsType(source, R.id.unpublished_tv, "field 'unpublishedTv'", TextView.class);
    target.serveredTv = Utils.findRequiredViewAsType(source, R.id.servered_tv, "field 'serveredTv'", TextView.class);
    target.upgradeTrustLevelButton = Utils.findRequiredViewAsType(source, R.id.upgrade_trust_level_button, "field 'upgradeTrustLevelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrustTicketsHistoryActivity target = this.target;
    // Unbinding works once; a second call throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.remainTv = null;
    target.trustLevelTv = null;
    target.totalTv = null;
    target.publishingTv = null;
    target.unpublishedTv = null;
    target.serveredTv = null;
    target.upgradeTrustLevelButton = null;
  }
}

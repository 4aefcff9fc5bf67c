/*
 * Binds ShareDialog's close button and three share views from the dialog window's decor view and
 * clears them in unbind. All four are looked up as plain Views, so only a missing id fails.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.bratelor.promise.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredView(source, R.id.close_btn, "field 'closeButton'");
    target.weShare = Utils.findRequiredView(source, R.id.we_share, "field 'weShare'");
    target.weCollect = Utils.findRequiredView(source, R.id.we_collect, "field 'weCollect'");
    target.weMoments = Utils.findRequiredView(source, R.id.we_moments, "field 'weMoments'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.weShare = null;
    target.weCollect = null;
    target.weMoments = null;
  }
}

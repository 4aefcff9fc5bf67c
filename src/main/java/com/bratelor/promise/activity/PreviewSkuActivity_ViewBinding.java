/*
 * Connects four views of the SKU preview screen to fields on PreviewSkuActivity, and clears them
 * on unbind. The FrameLayout bound to linearLayout is the container onCreate fills with template
 * elements, so binding must happen before that loop runs.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PreviewSkuActivity_ViewBinding implements Unbinder {
  private PreviewSkuActivity target;

  @UiThread
  public PreviewSkuActivity_ViewBinding(PreviewSkuActivity target) {
    // Searches from the window's decor view, covering the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewSkuActivity_ViewBinding(PreviewSkuActivity target, View source) {
    this.target = target;

    // The id is linear_layout, but the view must be a FrameLayout; the activity casts its
    // children's params to that class.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", FrameLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.sku_image = Utils.findRequiredViewAsType(source, R.id.sku_image, "field 'sku_image'", ImageView.class);
    target.skuText = Utils.findRequiredViewAsType(source, R.id.sku_text, "field 'skuText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewSkuActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.backImage = null;
    target.sku_image = null;
    target.skuText = null;
  }
}

/*
 * Connects the review activity's five view fields to views in its layout, and releases them on
 * unbind. The one-argument constructor searches from the window's decor view, so the activity must
 * set its content view before binding. Each lookup is required, so a missing id or wrong view type
 * throws while binding, not later. unbind clears the stored target before nulling the fields, so a
 * second call throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PublishProductCommentActivity_ViewBinding implements Unbinder {
  private PublishProductCommentActivity target;

  @UiThread
  public PublishProductCommentActivity_ViewBinding(PublishProductCommentActivity target) {
    // Searching from the decor view covers the whole window, which includes the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProductCommentActivity_ViewBinding(PublishProductCommentActivity target,
      View source) {
    this.target = target;

    // The type passed here must match the layout's view class, or the lookup throws instead of
    // returning a miscast view.
    target.serviceDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.service_description_et, "field 'serviceDescriptionEdit'", EditText.class);
    target.descRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_recycler_view, "field 'descRecyclerView'", RecyclerView.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'nameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductCommentActivity target = this.target;
    // A null target means unbind already ran, and the second call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's bound fields are null, so its view code must not run
    // after unbinding.
    target.serviceDescriptionEdit = null;
    target.descRecyclerView = null;
    target.productIv = null;
    target.nameTv = null;
    target.ratingBar = null;
  }
}

/*
 * Connects the views of the product preview screen to fields on PreviewProductActivity, and later
 * clears them. Each view is found by its layout id under a root view, cast to its field's type
 * where one is given, and stored on the activity. Lookups run in declaration order, and any
 * missing id aborts the constructor with an exception. unbind reverses the work by setting every
 * bound field to null. It can run only once per binding, and after that the activity must not
 * touch these fields.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PreviewProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null once unbind has run.
   */
  private PreviewProductActivity target;

  @UiThread
  public PreviewProductActivity_ViewBinding(PreviewProductActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewProductActivity_ViewBinding(PreviewProductActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast. It suits views the activity only shows,
    // hides or clicks, such as the confirm button and the address and video layouts.
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmButton'");
    // The id reads nested_recyclerView, but the view must be a NestedScrollView; any other class
    // makes the cast throw.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_recyclerView, "field 'nestedScrollView'", NestedScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currencyTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    // recyclerBanner is bound to the id recycler, not to an id containing its own name.
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", RecyclerView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.userTagLayout = Utils.findRequiredViewAsType(source, R.id.user_tag_layout, "field 'userTagLayout'", LinearLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIv'", ImageView.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    // serviceNumberTv comes from service_address_title_tv. The id, not the field name, decides
    // which view is shown here.
    target.serviceNumberTv = Utils.findRequiredViewAsType(source, R.id.service_address_title_tv, "field 'serviceNumberTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.videoPlayLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoPlayLayout'");
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.image_button, "field 'imageButton'", ImageButton.class);
    target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", ImageButton.class);
    target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.image_linear_layout, "field 'imageLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewProductActivity target = this.target;
    // Clearing target before the fields means a repeated call always fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here. A field added there needs a matching
    // line here.
    target.confirmButton = null;
    target.nestedScrollView = null;
    target.titleTv = null;
    target.currencyTv = null;
    target.descriptionTv = null;
    target.recyclerBanner = null;
    target.userNameTv = null;
    target.levelTv = null;
    target.userTagLayout = null;
    target.userIv = null;
    target.addressLayout = null;
    target.serviceNumberTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.detailAddressTv = null;
    target.videoPlayLayout = null;
    target.imageButton = null;
    target.videoButton = null;
    target.imageLinearLayout = null;
  }
}

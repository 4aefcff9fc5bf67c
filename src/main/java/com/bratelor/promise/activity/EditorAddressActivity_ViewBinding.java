/*
 * Generated ButterKnife binder that wires each annotated view field of EditorAddressActivity to
 * its layout view by id, and sets them all back to null on unbind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditorAddressActivity_ViewBinding implements Unbinder {
  private EditorAddressActivity target;

  @UiThread
  public EditorAddressActivity_ViewBinding(EditorAddressActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorAddressActivity_ViewBinding(EditorAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. A missing view
    // therefore fails at bind time instead of surfacing later as a null.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneEt'", EditText.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorAddressActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.confirmButton = null;
    target.titleTv = null;
    target.addressTv = null;
    target.deleteButton = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.detailAddressEt = null;
  }
}

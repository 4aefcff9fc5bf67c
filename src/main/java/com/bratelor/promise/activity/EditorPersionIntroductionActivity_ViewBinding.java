/*
 * Generated ButterKnife binder for EditorPersionIntroductionActivity. It wires only the confirm
 * button, the title and the image grid, because the activity looks up its other views itself.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class EditorPersionIntroductionActivity_ViewBinding implements Unbinder {
  private EditorPersionIntroductionActivity target;

  @UiThread
  public EditorPersionIntroductionActivity_ViewBinding(EditorPersionIntroductionActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorPersionIntroductionActivity_ViewBinding(EditorPersionIntroductionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a broken layout
    // fails at bind time.
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPersionIntroductionActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
    target.titleTv = null;
    target.recyclerView = null;
  }
}

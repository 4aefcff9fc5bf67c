/*
 * Binds the eight views used by NewDistributionSetActivity from a source view into its fields, and
 * unbind nulls them again; unbind may run only once per binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.bratelor.promise.R;

public class NewDistributionSetActivity_ViewBinding implements Unbinder {
   private NewDistributionSetActivity target;

   @UiThread
   public NewDistributionSetActivity_ViewBinding(NewDistributionSetActivity target) {
      // Searches the window decor view, which holds the layout only once setContentView has run.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public NewDistributionSetActivity_ViewBinding(NewDistributionSetActivity target, View source) {
      this.target = target;
      // Throws if percent_et is missing or is not a TextInputEditText; the View-typed lookups
      // below only check presence.
      target.percentEt = Utils.findRequiredViewAsType(source, R.id.percent_et, "field 'percentEt'", TextInputEditText.class);
      target.hintLayout = Utils.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'");
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
      target.percentIconView = Utils.findRequiredView(source, R.id.percent_icon, "field 'percentIconView'");
      target.proportionTitleTv = Utils.findRequiredViewAsType(source, R.id.proportion_title_tv, "field 'proportionTitleTv'", TextView.class);
      target.selectLayout = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout'");
      target.shareButton = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton'");
      // The submit field is bound from the bottom_tv id even though its name differs.
      target.submitBt = Utils.findRequiredView(source, R.id.bottom_tv, "field 'submitBt'");
   }

   @CallSuper
   @Override
   public void unbind() {
      NewDistributionSetActivity target = this.target;
      // Checking for a cleared target makes a repeated unbind throw rather than pass.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.percentEt = null;
         target.hintLayout = null;
         target.titleTv = null;
         target.percentIconView = null;
         target.proportionTitleTv = null;
         target.selectLayout = null;
         target.shareButton = null;
         target.submitBt = null;
      }
   }
}

/*
 * Connects each annotated view field of RefundStatusctivity to the view with its resource id,
 * searched under the activity's decor view or a given root, and clears those fields again on
 * unbind. Binding must happen before any field is read, and unbind may run only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefundStatusctivity_ViewBinding implements Unbinder {
    private RefundStatusctivity target;

    @UiThread
    public RefundStatusctivity_ViewBinding(RefundStatusctivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundStatusctivity_ViewBinding(RefundStatusctivity target, View source) {
        // Kept so unbind knows which activity to clear and can detect a second call.
        this.target = target;

        // Each required lookup fails at once, naming the quoted field, when the id is missing or
        // the view has another type, so a layout change surfaces here rather than as a later null.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.statue_tv, "field 'statusTv'", TextView.class);
        target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'usernameTv'", TextView.class);
        target.trustGradeTv = Utils.findRequiredViewAsType(source, R.id.trust_grade_tv, "field 'trustGradeTv'", TextView.class);
        target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.cell_phone_tv, "field 'cellphoneTv'", TextView.class);
        target.arbitrationButton = Utils.findRequiredViewAsType(source, R.id.arbitration_button, "field 'arbitrationButton'", Button.class);
        target.imageIv1 = Utils.findRequiredViewAsType(source, R.id.image_adv1, "field 'imageIv1'", ImageView.class);
        target.imageIv2 = Utils.findRequiredViewAsType(source, R.id.image_adv2, "field 'imageIv2'", ImageView.class);
        target.imageIv3 = Utils.findRequiredViewAsType(source, R.id.image_adv3, "field 'imageIv3'", ImageView.class);
        target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
        target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundReasonTv'", TextView.class);
        target.refundDescriptionTv = Utils.findRequiredViewAsType(source, R.id.refund_description_tv, "field 'refundDescriptionTv'", TextView.class);
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundStatusctivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        // Nulls every field the constructor set, in the same order, so the activity no longer
        // holds its views.
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.statusTv = null;
        target.userIconIv = null;
        target.usernameTv = null;
        target.trustGradeTv = null;
        target.cellphoneTv = null;
        target.arbitrationButton = null;
        target.imageIv1 = null;
        target.imageIv2 = null;
        target.imageIv3 = null;
        target.refundAmountTv = null;
        target.refundReasonTv = null;
        target.refundDescriptionTv = null;
        target.productRecyclerView = null;
    }
}

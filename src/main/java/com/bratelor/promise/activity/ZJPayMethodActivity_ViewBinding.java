/*
 * Connects ZJPayMethodActivity's view fields to views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * takes any root view and assigns each field by resource id. unbind() nulls every field the
 * constructor set and forgets the target, so it can succeed only once per binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.bratelor.promise.view.ZAppBarLayout;

public class ZJPayMethodActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); null afterwards, which is how a second unbind is detected.
     */
    private ZJPayMethodActivity target;

    @UiThread
    public ZJPayMethodActivity_ViewBinding(ZJPayMethodActivity target) {
        // Uses the decor view so the whole window content is searched, which means the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZJPayMethodActivity_ViewBinding(ZJPayMethodActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source, so every id here must exist
        // in the layout; the quoted text names the field in that error.
        target.reduceButton = Utils.findRequiredView(source, R.id.reduce_button, "field 'reduceButton'");
        target.increaseButton = Utils.findRequiredView(source, R.id.increase_button, "field 'increaseButton'");
        // findRequiredViewAsType also casts the found view to the given class and reports a
        // failure if the view has another type.
        target.currency_nubmer = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currency_nubmer'", TextView.class);
        target.walletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'walletTv'", TextView.class);
        // The four payment options are radio buttons, looked up by id the same way as the text
        // views.
        target.aliIv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'aliIv'", AppCompatRadioButton.class);
        target.weIv = Utils.findRequiredViewAsType(source, R.id.we_iv, "field 'weIv'", AppCompatRadioButton.class);
        target.bankIv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bankIv'", AppCompatRadioButton.class);
        target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", AppCompatRadioButton.class);
        target.trustTicketTitle = Utils.findRequiredViewAsType(source, R.id.trust_ticket_info_tv, "field 'trustTicketTitle'", TextView.class);
        target.trustTicketUserLevelTv = Utils.findRequiredViewAsType(source, R.id.ticket_level_info_tv, "field 'trustTicketUserLevelTv'", TextView.class);
        target.trustTicketUserIcon = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'trustTicketUserIcon'", ImageView.class);
        target.trustTicketValueTv = Utils.findRequiredViewAsType(source, R.id.trust_value_tv, "field 'trustTicketValueTv'", TextView.class);
        target.trustTicketValueTv2 = Utils.findRequiredViewAsType(source, R.id.trust_value_tv2, "field 'trustTicketValueTv2'", TextView.class);
        target.trustTicketTimeTv = Utils.findRequiredViewAsType(source, R.id.ticket_time_tv, "field 'trustTicketTimeTv'", TextView.class);
        target.trustVerticalTv = Utils.findRequiredViewAsType(source, R.id.trust_vertical_info_tv, "field 'trustVerticalTv'", TextView.class);
        target.selectTicketTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_title_tv, "field 'selectTicketTitleTv'", TextView.class);
        target.trustValueTv = Utils.findRequiredViewAsType(source, R.id.trust_value_number, "field 'trustValueTv'", TextView.class);
        target.trustTicketNumberTv = Utils.findRequiredViewAsType(source, R.id.purchase_number, "field 'trustTicketNumberTv'", TextView.class);
        target.remainPayTv = Utils.findRequiredViewAsType(source, R.id.remain_pay_tv, "field 'remainPayTv'", TextView.class);
        // Layout containers are bound as plain View, with no cast.
        target.payLayout = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
        target.trustLayout = Utils.findRequiredView(source, R.id.trust_layout, "field 'trustLayout'");
        // The app bar is bound as the project's ZAppBarLayout type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
        target.bankLayout = Utils.findRequiredView(source, R.id.bank_layout, "field 'bankLayout'");
        target.walletLayout = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before this.target is reset, so its fields can still be
        // nulled.
        ZJPayMethodActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here so the activity stops referencing its
        // views; any field added above needs a matching line here.
        target.reduceButton = null;
        target.increaseButton = null;
        target.currency_nubmer = null;
        target.walletTv = null;
        target.aliIv = null;
        target.weIv = null;
        target.bankIv = null;
        target.walletIv = null;
        target.trustTicketTitle = null;
        target.trustTicketUserLevelTv = null;
        target.trustTicketUserIcon = null;
        target.trustTicketValueTv = null;
        target.trustTicketValueTv2 = null;
        target.trustTicketTimeTv = null;
        target.trustVerticalTv = null;
        target.selectTicketTitleTv = null;
        target.trustValueTv = null;
        target.trustTicketNumberTv = null;
        target.remainPayTv = null;
        target.payLayout = null;
        target.trustLayout = null;
        target.appBarLayout = null;
        target.bankLayout = null;
        target.walletLayout = null;
    }
}

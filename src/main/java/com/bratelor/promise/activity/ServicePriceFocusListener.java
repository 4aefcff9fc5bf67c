/*
 * Checks the service unit price on the publish screen when the price field loses focus. An empty,
 * non-numeric or too-small value shows an alert dialog, and the field's text is left unchanged.
 */
package com.bratelor.promise.activity;

import android.text.Editable;
import android.view.View;

import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.Objects;

public final class ServicePriceFocusListener implements View.OnFocusChangeListener {
    public final PublishServerActivity activity;

    @Override
    public final void onFocusChange(View view, boolean focus) {
        PublishServerActivity activity = this.activity;
        Objects.requireNonNull(activity);

        // Checks run only on focus loss, so typing is never interrupted.
        if (!focus) {

            Editable e = activity.servicePriceEdit.getText();
            if (e == null || StringUtil.isEmpty(e.toString())) {
                ZToast.alertDialog("服务单价不能为空");
            } else {
                // Input that is not a number is treated as an invalid price.
                BigDecimal price;
                try {
                    price = new BigDecimal(e.toString());
                } catch (NumberFormatException ex) {
                    ZToast.alertDialog("单价需大于1元");
                    return;
                }
                // Only results below zero alert, so exactly 1 passes: "0.99" compares as -1 and
                // alerts, while "1.00" compares as 0 and is accepted.
                if (price.compareTo(new BigDecimal(1)) < 0) {
                    ZToast.alertDialog("单价需大于1元");
                }
            }
        }

    }

    public ServicePriceFocusListener(PublishServerActivity activity) {
        this.activity = activity;
    }
}

/*
 * Reuses the parent's shipping form and, after the parent's onCreate has run, fetches the order's
 * recorded shipment to fill in the form. The order number, tracking field, company list and
 * company label all come from the parent, so this class only replaces their values.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.CheckShipperResponse;
import com.bratelor.promise.server.resp.ShippersItem;
import com.bratelor.promise.server.resp.base.RespBody;

import java.util.Collections;

/**
 * Changes the shipping record of the order with the ORDER_SN extra: the form of
 * ChooseDediveryActivity, started from the tracking number and company already recorded.
 */
public class StartDediveryActivity extends ChooseDediveryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderSn orderSnReq = new OrderSn();
        // Relies on super.onCreate having set orderSn from the intent.
        orderSnReq.setOrderSn(orderSn);
        APIClient.getInstance().getShipperDetail(orderSnReq, new ZCallBackWithProgress<RespBody<CheckShipperResponse>>() {
            @Override
            public void callBack(RespBody<CheckShipperResponse> response) {
                // On failure or with no record, the form stays as the parent set it up.
                if (fail || response.data == null) return;
                withDrawEt.setText(response.data.getLogisticCode());
                ShippersItem recorded = new ShippersItem();
                recorded.setShipperCode(response.data.getShipperCode());
                recorded.setShipperName(response.data.getShipperName());
                // The company list is replaced by an immutable one-item list holding only the
                // recorded shipper, which also becomes the selected name.
                companyList = Collections.singletonList(recorded);
                selectedCompany = recorded.getShipperName();
                shipperNameTv.setText(selectedCompany);
            }
        });
    }
}

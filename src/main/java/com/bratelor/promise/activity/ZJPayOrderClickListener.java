/*
 * On click, pays for an order shown on a ZJPayMethodActivity. It reads the selected ticket's
 * product id and current SKU and the used ticket count from the activity. These go into a one-item
 * product list, together with the order number from the activity's new-order response and pay type
 * 4, and the request is sent through payByZJ. A failure shows a toast; a success opens the order
 * list with HOME_PAGE set and closes the payment screen.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.Objects;

public final class ZJPayOrderClickListener implements View.OnClickListener {
    public final ZJPayMethodActivity payMethodActivity;

    public ZJPayOrderClickListener(ZJPayMethodActivity zJPayMethodActivity) {
        this.payMethodActivity = zJPayMethodActivity;
    }

    @Override
    public final void onClick(View v) {
        ZJPayMethodActivity zJPayMethodActivity = payMethodActivity;
        // The activity's selectTrustTicket and newOrderResponse are read without checks, so both
        // must be set before a click.
        Objects.requireNonNull(zJPayMethodActivity);
        OrderProductItem orderProductItem = new OrderProductItem();
        orderProductItem.setProductId(zJPayMethodActivity.selectTrustTicket.getProductId());
        orderProductItem.setQuantity(zJPayMethodActivity.ticketNumberUsed);
        orderProductItem.setSkuCode(zJPayMethodActivity.selectTrustTicket.getCurrentSku().getSkuCode());
        ArrayList<OrderProductItem> arrayList = new ArrayList<>();
        arrayList.add(orderProductItem);
        ZJOrderPayReq zJOrderPayReq = new ZJOrderPayReq();
        zJOrderPayReq.setProducts(arrayList);
        zJOrderPayReq.setOrderSn(zJPayMethodActivity.newOrderResponse.getOrderSn());
        zJOrderPayReq.setPayType(4L);
        // The response is handled by the activity's own callback class.
        // The reply is handled as in payTrust: on success the order list opens and this screen closes.
        APIClient.getInstance().payByZJ(zJOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> resp) {
                if (fail) {
                    ZToast.toast("支付失败");
                } else {
                    ZToast.toast("支付成功，诺券交换请求发送成功");
                    Intent intent = new Intent(zJPayMethodActivity.getApplicationContext(), MyOrderActivity.class);
                    // CLEAR_TOP removes the activities above an existing order list in the task
                    // instead of adding a second one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("HOME_PAGE", true);
                    zJPayMethodActivity.startActivity(intent);
                    zJPayMethodActivity.finish();
                }
            }
        });
    }
}

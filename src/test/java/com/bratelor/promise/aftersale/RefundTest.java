package com.bratelor.promise.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ApplyRefundActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.PurchaseActivity;
import com.bratelor.promise.activity.RefundRequestDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 8: refunds asked by the buyer and answered by the seller; trust ticket exchanges. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RefundTest extends AfterSaleScreens {

    @Test
    public void refundAskedWithAReasonAndAPictureIsAgreedByTheSeller() throws IOException {
        MainActivity main = startApp();
        logInAs(main, "13911000001");
        MyOrderActivity orders = myOrders(main, R.id.wait_confirm_layout);
        RecyclerView list = shownList(orders);
        tapButton(row(list, "旧款充电宝"), "申请退款");
        ApplyRefundActivity apply = follow(orders, ApplyRefundActivity.class);
        TextView reason = apply.findViewById(R.id.refund_tv);
        waitFor(() -> reason.getText().toString().equals("不想要了"));
        assertTrue(visibleText(apply.findViewById(R.id.recycler_view)).contains("旧款充电宝"));
        assertEquals("¥39.00", ((TextView) apply.findViewById(R.id.refund_amount_tv)).getText().toString());
        tap(reason);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> reasons.getChildCount() == 4);
        tap(reasons.getChildAt(2).findViewById(R.id.root_view));
        assertEquals("质量问题", reason.getText().toString());
        ((EditText) apply.findViewById(R.id.refund_et)).setText("充电口松动，无法充电");
        addPicture(apply, apply.findViewById(R.id.service_image_button2));
        waitFor(() -> apply.publishImageStrings.size() == 1);
        tap(apply.findViewById(R.id.on_click_confirm));
        waitFor(apply::isFinishing);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("refundRequested", server.orderStates().get("S11002"));
        back(apply, orders);
        logOut(main);

        logInAs(main, "13800000002");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView soldList = sold.findViewById(R.id.recycler_view);
        View row = row(soldList, "旧款充电宝");
        assertEquals("退款申请中", state(row));
        assertEquals("拒绝退款\n同意退款\n", buttons(row));
        tapButton(row, "同意退款");
        RefundRequestDetailActivity request = follow(sold, RefundRequestDetailActivity.class);
        TextView asked = request.findViewById(R.id.refund_tv);
        waitFor(() -> asked.getText().toString().equals("质量问题"));
        assertEquals("充电口松动，无法充电", ((TextView) request.findViewById(R.id.refund_description_tv)).getText().toString());
        assertEquals(View.VISIBLE, request.findViewById(R.id.image_adv1).getVisibility());
        assertTrue(visibleText(request.findViewById(R.id.recycler_view)).contains("旧款充电宝"));
        tap(request.findViewById(R.id.on_click_refund_agree));
        waitFor(() -> "tradeOff".equals(server.orderStates().get("S11002")));
        waitFor(() -> "同意退款成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(request::isFinishing);
        back(request, sold);
        waitFor(() -> state(row(soldList, "旧款充电宝")).equals("交易关闭"));
    }
}

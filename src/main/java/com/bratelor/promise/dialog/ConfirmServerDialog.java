/*
 * Bottom sheet that shows how much of an order's total has been confirmed and lets the user
 * confirm the requested part. The constructor fills the amount and message views from the
 * OrderResponse, stores the requested amount in number and draws the starting progress. onClick
 * then clamps number, redraws the percentage, seek bar and amount, and on a confirm click runs
 * pay, which sends the order number to the server and broadcasts locally on success. The order is
 * read on every accepted click, so its amounts must stay non-null for the dialog's life.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class ConfirmServerDialog extends BottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.purchase_number)
    public TextView purchaseNumber;
    @BindView(R.id.confirm_button)
    View confirmButton;
    @BindView(R.id.close_btn)
    ImageView closeButton;
    @BindView(R.id.reduce_button)
    View reduceButton;
    @BindView(R.id.increase_button)
    View increaseButton;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.service_input_layout)
    TextView feedTv;
    /**
     * Source of every amount shown; its total fee is the divisor in both progress calculations, so
     * a zero total makes divide throw ArithmeticException.
     */
    OrderResponse orderInfo;

    /**
     * Total fee minus confirmed amount, which is what is still open; for total 200 and confirmed
     * 20 it is 180.
     */
    BigDecimal chooseLimit;

    /**
     * Amount being confirmed, seeded from the requested amount and kept between 0 and the open
     * amount by onClick.
     */
    int number = 0;
    public static final int ZERO = 0;

    public ConfirmServerDialog(Context context, OrderResponse orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
        setContentView(R.layout.confirm_server_dialog);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        purchaseNumber.setText(orderInfo.getRequestedAmount().toString());
        if (!StringUtil.isEmpty(orderInfo.getRequestedMessage())) {
            feedTv.setText(orderInfo.getRequestedMessage());
        }
        // intValue drops any fraction, so a requested 30.7 becomes 30.
        number = orderInfo.getRequestedAmount().intValue();
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        initSeekBar();

        chooseLimit = orderInfo.getTotalFee().subtract(orderInfo.getConfirmedAmount());
        // Falls back to a fixed notice when the order carries no message.
        if (StringUtil.isEmpty(orderInfo.getRequestedMessage())) {
            feedTv.setText("卖家没有留言");
        } else {
            feedTv.setText(orderInfo.getRequestedMessage());
        }
    }

    private void initSeekBar() {
        seekBar.setOnClickListener(null);
        // the seek bar only shows progress, so touches are consumed
        seekBar.setOnTouchListener((v, event) -> true);
        // Progress is (requested + confirmed) / total at three decimals, half up: requested 30,
        // confirmed 20 and total 200 give 0.250, shown as 25% and set on the seek bar as 2,
        // because moving the point one place right and truncating keeps only tenths.
        BigDecimal progress = orderInfo.getRequestedAmount().add(orderInfo.getConfirmedAmount()).divide(orderInfo.getTotalFee(), 3, RoundingMode.HALF_UP);
        NumberFormat format = NumberFormat.getPercentInstance();
        progressTv.setText(format.format(progress));
        seekBar.setProgress(progress.movePointRight(1).intValue());
    }

    private void pay() {
        // The sheet closes before the request is sent, so the result is reported by toast and
        // broadcast rather than in this view.
        dismiss();
        //call confirm API
        OrderSn confirmRequest = new OrderSn();
        confirmRequest.setOrderSn(orderInfo.getOrderSn());
        APIClient.getInstance().partConfirm(confirmRequest, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody respBody) {
                // When the callback's fail flag is set, it returns before the toast and broadcast.
                if (fail) {
                    return;
                }
                ZToast.toast("确认成功！");
                sentBroadCast();
            }
        });

    }

    /**
     * Only receivers registered with LocalBroadcastManager for this action get it; the extra
     * carries fixed text.
     */
    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks the double-click guard rejects are dropped before any work.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirm_button:
                pay();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
        // Every accepted click, confirm and close included, falls through to this recalculation;
        // the open amount is truncated to an int.
        int limit = orderInfo.getTotalFee().subtract(orderInfo.getConfirmedAmount()).intValue();

        Logger.d("limit: " + limit + " : " + number);


        // Clamps number to the range 0 to limit: with total 200 and confirmed 20 the limit is 180,
        // so 250 becomes 180 and -5 becomes 0.
        if (number < ZERO) {
            number = ZERO;
        } else if (number > limit) {
            number = limit;
        }

        BigDecimal progress = new BigDecimal(number).add(orderInfo.getConfirmedAmount()).divide(orderInfo.getTotalFee(), 3, RoundingMode.HALF_UP);

        NumberFormat format = NumberFormat.getPercentInstance();
        progressTv.setText(format.format(progress));
        Logger.d("scale before: " + progress);
        // Unlike initSeekBar, this rounds to one decimal first: 0.250 becomes 0.3 and then 3,
        // where initSeekBar gives 2.
        int scale = progress.setScale(1, RoundingMode.HALF_UP).movePointRight(1).intValue();
        Logger.d("scale after: " + scale);
        seekBar.setProgress(scale);
        purchaseNumber.setText(String.valueOf(number));
    }
}

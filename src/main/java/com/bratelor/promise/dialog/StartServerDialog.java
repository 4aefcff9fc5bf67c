/*
 * Lets the user request confirmation of part of an order's amount, typed as whole units or stepped
 * by 100 with two buttons. limit is what remains of the total after the confirmed amount. Edits
 * and clicks clamp number into 0..limit and redraw a percentage and a seek bar showing confirmed
 * plus requested over the total. The seek bar swallows touches, so it only displays. Confirming
 * sends the order number, amount and optional message through APIClient, and on a result the
 * dialog closes and notifies the OperatorCallBack.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.PartServiceRequestParameter;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class StartServerDialog extends BottomSheetDialog implements View.OnClickListener {
    public static final int ZERO = 0;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.purchase_number)
    public EditText purchaseNumber;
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
    @BindView(R.id.feed_editor)
    EditText feedEditor;
    private OrderResponse orderInfo;
    /**
     * Requested amount in whole units, kept within 0..limit by setSeekBar and the text watcher.
     */
    private int number;
    private int limit;
    private OperatorCallBack operatorCallBack;

    public interface OperatorCallBack {
        void callback();
    }

    public StartServerDialog(Context context, OrderResponse orderInfo, OperatorCallBack operatorCallBack) {
        this(context, orderInfo);
        this.operatorCallBack = operatorCallBack;
    }

    public StartServerDialog(Context context, OrderResponse orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
        // Truncated by intValue; for example, a total of 1000.50 minus 300 confirmed gives a limit
        // of 700.
        this.limit = orderInfo.getTotalFee().subtract(orderInfo.getConfirmedAmount()).intValue();
        setContentView(R.layout.start_server_dialog);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // BigDecimal.equals also compares scale, so only zeros held with scale 0 take this branch.
        // That branch defaults to the whole total; otherwise the previously requested amount is
        // used.
        if (orderInfo.getRequestedAmount().equals(BigDecimal.ZERO) && orderInfo.getConfirmedAmount().equals(BigDecimal.ZERO)) {
            this.number = orderInfo.getTotalFee().intValue();
        } else {
            this.number = orderInfo.getRequestedAmount().intValue();
        }
        // Set before the watcher is added below, so this initial text is not checked against
        // limit.
        purchaseNumber.setText(String.valueOf(this.number));
        if (!StringUtil.isEmpty(orderInfo.getRequestedMessage())) {
            feedEditor.setText(orderInfo.getRequestedMessage());
        }
        reduceButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Draws the initial percentage from number before any clamping.
        initSeekBar();
        purchaseNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves number at its last value.
                if (purchaseNumber.getText().length() > 0) {
                    // Setting text inside this method runs the watcher again on the clamped text.
                    // For example, with limit 700, typing 900 shows a toast and sets 700, and the
                    // nested call finds 700 within range and only redraws.
                    number = Integer.valueOf(purchaseNumber.getText().toString());
                    Logger.d("number: " + number + "limit: " + limit);
                    if (number < 0) {
                        number = 0;
                        purchaseNumber.setText(String.valueOf(number));
                    } else if (StartServerDialog.this.number > StartServerDialog.this.limit) {
                        ZToast.toast("输入金额不能超过：" + StartServerDialog.this.limit);
                        StartServerDialog.this.number = StartServerDialog.this.limit;
                        purchaseNumber.setText(String.valueOf(number));
                    }
                    setSeekBar();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void controlKeyboardLayout(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {


                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        if (heightDifference > 200) {
                            int[] location = new int[2];
                            View view = getCurrentFocus();
                            if (view != null) {
                                view.getLocationInWindow(location);
                                int targetHeight = (location[1] + view.getHeight()) - r.bottom;

                                if (r.bottom < location[1] + view.getHeight()) {
                                    root.scrollTo(0, targetHeight);

                                }
                            }
                        } else {
                            root.scrollTo(0, 0);
                        }

                    }

                });

    }

    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.reduce_button:
                // Steps by 100; the range check happens in setSeekBar below, and the text update
                // then runs the watcher.
                this.number = this.number - 100;

                break;
            case R.id.increase_button:
                this.number = this.number + 100;

                break;
            case R.id.confirm_button:
                pay();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }

        // Runs after every click that passes the double-click guard, including confirm and close.
        setSeekBar();

        purchaseNumber.setText(String.valueOf(number));
    }

    private void initSeekBar() {
        seekBar.setOnClickListener(null);
        // The shared consumer swallows every touch, so progress changes only through these
        // methods.
        seekBar.setOnTouchListener(StartServerTouchConsumer.INSTANCE);
        // Progress is (number + confirmed) / total at three decimals. For example, 150 + 300 over
        // 1000 gives 0.450, shown as a percent and fed to the seek bar as 4 after moving the point
        // one place and truncating.
        BigDecimal progress = new BigDecimal(this.number).add(orderInfo.getConfirmedAmount()).divide(orderInfo.getTotalFee(), 3, RoundingMode.HALF_UP);
        NumberFormat percent = NumberFormat.getPercentInstance();
        progressTv.setText(percent.format(progress));
        seekBar.setProgress(progress.movePointRight(1).intValue());
    }

    private void setSeekBar() {
        Logger.d("limit: " + this.limit + " : " + this.number);
        // Clamps first, so steps past either end stop at 0 or limit; for example, 50 minus 100
        // becomes 0.
        if (this.number <= 0) {
            this.number = ZERO;
        } else if (this.number > this.limit) {
            this.number = this.limit;
        }
        BigDecimal progress = new BigDecimal(this.number).add(orderInfo.getConfirmedAmount()).divide(orderInfo.getTotalFee(), 3, RoundingMode.HALF_UP);
        NumberFormat percent = NumberFormat.getPercentInstance();
        progressTv.setText(percent.format(progress));
        Logger.d("scale before: " + progress);
        // Rounds to one decimal before scaling, so 0.456 becomes 0.5 and then progress 5, whereas
        // initSeekBar truncates the same value to 4.
        int scaledProgress = progress.setScale(1, RoundingMode.HALF_UP).movePointRight(1).intValue();
        Logger.d("scale after: " + scaledProgress);

        seekBar.setProgress(scaledProgress);
    }

    private void pay() {
        // number has already been clamped to 0..limit by setSeekBar and the watcher, so a zero
        // amount is the usual refusal here.
        if (this.number < 1) {
            ZToast.toast("请输入服务确认金额");
        } else if (this.number > this.limit) {
            ZToast.toast("确认金额超过限制");
        } else {
            PartServiceRequestParameter partServiceRequestParameter = new PartServiceRequestParameter();
            // The message is set only when the feedback field has text.
            if (!StringUtil.isEmpty(feedEditor.getText())) {
                partServiceRequestParameter.setMessage(feedEditor.getText().toString());

            }
            partServiceRequestParameter.setOrderSn(orderInfo.getOrderSn());
            // The amount sent is the whole-unit number, and the order is identified by its
            // orderSn.
            partServiceRequestParameter.setAmount(this.number);
            APIClient.getInstance().partServiceRequestParameter(partServiceRequestParameter, new ZCallBackWithFail<RespBody>() {
                @Override
                public void callBack(RespBody result) {
                    // Runs only when the client calls callBack with a result. The dialog closes
                    // before the OperatorCallBack from the three-argument constructor is told.
                    StartServerDialog.this.dismiss();
                    StartServerDialog.this.operatorCallBack.callback();
                }
            });


        }
    }


}

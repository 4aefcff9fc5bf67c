/*
 * Withdrawal screen. It reads the available balance from the launching intent, limits and checks
 * the amount typed, loads the bound bank card and, after confirmation, hands the amount to
 * WithdrawClickListener. The card query runs on every start and on each activity result, and the
 * card it stores gates both the confirm button and onClickConfirm.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayCardGetRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

public class ZjWithdrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_et)
    EditText withDrawEt;

    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;

    @BindView(R.id.btnDisplay)
    Button confirmButton;

    /**
     * Raw balance text from the intent; setData replaces null or empty with "0", and
     * onClickConfirm compares it as text.
     */
    String availableMoney = "0";

    /**
     * Balance rounded to two decimals and clamped at zero; the upper limit for any typed amount.
     */
    BigDecimal availableAmount;

    /**
     * Last accepted typed amount, reset to zero on over-limit input; onClickConfirm parses the
     * field itself instead.
     */
    BigDecimal depositNumber;

    public static final int zeroCode = 0;

    /**
     * First bound card from the latest query, or null when none is bound; null blocks
     * confirmation.
     */
    ZJPayCardGetRsp zjPayCardGetRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_withdraw);
        ButterKnife.bind(this);
        availableMoney = getIntent().getStringExtra("AVAILABLE_MONEY");
        initViews();
        setData();
    }

    private void setData() {
        if (StringUtil.isEmpty(availableMoney)) {
            availableMoney = "0";
        }
        // HALF_EVEN at scale 2 turns "12.345" into 12.34 and "12.355" into 12.36.
        availableAmount = new BigDecimal(availableMoney).setScale(2, RoundingMode.HALF_EVEN);
        if (availableAmount.compareTo(BigDecimal.ZERO) < 0) {
            availableAmount = BigDecimal.ZERO;
        }
        // up to 8 integer digits and at most one decimal digit
        Pattern pattern = Pattern.compile("[0-9]{0,8}+((\\.[0-9]{0,1})?)||(\\.)?");
        // The pattern's other alternatives match an empty string and a lone ".".
        PatternInputFilter2 patternInputFilter2 = new PatternInputFilter2(pattern);
        withDrawEt.setFilters(new InputFilter[]{patternInputFilter2});
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtil.isEmpty(withDrawEt.getText())) {
                    try {
                        // Text the filter allows but BigDecimal rejects, such as a lone ".", lands
                        // in the empty catch and is ignored.
                        BigDecimal deposit = new BigDecimal(withDrawEt.getText().toString());
                        // With 100.00 available, typing 100.5 shows the toast, clears the field
                        // and sets depositNumber to zero; the re-entrant empty edit is skipped by
                        // the check above.
                        if (deposit.compareTo(availableAmount) > 0) {
                            ZToast.toast("不能超过可用余额");
                            withDrawEt.setText("");
                            depositNumber = BigDecimal.ZERO;
                        } else {
                            depositNumber = deposit;
                        }
                        // Runs after an over-limit entry too, so the button turns on for any
                        // numeric input once a card is known.
                        if (zjPayCardGetRsp != null) {
                            confirmButton.setBackground(ZR.getDrawable(R.drawable.rounded_confirm_enable_background));
                            confirmButton.setEnabled(true);
                        }
                    } catch (Exception e) {


                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        withDrawEt.addTextChangedListener(textWatcher);
        withDrawEt.setHint(new StringBuilder("可提现金额").append(availableAmount).toString());
    }

    private void initViews() {

    }


    public void loadData() {
        // Each successful response replaces the card state; a failed one returns early and keeps
        // the previous card and button state.
        APIClient.getInstance().zjGetPayCardInfo(new ZCallBackWithProgress<RespBody<List<ZJPayCardGetRsp>>>() {
            @Override
            public void callBack(RespBody<List<ZJPayCardGetRsp>> response) {
                if(fail){
                    return;
                }
                List<ZJPayCardGetRsp> zjPayCardGetRspList = response.data;
                if (null != zjPayCardGetRspList && !zjPayCardGetRspList.isEmpty()) {
                    confirmButton.setBackground(ZR.getDrawable(R.drawable.rounded_confirm_enable_background));
                    confirmButton.setEnabled(true);
                    bankNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_wd_jt, 0);
                    zjPayCardGetRsp = response.data.get(0);
                    // Shows the bank name followed by the card number's last four characters in
                    // brackets.
                    bankNameTv.setText(zjPayCardGetRsp.getBankName() + "尾号（" + zjPayCardGetRsp.getCardNo().substring(zjPayCardGetRsp.getCardNo().length() - 4) + "）");
                } else {
                    // With no card the button is disabled and the label asks the user to choose
                    // one.
                    confirmButton.setBackground(ZR.getDrawable(R.drawable.rounded_confirm_unable_background));
                    confirmButton.setEnabled(false);
                    zjPayCardGetRsp = null;
                    bankNameTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_zj_add, 0, R.mipmap.icon_wd_jt, 0);
                    bankNameTv.setText("选择银行卡");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickBankName(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ZJPickWithdrawCardActivity.class);
        // The result of this pick isn't inspected; onActivityResult only uses it to reload the
        // card.
        intent.putExtra("WITHDDRAW", true);
        this.startActivityForResult(intent, 4);
    }

    /**
     * Checks run in order (debounce, bound card, non-empty amount, non-zero balance, parseable
     * amount), and the first failure shows a toast and stops.
     */
    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (null == zjPayCardGetRsp) {
            ZToast.toast("请绑定银行卡");
            return;
        }

        Editable text = withDrawEt.getText();
        if (StringUtil.isEmpty(text)) {
            ZToast.toast("请输入提现金额");
            return;
        }

        // Compared as text, so only an exact "0" stops here; "0.00" passes this check.
        if (availableMoney.equals(String.valueOf(zeroCode))) {
            ZToast.toast("没有可提现金额");
            return;
        }
        Logger.d(new StringBuilder("available Money: ").append(availableMoney).toString());
        // The field filter limits input, but a lone "." does not parse and is rejected here.
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.toString());
        } catch (NumberFormatException e) {
            ZToast.toast("请输入提现金额");
            return;
        }
        // WithdrawClickListener receives the parsed amount only after the confirmation dialog.
        ZToast.showDialog("确定取现吗？", new WithdrawClickListener(this, amount));
    }
}

/*
 * Collects a deposit amount and hands it to MyZJDepositActivity. A pattern-based input filter
 * limits what can be typed into the amount field. Confirm refuses empty or unparseable text and
 * passes the text unchanged under "DEPOSIT_AMOUNT".
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class ZjDepositActivity extends BaseActivity {

    public final static int ZERO = 0;

    @BindView(R.id.withdraw_et)
    EditText withDrawEt;

    BigDecimal amount;

    private void initViews() {

    }

    private void setData() {
        // Alternatives are up to eight digits with an optional point and at most one decimal, the
        // empty string, or a lone point: "12.5" matches, "12.55" does not. How edits are tested
        // against it is up to PatternInputFilter.
        Pattern canInput = Pattern.compile("[0-9]{0,8}+((\\.[0-9]{0,1})?)||(\\.)?");
        PatternInputFilter patternInputFilter = new PatternInputFilter(canInput);
        withDrawEt.setFilters(new InputFilter[] {patternInputFilter});
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Empty text, or text that does not parse such as a lone ".", is refused; the amount is
        // passed on as the raw text.
        if (StringUtil.isEmpty(withDrawEt.getText())) {
            ZToast.toast("请输入重置金额");
            return;
        }
        try {
            new BigDecimal(withDrawEt.getText().toString());
        } catch (NumberFormatException e) {
            ZToast.toast("请输入重置金额");
            return;
        }

        Intent depositIntent = new Intent(this, MyZJDepositActivity.class);
        depositIntent.putExtra("DEPOSIT_AMOUNT", withDrawEt.getText().toString());
        startActivity(depositIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_deposit);
        // Binding must come before setData, which sets the filter on withDrawEt.
        ButterKnife.bind(this);
        initViews();
        setData();
    }
}

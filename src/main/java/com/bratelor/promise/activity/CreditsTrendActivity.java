/*
 * Shows the credits market and puts credits on sale. loadData fills the balance and two lists, and
 * it runs again after every successful sale. Selling follows a fixed order: check that both inputs
 * are present and numeric, ask checkAccount for the wallet state, and call sell only when that
 * state is 10. Any other outcome shows a tip or offers to create a wallet.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.SellScroreRequest;
import com.bratelor.promise.server.resp.PriceListItem;
import com.bratelor.promise.server.resp.ScoreTrendListRsp;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * The credits market: the user's balance, the prices on offer and the recent deals, and a form to
 * put credits on sale (which needs a wallet).
 */
public class CreditsTrendActivity extends BaseActivity {
    EditText countEt;
    EditText priceEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_trend);
        countEt = findViewById(R.id.count_et);
        priceEt = findViewById(R.id.price_et);
        loadData();
    }

    private void loadData() {
        APIClient.getInstance().getCreditsTrend(new ZCallBackWithProgress<RespBody<ScoreTrendListRsp>>() {
            @Override
            public void callBack(RespBody<ScoreTrendListRsp> body) {
                // On failure or an empty body, the balance and lists keep what they showed before.
                if (fail || body.data == null) {
                    return;
                }
                ((TextView) findViewById(R.id.balance_tv)).setText("我的吉羊：" + body.data.getBalance());
                fillList((LinearLayout) findViewById(R.id.price_list_layout), body.data.getPriceList());
                fillList((LinearLayout) findViewById(R.id.deal_list_layout), body.data.getDealList());
            }
        });
    }

    /**
     * Old rows are removed first, so a reload replaces the list. A null list leaves it empty. For
     * example, an item with name "a", price 2.5 and count 10 shows as "a  ¥2.5  ×10".
     */
    private void fillList(LinearLayout layout, List<PriceListItem> items) {
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        for (PriceListItem item : items) {
            TextView row = new TextView(this);
            row.setPadding(0, 8, 0, 8);
            row.setText(item.getUserName() + "  ¥" + item.getScorePrice() + "  ×" + item.getScoreCount());
            layout.addView(row);
        }
    }

    public void onClickSelling(View view) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            startActivity(new Intent(this, SellingDigitalsActivity.class));
        }
    }

    /**
     * Puts the typed count on sale at the typed price once the wallet check passes (state 10);
     * without a wallet the user is offered to create one.
     */
    public void onClickSell(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtil.isEmpty(countEt.getText()) || StringUtil.isEmpty(priceEt.getText())) {
            ZToast.toast("请输入数量和价格");
            return;
        }
        SellScroreRequest request = new SellScroreRequest();
        // Text that is not a decimal number, such as "1.2.3", throws NumberFormatException and
        // gets the same prompt. Only the format is checked, so zero or negative values are passed
        // on as typed.
        try {
            request.setSellCount(new BigDecimal(countEt.getText().toString()));
            request.setSellPrice(new BigDecimal(priceEt.getText().toString()));
        } catch (NumberFormatException e) {
            ZToast.toast("请输入数量和价格");
            return;
        }
        // The request is built before the account check but is sent only if the check returns
        // state 10.
        APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
            @Override
            public void callBack(RespBody<ZJAccountCheckRsp> body) {
                // State -1 shows the server's tip. Any other state, and a failed check as well,
                // lands in the wallet dialog, whose confirm opens PersonAuthenticationActivity
                // through CreditsTrendStartIntentClickListener.
                if (!fail && body.data.getState() == 10) {
                    sell(request);
                } else if (!fail && body.data.getState() == -1) {
                    ZToast.toast(body.data.getTips());
                } else {
                    Intent intent = new Intent(CreditsTrendActivity.this, PersonAuthenticationActivity.class);
                    ZToast.showDialog("出售吉羊需要创建您的钱包", new CreditsTrendStartIntentClickListener(CreditsTrendActivity.this, intent));
                }
            }
        });
    }

    private void sell(SellScroreRequest request) {
        APIClient.getInstance().sellScores(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody body) {
                if (fail) {
                    return;
                }
                ZToast.toast("挂单成功");
                // After a successful sale the inputs are cleared and the balance and lists are
                // loaded again.
                countEt.setText("");
                priceEt.setText("");
                loadData();
            }
        });
    }
}

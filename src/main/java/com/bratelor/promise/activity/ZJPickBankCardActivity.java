/*
 * Shows one saved quick-pay card, passed in the Intent extra "object", by bank name and last four
 * digits, and lets the user unbind it. onCreate reads the card before binding views, then fills
 * the two text views. Unbinding asks for confirmation, logs an event and calls deleteQuickPayCard;
 * on success the screen returns RESULT_OK and closes.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.PayzjQuickCard;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayCardGetRsp;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.HashMap;

public class ZJPickBankCardActivity extends BaseActivity {

    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_no_tv)
    TextView bankNoTv;
    /**
     * Set from the Intent in onCreate; loatData dereferences it, so the extra must hold a card.
     */
    PayzjQuickCard bank;
    private ZJPayCardGetRsp zjPayCardGetRsp;

    private void loatData() {
        bankNameTv.setText(bank.getBankName());
        // Shows only the last four characters, so a 16-digit number ending in 7890 displays 7890;
        // a number shorter than four characters makes substring throw.
        bankNoTv.setText(bank.getCardNo().substring(bank.getCardNo().length() - 4));
    }

    private void setData() {
        setRecyclerView();
    }

    public void onClickUnbindCard(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        ZToast.showDialog("确定解绑吗？", new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View view) {
                HashMap map = new HashMap<>();
                ZR.talkDataEvent(ZJPickBankCardActivity.this, "在选卡页面点击了解绑", map);
                // The callback's fail flag decides the outcome: on success the RESULT_OK result
                // reaches the caller and the screen finishes, and on failure it stays open.
                APIClient.getInstance().deleteQuickPayCard(bank, new ZCallBackWithProgress<RespBody>() {
                    @Override
                    public void callBack(RespBody data) {
                        if (fail) {
                            ZToast.toast("删除失败");
                            return;
                        } else {
                            ZToast.toast("删除成功");
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card is read before the layout is set and bound, so it is already available when
        // loatData runs.
        bank = (PayzjQuickCard) getIntent().getSerializableExtra("object");
        setContentView(R.layout.activity_pick_bank_card);
        ButterKnife.bind(this);
        initViews();
        loatData();
        setData();
    }

    private void initViews() {
    }

    private void setRecyclerView() {
    }
}

/*
 * Lists the trust tickets passed in the Intent in a vertical RecyclerView, marking the one chosen
 * before, and offers an unbind action. onCreate reads the order number, ticket list and lastSelect
 * from the Intent before binding views. initViews must run before loadData, because loadData fills
 * the adapter that initViews creates. Unbinding asks for confirmation, then calls zjDeleteCard
 * and, on success, returns RESULT_OK and closes.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.PickTrustTicketAdapter;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;

public class ZJPickTrustTicketActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ArrayList<TrustTicketsResponse> trustList;
    PickTrustTicketAdapter adapter;
    String orderSn;
    /**
     * Index of the ticket chosen before, 0 when the extra is absent; it is handed to the adapter
     * before the list is shown.
     */
    int lastSelect;

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PickTrustTicketAdapter(this);
        // Set on the adapter before setAdapter, so the first layout already reflects the earlier
        // choice.
        adapter.lastSelect = lastSelect;
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        adapter.setDataByRefresh(trustList);
    }

    public void onClickUnbindCard(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        ZToast.showDialog("确定解绑吗？", new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View view) {
                // This delete call takes no card argument; the callback's fail flag decides
                // between the failure toast and finishing with RESULT_OK.
                APIClient.getInstance().zjDeleteCard(new ZCallBackWithProgress<RespBody>() {
                    @Override
                    public void callBack(RespBody data) {
                        if (fail) {
                            ZToast.toast("解绑失败");
                            return;
                        } else {
                            ZToast.toast("解绑成功");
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
        orderSn = getIntent().getStringExtra("ORDER_SN");
        trustList = (ArrayList<TrustTicketsResponse>) getIntent().getSerializableExtra("myList");
        lastSelect = getIntent().getIntExtra("lastSelect", 0);
        setContentView(R.layout.activity_pick_ticket);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

}

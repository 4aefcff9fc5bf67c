/*
 * Shows an address list in a RecyclerView backed by SelectMailAddressAdapter and returns the
 * chosen address to the caller on back. The starting list comes from the intent, not the server.
 * The list is fetched again, with type 1, only after a child screen returns RESULT_OK.
 * currentAddress is shared with the adapter, which fills it when it binds the checked row, and
 * onBackPressed reads it.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectMailAddressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a mail address from "myList", checking the one with "currentAddressId". A tapped row is
 * returned as "selectAddress" by the adapter; back returns the checked one, or none when the
 * list is empty. Adding or editing an address reloads the list.
 */
public class MyMailAddressListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set by the adapter when it binds the checked row.
     */
    public GeoAddressInfo currentAddress;
    long currentAddressId;
    SelectMailAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_address_list);
        ButterKnife.bind(this);
        // The extra must be an ArrayList for this cast; a missing one becomes an empty list below,
        // so the adapter never receives null.
        ArrayList<GeoAddressInfo> list = (ArrayList<GeoAddressInfo>) getIntent().getSerializableExtra("myList");
        // Defaults to 0 when the extra is absent; the adapter receives it with the list to mark
        // the checked row.
        currentAddressId = getIntent().getLongExtra("currentAddressId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SelectMailAddressAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setDataByRefresh(list == null ? new ArrayList<>() : list, currentAddressId);
    }

    private void loadAddress() {
        APIClient.getInstance().getAddress(new TypeReq(1), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> result) {
                if (!fail && result != null) {
                    // The checked row sets currentAddress again when it is bound.
                    currentAddress = null;
                    // The adapter's own currentAddressId is passed back, so the check stays on the
                    // row the adapter holds now rather than the one from the intent.
                    adapter.setDataByRefresh(result.data == null ? new ArrayList<>() : result.data, adapter.currentAddressId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK reloads, whatever the request code; this screen starts
        // only the add screen, with code 2.
        if (resultCode == RESULT_OK) {
            loadAddress();
        }
    }

    public void onClickAdd(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityForResult(new Intent(this, EditorAddressActivity.class), 2);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // With an empty list the intent carries no address, yet the result is still RESULT_OK.
        if (!adapter.list.isEmpty()) {
            intent.putExtra("selectAddress", currentAddress);
        }
        // The result is set before super.onBackPressed finishes the activity; set afterwards, it
        // would not reach the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}

/*
 * Shows the addresses passed in under the "myList" extra, lets the user add or edit them through
 * EditorAddressActivity, and hands the updated list back to the caller. onCreate reads the extra
 * and falls back to an empty list. It then binds the views, fills the adapter and writes the count
 * label. onActivityResult merges each address that comes back into selectAddress, refreshes the
 * adapter and recounts. Back press and submit both return a copy of the list under the same
 * "myList" key with RESULT_OK.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectServerAddressAdapter;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.NoDoubleClickUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MyServerAddressListActivity extends BaseActivity {

    @BindView(R.id.search_result_banks)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    public ArrayList<GeoAddressInfo> selectAddress;
    private SelectServerAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_address_list);
        Serializable serializableExtra = getIntent().getSerializableExtra("myList");
        // The cast is unchecked, so if the extra is not an ArrayList this throws
        // ClassCastException.
        if (serializableExtra != null)
            selectAddress = (ArrayList<GeoAddressInfo>) serializableExtra;
        if (selectAddress == null) selectAddress = new ArrayList<>();
        // Binding must happen before initViews and setNumberTv, which both use the bound views.
        ButterKnife.bind(this);
        initViews();
        setNumberTv();
    }

    private void initViews() {
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectServerAddressAdapter(this);
        searchResultRecyclerView.setAdapter(adapter);
        adapter.setDataByRefresh(selectAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The request code is not checked, so any RESULT_OK reply that carries an "object"
            // extra is merged here.
            GeoAddressInfo serializableExtra = (GeoAddressInfo) data.getSerializableExtra("object");
            if (selectAddress != null) {
                if (data.getBooleanExtra("deleted", false)) {
                    // remove matches by GeoAddressInfo.equals; when nothing matches, the list is
                    // left unchanged.
                    selectAddress.remove(serializableExtra);
                } else {
                    // Removing before adding keeps one copy of an equal address and moves an
                    // edited one to the end, e.g. [A, B] with A edited becomes [B, A].
                    selectAddress.remove(serializableExtra);
                    selectAddress.add(serializableExtra);
                }
                adapter.setDataByRefresh(selectAddress);
                adapter.notifyDataSetChanged();
                setNumberTv();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // A copy is sent so the caller receives a separate ArrayList rather than the adapter's
        // list.
        ArrayList arrayList = new ArrayList(selectAddress);
        intent.putExtra("myList", arrayList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    public void onClickAdd(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, EditorAddressActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 2);
    }

    public void onClickSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent();
        ArrayList arrayList = new ArrayList(selectAddress);
        intent.putExtra("myList", arrayList);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setNumberTv() {
        if (selectAddress == null) {
            numberTv.setText("(已选择0/" + selectAddress.size() + ")");
        } else {
            // Counts entries whose isMyRecommend is true against the list size, e.g. three
            // addresses with one flagged gives 1/3 in the label.
            int number = 0;
            for (GeoAddressInfo item : selectAddress) {
                if (item.isMyRecommend()) {
                    number++;
                }
            }
            numberTv.setText("(已选择" + number + "/" + selectAddress.size() + ")");
        }
    }
}

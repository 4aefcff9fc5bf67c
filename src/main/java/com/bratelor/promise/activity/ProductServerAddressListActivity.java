/*
 * Shows a list of store addresses handed in by the caller and returns the one the adapter marks as
 * checked. onCreate reads the address list from the "myList" extra, using an empty list if the
 * extra is absent. It then binds the views, shows the count in the header and runs initViews,
 * which hides the add, confirm and number controls and gives the list to the adapter. On back, a
 * non-null adapter.checkBank goes back to the caller as the "object" extra with RESULT_OK.
 * Otherwise no result is set.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ProductServerAddressAdapter;
import com.bratelor.promise.server.resp.GeoAddressInfo;

import java.util.ArrayList;

public class ProductServerAddressListActivity extends BaseActivity {

    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.search_result_banks)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.add_button)
    View addButton;
    @BindView(R.id.confirm_button)
    View confirmButton;
    @BindView(R.id.number_layout)
    View numberLayout;
    /**
     * Holds the list from the "myList" extra. onCreate makes it non-null before initViews reads
     * it.
     */
    public ArrayList<GeoAddressInfo> selectAddress;
    private ProductServerAddressAdapter adapter;

    private void initViews() {
        addButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        numberLayout.setVisibility(View.GONE);
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ProductServerAddressAdapter(this);
        searchResultRecyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the list shows on the first layout pass.
        adapter.setDataByRefresh(selectAddress);
    }

    @Override
    public void onBackPressed() {
        // With nothing checked no result is set, so the caller gets the default cancelled result.
        if (adapter.checkBank != null) {
            Intent intent = new Intent();
            intent.putExtra("object", adapter.checkBank);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_address_list);
        // Unchecked cast: the caller must put an ArrayList of GeoAddressInfo under "myList", or
        // this line throws ClassCastException.
        selectAddress = (ArrayList<GeoAddressInfo>) getIntent().getSerializableExtra("myList");
        if (selectAddress == null) {
            selectAddress = new ArrayList<>();
        }

        // Must run before numberTv and initViews use the bound fields, which stay null until
        // binding.
        ButterKnife.bind(this);

        // Three addresses give "门店地址(3)", and an empty list gives "门店地址(0)".
        numberTv.setText("门店地址(" + (selectAddress == null ? 0 : selectAddress.size()) + ")");

        initViews();
    }
}

/*
 * Shows a read-only list of offers decoded from the "joiners" JSON string extra. Load-more is
 * switched off at once because nothing more is fetched. The list is decoded before the layout is
 * set and handed to the adapter when the list view is built.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.TrustTicketsAdapter;
import com.bratelor.promise.server.resp.OffersItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

public class TrustTicketsOfRequirementActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    TrustTicketsAdapter adapter;
    private List<OffersItem> offers;

    private void setData() {
        // The whole list arrives in the intent, so load-more is marked exhausted from the start.
        refreshLayout.finishLoadMoreWithNoMoreData();
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TrustTicketsAdapter();
        // The adapter receives the same list reference, possibly null when the extra was absent.
        adapter.offers = offers;
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TypeToken keeps the generic element type, so Gson builds OffersItem objects instead
        // of generic maps.
        Type userListType = new TypeToken<List<OffersItem>>() {
        }.getType();
        // Gson returns null for a null JSON string, so a missing extra leaves offers null.
        offers = new Gson().fromJson(getIntent().getStringExtra("joiners"), userListType);
        setContentView(R.layout.activity_my_trust_tickets_history);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {
    }
}

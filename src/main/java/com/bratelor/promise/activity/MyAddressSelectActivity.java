/*
 * Shows a selectable list of districts through SelectAddressAdapter. The list comes from the
 * GeoInfo passed as the "object" extra if there is one. Otherwise it comes from the GeoInfo JSON
 * cached under "GEO", and if that is empty it is fetched from the server and cached.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectAddressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.GeoInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;

public class MyAddressSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    SelectAddressAdapter adapter;

    /**
     * Read from the "object" extra. When it is null, the cached or fetched data is used instead.
     */
    public GeoInfo selectAddressInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the layout is bound. loadData later checks it for null.
        selectAddressInfo = (GeoInfo)getIntent().getSerializableExtra("object");

        setContentView(R.layout.activity_address_selector);
        ButterKnife.bind(this);

        initViews();
        setData();

    }

    private void initViews() {

    }

    private void setData() {

        setRecyclerView();

    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new SelectAddressAdapter(this);

        recyclerView.setAdapter(adapter);

        // The adapter must exist before loadData, because every branch fills it.
        loadData();
    }

    private void loadData() {

        if (selectAddressInfo==null) {

            String preGeoInfo = ZPreference.pref.getString("GEO", "");

            // An empty or missing cache means the data is fetched from the network.
            if (StringUtil.isEmpty(preGeoInfo)) {

                APIClient.getInstance().getGeoInfo(new ZCallBackWithProgress<RespBody<GeoInfo>>() {
                    @Override
                    public void callBack(RespBody<GeoInfo> resp) {
                        if (fail) {return;}

                        if (resp != null && resp.data != null) {
                            adapter.setDataByRefresh(resp.data.getDistricts());

                            // The cache is written only after a successful response with data, so
                            // later openings skip the request.
                            ZPreference.put("GEO", new Gson().toJson(resp.data));
                        }

                    }
                });

            } else {
                Gson gson = new Gson();

                // Parses the same JSON shape that the fetch branch stores.
                GeoInfo geoInfo = gson.fromJson(preGeoInfo, GeoInfo.class);

                adapter.setDataByRefresh(geoInfo.getDistricts());
            }

        } else {
            // A passed-in GeoInfo takes precedence over the cache and the network.
            adapter.setDataByRefresh(selectAddressInfo.getDistricts());
        }

    }
}

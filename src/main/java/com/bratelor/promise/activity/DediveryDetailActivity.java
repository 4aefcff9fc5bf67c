/*
 * Shows delivery tracking for one order. onCreate reads the order, its order number and a quantity
 * from the intent, binds the views and attaches the trace adapter. setData then fills the product
 * summary and requests shipper details by order number. The asynchronous callback writes the
 * delivery state into the adapter and into the header text views.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.DeleveryTranceAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.CheckShipperResponse;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZR;

public class DediveryDetailActivity extends BaseActivity {

    @BindView(R.id.image_iv)
    ImageView imageView;

    @BindView(R.id.count_tv)
    TextView countTv;

    /**
     * Created in initViews. The shipper callback fills its state, its stateName and its trace
     * rows.
     */
    DeleveryTranceAdapter adapter;

    @BindView(R.id.current_state_tv)
    TextView currentStateTv;

    @BindView(R.id.shipper_name_tv)
    TextView shipperNameTv;

    @BindView(R.id.shipper_code_tv)
    TextView shipperCodeTv;

    OrderResponse info;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from the QUANTITY extra, and 0 when the intent carries no extras. The count that
     * setData shows comes from its own sum instead.
     */
    long quantity;

    String orderSn;

    private void initViews() {
        adapter = new DeleveryTranceAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // info must be an OrderResponse with at least one product that holds at least one picture,
        // because setData reads the first of each.
        info = (OrderResponse)getIntent().getSerializableExtra("object");

        setContentView(R.layout.activity_shipper_detail);
        orderSn = getIntent().getStringExtra("ORDER_SN");
        quantity = getIntent().getExtras() != null ? getIntent().getExtras().getLong("QUANTITY", 0) : 0;
        // Binding follows setContentView so that initViews and setData find their views.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void setData() {
        ZR.setImageView(imageView, info.getProducts().get(0).getPictures().get(0));
        // Sums the quantity of every product. For example, products of 2 and 3 give a count of 5.
        // This local hides the field of the same name.
        long quantity = 0;
        for (Product product : info.getProducts()) {
            quantity += product.getQuantity();
        }
        countTv.setText("共" + quantity + "件商品");

        OrderSn orderSnReq = new OrderSn();
        orderSnReq.setOrderSn(orderSn);
        // The request is keyed only by the ORDER_SN extra, not by anything read from info.
        APIClient.getInstance().getShipperDetail(orderSnReq, new ZCallBackWithProgress<RespBody<CheckShipperResponse>>() {
            @Override
            public void callBack(RespBody<CheckShipperResponse> response) {
                // When the callback's fail flag is set, the adapter and the text views are left
                // unchanged.
                if (fail) return;
                // The adapter's state and stateName are assigned before setDataByRefresh runs, so
                // both are already in place when the new traces arrive.
                adapter.state = response.data.getState();
                adapter.stateName = response.data.getStateName();
                adapter.setDataByRefresh(response.data.getTraces());
                currentStateTv.setText(response.data.getStateName());
                shipperNameTv.setText(response.data.getShipperName());
                shipperCodeTv.setText(response.data.getLogisticCode());
            }
        });
    }
}

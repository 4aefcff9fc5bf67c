/*
 * Shows how much of the platform currency an order costs and lets the user confirm paying with it.
 * onCreate reads flags from the launching intent, binds the views, then setData either reuses an
 * order passed in under "order" or submits a new one built from the selected products or a single
 * product id. Once an order exists, setUi divides its payable fee by the currency price and shows
 * the result, first with the stored price and again when a fresh price arrives. The wallet button
 * needs that order before it opens the confirmation dialog.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.NewOrderRequestParameter;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.resp.CurrentPriceRsp;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

public class PayCreditsActivity extends BaseActivity {
    /**
     * Quantity for the single-product path, read from "ITEM_NUMBER" in newOrder; 0 when the extra
     * is absent.
     */
    public long itemNumber;
    public long productId;
    /**
     * Null until newOrder's callback stores the created order or setData copies one from the
     * intent; setUi and onClickWallet both depend on it.
     */
    public OrderResponse newOrderResponse;

    /**
     * "TO_ORDER_LIST" flag: when true, leaving this screen opens the order list instead of only
     * closing.
     */
    boolean toOrderList;
    /**
     * When true, newOrder sends the order with order type "digiccy".
     */
    boolean isTry;

    @BindView(R.id.currency_number)
    TextView currency_nubmer;
    ArrayList<Product> selectedProducts;
    long addressId;

    private void setUi() {
        APIClient.getInstance().getCurrentPrice(new ZCallBackWithProgress<RespBody<CurrentPriceRsp>>() {
            @Override
            public void callBack(RespBody<CurrentPriceRsp> response) {
                if (fail) {
                    return;
                }
                // The fetched price is stored as text so the next setUi call starts from it
                // instead of the 0.1 default.
                ZPreference.put("CURRENCY_PRICE", response.data.getCurrentPrice().toString());
                BigDecimal fetchedPrice = new BigDecimal(response.data.getCurrentPrice().toString());
                // The amount shown is fee / price rounded to 2 decimals, half-even: a fee of 10 at
                // price 0.1 gives 100.00, and a fee of 1 at price 3 gives 0.33. A price of 0 makes
                // divide throw ArithmeticException.
                currency_nubmer.setText(ZR.getMoneyString(newOrderResponse.getNeedPayFee().divide(fetchedPrice, 2, RoundingMode.HALF_EVEN)));
            }
        });

        // The price request above is asynchronous, so this division first uses the previously stored
        // price, or 0.1 when none was stored yet. The callback refreshes the amount once the fetched
        // price arrives.
        BigDecimal orderAmount = newOrderResponse.getNeedPayFee();
        BigDecimal currenyPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
        currency_nubmer.setText(ZR.getMoneyString(orderAmount.divide(currenyPrice, 2, RoundingMode.HALF_EVEN)));
    }

    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(PayCreditsActivity.this).sendBroadcast(intent);
    }

    /**
     * Both branches finish this screen; with toOrderList the order list is started first with
     * CLEAR_TOP, so an existing copy of it lower in the stack is brought forward and the
     * activities above it are closed.
     */
    private void gotoNext() {
        if (toOrderList) {
            Intent startIntent = new Intent(this, MyOrderActivity.class);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startIntent.putExtra("HOME_PAGE", true);
            startIntent.putExtra("SOLD_BY_ME", false);
            startActivity(startIntent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Must run after onCreate has read the intent flags and bound the views, because newOrder
     * reads isTry and addressId and setUi writes to currency_nubmer.
     */
    private void setData() {
        Intent data = getIntent();

        //商品为0的订单不提交
        selectedProducts = ((ArrayList<Product>) getIntent().getSerializableExtra("SELECT_PRODUCT"));
        if (selectedProducts != null) {
            // An explicit Iterator is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<Product> p = selectedProducts.iterator();
            while (p.hasNext()) {
                if (p.next().getCount() == 0) {
                    p.remove();
                }
            }
        }
        productId = data.getLongExtra("PRODUCT_ID", 0);
        OrderResponse makeOrder = (OrderResponse) getIntent().getSerializableExtra("order");
        // With no ready-made order the screen submits one itself; setUi then runs from the
        // request's callback instead of here.
        if (makeOrder == null) {
            newOrder();
        } else {
            newOrderResponse = makeOrder;
            setUi();
        }
    }

    @Override
    public void onBackPressed() {
        gotoNext();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setData so that newOrder and gotoNext see these values.
        toOrderList = getIntent().getBooleanExtra("TO_ORDER_LIST", false);
        isTry = getIntent().getBooleanExtra("TRY_PRODUCT", false);
        addressId = getIntent().getLongExtra("currentAddressId", 0);

        setContentView(R.layout.activity_pay_by_credits);
        // Binding comes after setContentView, since the currency_number view only exists once the
        // layout is inflated.
        ButterKnife.bind(this);

        setData();

    }

    private void newOrder() {
        Intent data = getIntent();

        NewOrderRequestParameter orderRequestReq = new NewOrderRequestParameter();
        orderRequestReq.setMessage(data.getStringExtra("COMMENTS"));

        ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();

        if (isTry)
            orderRequestReq.setOrderType("digiccy");

        itemNumber = data.getLongExtra("ITEM_NUMBER", 0);
        if (addressId > 0) {
            orderRequestReq.setAddressId(addressId);
        }

        // A non-null product list takes precedence even if the zero-count filter in setData left
        // it empty, in which case an empty product list is sent; the single product id is used
        // only when no list was passed and the id is positive.
        if (selectedProducts != null) {
            for (Product selectedProduct : selectedProducts) {
                OrderProductItem orderProductItem = new OrderProductItem();
                orderProductItem.setProductId(selectedProduct.getProductId());
                orderProductItem.setSkuCode(selectedProduct.getSkuCode());
                orderProductItem.setShoppingCartId(selectedProduct.getShoppingCartId());
                orderProductItem.setQuantity(selectedProduct.getCount());
                orderProductItems.add(orderProductItem);
            }
        } else if (productId > 0) {
            OrderProductItem orderProductItem = new OrderProductItem();
            orderProductItem.setProductId(productId);
            orderProductItem.setQuantity(itemNumber);
            orderProductItems.add(orderProductItem);
        }

        orderRequestReq.setProducts(orderProductItems);

        // On failure the server's error message is shown and the screen closes, since there is no
        // order to pay; on success the order is kept and its amount displayed.
        APIClient.getInstance().newOrderRequest(orderRequestReq, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (fail) {
                    ZToast.toast("下单失败"+response.errmsg);
                    finish();
                } else {
                    newOrderResponse = response.data;
                    setUi();
                }
            }
        });

    }


    public void onClickWallet(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Ignores taps while the order is still being created or failed to load, so the dialog
        // never opens without an order to pay.
        if (newOrderResponse == null) {
            return;
        }
        ZToast.showDialog("确认支付吗？",new PayCreditsClickListener(this));
    }
}

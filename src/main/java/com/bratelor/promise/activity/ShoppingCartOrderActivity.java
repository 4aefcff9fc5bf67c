/*
 * Builds the order screen from intent extras and keeps three server-fed parts in step: the
 * delivery address, the usable red packets and the priced total. onCreate fills the product list
 * and then starts the address, red-packet and total requests, and each callback writes only its
 * own fields and views. The red-packet state (useRedPacket, selectedRedPacket, redPacketDiscount)
 * is shared by loadTotalAmount, the choose dialog and purchase, so the pay screen gets whatever
 * the last total response or selection left there. Purchase runs login, address and wallet checks
 * before handing the lines, comment, address id and packet on.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ProductOrderAdapter;
import com.bratelor.promise.dialog.ChooseRedDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.GetShoppingCartRedPacketRequestParameter;
import com.bratelor.promise.server.req.ShoppingCartProductId;
import com.bratelor.promise.server.req.ShoppingCartRequest;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.GetShoppingCartRedPacket;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.RedPacketPaginationResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirms an order of several products, grouped by seller: the cart's SELECT_PRODUCT list, or
 * the one product of PRODUCT_DETAIL_JSON_STRING bought at once. It picks the address and the red
 * packet, has the server price the lines, then hands them to the pay screen, which places the
 * order.
 */
public class ShoppingCartOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.address_top_divider)
    View addressTopDivider;
    @BindView(R.id.add_address)
    View addAddressButton;
    @BindView(R.id.address_tag_tv)
    TextView addressTagTv;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.edit_text)
    EditText commentsEdit;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.red_packet_layout)
    View redPacketLayout;
    @BindView(R.id.red_title_tv)
    TextView redTitleTv;
    @BindView(R.id.red_money_tv)
    TextView redMoneyTv;

    /**
     * Lines in display order; productIds() and the pay intent both read this list, so the request
     * and the pay screen always see the same lines.
     */
    ArrayList<Product> products = new ArrayList<>();
    ProductOrderAdapter adapter;
    /**
     * From TRY_PRODUCT; it turns red packets off and sends purchase to the credits pay screen
     * instead of the wallet one.
     */
    boolean tryProduct;
    /**
     * Recomputed on every loadAddress call; purchase is refused while this is true and
     * currentAddress is null.
     */
    boolean needAddress;
    /**
     * Null until the first address response. While it is null or empty, clickAddress opens the
     * address editor rather than the list.
     */
    ArrayList<GeoAddressInfo> mailAddressList;
    GeoAddressInfo currentAddress;
    /**
     * Set only from a non-empty server answer; otherwise it keeps its earlier value, which starts
     * as null.
     */
    List<RedPacket> redPackets;
    /**
     * False once the user chose no red packet; while true the server picks one if none is chosen.
     */
    boolean useRedPacket = true;
    /**
     * Either the user's pick or the packet the server chose in the last total response; ignored
     * whenever useRedPacket is false.
     */
    RedPacket selectedRedPacket;
    /**
     * Discount from the last total response: zero before any response and when the server sends
     * none.
     */
    BigDecimal redPacketDiscount = BigDecimal.ZERO;
    /**
     * Null until the first total response; only handed to the choose dialog.
     */
    BigDecimal totalFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_order);
        ButterKnife.bind(this);
        tryProduct = getIntent().getBooleanExtra("TRY_PRODUCT", false);
        // One of the two extras must be set: a cart order passes the list itself, and a single
        // product arrives as JSON.
        if (getIntent().getSerializableExtra("SELECT_PRODUCT") != null) {
            products = (ArrayList<Product>) getIntent().getSerializableExtra("SELECT_PRODUCT");
        } else {
            ProductDetail detail = new Gson().fromJson(getIntent().getStringExtra("PRODUCT_DETAIL_JSON_STRING"), ProductDetail.class);
            // A count under 1 is raised to 1, so the single line is always priced for at least one
            // unit.
            if (detail.getCount() < 1) {
                detail.setCount(1);
            }
            // ProductDetail is added to the Product list, so it is a Product subtype and flows
            // through the same code as cart lines.
            products.add(detail);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ProductOrderAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setDataByRefresh(products);
        // Order matters for try products: loadRedTicket clears useRedPacket synchronously before
        // loadTotalAmount runs, so the first total request already sends -1 instead of 0.
        loadAddress();
        loadRedTicket();
        loadTotalAmount();
    }

    /**
     * Maps each line to the request form used by both the total call and the red-packet call.
     */
    private ArrayList<ShoppingCartProductId> productIds() {
        ArrayList<ShoppingCartProductId> productIds = new ArrayList<>();
        for (Product product : products) {
            ShoppingCartProductId productId = new ShoppingCartProductId();
            productId.setProductId(product.getProductId());
            // The SKU of a chosen currentSku wins over the line's own skuCode.
            productId.setSkuCode(product.getCurrentSku() != null ? product.getCurrentSku().getSkuCode() : product.getSkuCode());
            productId.setShoppingCartId(product.getShoppingCartId());
            productId.setProductCount(product.getCount());
            productIds.add(productId);
        }
        return productIds;
    }

    /**
     * Asks the server for the total of the current lines and red packet. The red packet id is -1
     * when the user chose none, and 0 to let the server pick one.
     */
    public void loadTotalAmount() {
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.setProducts(productIds());
        // For example, on first load nothing is selected, so 0 is sent; once the user has picked a
        // packet its own id is sent instead.
        request.setRedPacketId(!useRedPacket ? -1 : selectedRedPacket == null ? 0 : selectedRedPacket.getRedPacketId());
        APIClient.getInstance().getShoppingCartTotal(request, new ZCallBackWithProgress<RespBody<GetShoppingCartRedPacket>>() {
            @Override
            public void callBack(RespBody<GetShoppingCartRedPacket> data) {
                // A failed call leaves the previous total, discount and packet in place.
                if (fail) return;
                totalFee = data.data.getTotalFee();
                redPacketDiscount = data.data.getRedPacketDiscount() == null ? BigDecimal.ZERO : data.data.getRedPacketDiscount();
                // The shown total is the need-pay amount, not totalFee, which is kept only for the
                // dialog.
                ZR.setCurrentMoney(totalPriceTv, data.data.getNeedPayFee());
                // After the user opts out, a packet in the response is ignored, so the title is
                // not rewritten, while the discount text below is still refreshed.
                if (useRedPacket && data.data.getRedPacket() != null) {
                    selectedRedPacket = data.data.getRedPacket();
                    redTitleTv.setText(selectedRedPacket.getTitle() + " " + ZR.getMoneyString(redPacketDiscount) + "元");
                }
                // Uses the discount after the null-to-zero default, so the row shows a zero amount
                // when no packet applies.
                redMoneyTv.setText("- ¥ " + ZR.getMoneyString(redPacketDiscount));
            }
        });
    }

    /**
     * The red packet row shows only when some packet can be used on these lines; try products use
     * none.
     */
    private void loadRedTicket() {
        // Hidden first, so the row appears only after a non-empty answer; a failed or empty answer
        // keeps it hidden.
        redPacketLayout.setVisibility(View.GONE);
        if (tryProduct) {
            useRedPacket = false;
            return;
        }
        GetShoppingCartRedPacketRequestParameter parameter = new GetShoppingCartRedPacketRequestParameter();
        parameter.setProducts(productIds());
        APIClient.getInstance().getAvailableRedListForShoppingCart(parameter, new ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>>() {
            @Override
            public void callBack(RespBody<RedPacketPaginationResponse<RedPacket>> result) {
                if (!fail && result.data != null && result.data.getData() != null && !result.data.getData().isEmpty()) {
                    redPackets = result.data.getData();
                    redPacketLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onClickSelectRedPacket(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ChooseRedDialog chooseRedDialog = new ChooseRedDialog(this, redPackets, new RedPacketSelectListener(this));
        chooseRedDialog.totalFee = totalFee;
        // When the user opted out, the dialog sees no selection even though selectedRedPacket may
        // still hold the last packet.
        chooseRedDialog.selectedRedPacket = useRedPacket ? selectedRedPacket : null;
        chooseRedDialog.redPacketDiscount = redPacketDiscount;
        chooseRedDialog.show();
    }

    /**
     * An address is needed when the first transaction mode of any line is 1 or 11, as on the
     * single-product order screens. A chosen address is kept; otherwise the first one is taken.
     */
    public void loadAddress() {
        // Reset before the scan so a repeat call reflects only the current lines; one qualifying
        // line is enough to require an address.
        needAddress = false;
        for (Product product : products) {
            List<Integer> modes = product.getTranscationModes();
            // Only the first mode of each line counts: a line with modes [2, 1] does not need an
            // address, while [11] does.
            if (modes != null && !modes.isEmpty() && (modes.get(0) == 1 || modes.get(0) == 11)) {
                needAddress = true;
            }
        }
        addressLayout.setVisibility(needAddress ? View.VISIBLE : View.GONE);
        addressTopDivider.setVisibility(needAddress ? View.VISIBLE : View.GONE);
        // Without a needed address no request is made, so mailAddressList and currentAddress keep
        // their earlier values.
        if (!needAddress) {
            return;
        }
        APIClient.getInstance().getAddress(new TypeReq(1), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> result) {
                // A failed call keeps the earlier list and choice.
                if (fail || result == null) return;
                mailAddressList = result.data == null ? new ArrayList<>() : (ArrayList<GeoAddressInfo>) result.data;
                // An empty list clears the choice; a non-null choice is kept even if the new list
                // no longer holds it, and only a null choice takes the first entry.
                if (mailAddressList.isEmpty()) {
                    currentAddress = null;
                } else if (currentAddress == null) {
                    currentAddress = mailAddressList.get(0);
                }
                showAddress();
            }
        });
    }

    private void showAddress() {
        // With no address only the add button shows; with one, the name, phone and full address
        // show, and the tag only when it is not empty.
        int shown = currentAddress == null ? View.GONE : View.VISIBLE;
        addAddressButton.setVisibility(currentAddress == null ? View.VISIBLE : View.GONE);
        shopTv.setVisibility(shown);
        addressTv.setVisibility(shown);
        addressTagTv.setVisibility(currentAddress == null || StringUtil.isEmpty(currentAddress.getTag()) ? View.GONE : View.VISIBLE);
        if (currentAddress != null) {
            addressTagTv.setText(currentAddress.getTag());
            shopTv.setText(currentAddress.getName() + " " + currentAddress.getTel());
            // Province, city, district and street are joined with no separator.
            addressTv.setText(currentAddress.getProvince() + currentAddress.getCity() + currentAddress.getDistrict() + currentAddress.getAddress());
        }
    }

    /**
     * Request code 24 creates the first address; 23 picks from the list.
     */
    public void clickAddress(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Before the first address response the list is null, so a tap also goes to the editor.
        if (mailAddressList == null || mailAddressList.isEmpty()) {
            startActivityForResult(new Intent(this, EditorAddressActivity.class), 24);
        } else {
            Intent intent = new Intent(this, MyMailAddressListActivity.class);
            intent.putExtra("myList", mailAddressList);
            if (currentAddress != null) {
                // Lets the list screen mark the address now in use.
                intent.putExtra("currentAddressId", currentAddress.getAddressId());
            }
            startActivityForResult(intent, 23);
        }
    }

    /**
     * A picked address is shown as it came back. Otherwise the list is reloaded, keeping the
     * current choice unless the picker handed back none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so the current address stays.
        if (resultCode != RESULT_OK || (requestCode != 23 && requestCode != 24)) {
            return;
        }
        GeoAddressInfo selected = data == null ? null : (GeoAddressInfo) data.getSerializableExtra("selectAddress");
        if (requestCode == 23 && selected != null) {
            currentAddress = selected;
            showAddress();
        } else {
            // A list result carrying no address clears the choice, so the reload takes the first
            // entry; after request 24 the choice is kept, and a first new address becomes current
            // only because the choice was still null.
            if (requestCode == 23 && data != null) {
                currentAddress = null;
            }
            loadAddress();
        }
    }

    /**
     * Checks run in order: login, address when needed, then the wallet, as on the other order
     * screens.
     */
    public void onClickPurchase(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ShoppingCartOrderLoginListener(this));
            return;
        }
        // Reached only when logged in; the address rule uses needAddress from the last loadAddress
        // call.
        if (needAddress && currentAddress == null) {
            ZToast.toast("请选择收货地址");
            return;
        }
        // A positive stored status skips the wallet request and buys at once.
        if (ZPreference.personAuthenticationStatus() > 0) {
            purchase();
            return;
        }
        // Built up front so both wallet dialogs below send the user to the same screen.
        Intent authIntent = new Intent(this, PersonAuthenticationActivity.class);
        APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
            @Override
            public void callBack(RespBody<ZJAccountCheckRsp> body) {
                // A failed check shows nothing further and does not purchase.
                if (fail) return;
                // State 10 refreshes the saved user and goes on only with a checked identity; -1
                // means no wallet yet; other states show the server's tips.
                if (body.data.getState() == 10) {
                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                        @Override
                        public void callBack(RespBody<User> userBody) {
                            if (fail) return;
                            // The fresh user replaces the stored one before its identity is read.
                            ZPreference.saveUser(userBody.data);
                            if (userBody.data.getVerify().getIdentity() > 0) {
                                purchase();
                            } else {
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包", new ShoppingCartIntentClickListener(ShoppingCartOrderActivity.this, authIntent));
                            }
                        }
                    });
                } else if (body.data.getState() == -1) {
                    ZToast.showDialog("您还没有钱包，需要创建您的钱包", new ShoppingCartIntentClickListener(ShoppingCartOrderActivity.this, authIntent));
                } else {
                    ZToast.toast(body.data.getTips());
                }
            }
        });
    }

    /**
     * Try products are paid with credits and no red packet; -1 tells the pay screen no red packet
     * is used.
     */
    private void purchase() {
        Intent intent = new Intent(this, tryProduct ? PayCreditsActivity.class : MyZJPayMethodActivity.class);
        // The lines themselves are passed, not productIds(), so the pay screen gets the same
        // objects shown here.
        intent.putExtra("SELECT_PRODUCT", products);
        intent.putExtra("TRY_PRODUCT", tryProduct);
        // Sends the typed comment; an empty field gives an empty string.
        intent.putExtra("COMMENTS", commentsEdit.getText() == null ? null : commentsEdit.getText().toString());
        intent.putExtra("TO_ORDER_LIST", true);
        if (currentAddress != null) {
            intent.putExtra("currentAddressId", currentAddress.getAddressId());
        }
        // Same rule as the total request: an opt-out or no packet sends -1 and a null packet, so a
        // try product always sends -1.
        boolean withRedPacket = useRedPacket && selectedRedPacket != null;
        intent.putExtra("RED_PACKET_ID", withRedPacket ? selectedRedPacket.getRedPacketId() : -1L);
        intent.putExtra("RED_PACKET", withRedPacket ? selectedRedPacket : null);
        intent.putExtra("failType", 3);
        startActivity(intent);
    }
}

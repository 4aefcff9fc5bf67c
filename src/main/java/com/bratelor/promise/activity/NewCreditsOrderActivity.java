/*
 * Drives the order-confirmation screen for one product. It gets the product detail either from a
 * JSON intent extra or by fetching it, derives a quantity cap, and shows the price, quantity, an
 * optional shipping address and an optional red packet discount. Quantity changes from the
 * plus/minus buttons and from typing both pass through the same clamp to 1..limit, then through
 * updateTotalFee, which computes unit price × quantity − red packet balance, floored at zero.
 * Addresses are fetched from the server and reselected through two child screens whose results
 * return in onActivityResult. Purchase passes the order fields to one of two payment screens, and
 * chat opens a RongIM private conversation with the publisher.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ChooseRedDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.ProductDetailRequestParameter;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.RedPacketPaginationResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared state for the other methods lives in the fields below: detail and limit come from
 * onCreate or loadProduct, and itemsNumber is kept inside 1..limit. The address fields are filled
 * by the address loaders and onActivityResult.
 */
public class NewCreditsOrderActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.add_address)
    View addAddressButton;
    @BindView(R.id.address_tag_tv)
    TextView addressTagTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    /**
     * The address whose id is sent as currentAddressId to the address list and the payment
     * screens; null means none is chosen, which blocks purchase when needAddress is true.
     */
    GeoAddressInfo currentAddress;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.address_top_divider)
    View addressTopDivider;
    @BindView(R.id.locationImage)
    View locationImageButton;
    @BindView(R.id.price_tv)
    TextView totalProductPriceTv;
    @BindView(R.id.product_title_tv)
    TextView productTitleTv;
    @BindView(R.id.jiyang_layout)
    View jiyangLayout;
    @BindView(R.id.jiyang_price_tv)
    public TextView jiyangPriceTv;
    @BindView(R.id.jiyang_tv)
    public TextView jiyangTv;
    @BindView(R.id.prodtuct_publisher_name_tv)
    TextView publisherNameTv;
    @BindView(R.id.edit_text)
    EditText commentsEdit;
    @BindView(R.id.good_items)
    TextView goodNubmersTv;
    @BindView(R.id.total_items_selected_tv)
    TextView totalItemsSelectedTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.btnDisplay)
    Button confirmButton;
    @BindView(R.id.currency_number)
    TextView priceTv;
    @BindView(R.id.reduce_button)
    View reduceButton;
    @BindView(R.id.increase_button)
    View increaseButton;
    @BindView(R.id.purchase_number)
    EditText purchaseNumber;
    @BindView(R.id.product_iv)
    ImageView productIv;
    @BindView(R.id.red_packet_layout)
    View redPacketLayout;
    @BindView(R.id.red_title_tv)
    TextView redTitleTv;
    @BindView(R.id.red_money_tv)
    TextView redMoneyTv;

    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;

    /**
     * Address list cached from the last server fetch. A null or empty list makes clickAddress open
     * the editor instead of the list screen.
     */
    ArrayList<GeoAddressInfo> mailAddressList;

    ProductDetail detail;
    long productId;
    /**
     * 是否Try它
     */
    boolean tryProduct;
    /**
     * Purchase quantity, read from the ITEM_NUMBER extra and afterwards kept by checkNumber and
     * the TextWatcher within 1..limit.
     */
    long itemsNumber = 1L;
    /**
     * Upper bound on quantity. An officially certified publisher allows the full balance;
     * otherwise it is min(balance, buyLimit), so balance 10 with buyLimit 3 gives 3.
     */
    long limit = 0L;
    /**
     * Red packet whose balance is subtracted from the total. It is auto-set to the first available
     * packet by loadRedTicket and replaced or cleared by the selection dialog.
     */
    RedPacket selectedRedPacket;
    /**
     * 可用红包列表
     */
    List<RedPacket> redPackets;
    /**
     * 是否需要收货地址
     */
    boolean needAddress = false;
    /**
     * The PRODUCT_ID extra is read first but is overwritten from the parsed detail when JSON is
     * supplied. Without JSON, loadProduct fetches the product by that id and calls setData itself
     * once the detail arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_credits_order);
        tryProduct = getIntent().getBooleanExtra("TRY_PRODUCT", false);
        //商品数据
        String productJson = getIntent().getStringExtra("PRODUCT_DETAIL_JSON_STRING");
        productId = getIntent().getLongExtra("PRODUCT_ID", 0);
        if (StringUtil.isEmpty(productJson)) {
            loadProduct();
        } else {
            detail = new Gson().fromJson(productJson, ProductDetail.class);
            productId = detail.getProductId();
            if(detail.getPublisher().isOfficialCertificated()) limit = detail.getBalance();
            else limit = Math.min(detail.getBalance(), detail.getBuyLimit());
        }

        // Read after the product branch, so the requested quantity is in place before setData and
        // updateTotalFee first use it; it is not clamped against limit here.
        itemsNumber = getIntent().getLongExtra("ITEM_NUMBER", 1);
        //初始化
        ButterKnife.bind(this);
        // Returns at once while detail is still null, as in the fetch path; loadProduct's callback
        // calls it again later.
        setData();
        loadRedTicket();
        //物品数量加减
        reduceButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        // Typing a quantity is handled here and mirrors checkNumber: the value is clamped to
        // 1..limit and the labels and total are refreshed.
        purchaseNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the text leaves itemsNumber at its
                // previous value until a digit is typed.
                if (purchaseNumber.getText().length() > 0) {
                    itemsNumber = Integer.valueOf(purchaseNumber.getText().toString());
                    if (itemsNumber < 1) {
                        itemsNumber = 1;
                        // Writing the clamped value back fires this watcher again; the second pass
                        // sees an in-range number and only refreshes the labels.
                        purchaseNumber.setText(String.valueOf(itemsNumber));
                    } else if (itemsNumber > limit) {
                        ZToast.toast("到达购买额度限制");
                        itemsNumber = limit;
                        purchaseNumber.setText(String.valueOf(itemsNumber));
                    }
                    goodNubmersTv.setText("x"+itemsNumber);
                    totalItemsSelectedTv.setText("共计"+itemsNumber+"个商品 实付：");
                    updateTotalFee();
                }
            }
        });
    }

    public void onClickLoation(View view) {

    }

    /**
     * With no cached addresses the editor opens (request code 24); otherwise the list screen opens
     * (request code 23) with the cached list and the current selection's id.
     */
    public void clickAddress(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (mailAddressList == null || mailAddressList.isEmpty()) {
            Intent editorAddress = new Intent(this, EditorAddressActivity.class);
            startActivityForResult(editorAddress, 24);
        } else {
            Intent addressList = new Intent(this, MyMailAddressListActivity.class);
            addressList.putExtra("myList", mailAddressList);
            if (currentAddress != null) {
                addressList.putExtra("currentAddressId", currentAddress.getAddressId());
            }
            startActivityForResult(addressList, 23);
        }
    }

    /**
     * Code 23 is the list screen's result and code 24 the editor's result. Any result other than
     * RESULT_OK leaves the address state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    GeoAddressInfo addressInfo = (GeoAddressInfo) data.getSerializableExtra("selectAddress");
                    if (addressInfo != null) {
                        // With no prior selection or no cached list, the returned address is
                        // simply adopted; a new list holding only it is created when the cache is
                        // null or empty.
                        if (currentAddress == null || mailAddressList == null) {
                            currentAddress = addressInfo;
                            if (mailAddressList == null || mailAddressList.isEmpty()) {
                                mailAddressList = new ArrayList<>();
                                mailAddressList.add(currentAddress);
                            }
                        } else {
                            // The same id coming back means the address may have been edited, so
                            // the cached entry is replaced with the returned object; a different
                            // id only switches the selection.
                            if (currentAddress.getAddressId() == addressInfo.getAddressId()) {
                                mailAddressList.remove(currentAddress);
                                currentAddress = addressInfo;
                                mailAddressList.add(currentAddress);
                            } else {
                                currentAddress = addressInfo;
                            }
                        }
                        // The name and phone line shifts to a 15dp start margin when the tag label
                        // is hidden and 4dp when the tag is shown beside it.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shopTv.getLayoutParams();
                        if (StringUtil.isEmpty(currentAddress.getTag())) {
                            lp.setMarginStart((int) ZR.convertDpToPx(15f));
                            addressTagTv.setVisibility(View.GONE);
                        } else {
                            addressTagTv.setVisibility(View.VISIBLE);
                            lp.setMarginStart((int) ZR.convertDpToPx(4f));
                            addressTagTv.setText(currentAddress.getTag());
                        }
                        shopTv.setText(currentAddress.getName()+" "+currentAddress.getTel());
                        addressTv.setText(currentAddress.getProvince()+currentAddress.getCity()+currentAddress.getDistrict()+currentAddress.getAddress());
                    } else {
                        //已经没有地址了
                        currentAddress = null;
                        // An OK result without a selectAddress extra clears the selection and
                        // refetches, which also re-decides whether the address block shows.
                        loadAddress();
                    }
                } else {
                    // An OK result with no intent at all takes the refetch path, which keeps an
                    // existing selection if there is one.
                    reloadAddress();
                }
            } else if (requestCode == 24) {
                // After the editor returns, the list is refetched so that a newly added address
                // becomes selectable and, with no prior selection, selected.
                loadAddress();
            }
        }
    }

    /**
     * Checks run in order: double-click guard, login, quantity, then the address requirement. Only
     * after all pass does one of the two payment screens start.
     */
    public void onClickPurchase(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // In the login dialog, the listener's cancel() callback opens LoginActivity with request
        // code 10; the purchase itself is not resumed here.
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new CancelClickListener(){
                @Override
                public void cancel() {
                    startActivityForResult(new Intent(NewCreditsOrderActivity.this, LoginActivity.class), 10);
                }
            });
            return;
        }
        if (itemsNumber == 0) {
            ZToast.alertDialog("请选择购买数量");
            return;
        }
        if (needAddress && currentAddress == null) {
            ZToast.toast("请选择收货地址");
            return;
        }
        // Try mode goes to PayCreditsActivity and sends no red packet fields. The normal path
        // below adds them.
        if (tryProduct) {
            Intent tryFailIntent = new Intent(this, PayCreditsActivity.class);
            tryFailIntent.putExtra("TRY_PRODUCT", tryProduct);
            tryFailIntent.putExtra("COMMENTS", commentsEdit.getText() != null ? commentsEdit.getText().toString() : null);
            tryFailIntent.putExtra("ITEM_NUMBER", itemsNumber);
            tryFailIntent.putExtra("TO_ORDER_LIST", true);
            if (currentAddress != null) {
                tryFailIntent.putExtra("currentAddressId", currentAddress.getAddressId());
            }
            tryFailIntent.putExtra("PRODUCT_ID", detail.getProductId());
            tryFailIntent.putExtra("failType", 3);
            startActivity(tryFailIntent);
        } else {
            Intent intent = new Intent(this, MyZJPayMethodActivity.class);
            intent.putExtra("COMMENTS", commentsEdit.getText() != null ? commentsEdit.getText().toString() : null);
            intent.putExtra("ITEM_NUMBER", itemsNumber);
            intent.putExtra("TO_ORDER_LIST", true);
            if (currentAddress != null) {
                intent.putExtra("currentAddressId", currentAddress.getAddressId());
            }
            intent.putExtra("PRODUCT_ID", detail.getProductId());

            // -1L marks "no red packet" when none is selected; the packet object itself is also
            // passed, which is null in that case.
            intent.putExtra("RED_PACKET_ID", selectedRedPacket == null ? -1L : selectedRedPacket.getRedPacketId());
            intent.putExtra("RED_PACKET", selectedRedPacket);
            intent.putExtra("failType", 3);
            startActivity(intent);
        }
    }

    /**
     * Only the two quantity buttons are registered here. The raw increment or decrement is clamped
     * afterwards in checkNumber, so reducing from 1 lands back on 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.increase_button:
                itemsNumber += 1;
                break;
            case R.id.reduce_button:
                itemsNumber -= 1;
                break;
        }
        checkNumber();
    }

    /**
     * After the double-click and login checks, chat is refused when the publisher is the current
     * user or when chat is forbidden for this user.
     */
    public void onClickChat(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new CancelClickListener(){
                @Override
                public void cancel() {
                    startActivityForResult(new Intent(NewCreditsOrderActivity.this, LoginActivity.class), 10);
                }
            });
            return;
        }

        if (ZPreference.getUserId() == detail.getPublisher().getUserId()) {
            ZToast.toast("不能和自己聊天");
            return;
        }

        if (ZPreference.isChatForbidden()) {
            ZToast.toast("暂时无法聊天，请联系客服");
            return;
        }
        // When RongIM is already connected the private chat with the publisher opens at once.
        // Otherwise it first connects with the user's rc token and opens the chat only on success;
        // errors are only logged.
        User user = ZPreference.getUser();
        //判断融云是否连接
        if(RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
            RongIM.getInstance().startPrivateChat(this, String.valueOf(detail.getPublisher().getUserId()), detail.getPublisher().getRealname());
        } else {
            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("onError" + errorCode);
                }
                @Override
                public void onTokenIncorrect() {
                    Logger.d("onTokenIncorrect");
                }
                @Override
                public void onSuccess(String s) {
                    Logger.d("onSuccess" + s);
                    RongIM.getInstance().startPrivateChat(NewCreditsOrderActivity.this, String.valueOf(detail.getPublisher().getUserId()), detail.getPublisher().getRealname());
                }
            });
        }
    }

    /**
     * Fills every product-dependent view once detail exists. It computes the total with the same
     * formula as updateTotalFee and finishes by loading the unit price, the address block and
     * initViews.
     */
    private void setData() {
        if (detail == null) {
            return;
        }
        totalItemsSelectedTv.setText("共计"+itemsNumber+"个商品 实付：");
        // Example: unit price 12.50 × 3 items = 37.50; subtracting a packet balance of 40 gives
        // −2.50, which the check below floors to 0.
        BigDecimal totalFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
        if (selectedRedPacket != null) {
            totalFee = totalFee.subtract(selectedRedPacket.getBalance());
        }
        if (totalFee.compareTo(BigDecimal.ZERO) < 0) {
            totalFee = BigDecimal.ZERO;
        }
        totalPriceTv.setText("\u00A5" + StringUtil.getCurrencyString(totalFee));
        // Try mode hides the plain price and shows the jiyang block: the struck-through total plus
        // the total divided by the CURRENCY_PRICE preference.
        if (tryProduct) {
            jiyangLayout.setVisibility(View.VISIBLE);
            totalProductPriceTv.setVisibility(View.GONE);
            jiyangPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ZR.setCurrentMoney(jiyangPriceTv, totalFee);
            // The divisor comes from the CURRENCY_PRICE preference, "0.1" when unset. A total of
            // 5.00 then gives 50.00, kept at two decimals with HALF_EVEN rounding.
            jiyangTv.setText(totalFee.divide(new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1")), 2, RoundingMode.HALF_EVEN).toPlainString());
        } else {
            jiyangLayout.setVisibility(View.GONE);
            totalProductPriceTv.setVisibility(View.VISIBLE);
            ZR.setCurrentMoney(totalProductPriceTv, totalFee);
        }
        goodNubmersTv.setText("x"+itemsNumber);
        purchaseNumber.setText(String.valueOf(itemsNumber));
        // The publisher line joins the real name and trust level, followed by a fixed suffix.
        publisherNameTv.setText(detail.getPublisher().getRealname() + " " + detail.getPublisher().getTrustLevel() + "诺");
        productTitleTv.setText(detail.getTitle());
        if (detail.getPictures() != null && !detail.getPictures().isEmpty()) {
            ZR.setImageView(productIv, detail.getPictures().get(0));
        }
        // Order matters: loadAddress needs detail's transaction modes, so it runs only after
        // detail has been confirmed non-null above.
        setCurrency();
        loadAddress();
        initViews();
    }

    private void initViews() {
    }

    /**
     * Shows the unit price, which stays fixed while the quantity changes.
     */
    private void setCurrency() {
        ZR.setCurrentMoney(priceTv, detail.getPrice());
    }

    /**
     * Recomputes the payable total after any change to quantity or red packet, and updates the
     * discount label with the amount the packet actually covers.
     */
    private void updateTotalFee() {
        BigDecimal totalFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
        if (selectedRedPacket != null) {
            totalFee = totalFee.subtract(selectedRedPacket.getBalance());
        }
        if (totalFee.compareTo(BigDecimal.ZERO) < 0) {
            totalFee = BigDecimal.ZERO;
        }
        totalPriceTv.setText("\u00A5" + StringUtil.getCurrencyString(totalFee));
        ZR.setCurrentMoney(totalProductPriceTv, totalFee);
        // The pre-discount subtotal is recomputed so the discount label shows min(subtotal, packet
        // balance): a subtotal of 37.50 with balance 40 shows 37.50.
        BigDecimal itemFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
        if (selectedRedPacket == null) {
            redMoneyTv.setText("- \u00A5 0");
        } else {
            if (itemFee != null && itemFee.compareTo(selectedRedPacket.getBalance()) < 0) {
                redMoneyTv.setText("- \u00A5 " + itemFee);
            } else {
                redMoneyTv.setText("- \u00A5 " + selectedRedPacket.getBalance());
            }
        }
        // Repeats setData's try-mode switch so the jiyang figures follow quantity and packet
        // changes.
        if (tryProduct) {
            jiyangLayout.setVisibility(View.VISIBLE);
            totalProductPriceTv.setVisibility(View.GONE);
            jiyangPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ZR.setCurrentMoney(jiyangPriceTv, totalFee);
            jiyangTv.setText(totalFee.divide(new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1")), 2, RoundingMode.HALF_EVEN).toPlainString());
        } else {
            jiyangLayout.setVisibility(View.GONE);
            totalProductPriceTv.setVisibility(View.VISIBLE);
            ZR.setCurrentMoney(totalProductPriceTv, totalFee);
        }
    }

    /**
     * Opens the chooser with the fetched packets, the pre-discount subtotal and the current
     * choice. The callback sets the title from the packet amount but computes the discount from
     * the packet balance.
     */
    public void onClickSelectRedPacket(View view) {
        ChooseRedDialog chooseRedDialog = new ChooseRedDialog(this, redPackets, selectedRed -> {
            if (selectedRed != null) {
                redTitleTv.setText(selectedRed.getTitle() + " " + selectedRed.getAmount()+"元");
                BigDecimal itemFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
                if (itemFee != null && itemFee.compareTo(selectedRed.getBalance()) < 0) {
                    redMoneyTv.setText("- \u00A5 " + itemFee);
                } else {
                    redMoneyTv.setText("- \u00A5 " + selectedRed.getBalance());
                }
            } else {
                redTitleTv.setText("请选择礼品卡");
                redMoneyTv.setText("- \u00A5 0");
            }
            // A null choice from the dialog clears the packet, so the recomputed total has no
            // discount.
            selectedRedPacket = selectedRed;
            updateTotalFee();
        });
        chooseRedDialog.totalFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
        chooseRedDialog.selectedRedPacket = selectedRedPacket;
        chooseRedDialog.show();
    }

    /**
     * Clamps itemsNumber to 1..limit. The lower bound is tested first, so a value below 1 becomes
     * 1 without checking limit.
     */
    private void checkNumber() {
        if (itemsNumber < 1) {
            itemsNumber = 1;
        } else if (itemsNumber > limit) {
            ZToast.toast("到达购买额度限制");
            itemsNumber = limit;
        }
        goodNubmersTv.setText("x"+itemsNumber);
        // Setting this text fires the TextWatcher registered in onCreate, which parses the same
        // value and recomputes the total again.
        purchaseNumber.setText(String.valueOf(itemsNumber));
        totalItemsSelectedTv.setText("共计"+itemsNumber+"个商品 实付：");
        updateTotalFee();
    }

    /**
     * Decides needAddress from the product's transaction modes, then either fetches the user's
     * addresses or hides the address block. An empty mode list skips the loop and leaves
     * needAddress at its previous value.
     */
    public void loadAddress() {
        if (detail == null) {
            return;
        }
        if (detail.getTranscationModes() == null) {
            needAddress = false;
        } else {
            // only the first transaction mode decides whether an address is needed
            for (Integer mode : detail.getTranscationModes()) {
                needAddress = mode == 1 || mode == 11;
                break;
            }
        }
        // Only mode 1 or 11 as the first entry makes an address required, which onClickPurchase
        // then enforces.
        if (needAddress) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTopDivider.setVisibility(View.VISIBLE);
            // Fetches addresses with TypeReq(1). A failed or null response leaves every address
            // view and field as it was.
            APIClient.getInstance().getAddress(new TypeReq(1), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
                @Override
                public void callBack(RespBody<List<GeoAddressInfo>> result) {
                    if (!fail && result != null) {
                        if (result.data != null && result.data.size() != 0) {
                            selectAddressTv.setText("");
                            addressTagTv.setVisibility(View.VISIBLE);
                            shopTv.setVisibility(View.VISIBLE);
                            locationImageButton.setVisibility(View.VISIBLE);
                            addressTv.setVisibility(View.VISIBLE);
                            shopTv.setVisibility(View.VISIBLE);
                            selectAddressTv.setVisibility(View.VISIBLE);
                            addAddressButton.setVisibility(View.GONE);

                            mailAddressList = (ArrayList<GeoAddressInfo>) result.data;
                            // An existing selection survives a refetch, so choices made in the
                            // list screen are kept; the first server entry is used only when
                            // nothing is selected.
                            if (currentAddress == null) currentAddress = mailAddressList.get(0);
                            if (StringUtil.isEmpty(currentAddress.getTag())) {
                                addressTagTv.setVisibility(View.GONE);
                            } else {
                                addressTagTv.setVisibility(View.VISIBLE);
                                addressTagTv.setText(currentAddress.getTag());
                            }
                            shopTv.setText(currentAddress.getName() + " " + currentAddress.getTel());
                            addressTv.setText(currentAddress.getProvince() + currentAddress.getCity() + currentAddress.getDistrict() + currentAddress.getAddress());
                        } else {
                            addressTv.setVisibility(View.GONE);
                            locationImageButton.setVisibility(View.GONE);
                            addressTagTv.setVisibility(View.GONE);
                            shopTv.setVisibility(View.GONE);
                            addAddressButton.setVisibility(View.VISIBLE);
                            selectAddressTv.setVisibility(View.GONE);
                            // An empty server list clears the cache rather than discarding it, so
                            // the next click on the address row opens the editor.
                            if (mailAddressList != null) {
                                mailAddressList.clear();
                            }
                            currentAddress = null;
                        }
                    }
                }
            });
        } else {
            addressLayout.setVisibility(View.GONE);
            addressTopDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 加载是否有红包
     */
    private void loadRedTicket() {
        // Try mode hides the packet row and prices without a discount. Otherwise the available
        // packets for productId are fetched and the first one is applied.
        if (tryProduct) {
            redPacketLayout.setVisibility(View.GONE);
            updateTotalFee();
        } else {
            APIClient.getInstance().getAvailableRedList(new ProductDetailRequestParameter(productId), new ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>>() {
                @Override
                public void callBack(RespBody<RedPacketPaginationResponse<RedPacket>> result) {
                    if (!fail) {
                        // A missing page or empty list hides the row; selectedRedPacket stays as
                        // it was, null on first load.
                        if (result.data == null || result.data.getData() == null || result.data.getData().isEmpty()) {
                            redPacketLayout.setVisibility(View.GONE);
                        } else {
                            redPacketLayout.setVisibility(View.VISIBLE);
                            redPackets = result.data.getData();
                            // The first available packet is chosen automatically, so the opening
                            // total is already discounted by it.
                            selectedRedPacket = redPackets.get(0);
                            if (selectedRedPacket != null) {
                                redTitleTv.setText(selectedRedPacket.getTitle() + " " + selectedRedPacket.getAmount()+"元");
                                BigDecimal itemFee = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
                                if (itemFee != null && itemFee.compareTo(selectedRedPacket.getBalance()) < 0) {
                                    redMoneyTv.setText("- \u00A5 " + itemFee);
                                } else {
                                    redMoneyTv.setText("- \u00A5 " + selectedRedPacket.getBalance());
                                }
                                updateTotalFee();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 重新初始化地址
     */
    private void reloadAddress() {
        // Same fetch as loadAddress, minus the needAddress decision; it also applies the
        // tag-dependent margin used in onActivityResult.
        APIClient.getInstance().getAddress(new TypeReq(1), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> result) {
                if (!fail && result != null) {
                    if (result.data != null && result.data.size() != 0) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shopTv.getLayoutParams();

                        mailAddressList = (ArrayList<GeoAddressInfo>) result.data;
                        if (currentAddress == null) {
                            currentAddress = mailAddressList.get(0);
                        }
                        if (StringUtil.isEmpty(currentAddress.getTag())) {
                            lp.setMarginStart((int) ZR.convertDpToPx(15f));
                            addressTagTv.setVisibility(View.GONE);
                        } else {
                            addressTagTv.setVisibility(View.VISIBLE);
                            lp.setMarginStart((int) ZR.convertDpToPx(4f));
                            addressTagTv.setText(currentAddress.getTag());
                        }

                        selectAddressTv.setText("");
                        shopTv.setVisibility(View.VISIBLE);
                        selectAddressTv.setVisibility(View.VISIBLE);
                        locationImageButton.setVisibility(View.VISIBLE);
                        addressTv.setVisibility(View.VISIBLE);
                        shopTv.setVisibility(View.VISIBLE);
                        addAddressButton.setVisibility(View.GONE);
                    } else {
                        addressTv.setVisibility(View.GONE);
                        locationImageButton.setVisibility(View.GONE);
                        addressTagTv.setVisibility(View.GONE);
                        shopTv.setVisibility(View.GONE);
                        addAddressButton.setVisibility(View.VISIBLE);
                        selectAddressTv.setVisibility(View.GONE);
                        // Here the cache is set to null rather than cleared, which also sends the
                        // next address click to the editor.
                        currentAddress = null;
                        mailAddressList = null;
                    }
                }
            }
        });
    }
    /**
     * Fetches the detail by productId, derives limit with the same rule as onCreate, then calls
     * setData. On failure only a toast is shown and detail stays null.
     */
    private void loadProduct() {
        APIClient.getInstance().getProductDetail(new ProductDetailRequestParameter(productId), new ZCallBackWithFail<RespBody<ProductDetail>>(){
            @Override
            public void callBack(RespBody<ProductDetail> result) {
                if (fail) {
                    ZToast.toast("购买失败");
                } else {
                    detail = result.data;
                    if (detail.getPublisher().isOfficialCertificated()) {
                        limit = detail.getBalance();
                    } else {
                        limit = Math.min(detail.getBalance(), detail.getBuyLimit());
                    }
                    setData();
                }
            }
        });
    }
}

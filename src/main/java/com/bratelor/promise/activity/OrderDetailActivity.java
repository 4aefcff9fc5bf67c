/*
 * Shows an order confirmation screen for one product and leads the buyer through to placing the
 * order. The product arrives either as JSON in the launching intent or is fetched by id, and
 * setData then fills the views. The buyer picks a quantity, capped by a per-product limit, and,
 * when the product's first transaction mode requires it, a delivery address. Quantity changes from
 * the plus and minus buttons and from typing both clamp itemsNumber and recompute the totals from
 * the unit price. Submitting checks login, quantity, address and identity verification, then
 * routes by the intent flags to a ticket check, a direct trial order or a payment screen.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.GetPayTrustTicketsRequestParameter;
import com.bratelor.promise.server.req.NewOrderRequestParameter;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.req.ProductDetailRequestParameter;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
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

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {


  @BindView(R.id.prodtuct_publisher_name_tv)
  TextView publisherNameTv;
  @BindView(R.id.btnDisplay)
  Button confirmButton; //提交订单
  @BindView(R.id.notice_layout)
  View noticeLayout;
  @BindView(R.id.limit_tv)
  TextView limitTv;
  @BindView(R.id.good_items)
  TextView goodNubmersTv;
  /**
   * The product being ordered. It stays null until the intent JSON is parsed or loadProduct
   * succeeds, and setData and loadAddress return early while it is null.
   */
  ProductDetail detail;
  @BindView(R.id.purchase_number)
  EditText purchaseNumber;
  @BindView(R.id.total_price_tv)
  TextView totalPriceTv;
  @BindView(R.id.total_items_selected_tv)
  TextView totalItemsSelectedTv;
  @BindView(R.id.price_tv)
  TextView totalProductPriceTv; //实付金额
  @BindView(R.id.increase_button)
  View increaseButton;
  @BindView(R.id.reduce_button)
  View reduceButton;
  @BindView(R.id.product_title_tv)
  TextView productTitleTv;
  @BindView(R.id.product_iv)
  ImageView productIv;
  /**
   * Read from the TRY_PRODUCT extra. It picks the confirm button label and, when isExchange is
   * false, the direct trial-order path in purcharse.
   */
  boolean tryProduct;
  /**
   * Read from the IS_EXCHANGE extra; in purcharse it takes precedence over tryProduct.
   */
  boolean isExchange;
  @BindView(R.id.address_layout)
  View addressLayout;
  @BindView(R.id.address_tag_tv)
  TextView addressTagTv;
  @BindView(R.id.shop_tv)
  TextView shopTv;
  @BindView(R.id.select_address_tv)
  TextView selectAddressTv;
  @BindView(R.id.add_address)
  View addAddressButton;
  @BindView(R.id.address_top_divider)
  View addressTopDivider;

  @BindView(R.id.address_tv)
  TextView addressTv;

  @BindView(R.id.locationImage)
  View locationImageButton;
  @BindView(R.id.currency_number)
  TextView priceTv; //单价

  @BindView(R.id.edit_text)
  EditText commentsEdit;
  long productId;
  /**
   * Chosen quantity, kept between 1 and limit by both input paths. A limit of 0 pushes it down to
   * 0, which onClickPurchase then refuses.
   */
  long itemsNumber = 1;
  /**
   * Upper bound on the quantity. Example: a balance of 10 with a buy limit of 3 gives 3, or 10 if
   * the publisher is officially certified.
   */
  long limit = 0;
  /**
   * Null or empty means the user has no saved address, which makes clickAddress open the editor
   * instead of the picker.
   */
  ArrayList<GeoAddressInfo> mailAddressList;
  /**
   * Selected delivery address. When an address load returns a list and nothing is selected yet,
   * the first entry becomes the selection.
   */
  GeoAddressInfo currentAddress;
  /**
   * Set by loadAddress; onClickPurchase blocks submission while this is true and currentAddress is
   * null.
   */
  boolean needAddress = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail);
    tryProduct = getIntent().getBooleanExtra("TRY_PRODUCT", false);
    String s = getIntent().getStringExtra("PRODUCT_DETAIL_JSON_STRING");
    isExchange = getIntent().getBooleanExtra("IS_EXCHANGE", false);
    productId = getIntent().getLongExtra("PRODUCT_ID", 0);
    // Without JSON the product is fetched by PRODUCT_ID; otherwise it is parsed here and the limit
    // is computed by the same rule loadProduct uses.
    if (StringUtil.isEmpty(s)) {
      loadProduct();
    } else {
      Gson gson = new Gson();
      detail = gson.fromJson(s, ProductDetail.class);
      if (detail.getPublisher().isOfficialCertificated()) {
        limit = detail.getBalance();
      } else {
        limit = Math.min(detail.getBalance(), detail.getBuyLimit());
      }
    }
    // Defaults to 1 and is not clamped against limit at this point; clamping happens only when the
    // buttons or the text field change it.
    itemsNumber = getIntent().getLongExtra("ITEM_NUMBER", 1);
    // Binding must precede setData, which writes into the bound views. If detail is still null,
    // setData returns at once and loadProduct's callback calls it again later.
    ButterKnife.bind(this);
    noticeLayout.setVisibility(View.GONE);
    setData();
    reduceButton.setOnClickListener(this);
    increaseButton.setOnClickListener(this);
    purchaseNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // An empty field is ignored, so clearing the text keeps the last itemsNumber and the
        // labels unchanged.
        if (purchaseNumber.getText().length() > 0) {
          itemsNumber = Integer.valueOf(purchaseNumber.getText().toString());
          // The setText calls below fire this watcher again with the clamped value, which then
          // passes both checks and refreshes the labels. Example: with limit 3 and 7 typed, the
          // toast shows, itemsNumber becomes 3, the field becomes "3", and the second pass shows
          // x3 and the price times 3.
          if (itemsNumber < 1) {
            itemsNumber = 1;
            purchaseNumber.setText(String.valueOf(1));
          } else if (itemsNumber > limit) {
            ZToast.toast("到达购买额度限制");
            itemsNumber = limit;
            purchaseNumber.setText(String.valueOf(itemsNumber));
          }
          goodNubmersTv.setText(new StringBuilder("x").append(itemsNumber).toString());
          totalItemsSelectedTv.setText(new StringBuilder("共计").append(itemsNumber)
              .append("个商品 实付：").toString());
          // The total is the unit price times the quantity in BigDecimal, so 12.50 times 3 gives
          // exactly 37.50 before formatting.
          BigDecimal totalAmount = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
          totalPriceTv.setText(new StringBuilder("¥")
              .append(StringUtil.getCurrencyString(totalAmount)).toString());
          ZR.setCurrentMoney(totalProductPriceTv, totalAmount);
        }
      }
    });
  }


  /**
   * Sets the confirm button label for a trial versus a normal order; it runs at the end of
   * setData.
   */
  private void initViews() {
    if (tryProduct) {
      confirmButton.setText("体验服务");
    } else {
      confirmButton.setText("提交订单");
    }
  }

  /**
   * On failure only a toast is shown and detail stays null; on success the limit is derived and
   * the screen is filled.
   */
  private void loadProduct() {
    APIClient.getInstance().getProductDetail(
        new ProductDetailRequestParameter(productId),
        new ZCallBackWithFail<RespBody<ProductDetail>>() {
          @Override
          public void callBack(RespBody<ProductDetail> body) {
            if (fail) {
              ZToast.toast("购买失败");
            } else {
              detail = body.data;
              if (detail.getPublisher().isOfficialCertificated()) {
                limit = detail.getBalance();
              } else {
                limit = Math.min(detail.getBalance(), detail.getBuyLimit());
              }
              setData();
            }
          }
        }
    );
  }

  private void loadTickets() {
    GetPayTrustTicketsRequestParameter req = new GetPayTrustTicketsRequestParameter();
    // The request carries the publisher's user id as buyer id and a total fee of unit price times
    // the current quantity.
    req.setBuyerId(detail.getPublisher().getUserId());
    req.setTotalFee(detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber)));
    APIClient.getInstance().getTrustPayTickets(req,
        new ZCallBackWithProgress<RespBody<List<TrustTicketsResponse>>>() {
          @Override
          public void callBack(RespBody<List<TrustTicketsResponse>> body) {
            if (!fail) {
              // A null list and an empty list show the same message but hand the dialog different
              // listener classes.
              if (body.data == null) {
                ZToast.showDialog("无可用诺券，\n 是否前往发布服务？",
                    new PublishProductClickListener(OrderDetailActivity.this));
              } else if (body.data.isEmpty()) {
                ZToast.showDialog("无可用诺券， \n是否前往发布服务？",
                    new PublishProductOrderClickListener2(OrderDetailActivity.this));
              } else {
                // One ticket with a positive canExchange is enough; the loop keeps scanning after
                // a match but the result does not change.
                boolean canExchange = false;
                for (TrustTicketsResponse trustTicketsResponse : body.data) {
                  if (trustTicketsResponse.getCanExchange() > 0) {
                    canExchange = true;
                  }
                }
                if (canExchange) {
                  // This path also passes the current SKU code and failType 3, and it leaves out
                  // the TO_ORDER_LIST flag that the normal purchase path sets.
                  Intent intent = new Intent(OrderDetailActivity.this, ZJPayMethodActivity.class);
                  intent.putExtra("COMMENTS", commentsEdit.getText() == null ? null
                      : commentsEdit.getText().toString());
                  intent.putExtra("ITEM_NUMBER", itemsNumber);
                  if (currentAddress != null) {
                    intent.putExtra("currentAddressId", currentAddress.getAddressId());
                  }
                  intent.putExtra("PRODUCT_ID", detail.getProductId());
                  intent.putExtra("SKU_CODE", detail.getCurrentSku().getSkuCode());
                  intent.putExtra("failType", 3);
                  startActivity(intent);
                } else {
                  ZToast.showDialog("无可用诺券，\n 是否前往发布服务？",
                      new PublishProductOrderClickListener(OrderDetailActivity.this));
                }
              }
            }
          }
        });
  }

  /**
   * Places a one-item order with the ticket flag set, carrying the optional comment and address.
   */
  private void newTryProductCode() {
    NewOrderRequestParameter newOrderRequestParameter = new NewOrderRequestParameter();
    newOrderRequestParameter.setTicket(true);
    newOrderRequestParameter.setMessage(commentsEdit.getText() == null ? null
        : commentsEdit.getText().toString());
    ArrayList<OrderProductItem> items = new ArrayList<>();
    OrderProductItem item = new OrderProductItem();
    item.setProductId(detail.getProductId());
    // The address id is sent only when one is selected; the needAddress requirement is enforced
    // earlier, in onClickPurchase.
    if (currentAddress != null) {
      newOrderRequestParameter.setAddressId(currentAddress.getAddressId());
    }
    item.setQuantity(itemsNumber);
    items.add(item);
    newOrderRequestParameter.setProducts(items);
    APIClient.getInstance().newOrderRequest(newOrderRequestParameter,
        new ZCallBackWithProgress<RespBody<OrderResponse>>() {
          @Override
          public void callBack(RespBody<OrderResponse> body) {
            // On failure the server's errmsg is appended directly to the failure text.
            if (fail) {
              ZToast.toast(new StringBuilder("下单失败")
                  .append(body.errmsg)
                  .toString());
            } else {
              // The same intent goes out both app-wide and through LocalBroadcastManager, so
              // receivers registered either way get it; then a dialog is shown with a dismiss
              // listener bound to this activity.
              Intent intent = new Intent("android.intent.action.EXCHANGE_TICKET");
              ZApplication.APP.get().sendBroadcast(intent);
              LocalBroadcastManager.getInstance(ZApplication.APP.get()).sendBroadcast(intent);
              ZToast.alertDialog("恭喜您获得体验资格，\n卖家将为您提供优质的服务!\n详情可咨询客服。",
                  new OrderDetailFinishOnDismissListener(OrderDetailActivity.this));
            }
          }
        });
  }

  /**
   * Reached only from onClickPurchase after its checks pass. IS_EXCHANGE leads to the ticket
   * check, TRY_PRODUCT to a direct trial order, and otherwise the payment screen opens.
   */
  private void purcharse() {
    if (isExchange) {
      loadTickets();
    } else {
      if (tryProduct) {
        newTryProductCode();
      } else {
        Intent intent = new Intent(OrderDetailActivity.this, MyZJPayMethodActivity.class);
        intent.putExtra("TO_ORDER_LIST", true);
        intent.putExtra("COMMENTS", commentsEdit.getText() == null ? null
            : commentsEdit.getText().toString());
        intent.putExtra("ITEM_NUMBER", itemsNumber);
        if (currentAddress != null) {
          intent.putExtra("currentAddressId", currentAddress.getAddressId());
        }
        intent.putExtra("PRODUCT_ID", detail.getProductId());
        intent.putExtra("failType", 3);
        startActivity(intent);
      }
    }
  }

  /**
   * Re-fetches the address list when the picker returns no data, keeping any existing selection
   * and otherwise selecting the first entry.
   */
  private void reloadAddress() {
    APIClient.getInstance().getAddress(new TypeReq(1L),
        new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
          @Override
          public void callBack(RespBody<List<GeoAddressInfo>> body) {
            if (!fail && body != null) {
              if (body.data != null && body.data.size() != 0) {
                // The shopTv start margin is 4dp when a tag label sits before it and 15dp when the
                // tag is hidden.
                RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) shopTv.getLayoutParams();
                // The cast requires the response list to be an ArrayList; any other List
                // implementation would throw ClassCastException here.
                mailAddressList = (ArrayList<GeoAddressInfo>) body.data;
                if (currentAddress == null) {
                  currentAddress = mailAddressList.get(0);
                }
                if (StringUtil.isEmpty(currentAddress.getTag())) {
                  layoutParams.setMarginStart((int) ZR.convertDpToPx(15));
                  addressTagTv.setVisibility(View.GONE);
                } else {
                  addressTagTv.setVisibility(View.VISIBLE);
                  layoutParams.setMarginStart((int) ZR.convertDpToPx(4));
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
                selectAddressTv.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.VISIBLE);
                currentAddress = null;
                mailAddressList = null;
              }
            }

          }
        });


  }

  /**
   * Shows the payable total (unit price times quantity) and the unit price separately.
   */
  private void setCurrency() {
    BigDecimal totalAmount = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
    ZR.setCurrentMoney(totalProductPriceTv, totalAmount);
    ZR.setCurrentMoney(priceTv, detail.getPrice());
  }

  /**
   * Called from onCreate and from loadProduct's callback; it does nothing until detail is set.
   */
  private void setData() {
    if (detail == null) {
      return;
    }
    // Example: a unit price of 12.50 and 2 items show a count of 2 and the formatted value of
    // 25.00.
    totalItemsSelectedTv.setText(new StringBuilder("共").append(itemsNumber).append("件商品 实付：").toString());
    totalPriceTv.setText(new StringBuilder("¥")
        .append(StringUtil.getCurrencyString(detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber))))
        .toString());
    limitTv.setText(new StringBuilder("购买数量（最多可购买")
        .append(limit)
        .append("件）").toString());
    goodNubmersTv.setText(new StringBuilder("x").append(itemsNumber).toString());
    // When this runs after the watcher from onCreate is registered, as from loadProduct's
    // callback, this setText triggers the watcher, which clamps itemsNumber against limit.
    purchaseNumber.setText(String.valueOf(itemsNumber));
    publisherNameTv.setText(detail.getPublisher().getRealname());
    productTitleTv.setText(detail.getTitle());
    // Only the first picture is shown, and only when the list is present and non-empty.
    if (detail.getPictures() != null && !detail.getPictures().isEmpty()) {
      ZR.setImageView(productIv, detail.getPictures().get(0));
    }
    setCurrency();
    // Address handling depends on detail's transaction modes, so it is triggered only once detail
    // is available.
    loadAddress();
    initViews();
  }

  /**
   * With no saved addresses it opens the editor under request code 24; otherwise it opens the
   * picker under request code 23, passing the list and the current id.
   */
  public void clickAddress(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    if (mailAddressList == null || mailAddressList.isEmpty()) {
      Intent intent = new Intent(OrderDetailActivity.this, EditorAddressActivity.class);
      startActivityForResult(intent, 24);
    } else {// 选择或者修改
      Intent intent = new Intent(OrderDetailActivity.this, MyMailAddressListActivity.class);
      // The ArrayList goes in through the Serializable overload of putExtra.
      intent.putExtra("myList", mailAddressList);
      if (currentAddress != null) {
        intent.putExtra("currentAddressId", currentAddress.getAddressId());
      }
      startActivityForResult(intent, 23);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled, so a cancelled editor or picker leaves the address state as it
    // was.
    if (resultCode == RESULT_OK) {
      if (requestCode == 23) {
        if (data != null) {
          GeoAddressInfo geoAddressInfo = (GeoAddressInfo) data.getSerializableExtra("selectAddress");
          if (geoAddressInfo != null) {
            // With no selection or no list, the returned address is adopted, and a one-entry list
            // is created only when the list is null or empty.
            if (currentAddress == null || mailAddressList == null) {
              currentAddress = geoAddressInfo;
              if (mailAddressList == null || mailAddressList.isEmpty()) {
                mailAddressList = new ArrayList<>();
                mailAddressList.add(currentAddress);
              }
            } else {
              // For the same id, the list entry is swapped for the returned object so an edited
              // address replaces the old one. For a different id, only the selection changes.
              if (currentAddress.getAddressId() == geoAddressInfo.getAddressId()) {
                mailAddressList.remove(currentAddress);
                currentAddress = geoAddressInfo;
                mailAddressList.add(currentAddress);
              } else {
                currentAddress = geoAddressInfo;
              }
            }
            // Uses the same tag and margin rule as reloadAddress, then fills the name, phone and
            // address line directly from the returned object.
            RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) shopTv.getLayoutParams();
            if (StringUtil.isEmpty(currentAddress.getTag())) {
              layoutParams.setMarginStart((int) ZR.convertDpToPx(15));
              addressTagTv.setVisibility(View.GONE);
            } else {
              addressTagTv.setVisibility(View.VISIBLE);
              layoutParams.setMarginStart((int) ZR.convertDpToPx(4));
              addressTagTv.setText(currentAddress.getTag());
            }
            shopTv.setText(currentAddress.getName() + " " + currentAddress.getTel());
            addressTv.setText(currentAddress.getProvince() + currentAddress.getCity()
                + currentAddress.getDistrict() + currentAddress.getAddress());
          } else {// 没有选择，重新拉取一次
            // The picker returned without an address, so the selection is cleared and loadAddress
            // selects the first entry of a fresh list.
            currentAddress = null;
            loadAddress();
          }
        } else {//没有返回数据，重新加载
          reloadAddress();
        }

      } else if (requestCode == 24) {
        //重新加载可用地址
        loadAddress();
      }
    }
  }

  /**
   * Handles only the plus and minus buttons. The lower bound is checked first, so with a limit of
   * 0, pressing minus at 1 gives 0 and then the upper check leaves it at 0.
   */
  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.increase_button:
        itemsNumber++;
        break;
      case R.id.reduce_button:
        itemsNumber--;
        break;
    }
    if (itemsNumber < 1) {
      itemsNumber = 1;
    } else if (itemsNumber > limit) {
      ZToast.toast("到达购买额度限制");
      itemsNumber = limit;
    }
    goodNubmersTv.setText(new StringBuilder("x").append(itemsNumber).toString());
    // This setText also fires the text watcher, which re-runs the clamp on the same value and
    // rewrites the labels.
    purchaseNumber.setText(String.valueOf(itemsNumber));
    totalItemsSelectedTv.setText(new StringBuilder("共").append(itemsNumber).append("件商品 实付：").toString());
    BigDecimal totalAmount = detail.getPrice().multiply(BigDecimal.valueOf(itemsNumber));
    totalPriceTv.setText(new StringBuilder("¥")
        .append(StringUtil.getCurrencyString(totalAmount)).toString());
    ZR.setCurrentMoney(totalProductPriceTv, totalAmount);
  }

  public void onClickLoation(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
  }

  /**
   * Opens the voucher introduction web page with the current user id appended to the query.
   */
  public void onClickTrustTicket(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    Intent intent = new Intent(OrderDetailActivity.this, WebviewActivity.class);
    intent.putExtra("WEB_URL", new StringBuilder("https://h5.shop.example/voucher/introduce?app=android&userId=")
        .append(ZPreference.getUserId())
        .toString());
    intent.putExtra("ACTIVITY_NAME", "什么是诺券");
    startActivity(intent);
  }

  /**
   * Opens the notice web page; unlike the other click handlers, it has no double-click guard.
   */
  public void onClickNotice(View view) {
    Intent intent = new Intent(OrderDetailActivity.this, WebviewActivity.class);
    intent.putExtra("WEB_URL", "https://h5.shop.example/notice?app=android&userId=");
    intent.putExtra("ACTIVITY_NAME", "公告");
    startActivity(intent);
  }

  /**
   * Decides from the product's transaction modes whether the address section is shown, and if so
   * fetches the saved addresses and fills it.
   */
  public void loadAddress() {
    if (detail == null) {
      return;
    }
    if (detail.getTranscationModes() == null) {
      needAddress = false;
    } else {
      // only the first transaction mode decides whether an address is needed
      for (Integer i : detail.getTranscationModes()) {
        needAddress = i == 1 || i == 11;
        break;
      }
    }
    if (needAddress) {
      addressLayout.setVisibility(View.VISIBLE);
      addressTopDivider.setVisibility(View.VISIBLE);
      APIClient.getInstance().getAddress(new TypeReq(1L),
          new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> body) {
              // A failed call or null body leaves the address views and state as they were.
              if (!fail && body != null) {
                if (body.data != null && body.data.size() != 0) {
                  selectAddressTv.setText("");
                  addressTagTv.setVisibility(View.VISIBLE);
                  shopTv.setVisibility(View.VISIBLE);
                  locationImageButton.setVisibility(View.VISIBLE);
                  addressTv.setVisibility(View.VISIBLE);
                  shopTv.setVisibility(View.VISIBLE);
                  selectAddressTv.setVisibility(View.VISIBLE);
                  addAddressButton.setVisibility(View.GONE);
                  mailAddressList = (ArrayList<GeoAddressInfo>) body.data;
                  // An existing selection is kept across reloads; only an unset one falls back to
                  // the first entry.
                  if (currentAddress == null) {
                    currentAddress = mailAddressList.get(0);
                  }
                  if (StringUtil.isEmpty(currentAddress.getTag())) {
                    addressTagTv.setVisibility(View.GONE);
                  } else {
                    addressTagTv.setVisibility(View.VISIBLE);
                    addressTagTv.setText(currentAddress.getTag());
                  }
                  shopTv.setText(currentAddress.getName() + " " + currentAddress.getTel());
                  addressTv.setText(currentAddress.getProvince() + currentAddress.getCity()
                      + currentAddress.getDistrict() + currentAddress.getAddress());
                } else {
                  addressTv.setVisibility(View.GONE);
                  locationImageButton.setVisibility(View.GONE);
                  addressTagTv.setVisibility(View.GONE);
                  shopTv.setVisibility(View.GONE);
                  addAddressButton.setVisibility(View.VISIBLE);
                  selectAddressTv.setVisibility(View.GONE);
                  // The list is cleared in place rather than set to null; clickAddress treats
                  // empty the same as null.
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
   * Checks run in order: login, non-zero quantity, required address, then identity verification,
   * with only the last one needing network calls.
   */
  public void onClickPurchase(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    if (!ZPreference.isLogin()) {
      ZToast.showDialog("您还没有登录，是否立即登录！",
          new OrderDetailLoginClickListener2(this));
    } else {
      // Zero is reachable only when limit is 0, because both input paths otherwise keep the
      // quantity at 1 or more.
      if (itemsNumber == 0) {
        ZToast.alertDialog("请选择购买数量");
        return;
      }
      if (needAddress && currentAddress == null) {
        ZToast.toast("请选择收货地址");
        return;
      }
      // A stored status of 0 or less asks the server for the account state first; a positive
      // status goes straight to purcharse.
      if (ZPreference.personAuthenticationStatus() <= 0) {
        APIClient.getInstance().checkAccount(
            new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
              @Override
              public void callBack(RespBody<ZJAccountCheckRsp> body) {
                if (!fail) {
                  // State 10 refreshes the user and proceeds only if the identity is verified,
                  // state -1 prompts to create a wallet, and any other state shows the server's
                  // tips. Failed calls show nothing here.
                  if (body.data.getState() == 10) {
                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                      @Override
                      public void callBack(RespBody<User> body3) {
                        if (!fail) {
                          // The refreshed user is saved before the check, so ZPreference holds the
                          // latest verification for later calls.
                          ZPreference.saveUser(body3.data);
                          if (body3.data.getVerify().getIdentity() > 0) {
                            purcharse();
                          } else {
                            Intent intent = new Intent(OrderDetailActivity.this, PersonAuthenticationActivity.class);
                            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new ZCallBackFailIntentClickListener(OrderDetailActivity.this, intent));
                          }
                        }
                      }
                    });
                  } else {
                    if (body.data.getState() == -1) {
                      Intent intent = new Intent(OrderDetailActivity.this, PersonAuthenticationActivity.class);
                      ZToast.showDialog("您还没有钱包，需要创建您的钱包",
                          new OrderDetailIntentClickListener(OrderDetailActivity.this, intent));
                    } else {
                      ZToast.toast(body.data.getTips());
                    }
                  }
                }
              }
            });
      } else {
        purcharse();
      }
    }
  }

}

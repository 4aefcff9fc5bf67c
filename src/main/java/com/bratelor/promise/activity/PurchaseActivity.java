/*
 * Shows a paged list of the user's orders, as buyer or as seller depending on the SOLD_BY_ME
 * extra, filtered by an order status chosen from a panel of tags. The int condition drives the
 * filter: each tag handler sets it, then initConditionTv highlights the matching tag and derives
 * type from it, and loadData or loadDataForce sends type, the page number and the buy or sell
 * side. Responses go through setData, which advances currentPage, switches between the list and an
 * error view, and hands rows to the adapter. A local broadcast receiver, registered from onCreate
 * to onDestroy, posts list updates to the main thread while the static weak reference still holds
 * an activity.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyBuyingOrderAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderListReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class PurchaseActivity extends BaseActivity {

  MyBuyingOrderAdapter adapter;
  @BindView(R.id.ll_error) public View failView;
  @BindView(R.id.content_tv) public TextView errorTextView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.app_bar) ZAppBarLayout appBarLayout;
  @BindView(R.id.condition_tv) TextView conditionTv;
  @BindView(R.id.all_condition_layout) View allConditionLayout;
  @BindView(R.id.all_tv) TextView allConditonTv;
  @BindView(R.id.wait_pay_tv) TextView waitPayConditonTv;
  @BindView(R.id.wait_service_tv) TextView waitServiceConditionTv;
  @BindView(R.id.wait_confirm_tv) TextView waitConfirmConditionTv;
  @BindView(R.id.tag_title_tv) TextView tagTitleTv;
  @BindView(R.id.order_done_tv) TextView orderDoneTv;
  @BindView(R.id.order_cancel_tv) TextView orderCancelTv;
  @BindView(R.id.order_refunding_tv) TextView orderRefundingTv;
  @BindView(R.id.repurchase_tv) TextView repurchaseTv;
  /**
   * Read from the SOLD_BY_ME extra; it picks the title, the repurchase tag's visibility, the
   * adapter mode and the transaction side sent with each request.
   */
  public boolean soldByMe = false;
  /**
   * Status filter sent to the server by name, or null for no status; initConditionTv overwrites it
   * from condition.
   */
  public CONST.OrderStatus type;
  /**
   * Filter index 0 to 7 as handled by initConditionTv, starting from the ORDERTYPE extra, which
   * defaults to 0.
   */
  int condition;
  int repurchase;
  /**
   * Static so the static nested MyReceiver can tell whether an instance exists; being weak, it
   * does not keep a finished activity from being collected.
   */
  public static WeakReference<PurchaseActivity> weakF;
  ProductDelegated product;
  /**
   * Next page to request, starting at 1; setData moves it forward after each response and resets
   * or steps it back when a page comes back empty.
   */
  int currentPage = 1;

  @Override
  protected void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    weakF = new WeakReference<>(this);
    // Both extras are read before initViews and setData, which depend on them.
    soldByMe = getIntent().getBooleanExtra("SOLD_BY_ME",false);
    condition = getIntent().getIntExtra("ORDERTYPE",0);


    setContentView(R.layout.activity_purchase_order);
    // Binding must come before initViews, which uses the bound views at once.
    ButterKnife.bind(this);
    initViews();
    setData();

    filter = new IntentFilter();
    filter.addAction(action);
    mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    // Registered with the local manager, so only broadcasts sent inside the app through
    // LocalBroadcastManager with this action reach the receiver.
    mLocalBroadcastManager.registerReceiver(receiver, filter);
  }

  private void initViews() {
    if (soldByMe){
      repurchaseTv.setVisibility(View.VISIBLE);
      appBarLayout.title.setText("我出售的");
    }else {
      repurchaseTv.setVisibility(View.GONE);
      appBarLayout.title.setText("我购买的");
    }
    initConditionTv();
  }

  /**
   * Resets every status tag to the unselected style, then selects one by condition and sets type
   * and both title texts to match. The case labels are out of order but each ends in break, so
   * default only catches values outside 0 to 7, which leave type unchanged and no tag highlighted.
   */
  private void initConditionTv(){

    repurchaseTv.setTextColor(ZR.getColor(R.color.color_333333));
    orderRefundingTv.setTextColor(ZR.getColor(R.color.color_333333));
    orderCancelTv.setTextColor(ZR.getColor(R.color.color_333333));
    orderDoneTv.setTextColor(ZR.getColor(R.color.color_333333));
    allConditonTv.setTextColor(ZR.getColor(R.color.color_333333));
    waitPayConditonTv.setTextColor(ZR.getColor(R.color.color_333333));
    waitServiceConditionTv.setTextColor(ZR.getColor(R.color.color_333333));
    waitConfirmConditionTv.setTextColor(ZR.getColor(R.color.color_333333));

    allConditonTv.setBackgroundResource(R.drawable.tag_background);
    waitPayConditonTv.setBackgroundResource(R.drawable.tag_background);
    waitServiceConditionTv.setBackgroundResource(R.drawable.tag_background);
    waitConfirmConditionTv.setBackgroundResource(R.drawable.tag_background);
    orderCancelTv.setBackgroundResource(R.drawable.tag_background);
    orderDoneTv.setBackgroundResource(R.drawable.tag_background);
    orderRefundingTv.setBackgroundResource(R.drawable.tag_background);
    repurchaseTv.setBackgroundResource(R.drawable.tag_background);


    switch (condition){
      case 0:
        // With a null type the request goes out without a status name.
        type = null;
        conditionTv.setText("全部");
        tagTitleTv.setText("全部");
        allConditonTv.setBackgroundResource(R.drawable.button_image_border);
        allConditonTv.setTextColor(Color.WHITE);
        break;
      case 1:
        type = CONST.OrderStatus.pay;
        conditionTv.setText("待付款");
        tagTitleTv.setText("待付款");
        waitPayConditonTv.setBackgroundResource(R.drawable.button_image_border);
        waitPayConditonTv.setTextColor(Color.WHITE);
        break;
      case 2:
        type = CONST.OrderStatus.serve;
        conditionTv.setText("待服务");
        tagTitleTv.setText("待服务");
        waitServiceConditionTv.setBackgroundResource(R.drawable.button_image_border);
        waitServiceConditionTv.setTextColor(Color.WHITE);
        break;
      case 3:
        type = CONST.OrderStatus.confirm;
        conditionTv.setText("待确认");
        tagTitleTv.setText("待确认");
        waitConfirmConditionTv.setBackgroundResource(R.drawable.button_image_border);
        waitConfirmConditionTv.setTextColor(Color.WHITE);
        break;
      case 4:
        type = CONST.OrderStatus.evaluate;
        conditionTv.setText("已完成");
        tagTitleTv.setText("已完成");
        orderDoneTv.setBackgroundResource(R.drawable.button_image_border);
        orderDoneTv.setTextColor(Color.WHITE);
        break;
      case 5:
        type = CONST.OrderStatus.cancel;
        conditionTv.setText("已取消");
        tagTitleTv.setText("已取消");
        orderCancelTv.setBackgroundResource(R.drawable.button_image_border);
        orderCancelTv.setTextColor(Color.WHITE);
        break;
      default:
        break;
      case 6:
        type = CONST.OrderStatus.refunding;
        conditionTv.setText("退款中");
        tagTitleTv.setText("退款中");
        orderRefundingTv.setBackgroundResource(R.drawable.button_image_border);
        orderRefundingTv.setTextColor(Color.WHITE);
        break;
      case 7:
        type = CONST.OrderStatus.repurchase;
        conditionTv.setText("可回购");
        tagTitleTv.setText("可回购");
        repurchaseTv.setBackgroundResource(R.drawable.button_image_border);
        repurchaseTv.setTextColor(Color.WHITE);
        break;


    }

  }

  public void onClickHideAll(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    allConditionLayout.setVisibility(View.GONE);
  }

  /**
   * Opens the filter panel and re-highlights the current condition without reloading.
   */
  public void onClickFilters(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    allConditionLayout.setVisibility(View.VISIBLE);
    initConditionTv();

  }

  /**
   * Each filter handler ignores rapid repeat taps, hides the panel, sets condition, lets
   * initConditionTv restyle the tags and recompute type, then restarts at page 1 and reloads.
   * Because initConditionTv reassigns type, condition alone decides what is requested: condition 4
   * always ends with type evaluate, whatever was assigned just before.
   */
  public void onClickFiltersAll(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = null;
    allConditionLayout.setVisibility(View.GONE);
    condition = 0;
    initConditionTv();
    // Page 1 makes setData route the next response to setDataByRefresh.
    currentPage = 1;
    loadData();
  }

  public void onClickFiltersFinished(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.confirm;
    allConditionLayout.setVisibility(View.GONE);
    condition = 4;
    initConditionTv();
    currentPage = 1;
    loadData();
  }

  public void onClickFiltersWaitConfirm(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.confirm;
    allConditionLayout.setVisibility(View.GONE);
    condition = 3;
    initConditionTv();
    currentPage = 1;
    loadData();
  }

  public void onClickFiltersWaitPay(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.pay;
    allConditionLayout.setVisibility(View.GONE);
    condition = 1;
    initConditionTv();
    currentPage = 1;
    loadData();
  }


  public void onClickFiltersWaitService(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.serve;
    allConditionLayout.setVisibility(View.GONE);
    condition = 2;
    initConditionTv();
    currentPage = 1;
    loadData();
  }

  public void onClickOrderDone(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.confirm;
    allConditionLayout.setVisibility(View.GONE);
    condition = 4;
    initConditionTv();
    currentPage = 1;
    loadData();
  }

  public void onClickOrderCancel(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.cancel;
    allConditionLayout.setVisibility(View.GONE);
    condition = 5;
    initConditionTv();
    currentPage = 1;
    loadData();
  }


  public void onClickOrderRePurchase(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.repurchase;
    allConditionLayout.setVisibility(View.GONE);
    condition = 7;
    initConditionTv();
    currentPage = 1;
    loadData();
  }
  public void onClickOrderRefunding(View view){
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    type = CONST.OrderStatus.refunding;
    allConditionLayout.setVisibility(View.GONE);
    condition = 6;
    initConditionTv();
    currentPage = 1;
    loadData();
  }





  private void setData() {
    setRecyclerView();
  }

  private void setRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    // Adapter mode 1 for the seller view, 2 for the buyer view.
    adapter = new MyBuyingOrderAdapter(soldByMe? 1: 2);
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(false);

    // Load-more requests currentPage through the cached call; pull-to-refresh restarts at page 1
    // through the call that skips the server cache.
    smartRefreshLayout.setEnableAutoLoadMore(true);
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      loadData();
    });

    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      currentPage = 1;
      loadDataForce();
    });
    loadData();
  }

  private void loadData(){

    // Asks for 15 orders per page at currentPage, with the status name or null and sell or buy by
    // soldByMe; the callback passes fail and the body on to setData.
    APIClient.getInstance().getOrderListForRepurchase(new OrderListReq(
        15L,
        currentPage,
        type == null ? null : type.name(),
        soldByMe ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name()), new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
      @Override
      public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> body) {
        setData(fail,body);
      }
    });
  }

  /**
   * Same request as loadData, but sent through the API call that skips the server cache.
   */
  final void loadDataForce(){
    APIClient.getInstance().getOrderListForRepurchaseNoServerCache(new OrderListReq(
        15L,
        currentPage,
        type == null ? null : type.name(),
        soldByMe ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name()), new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
      @Override
      public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> body) {
        setData(fail,body);
      }
    });
  }

  /**
   * Both finish calls run on every response, since the same handler serves refresh and load-more
   * and either spinner may be active. A failure or a null body shows the server error text and
   * hides the list.
   */
  private void setData(boolean fail, RespBody<PaginationResponse<ProductOrderInfo>> body){
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();


    if(fail){
      errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
      failView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else if(body != null){
      // Incremented first, so a value of 2 below means this response was for page 1.
      currentPage++;
      // On an empty page loading more is stopped. For page 1 the counter returns to 1 and the
      // not-found message replaces the list; for a later page it steps back and the rows already
      // loaded stay shown, e.g. an empty page 3 moves currentPage from 3 to 4 and back to 3.
      if(body.data == null || body.data.getData() == null || body.data.getData().size() == 0){
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        if(currentPage == 2){
          currentPage = 1;
          errorTextView.setText("没找到订单");
          failView.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
        }else{
          currentPage--;
          recyclerView.setVisibility(View.VISIBLE);
          failView.setVisibility(View.GONE);
        }
      }else {
        recyclerView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        // The first page replaces the adapter's rows through setDataByRefresh; later pages go
        // through setData.
        if(currentPage==2) {
          adapter.setDataByRefresh(body.data.getData());
        }else {
          adapter.setData(body.data.getData());
        }
      }
    }else {
      errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
      failView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Action the receiver is registered for in onCreate; receiver itself is created when the
   * activity is constructed, before that registration.
   */
  String action = "android.intent.action.MY_BROADCAST2";
  IntentFilter filter;
  @SuppressWarnings("FieldCanBeLocal")
  private BroadcastReceiver receiver = new MyReceiver();
  LocalBroadcastManager mLocalBroadcastManager;



  public static class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    public static final int initialCode = 0;
    @Override
    public void onReceive(final Context context, final Intent intent) {
      Logger.d("get broad cast in SoldFragment");


      // Does nothing once no activity is referenced; otherwise the update runnable built from the
      // intent is posted to the main looper so it runs on the UI thread.
      if (weakF != null && weakF.get() != null) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PurchaseListUpdateRunnable(intent));
      }
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so the receiver does not stay registered after the
    // activity is destroyed.
    mLocalBroadcastManager.unregisterReceiver(receiver);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // When opened with HOME_PAGE true, leaving also starts MainActivity with CLEAR_TOP and
    // HOME_PAGE set to false.
    if(getIntent().getBooleanExtra("HOME_PAGE",false)){
      Intent intent = new Intent(getApplicationContext(), MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("HOME_PAGE",false);
      startActivity(intent);
      finish();
    }
  }
}

/*
 * Lists the products a distributor can promote, one page at a time, and shares a chosen product
 * through the WeChat SDK. setRecyclerView wires pull-to-refresh and load-more to loadData.
 * loadData requests 15 items per page and uses currentPage both to build the request and, in the
 * callback, to tell a first page from a later one. onClickShare checks login and wallet status,
 * remembers the product and opens a ShareDialog, and the chosen item leads to shareMyOwn, which
 * loads the product image and sends a webpage message. The WeChat handle is created in onCreate
 * and detached in onDestroy.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.DelegateServerAdapter;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.DistributorProduct;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class DelegateServerActivity extends BaseActivity {

    @BindView(R.id.ll_error)
    public View failView;

    @BindView(R.id.content_tv)
    public TextView errorTextView;

    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    DelegateServerAdapter adapter;

    /**
     * Next page to request. loadData increments it when sending, so a value of 2 in the callback
     * means page 1 was just loaded.
     */
    int currentPage = 1;

    private void loadData() {
        // Example: after a refresh, page 1 is requested and currentPage becomes 2. A load-more
        // then asks for page 2 and leaves currentPage at 3.
        APIClient.getInstance().getDistributorProduct(
                new PaginationRequest(15, currentPage++),
                new ZCallBackWithFail<RespBody<PaginationResponse<DistributorProduct>>>() {
                    @Override
                    public void callBack(RespBody<PaginationResponse<DistributorProduct>> response) {
                        // Both are stopped because this one callback serves refresh and load-more
                        // alike.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (fail) {
                            // Rolls back the increment so the same page is requested again next
                            // time.
                            currentPage--;
                            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            if (response != null) {
                                // A missing or empty page ends load-more. On the first page it
                                // means the list is empty, so the counter returns to 1 and the
                                // empty message replaces the list. On a later page the counter
                                // rolls back and the rows already shown stay visible.
                                if (response.data == null || response.data.getData() == null || response.data.getData().size() == 0) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    if (currentPage == 2) {
                                        currentPage = 1;
                                        errorTextView.setText("暂无数据");
                                        failView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        currentPage--;
                                        recyclerView.setVisibility(View.VISIBLE);
                                        failView.setVisibility(View.GONE);
                                    }
                                    return;
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    failView.setVisibility(View.GONE);
                                }

                                // The first page replaces the adapter's rows, and later pages go
                                // through setData.
                                if (currentPage == 2) {
                                    adapter.setDataByRefresh(response.data.getData());
                                } else {
                                    adapter.setData(response.data.getData());
                                }
                            } else {
                                errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                                failView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void setData() {
        appBarLayout.title.setText("代理服务查询");
        setRecyclerView();
    }

    /**
     * Set by onClickShare and read later by shareMyOwn from the dialog callback, so it holds the
     * last product chosen for sharing.
     */
    ProductDelegated product;

    private IWXAPI iwxapi; // 微信api

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DelegateServerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more keeps the current counter, while refresh resets it to 1 first. That reset is
        // what makes the first-page checks in loadData hold.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        // Initial load of page 1.
        loadData();
    }

    private void regToWx() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }
    /**
     * position comes from the ShareDialog: 1 sends to a chat, 2 to the timeline and 3 to
     * favorites. Other values do not set scene.
     */
    private void shareMyOwn(int position) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The page link carries the user id, the product id and the distributor code, all read
        // from ZPreference and the stored product.
        webpage.webpageUrl = "https://h5.shop.example/product?app=android&userId=" + ZPreference.getUserId() + "&productId=" + product.getProductId() + "&distributorCode=" + ZPreference.getUser().getDistributorCode();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = product.getTitle();
        // Falls back to the title when the description is empty.
        msg.description = StringUtil.isEmpty(product.getDesc()) ? product.getTitle() : product.getDesc();
        String pic = product.getImage();
        // The check is on the start of the string, so only the scheme is rewritten before loading.
        if (pic != null && pic.startsWith("https")) {
            pic = pic.replaceFirst("https", "http");
        }
        // The image loads asynchronously. The WeChat request is built and sent only once the
        // bitmap is ready, so nothing is shared if it never loads.
        Glide.with(DelegateServerActivity.this).asBitmap().load(pic).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The thumbnail is scaled to 150 by 150 pixels with filtering before it is turned
                // into bytes.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();

                // The transaction id is the type "webpage" followed by the current time in
                // milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                switch (position) {
                    case 1:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case 2:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                    case 3:
                        req.scene = SendMessageToWX.Req.WXSceneFavorite;
                        break;
                }
                iwxapi.sendReq(req);
            }
        });
    }

    /**
     * Gates run in order. A user who is not logged in is offered a login dialog. An auth status of
     * 0 shows a pending notice. A negative status offers to open PersonAuthenticationActivity.
     * Only a positive status reaches the share dialog.
     */
    public void onClickShare(ProductDelegated info) {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new DelegateServerLoginListener(DelegateServerActivity.this));
            return;
        }

        int authMode = ZPreference.personAuthenticationStatus();
        if (authMode == 0) {
            ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
            return;
        } else if (authMode < 0) {
            Intent intent = new Intent(this, PersonAuthenticationActivity.class);
            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new DelegateServerIntentListener(DelegateServerActivity.this, intent));
            return;
        }

        product = info;
        ShareDialog dialog = new ShareDialog(DelegateServerActivity.this,
                new ShareDialog.OnSelectConfirm() {
                    @Override
                    public void onItemSeletec(int position) {
                        shareMyOwn(position);
                    }
                });
        dialog.show();
    }

    /**
     * A null type yields just the millisecond count; otherwise the type is used as a prefix.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat handle is created before any view is set up.
        regToWx();
        setContentView(R.layout.activity_paticipants);
        ButterKnife.bind(this);
        setData();
    }

    @Override
    protected void onDestroy() {
        // The handle is null only if onCreate never reached regToWx.
        if (iwxapi != null) {
            iwxapi.detach();
        }
        super.onDestroy();
    }
}

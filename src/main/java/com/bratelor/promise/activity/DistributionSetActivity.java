/*
 * Lets the user choose how a product is split among distributors, and invite WeChat friends to
 * distribute it. onCreate parses the product from a JSON extra and seeds isSpecial from it. That
 * flag decides whether the paged distributor list is shown and what submit sends: the selected
 * distributors through manageDistributor, or a proportion for everyone through setProportions.
 * Both submit paths return IS_SPECIAL with RESULT_OK and finish. Sharing needs login and a
 * positive authentication status, then sends a webpage message through the WeChat handle that is
 * registered in onCreate and detached in onDestroy.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SetDistributionAdapter;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.DistributionManageProductDistributorReq;
import com.bratelor.promise.server.req.DistributionProductReq;
import com.bratelor.promise.server.req.DistributionSetProportionReq;
import com.bratelor.promise.server.resp.Distributor;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class DistributionSetActivity extends BaseActivity{

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_layout)
    View recyclerLayout;
    @BindView(R.id.hint_layout)
    View hintLayout;
    @BindView(R.id.hint_text)
    TextView hintTv;
    @BindView(R.id.proportion_title_tv)
    TextView proportionTittleTv;
    @BindView(R.id.select_all_tv)
    AppCompatCheckBox selectedAllTv;

    /**
     * Product being configured, parsed in onCreate from the "productGson" extra; the list request,
     * both submit requests and the share link read its id and distribution rate.
     */
    ProductMyListItem product;

    /**
     * True when distribution is limited to chosen distributors (list shown, box checked), false
     * when the proportion applies to all. It is seeded from the product and flipped by
     * onClickSelectAll.
     */
    boolean isSpecial;
    
    /**
     * WeChat API handle, created in regToWx before the layout is set and detached in onDestroy.
     */
    private IWXAPI iwxapi;

    /**
     * Makes the checkbox and list visibility match isSpecial once at startup; the outer list
     * container is shown in both cases.
     */
    private void initSelectAll() {
        recyclerLayout.setVisibility(View.VISIBLE);
        if (isSpecial) {
            recyclerView.setVisibility(View.VISIBLE);

            selectedAllTv.setChecked(true);
        } else {
            selectedAllTv.setChecked(false);
            recyclerView.setVisibility(View.GONE);
        }
    }
    
    private void initViews() {
        hintTv.setText("- 您还没有分销商去邀请微信好友 -");
        // The rate is stored as a fraction and shown as a percentage with two decimals, so 0.15
        // displays as 15.00 followed by a percent sign.
        proportionTittleTv.setText("设置分成比例" +
                String.format(Locale.getDefault(), "%.2f", product.getDistributionRate() * 100)
                + "%");
    }

    private void setData() {
        setRecyclerView();
    }

    private void setLoadService() {
    }

    private void setProportions() {
        DistributionSetProportionReq setRequest = new DistributionSetProportionReq();
        // isAll is the inverse of isSpecial; this method is reached only from submit when
        // isSpecial is false, so it sends true.
        setRequest.setIsAll(!isSpecial);
        setRequest.setProductId(product.getProductId());
        setRequest.setProportion(product.getDistributionRate());

        APIClient.getInstance().setProportions(setRequest, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody body) {
                // On failure the screen stays open so the user can try again; only success reports
                // back and finishes.
                if (fail) {
                    return;
                }

                ZToast.toast("设置成功");
                Intent intent = new Intent();
                intent.putExtra("IS_SPECIAL", isSpecial);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**~~~~~~~~~~~~~~~~~~~~~~~~~~~DISTRIBUTION LIST~~~~~~~~~~~~~~~~~~~~~~~~~~~*/

    SetDistributionAdapter adapter;

    /**
     * Sets up the list once from onCreate. Load-more fetches the next page as it stands, refresh
     * first resets the counter, and the first page loads right away.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SetDistributionAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(view -> {
            loadData();
        });
        smartRefreshLayout.setOnRefreshListener(view -> {
            // Refresh restarts at page 1; loadData increments it after building the
            // request.
            currentPage = 1;
            loadData();
        });
        loadData();
    }

    /** ~~~~~~~~~~~~~~~~~~~~~~~~~~~CURRENT PAGE~~~~~~~~~~~~~~~~~~~~~~~~~~~ */
    int currentPage = 1;

    /** ~~~~~~~~~~~~~~~~~~~~~~~~~~~Request DISTRIBUTION LIST~~~~~~~~~~~~~~~~~~~~~~~~~~~ */

    private void loadData() {
        recyclerLayout.setVisibility(View.VISIBLE);
        DistributionProductReq req = new DistributionProductReq();
        // Posts the current page, then advances it. After the first request currentPage is 2,
        // which is why the callback tests 1 + 1 to spot a first-page response.
        req.setPage(currentPage++);
        req.setId(product.getProductId());

        APIClient.getInstance().getDistributorList(req, new ZCallBackWithFail<RespBody<PaginationResponse<Distributor>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Distributor>> body) {
                // Both spinners stop before any early return, so a failed or empty response never
                // leaves the layout stuck loading.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail || body == null) {
                    return;
                }

                // A null or empty page ends paging. On the first page the list is swapped for the
                // hint; on later pages the rows already loaded stay.
                if (body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (currentPage == 1 + 1) {
                        recyclerView.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.VISIBLE);
                        hintTv.setText("- 您还没有分销商去邀请微信好友 -");
                    } else {
                        hintLayout.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.GONE);
                    }
                    return;
                }

                hintLayout.setVisibility(View.GONE);
                // A first-page response replaces the adapter contents, and later pages go through
                // setData.
                if (currentPage == 1 + 1) {
                    adapter.setDataByRefresh(body.data.getData());
                } else {
                    adapter.setData(body.data.getData());
                }
            }
        });
    }


    /** ~~~~~~~~~~~~~~~~~~~~~~~~~~~Click EVENT DEF~~~~~~~~~~~~~~~~~~~~~~~~~~~ */
    public void onClickSubmit(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // With isSpecial set, the distributors chosen in the adapter are sent by user id;
        // otherwise the proportion request is sent.
        if (isSpecial) {
            DistributionManageProductDistributorReq req = new DistributionManageProductDistributorReq();
            req.setProductId(product.getProductId());
            req.setUserIds(adapter.list);

            APIClient.getInstance().manageDistributor(req, new ZCallBackWithFail<RespBody>() {
                @Override
                public void callBack(RespBody body) {
                    if (fail) {
                        return;
                    }

                    ZToast.toast("设置成功");
                    Intent intent = new Intent();
                    intent.putExtra("IS_SPECIAL", isSpecial);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            
        } else {
            setProportions();
        }
    }

    public void onClickSelectAll(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Flips isSpecial and mirrors it on the checkbox and list visibility; nothing reaches the
        // server until submit.
        if (isSpecial) {
            isSpecial = false;
            recyclerView.setVisibility(View.GONE);
            selectedAllTv.setChecked(false);
        } else {
            selectedAllTv.setChecked(true);
            recyclerView.setVisibility(View.VISIBLE);
            isSpecial = true;
        }
    }

    public void onClickShare(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Sharing requires login; the dialog's listener handles the move to the login screen.
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new DistributionSetLoginListener(this));
            return;
        }

        // Status 0 (under review) blocks sharing, and a negative status offers to open
        // PersonAuthenticationActivity; only a positive status reaches the share dialog.
        int status = ZPreference.personAuthenticationStatus();
        if (status == 0) {
            ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
            return;
        }

        if (status < 0) {
            Intent intent = new Intent(this, PersonAuthenticationActivity.class);
            ZToast.showDialog("您还没有钱包，需要创建您的钱包",
                    new DistributionSetIntentClickListener(this, intent));

            return;
        }

        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnSelectConfirm() {
            @Override
            public void onItemSeletec(int position) {
                // position is the dialog's choice; shareMyOwn maps 1, 2 and 3 to chat, timeline
                // and favorites.
                shareMyOwn(position);
            }
        });
        shareDialog.show();
    }

    private void shareMyOwn(int position) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link carries the user id, the product id and the rate times 100, so a rate of 0.5
        // goes out as proportion=50.0.
        webpage.webpageUrl = "https://h5.sample-shop.example/distribution/invitation?app=android&userId=" +
                ZPreference.getUserId() + "&productId=" + product.getProductId() + "&proportion=" + product.getDistributionRate() * 100;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = product.getTitle();
        // Falls back to the title when the product has no description text.
        msg.description = StringUtil.isEmpty(product.getDesc()) ? product.getTitle() : product.getDesc();
        String path = "";
        // Only the first picture is used for the thumbnail; with no pictures, path stays empty.
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            path = product.getPictures().get(0);
        }

        // The first "https" in the image address becomes "http" before loading.
        if (path !=null  && path.startsWith("https")) {
            path = path.replaceFirst("https", "http");
        }
        
        String finalPath = path;
        Glide.with(this)
                .asBitmap()
                .load(finalPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without a loadable image the share still goes out with a plain thumbnail.
                        Bitmap blank = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                        blank.eraseColor(Color.WHITE);
                        // Routes through onResourceReady, so scaling, scene choice and sending
                        // stay in one place.
                        onResourceReady(blank, null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales to 150 by 150 whatever the source aspect ratio, then converts to
                        // bytes with Util.bmpToByteArray for the message thumbnail.
                        Bitmap thumb = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        msg.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;

                        // Positions other than 1 to 3 leave scene at the request's default.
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

    private String buildTransaction(final String type) {
        // Transaction tag made of the type followed by the current time in milliseconds; a null
        // type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void regToWx() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens without a handle having been created.
        if (iwxapi != null) {
            iwxapi.detach();
        }
        
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout so the handle exists before any share click.
        regToWx();
        setContentView(R.layout.activity_distribution_set);
        ButterKnife.bind(this);

        String gson = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            gson = extras.getString("productGson");
        }

        Gson productGson = new Gson();
        // Gson returns null for a null string, so a missing extra leaves product null and
        // isSpecial false.
        product = productGson.fromJson(gson, ProductMyListItem.class);
        if (product != null) {
            isSpecial = product.isSpecial();
        }

        // initViews reads product and setData starts the first list request; initSelectAll runs
        // last to apply isSpecial to the bound views.
        initViews();
        setData();

        initSelectAll();
    }

}

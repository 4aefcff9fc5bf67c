/*
 * Shows one product or service fetched by its id, and lets a signed-in user buy it, add it to the
 * cart, collect it, chat with its publisher or share it to WeChat, with an optional product video.
 * onCreate reads the launch extras into mode flags (exchange, try, select, publish history), binds
 * and builds the views, then loadProduct fetches the detail asynchronously. Its callback stores
 * productDetail and updateReceipesListDataOnUI fills every section, so most click handlers return
 * early while productDetail is still null. Buying goes through SkuDialog, then either
 * ConfirmSkuActivity for SKUs with customize templates or clickPurchase, which picks the order
 * screen from the flags. The video player, the scroll-driven header fade and the tab highlight
 * share the playing flag and the addressTop/addressBottom offsets.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.WebBannerAdapter;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.dialog.SkuDialog;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithFailWithoutErrorAlert;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.AddShoppingProductRequest;
import com.bratelor.promise.server.req.Evaluation;
import com.bratelor.promise.server.req.ProductDetailRequestParameter;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.Publisher;
import com.bratelor.promise.server.resp.TotalResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.CommonPopupWindow;
import com.bratelor.promise.view.pie.DensityUtils;
import com.bratelor.promise.viewmodel.AdvertiseActivityModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品页面
 */
public class ProductActivity extends BaseActivity {

    private final static int TAB_VIDEO_LIST = 1;
    AdvertiseActivityModel viewModel;
    /**
     * Null until the first successful loadProduct response and replaced on every reload. SKU
     * choices write the current SKU into it before it is serialized to JSON for the order and
     * confirm screens.
     */
    public ProductDetail productDetail;
    /**
     * Exchange mode, read from IS_EXCHANGE. It relabels the main button, sends purchases to
     * OrderDetailActivity and adds zoneType=4 to the shared link.
     */
    boolean isExchange;
    /**
     * Read from SELECT_PRODUCT in onCreate only, so onNewIntent keeps the old value. In this mode
     * the main button opens ShareSelectProductActivity instead of the SKU dialog, and the chat
     * button is hidden.
     */
    boolean selectProduct;
    @BindView(R.id.image_button)
    ImageButton imageButton;
    @BindView(R.id.video_button)
    ImageButton videoButton;
    @BindView(R.id.recycler)
    RecyclerView recyclerBanner;
    @BindView(R.id.shopping_cart)
    View shoppingCart;
    @BindView(R.id.first_menu_layout)
    View firstMenuLayout;
    @BindView(R.id.second_menu_layout)
    View secondMenuLayout;
    @BindView(R.id.back_iv)
    View backIv;
    @BindView(R.id.back_iv2)
    View backIv2;
    @BindView(R.id.menu_button)
    View menuButton;
    @BindView(R.id.toolbar)
    View toolbarView;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.distance)
    TextView distanceTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.empty_comment)
    View emptyComment;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.product_tv)
    TextView productTv;
    @BindView(R.id.pinglun_tv)
    TextView pinglunTv;
    @BindView(R.id.product_divider)
    View productDivider;
    @BindView(R.id.pinglun_divider)
    View pinglunDivider;
    @BindView(R.id.detail_divider)
    View detailDivider;

    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.service_address_title_tv)
    TextView serviceNumberTv;
    @BindView(R.id.chat_image_button)
    View chatImageButton;
    @BindView(R.id.tag_layout)
    View tagLayout;
    /**
     * Looked up from the popup's content view inside the popup's initView rather than bound by
     * ButterKnife, because they belong to the popup layout, not the activity layout.
     */
    TextView feedbackTv;
    TextView serviceTv;
    @BindView(R.id.button_tv)
    TextView buttonTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.detail_layout)
    View detailLayout;
    @BindView(R.id.video_layout)
    View videoPlayLayout;
    @BindView(R.id.nested_recyclerView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.middle_layout)
    View middleLayout;
    @BindView(R.id.image_linear_layout)
    LinearLayout imageLinearLayout;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.evaluate_layout)
    View evaluatinoLayout;
    @BindView(R.id.evaluate_number_tv)
    TextView evaluationNumberTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.comment_user_icon_iv)
    ImageView commentUserIconIv;
    @BindView(R.id.certification_name_tv)
    TextView certificationNameTv;
    @BindView(R.id.comment_user_name_tv)
    TextView commentUserNameTv;
    @BindView(R.id.image_layout)
    LinearLayout imageLinearLayout2;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_icon_iv)
    ImageView userIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.digiccy_tv)
    TextView digiccyTextView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.red_point_tv)
    TextView redPointTv;

    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    TextView errorContent;

    WebBannerAdapter webBannerAdapter;
    CommonPopupWindow window;
    /**
     * Cart item count, set from the add-to-cart response and from TotalResponse events.
     */
    int shoppingNumber;

    @BindView(R.id.promise_tv)
    TextView promiseTv;
    @BindView(R.id.currency_number)
    TextView currencyTv;
    @BindView(R.id.user_tag_layout)
    LinearLayout userTagLayout;
    @BindView(R.id.mail_mark_tv)
    TextView mailMarkTv;
    @BindView(R.id.jiyang_layout)
    public View jiyangLayout;

    @BindView(R.id.add_shopping_cart_tv)
    View addShoppingCartTv;

    @BindView(R.id.jiyang_tv)
    public TextView jiyangTv;

    @BindView(R.id.start)
    View start;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    AliyunVodPlayerView mAliyunVodPlayerView;

    private Common commenUtils;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS",
            Locale.SIMPLIFIED_CHINESE);
    private PlayerHandler playerHandler;
    private List<String> logStrs = new ArrayList<>();
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Scroll offsets for the comment and detail tabs, computed in onCreate from the screen width
     * rather than measured from laid-out views. Both the tab clicks and the scroll listener's tab
     * highlight use them.
     */
    int addressBottom;
    int addressTop;
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the fade threshold h and written by the scroll listener.
     */
    private int mScrollY = 0;
    private IWXAPI iwxapi; //微信分享的api
    int REQUEST_RECORD = 3;
    private long productId;
    /**
     * First address after setAddressUi sorts the list. It stays null until an address list
     * arrives, and onClickLoation does nothing while it is null.
     */
    GeoAddressInfo clostServerAddress;
    /**
     * With PUBLISH_HISTORY set, loadProduct sends open type 2, which takes priority over the
     * try-product type.
     */
    boolean fromPublishHistory;
    /**
     * Sent as showUserId with every detail request; it is 0 when the extra is missing.
     */
    long showUserId;
    /**
     * Try-product mode, paid with credits. It is also switched on when the detail reports
     * isShowDigiccy, and after that only onNewIntent resets it, so later reloads keep it true.
     */
    boolean tryProduct;
    /**
     * True between onClickVideo and onClickImage. onConfigurationChanged relayouts the player only
     * while it is set.
     */
    boolean playing;
    /**
     * Play credentials from the last successful setPlaySource. They are reapplied unchanged when
     * the player reports an expired URL or after an STS retry.
     */
    VidAuth aliyunPlayAuth;

    /**
     * 根据请求构建对应的transaction字符串
     */
    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type so each WeChat request gets a distinct
        // transaction id. For example, "webpage" at time 123 gives "webpage123", and a null type
        // yields the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Exchange orders open OrderDetailActivity, try products (paid with credits) NewCreditsOrderActivity
     * and other orders ShoppingCartOrderActivity. Each receives the detail serialized as JSON with Gson,
     * including the SKU set just before.
     */
    private void clickPurchase() {
        if (isExchange) {
            final Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("IS_EXCHANGE", isExchange);
            intent.putExtra("TRY_PRODUCT", tryProduct);
            intent.putExtra("PRODUCT_DETAIL_JSON_STRING",
                    new Gson().toJson(productDetail));
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this,
                    tryProduct ? NewCreditsOrderActivity.class : ShoppingCartOrderActivity.class);
            intent.putExtra("IS_EXCHANGE", isExchange);
            intent.putExtra("TRY_PRODUCT", tryProduct);
            intent.putExtra("PRODUCT_DETAIL_JSON_STRING",
                    new Gson().toJson(productDetail));
            startActivity(intent);
        }

        // When the screen was opened only to buy (OPEN_BUY_DIALOG), it closes after handing off to
        // the order screen, so back returns to the caller rather than to this page.
        if (getIntent().getBooleanExtra("OPEN_BUY_DIALOG", false)) {
            finish();
        }

    }

    /**
     * Configures the player view once per onCreate. Autoplay off plus an explicit pause keep the
     * video still until onClickVideo, looping is on, and native logging is enabled.
     */
    private void initAliyunPlayerView() {
        this.mAliyunVodPlayerView = this.findViewById(R.id.video_view);
        // 保持屏幕常亮
        this.mAliyunVodPlayerView.setKeepScreenOn(true);

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // The first argument false leaves the playing cache disabled; the path, a 3600 s lifetime
        // and size 300 are passed anyway.
        this.mAliyunVodPlayerView.setPlayingCache(false, path, 60 * 60 /*缓存保存时间*/, 300 /*缓存大小*/);

        //设置皮肤
        this.mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);

        //循环播放打开
        this.mAliyunVodPlayerView.setCirclePlay(true);
        this.mAliyunVodPlayerView.setAutoPlay(false);
        this.mAliyunVodPlayerView.pause();

        this.mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT); //根据视频比例，有黑边
        //video屏幕变化监听，主要用于activity。
        this.mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        // url过期的监听。
        this.mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        this.mAliyunVodPlayerView.enableNativeLog();

        // Width and height both take the screen width, so the video area is a square matching the
        // banner it replaces. updatePlayerViewMode resizes it later for each orientation.
        final ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
        params.width = params.height = DensityUtils.getScreenWidth(this);
        mAliyunVodPlayerView.setLayoutParams(params);

    }

    /**
     * Fetches play credentials for the first video id only and hands them to the player.
     * updateReceipesListDataOnUI calls it only when the video id list is non-empty.
     */
    private void setPlaySource() {
        // If the view has not been looked up yet, it is looked up here and the method returns
        // without requesting credentials, leaving the video layout visible with no source.
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = this.findViewById(R.id.video_view);
            return;
        }

        // Asks for storage, camera and audio permissions with request code 4 each time a source is
        // set. The credential request below runs straight away without waiting for the answer.
        ActivityCompat.requestPermissions(ProductActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO}
                , 4);


        APIClient.getInstance().getVideoAuth(productDetail.getVideoIds().get(0), new ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>>() {
            @Override
            public void callBack(RespBody<PlayVideoAuthRsp> respBody) {
                // A failed request hides the video area silently, since this callback type shows
                // no error alert.
                if (fail) {
                    videoPlayLayout.setVisibility(View.GONE);
                    return;
                }

                PlayVideoAuthRsp rsp = respBody.data;

                // Only a video whose meta status is "normal", compared ignoring case, is shown;
                // any other status hides the area.
                if (!rsp.getVideoMeta().getStatus().equalsIgnoreCase("normal")) {
                    videoPlayLayout.setVisibility(View.GONE);
                    return;
                }

                videoPlayLayout.setVisibility(View.VISIBLE);
                // Kept in aliyunPlayAuth so the expiry handlers can reapply the same credentials
                // later.
                aliyunPlayAuth = new VidAuth();
                aliyunPlayAuth.setPlayAuth(rsp.getPlayAuth());
                aliyunPlayAuth.setVid(rsp.getVideoMeta().getVideoId());
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setAuthInfo(aliyunPlayAuth);
                }
            }
        });
    }


    private void onPrepared() {
    }

    /**
     * Reads the player's debug timings for creating the player, opening the URL, and finding and
     * opening the stream. A missing key leaves that cost at 0, and a non-numeric value makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void onFirstFrameStart() {
        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        final String createPts = debugInfo.get("create_player");
        double createCost = 0;
        if (createPts != null) {
            Double tpts = Double.parseDouble(createPts);
            createCost = tpts;
        }
        double openCost = 0;
        String openPts = debugInfo.get("open-url");
        if (openPts != null) {
            Double topen = Double.parseDouble(openPts);
            openCost = topen;
        }
        double findCost = 0;
        String findPts = debugInfo.get("find-stream");
        if (findPts != null) {
            Double tfind = Double.parseDouble(findPts);
            findCost = tfind;
        }
        double openStreamCost = 0;
        String openStreamPts = debugInfo.get("open-stream");
        if (openStreamPts != null) {
            Double tOpen = Double.parseDouble(openStreamPts);
            openStreamCost = tOpen;
        }

    }

    /**
     * On expiry, asks VidStsUtil for new STS credentials for PlayParameter.PLAY_PARAM_VID. On
     * success RetryExpiredSts calls onStsRetrySuccess, which reapplies the stored play auth.
     */
    private void onTimExpiredError() {
        VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new RetryExpiredSts(this));
    }


    /**
     * Holds the activity weakly so a slow STS request does not keep a finished activity alive;
     * success is dropped once the activity has been collected. The vid and keys passed to
     * onSuccess are not used.
     */
    private static class RetryExpiredSts implements VidStsUtil.OnStsResultListener {
        private WeakReference<ProductActivity> weakReference;

        public RetryExpiredSts(ProductActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.onStsRetrySuccess();
            }
        }

        @Override
        public void onFail() {

        }
    }

    /**
     * Reapplies the credentials saved by setPlaySource and expects the player view to still exist.
     */
    private void onStsRetrySuccess() {
        mAliyunVodPlayerView.setAuthInfo(aliyunPlayAuth);
    }

    private void onSeekStart() {

    }

    private void onSeekComplete() {
    }

    private void onStopped() {

    }

    private void onChangeQualitySuccess(String finalQuality) {

    }

    void onChangeQualityFail(int code, String msg) {

    }

    /**
     * Forwards player orientation changes to the activity's two dialog hooks through a weak
     * reference.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<ProductActivity> weakReference;

        public MyOrientationChangeListener(ProductActivity activity) {
            weakReference = new WeakReference<ProductActivity>(activity);

        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            ProductActivity activity = weakReference.get();
            activity.hideDownloadDialog(from, currentMode);
            activity.hideShowMoreDialog(from, currentMode);
        }
    }

    private void hideDownloadDialog(boolean isPopDownload, AliyunScreenMode screenMode) {
    }

    private void hideShowMoreDialog(boolean isShowMore, AliyunScreenMode screenMode) {
    }

    private void showAddDownloadView(AliyunScreenMode screenMode) {
    }


    /**
     * Same reapplication as onStsRetrySuccess, but skipped once onDestroy has cleared the player.
     */
    private void onUrlTimeExpired() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAuthInfo(aliyunPlayAuth);
        }
    }

    /**
     * Registered in initAliyunPlayerView. It holds the activity weakly and ignores expiry events
     * after the activity has been collected.
     */
    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {

        WeakReference<ProductActivity> weakReference;

        public MyOnTimeExpiredErrorListener(ProductActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void onTimeExpiredError() {
            ProductActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

    /**
     * Builds the popup, button label, retry view and banner. onNewIntent calls it again, so it
     * recreates the popup and banner adapter and relabels the button from the current flags.
     */
    private void initViews() {
        // Popup 200 px wide and wrap-content tall. Its initView stores the two popup text views in
        // activity fields, and initEvent attaches the service and feedback click listeners to
        // them.
        window = new CommonPopupWindow(this, R.layout.popup_gravity, 200,
                ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initEvent() {
                serviceTv.setOnClickListener(new ProductPopupServiceClickListener(ProductActivity.this));
                feedbackTv.setOnClickListener(new ProductPopupFeedbackClickListener(ProductActivity.this));
            }

            @Override
            protected void initView() {
                final View view = getContentView();
                serviceTv = view.findViewById(R.id.service_text);
                feedbackTv = view.findViewById(R.id.feed_back_tv);
            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(144);
        layoutGravity.setVertGravity(128);

        layoutGravity.setHoriGravity(16);

        mAliyunVodPlayerView = findViewById(R.id.video_view);

        // Exchange takes priority over select mode when both flags are set. Select mode also hides
        // chat and sets a 49 dp minimum button height.
        if (isExchange) {
            buttonTv.setText("交换服务");
        } else if (selectProduct) {
            buttonTv.setMinHeight((int) ZR.convertDpToPx(49));
            chatImageButton.setVisibility(View.GONE);
            buttonTv.setText("分销");
        } else {
            buttonTv.setText("立即购买");
        }

        failView.setVisibility(View.GONE);
        // Tapping the error view reloads the product through the connectivity-checking click
        // wrapper.
        failView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                loadProduct();
            }
        });
        webBannerAdapter = new WebBannerAdapter();
        recyclerBanner.setAdapter(webBannerAdapter);
        // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView already
        // has a fling listener, so the listener is cleared before attaching. This matters when
        // initViews runs again from onNewIntent.
        recyclerBanner.setOnFlingListener(null);
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        recyclerBanner.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(recyclerBanner);

        recyclerBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Clicks pass through ZClickListenerWithLoginCheck before reaching onClickPurchase, which
        // runs its own guards.
        buttonTv.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                onClickPurchase(v);
            }
        });

    }

    /**
     * Requests the detail for productId and shows it. The open type is 2 from publish history,
     * otherwise 1 for a try product, otherwise 0, so with both flags set the result is 2.
     */
    private void loadProduct() {

        ProductDetailRequestParameter requestParameter = new ProductDetailRequestParameter(productId);
        requestParameter.setShowUserId(showUserId);
        requestParameter.setOpenType(fromPublishHistory ? 2 : tryProduct ? 1 : 0);

        APIClient.getInstance().getProductDetail(requestParameter, new ZCallBackWithProgress<RespBody<ProductDetail>>() {
            @Override
            public void callBack(RespBody<ProductDetail> respBody) {
                // Both refresh animations end before the result is checked, so pull-to-refresh
                // stops on success and on failure alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A null body or any non-zero errcode finishes the activity and toasts that the
                // item is off the shelf. The error view is still switched on, and errcode -2005
                // also sets its text.
                if (respBody == null || respBody.errcode != 0) {
                    finish();
                    ZToast.toast("商品或服务已下架");
                    failView.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);

                    if (respBody != null && respBody.errcode == -2005L) {
                        errorContent.setText("商品或服务已下架");
                    }

                    return;
                }

                // A success code with no data shows the error view but keeps the activity open.
                if (respBody.data == null) {
                    failView.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                } else {
                    updateReceipesListDataOnUI(respBody);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Creates the WeChat API handle and registers the app id. shareMyOwn sends through iwxapi, and
     * onDestroy detaches it.
     */
    private void regToWx() {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        //将应用的appId注册到微信
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * Fills the nearest-address row, or hides the whole row when the detail has no addresses.
     */
    private void setAddressUi(){
        List<GeoAddressInfo> geoAddressInfoList = productDetail.getAddresses();

        if (geoAddressInfoList == null || geoAddressInfoList.isEmpty()) {
            addressLayout.setVisibility(View.GONE);
            return;
        }

        // Sorts the detail's own list in place by GeoAddressInfo's natural order; the first
        // element is then taken as the closest. onClickCheck later passes this same sorted list
        // on.
        Collections.sort(geoAddressInfoList);

        // Shows the address count in parentheses; for example, three addresses give "(3)".
        serviceNumberTv.setText("(" + geoAddressInfoList.size() + ")");

        addressLayout.setVisibility(View.VISIBLE);


        clostServerAddress = geoAddressInfoList.get(0);

        // Distance, name and phone each hide their view when empty, so missing fields leave no
        // blank line. The street address is always set.
        if (StringUtil.isEmpty(clostServerAddress.getDistance())) {
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            distanceTv.setText(clostServerAddress.getDistance());
        }

        if (StringUtil.isEmpty(clostServerAddress.getName())) {
            nameTv.setVisibility(View.GONE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(clostServerAddress.getName());
        }

        if (StringUtil.isEmpty(clostServerAddress.getTel())) {
            phoneTv.setVisibility(View.GONE);
        } else {
            phoneTv.setVisibility(View.VISIBLE);
            phoneTv.setText(clostServerAddress.getTel());
        }

        detailAddressTv.setText(clostServerAddress.getAddress());

    }

    /**
     * 页面网络请求的数据返回后, 更新相关控件的数据
     *
     * @param respBody 请求回来的数据
     */
    private void updateReceipesListDataOnUI(final RespBody<ProductDetail> respBody) {
        productDetail = respBody.data;

        // Exactly one SKU hides the "start" view; any other count, including zero, shows it.
        if(productDetail.getSkuInfos().size() == 1) {
            start.setVisibility(View.GONE);
        } else {
            start.setVisibility(View.VISIBLE);
        }

        // isShowDigiccy forces try-product mode for pricing, cart visibility and the share link,
        // even when the launch intent did not ask for it.
        if (productDetail.isShowDigiccy()) {
            tryProduct = true;
        }

        if (tryProduct || productDetail.isShowDigiccy()) {
            shoppingCart.setVisibility(View.GONE);
            addShoppingCartTv.setVisibility(View.GONE);
        } else {
            shoppingCart.setVisibility(View.VISIBLE);
            addShoppingCartTv.setVisibility(View.VISIBLE);
        }

        Evaluation evaluation = productDetail.getEvaluation();
        //评论
        if (productDetail.getEvaluationNum() == 0 || evaluation == null ||
                StringUtil.isEmpty(evaluation.getText())) {
            evaluatinoLayout.setVisibility(View.GONE);
            emptyComment.setVisibility(View.VISIBLE);
        } else {
            emptyComment.setVisibility(View.GONE);
            evaluatinoLayout.setVisibility(View.VISIBLE);

            evaluationNumberTv.setText("用户评价（" + productDetail.getEvaluationNum() + "）");

            ZR.setCircleImage(commentUserIconIv,
                    evaluation.getPublisher().getAvatar());

            commentUserNameTv.setText(evaluation.getPublisher().getRealname());

            commentTv.setText(evaluation.getText());


            if (evaluation.getPictures() != null && !evaluation.getPictures().isEmpty()) {
                imageLinearLayout2.setVisibility(View.VISIBLE);
                LayoutInflater inflater = (LayoutInflater) imageLinearLayout2.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                // Cleared before inflating so a reload does not append a second set of thumbnails.
                imageLinearLayout2.removeAllViews();
                for (int i = 0; i < evaluation.getPictures().size(); i++) {
                    String imageUrl = evaluation.getPictures().get(i);
                    View view = inflater.inflate(R.layout.image_item, null);
                    ImageView imageView = view.findViewById(R.id.user_icon1);
                    ZR.setImageViewWithRoundCorderAndPreview(imageView, imageUrl, 200);

                    imageLinearLayout2.addView(view);
                }
            } else {
                imageLinearLayout2.setVisibility(View.GONE);
            }

            // A score n shows icon_pj_xx03 on the first n stars and icon_pj_xx04 on the rest; for
            // example, 3 gives three of the first and two of the second. A score outside 0 to 5
            // leaves the stars as they were.
            int score = evaluation.getCompositeScore();
            switch (score) {
                case 0:
                    star1.setImageResource(R.mipmap.icon_pj_xx04);
                    star2.setImageResource(R.mipmap.icon_pj_xx04);
                    star3.setImageResource(R.mipmap.icon_pj_xx04);
                    star4.setImageResource(R.mipmap.icon_pj_xx04);
                    star5.setImageResource(R.mipmap.icon_pj_xx04);
                    break;
                case 1:
                    star1.setImageResource(R.mipmap.icon_pj_xx03);
                    star2.setImageResource(R.mipmap.icon_pj_xx04);
                    star3.setImageResource(R.mipmap.icon_pj_xx04);
                    star4.setImageResource(R.mipmap.icon_pj_xx04);
                    star5.setImageResource(R.mipmap.icon_pj_xx04);
                    break;
                case 2:
                    star1.setImageResource(R.mipmap.icon_pj_xx03);
                    star2.setImageResource(R.mipmap.icon_pj_xx03);
                    star3.setImageResource(R.mipmap.icon_pj_xx04);
                    star4.setImageResource(R.mipmap.icon_pj_xx04);
                    star5.setImageResource(R.mipmap.icon_pj_xx04);
                    break;
                case 3:
                    star1.setImageResource(R.mipmap.icon_pj_xx03);
                    star2.setImageResource(R.mipmap.icon_pj_xx03);
                    star3.setImageResource(R.mipmap.icon_pj_xx03);
                    star4.setImageResource(R.mipmap.icon_pj_xx04);
                    star5.setImageResource(R.mipmap.icon_pj_xx04);
                    break;
                case 4:
                    star1.setImageResource(R.mipmap.icon_pj_xx03);
                    star2.setImageResource(R.mipmap.icon_pj_xx03);
                    star3.setImageResource(R.mipmap.icon_pj_xx03);
                    star4.setImageResource(R.mipmap.icon_pj_xx03);
                    star5.setImageResource(R.mipmap.icon_pj_xx04);
                    break;
                case 5:
                    star1.setImageResource(R.mipmap.icon_pj_xx03);
                    star2.setImageResource(R.mipmap.icon_pj_xx03);
                    star3.setImageResource(R.mipmap.icon_pj_xx03);
                    star4.setImageResource(R.mipmap.icon_pj_xx03);
                    star5.setImageResource(R.mipmap.icon_pj_xx03);
                    break;
            }
        }

        // Only the first transaction mode in the list sets the label, because the loop breaks
        // after one pass. Modes 2 and 13 share a label, and an unlisted first mode leaves the
        // previous text.
        if(productDetail.getTranscationModes() == null) {
            mailMarkTv.setVisibility(View.GONE);
        } else {
            for(int mode : productDetail.getTranscationModes()) {
                switch (mode) {
                    case 1:
                        mailMarkTv.setText("包邮");
                        break;
                    case 2:
                        mailMarkTv.setText("线上");
                        break;
                    case 3:
                        mailMarkTv.setText("自提");
                        break;
                    case 11:
                        mailMarkTv.setText("上门");
                        break;
                    case 12:
                        mailMarkTv.setText("到店");
                        break;
                    case 13:
                        mailMarkTv.setText("线上");
                        break;
                }
                break;
            }
        }

        // The two icons used here are the same ones onClickCollect swaps after the server confirms
        // a change.
        if(productDetail.isMyCollect()) {
            collectIv.setImageResource(R.mipmap.icon_pj_xx);
        } else {
            collectIv.setImageResource(R.mipmap.icon_xqy_sc);
        }

        if(StringUtil.isEmpty(productDetail.getDigiccyRebateRate())) {
            digiccyTextView.setVisibility(View.GONE);
        } else {
            digiccyTextView.setVisibility(View.VISIBLE);
            digiccyTextView.setText(productDetail.getDigiccyRebateRate());
        }

        if(productDetail.getVideoIds() == null || productDetail.getVideoIds().isEmpty()) {
            videoPlayLayout.setVisibility(View.GONE);
        } else {
            videoPlayLayout.setVisibility(View.VISIBLE);
            setPlaySource();
        }

        // Try products show the cash price struck through, plus the price divided by
        // CURRENCY_PRICE (default 0.1 when unset) to two decimals with HALF_EVEN rounding. For
        // example, 12.50 / 0.1 gives "125.00". A stored price of zero would make divide throw
        // ArithmeticException.
        if(tryProduct) {
            currencyTv.setVisibility(View.GONE);
            jiyangLayout.setVisibility(View.VISIBLE);
            // Paint.setFlags replaces all existing paint flags with the strike-through flag alone.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            ZR.setCurrentMoney(priceTv, productDetail.getPrice());
            String jiyang = productDetail.getPrice().divide(new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1")),
                    2, RoundingMode.HALF_EVEN).toPlainString();
            jiyangTv.setText(jiyang);
        } else {
            currencyTv.setVisibility(View.VISIBLE);
            jiyangLayout.setVisibility(View.GONE);
            ZR.setCurrentMoney(currencyTv, ZR.getMoneyString(productDetail.getPrice()));
        }

        titleTv.setText(productDetail.getTitle());

        // When launched with OPEN_BUY_DIALOG, the buy flow starts as soon as data arrives, and
        // again after each pull-to-refresh while the extra is set.
        if (getIntent().getBooleanExtra("OPEN_BUY_DIALOG", false)) {
            onClickPurchase(null);
        }

        //用户
        Publisher publisher = productDetail.getPublisher();
        ZR.setUserImageViewWithoutPreview(userIv, publisher.getAvatar(), 100);
        userNameTv.setText(publisher.getRealname());

        // Built as "| ", then the trust level formatted by NumberFormatUtil, then "诺".
        levelTv.setText("| "
                + NumberFormatUtil.formatInteger(publisher.getTrustLevel())
                + "诺");


        // An officially certified publisher shows a certification name instead of the tag row.
        // When no name is given, a default label is used.
        if (publisher.isOfficialCertificated()) {
            tagLayout.setVisibility(View.GONE);
            certificationNameTv.setVisibility(View.VISIBLE);

            if (StringUtil.isEmpty(publisher.getOfficialCertificatedName())) {
                certificationNameTv.setText("官方认证");
            } else {
                certificationNameTv.setText(publisher.getOfficialCertificatedName());
            }

        } else {
            certificationNameTv.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
        }

        updateTags();

        // An empty brief keeps whatever text the view already held.
        if (!StringUtil.isEmpty(publisher.getBrief())) {
            promiseTv.setText(publisher.getBrief());
        }

        final String description = productDetail.getDesc();

        descriptionTv.setText(description);


        webBannerAdapter.setData(productDetail.getPictures());


        setAddressUi();
    }

    /**
     * The cart needs a login; without one, a dialog offers to log in.
     */
    public void gotoShoppingCard(View view) {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ShoppingCartLoginClickListener(this));
            return;
        }
        startActivity(new Intent(this, MyShoppingCartActivity.class));
    }

    @Override
    public void onBackPressed() {
        ZR.hideSoftkeyboard(this);
        super.onBackPressed();
    }

    public void onClickAllComments(View view) {
        final Intent intent = new Intent(this, AllCommentsActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        startActivity(intent);
    }

    /**
     * Adds a chosen SKU to the cart. The guards run in order: data loaded, signed in, not an
     * officially certified account, and not the user's own item. Only then does the SKU dialog
     * open.
     */
    public void onClickCollectAddShoppingCard(View view) {
        if (productDetail == null) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginListener(this));
            return;
        }

        if (ZPreference.getUser().isOfficialCertificated()) {
            ZToast.toast("认证账号暂未开通购买权限");
            return;
        }

        if (ZPreference.getUser().getUserId() == productDetail.getPublisher().getUserId()) {
            ZToast.toast("不能购买自己发布的商品/服务");
            return;
        }
        SkuDialog skuDialog = new SkuDialog(this, productDetail, new SkuDialog.OnSelectConfirm() {
            @Override
            public void onItemSeletec(ProductSKU productSKU) {
                productDetail.setCurrentSku(productSKU);
                // The amount that can still be added is the smaller of stock and buy limit; for
                // example, balance 5 and limit 0 give 0. The product-level balance then picks the
                // message: zero means out of stock, otherwise the holding-limit message.
                long currentProductKucunNumber = Math.min(productSKU.getBalance(), productSKU.getBuyLimit());
                if (currentProductKucunNumber == 0) {
                    if (productDetail.getBalance() == 0) {
                        ZToast.toast("剩余库存不足，无法继续购买");
                    } else {
                        ZToast.toast("您已持有该用户20%发售的诺券,无法继续购买");
                    }
                    return;
                }

                // SKUs without customize templates go straight to the cart API. Others open
                // ConfirmSkuActivity with directBuy false so the templates are filled in first.
                if (Util.isEmpty(productSKU.getCustomizeTemplates())) {

                    final AddShoppingProductRequest productRequest = new AddShoppingProductRequest();
                    productRequest.setProductId(productId);
                    productRequest.setSkuCode(productDetail.getCurrentSku().getSkuCode());
                    APIClient.getInstance().addShoppingCard(productRequest,
                            new ZCallBackWithProgress<RespBody<TotalResponse>>() {
                                @Override
                                public void callBack(RespBody<TotalResponse> respBody) {
                                    if (fail) {
                                        return;
                                    }
                                    redPointTv.setText("" + respBody.data.getTotal());
                                    shoppingNumber = respBody.data.getTotal();
                                    ZToast.toast("加入购物车成功");
                                }
                            });
                    // The badge becomes visible right away, before the add request answers; its
                    // number changes only when the request succeeds.
                    redPointTv.setVisibility(View.VISIBLE);
                } else {
                    final Intent intent = new Intent(ProductActivity.this,
                            ConfirmSkuActivity.class);
                    intent.putExtra("PRODUCT_DETAIL_JSON_STRING",
                            new Gson().toJson(productDetail));
                    intent.putExtra("directBuy", false);
                    intent.putExtra("currentSku",
                            new Gson().toJson(productSKU));
                    startActivity(intent);
                }
            }
        });

        skuDialog.show();

    }

    /**
     * Jumps to the fixed offsets computed in onCreate rather than to measured view positions.
     */
    public void onClickPinglun(View view) {
        nestedScrollView.scrollTo(0, addressTop);
    }

    public void onClickDetail(View view) {
        nestedScrollView.scrollTo(0, addressBottom);
    }

    /**
     * Opens a map app at the closest address with a geo URI: latitude, comma, longitude, then
     * "?q=" and the URL-encoded address.
     */
    public void onClickLoation(View view) {
        if (clostServerAddress == null) {
            return;
        }

        String name = Uri.encode(clostServerAddress.getAddress());

        final Uri gmmIntentUri = Uri.parse("geo:" + clostServerAddress.getLatitude()
                + "," + clostServerAddress.getLongitude()
                + "?q=" + name);


        final Intent intent = new Intent(Intent.ACTION_VIEW);

        final Intent chooser = Intent.createChooser(intent, "请选择地图软件");

        intent.setData(gmmIntentUri);

        // The chooser is shown only when some app can handle the view intent, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    /**
     * Opens a private chat with the publisher. The guards run in order: double-click, data loaded,
     * signed in, not self, and chat not forbidden.
     */
    public void onClickChat(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (productDetail == null) {
            return;
        }

        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginClickListener2(this));
            return;
        }

        if (ZPreference.getUserId() == productDetail.getPublisher().getUserId()) {
            ZToast.toast("不能和自己聊天");
            return;
        }

        if (ZPreference.isChatForbidden()) {
            ZToast.toast("暂时无法聊天，请联系客服");
            return;
        }


        final User user = ZPreference.getUser();

        RongIMClient.ConnectionStatusListener.ConnectionStatus currentStatus = RongIMClient.getInstance().getCurrentConnectionStatus();

        // When not connected, it connects with the user's token first and opens the chat in
        // onSuccess. Connect errors and a bad token are only logged, so the click then shows
        // nothing.
        if (currentStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            //连接融云
            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode code) {
                    Logger.d("onError" + code);
                }

                @Override
                public void onTokenIncorrect() {
                    Logger.d("onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Logger.d("onSuccess" + userid);
                    BaseUser publisher = productDetail.getPublisher();
                    RongIM.getInstance().startPrivateChat(ProductActivity.this,
                            String.valueOf(publisher.getUserId()),
                            publisher.getRealname());
                }

            });
        } else {
            BaseUser publisher = productDetail.getPublisher();
            RongIM.getInstance().startPrivateChat(this,
                    String.valueOf(publisher.getUserId()),
                    publisher.getRealname());
        }
    }

    /**
     * Toggles the collected state on the server. The local flag and icon change only in the
     * success callback, so a failed call leaves both as they were.
     */
    public void onClickCollect(View view) {
        if (productDetail == null) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginClickListener(this));
            return;
        }
        if(productDetail.isMyCollect()) {
            final ProductIdsRequest ids = new ProductIdsRequest();
            // The cancel call takes a list of ids; a one-element list holds this product.
            final ArrayList<Long> idsList = new ArrayList<>(1);
            idsList.add(productId);
            ids.setIds(idsList);
            APIClient.getInstance().cancelCollect(ids, new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody respBody) {
                    if (fail) {
                        return;
                    }

                    productDetail.setMyCollect(false);
                    collectIv.setImageResource(R.mipmap.icon_xqy_sc);
                }
            });
        } else {
            ProductDetailRequestParameter parameter = new ProductDetailRequestParameter(productId);
            APIClient.getInstance().addCollect(parameter, new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody respBody) {
                    if (fail) {
                        return;
                    }

                    productDetail.setMyCollect(true); //设置为收藏
                    collectIv.setImageResource(R.mipmap.icon_pj_xx);
                }
            });
        }

    }

    public void onClickProduct(View view) {
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Publisher 标签
     */
    public void updateTags() {
        // Publishers with no tags get two default tags written into the publisher object before
        // the row is built.
        Publisher publisher = productDetail.getPublisher();
        if (publisher.getTags() == null || publisher.getTags().isEmpty()) {
            ArrayList<UserTag> userTags = new ArrayList<>();
            UserTag userTag = new UserTag();
            userTag.setName("诚信为本");
            UserTag userTag1 = new UserTag();
            userTag1.setName("特色服务");
            userTags.add(userTag);
            userTags.add(userTag1);
            publisher.setTags(userTags);
        }

        // Both containers are emptied before inflating so reloads do not duplicate views.
        userTagLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) userTagLayout.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        for (UserTag userTag : publisher.getTags()) {
            View view = inflater.inflate(R.layout.tag_tv, null);
            TextView textView = view.findViewById(R.id.tag_tv);
            textView.setText(userTag.getName());
            view.findViewById(R.id.close_btn).setVisibility(View.GONE);
            userTagLayout.addView(view);
        }
        publisher.getTags().clear();

        imageLinearLayout.removeAllViews();
        if (productDetail.getDetailPictures() == null || productDetail.getDetailPictures().isEmpty()) {
            imageLinearLayout.setVisibility(View.GONE);
        } else {
            imageLinearLayout.setVisibility(View.VISIBLE);

            // A single detail picture is requested at screen width in webp by appending an
            // image-processing query, joined with "?" or "&" depending on whether the URL already
            // has a query. For example, "a.jpg" on a 1080 px screen becomes
            // "a.jpg?x-oss-process=image/resize,w_1080/format,webp". Tapping it previews the
            // unmodified URL.
            if (productDetail.getDetailPictures().size() == 1) {

                String url = productDetail.getDetailPictures().get(0);

                final String finalImageUrl = url;

                if (!url.contains("?")) {
                    url += "?x-oss-process=image/resize,w_" + ScreenUtils.getWidth(this) + "/format,webp";
                } else {
                    url += "&x-oss-process=image/resize,w_" + ScreenUtils.getWidth(this) + "/format,webp";
                }

                ImageView imageView = (ImageView) inflater.inflate(R.layout.image_view_item, null);
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new BitmapImageViewTarget(imageView));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZR.showImageDialog(finalImageUrl);
                    }
                });

                imageLinearLayout.addView(imageView);
            } else {
                // With several pictures, each goes through ZR.setImageViewWithOutCenterCrop,
                // without the resize query and without a tap preview.
                for (int i = 0; i < productDetail.getDetailPictures().size(); i++) {
                    String imageUrl = productDetail.getDetailPictures().get(i);
                    ImageView imageView = (ImageView) inflater.inflate(R.layout.image_view_item, null);

                    ZR.setImageViewWithOutCenterCrop(imageView, imageUrl);
                    imageLinearLayout.addView(imageView);
                }
            }
        }
    }


    public void onClickServerDescription(View view) {
    }

    public void onClickServerInfo(View view) {
    }

    /**
     * Opens the full service address list, passing the list sorted by setAddressUi.
     */
    public void onClickCheck(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (productDetail == null) {
            return;
        }

        Intent intent = new Intent(this, ProductServerAddressListActivity.class);
        intent.putExtra("myList", productDetail.getAddresses());
        startActivity(intent);
    }

    /**
     * Switches the media area from the banner to the video and starts playback. It does nothing
     * when the detail has no videos.
     */
    public void onClickVideo(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (productDetail == null || productDetail.getVideoIds() == null || productDetail.getVideoIds().isEmpty()) {
            return;
        }
        recyclerBanner.setVisibility(View.GONE);
        videoButton.setImageResource(R.mipmap.icon_shipin2);
        imageButton.setImageResource(R.mipmap.icon_tupian1);
        // playing gates the relayout that onConfigurationChanged performs.
        playing = true;

        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.start();

    }

    /**
     * Switches back to the banner and pauses the player. It needs no loaded data since it only
     * touches views.
     */
    public void onClickImage(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        playing = false;
        mAliyunVodPlayerView.pause();
        mAliyunVodPlayerView.setVisibility(View.GONE);
        recyclerBanner.setVisibility(View.VISIBLE);
        videoButton.setImageResource(R.mipmap.icon_shipin1);
        imageButton.setImageResource(R.mipmap.icon_tupian2);

    }

    /**
     * 点击 "立即购买"
     *
     * @param view
     */
    public void onClickPurchase(View view) {

        // Uses the same guard order as the add-to-cart flow: data loaded, signed in, not a
        // certified account, not the user's own item.
        if (productDetail == null) {
            return;
        }

        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginClickListener(this));
            return;
        }

        if (ZPreference.getUser().isOfficialCertificated()) {
            ZToast.toast("认证账号暂未开通购买权限");
            return;
        }

        if (ZPreference.getUser().getUserId() == productDetail.getPublisher().getUserId()) {
            ZToast.toast("不能购买自己发布的商品/服务");
            return;
        }

        purcharse();

    }

    /**
     * In select mode it hands the detail object itself, not JSON, to ShareSelectProductActivity.
     * Otherwise it runs the SKU dialog for a direct purchase.
     */
    private void purcharse() {

        if(selectProduct) {
            Intent intent = new Intent(this, ShareSelectProductActivity.class);
            intent.putExtra("object", productDetail);
            startActivity(intent);
        } else {
            SkuDialog skuDialog = new SkuDialog(this, productDetail, new SkuDialog.OnSelectConfirm() {
                @Override
                public void onItemSeletec(ProductSKU productSKU) {
                    // Logs an analytics event with the title and price (e.g. "12.5元") on every
                    // confirm, before the stock checks run.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("商品", productDetail.getTitle());
                    map.put("价格", productDetail.getPrice() + "元");
                    ZR.talkDataEvent(ProductActivity.this, "产品页面点击了购买", map);
                    // Zero or negative stock stops the purchase. For publishers without official
                    // certification, a buy limit of 0 also stops it with the holding-limit
                    // message.
                    if (productSKU.getBalance() <= 0) {
                        ZToast.toast("剩余库存不足，无法继续购买");
                        return;
                    }

                    if (!productDetail.getPublisher().isOfficialCertificated() && productSKU.getBuyLimit() == 0) {
                        if (productSKU.getBalance() == 0) {
                            ZToast.toast("剩余库存不足，无法继续购买");
                        } else {
                            ZToast.toast("您已持有该用户20%发售的诺券,无法继续购买");
                        }
                        return;
                    }


                    // The SKU is stored before either branch so clickPurchase's JSON carries it.
                    // directBuy true marks the purchase path, as opposed to false from the cart
                    // flow.
                    productDetail.setCurrentSku(productSKU);
                    if (Util.isEmpty(productSKU.getCustomizeTemplates())) {
                        clickPurchase();
                    } else {
                        final Intent intent = new Intent(ProductActivity.this,
                                ConfirmSkuActivity.class);
                        intent.putExtra("PRODUCT_DETAIL_JSON_STRING",
                                new Gson().toJson(productDetail));
                        intent.putExtra("directBuy", true);
                        intent.putExtra("currentSku",
                                new Gson().toJson(productSKU));
                        startActivity(intent);
                    }
                }
            });

            skuDialog.show();
        }
    }

    /**
     * Opens the publisher's profile by user id once data is loaded.
     */
    public void onClickUser(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (productDetail == null) {
            return;
        }
        final Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("USER_ID", productDetail.getPublisher().getUserId());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // The player sees keys first. When its onKeyDown returns false, the activity returns
            // false and skips super, so Activity's default handling, including back, does not run
            // for that key.
            boolean result = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!result) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * EventBus delivers cart totals on the main thread. Only the badge text and count change here,
     * not its visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TotalResponse respBody) {
        redPointTv.setText("" + respBody.getTotal());
        shoppingNumber = respBody.getTotal();
    }


    /**
     * 分享到微信
     */
    private void shareMyOwn(final int pos) {
        // The shared link carries the user id and product id. zoneType=3 is added for try products
        // and takes priority over zoneType=4 for exchange.
        final WXWebpageObject textObj = new WXWebpageObject();
        String url = "https://h5.shop.example/product?app=android&userId=" + ZPreference.getUserId() + "&productId=" + productId;

        if (tryProduct) {
            url += "&zoneType=3";
        } else if (isExchange) {
            url += "&zoneType=4";
        }

        textObj.webpageUrl = url;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        final WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = productDetail.getTitle();

        if (StringUtil.isEmpty(productDetail.getDesc())) {
            msg.description = productDetail.getTitle();
        } else {
            msg.description = productDetail.getDesc();
        }


        // The first banner picture becomes the thumbnail; with no pictures the URL stays empty.
        String imageUrl = "";
        if (productDetail.getPictures() != null && !productDetail.getPictures().isEmpty()) {
            imageUrl = productDetail.getPictures().get(0);
        }

        // Only the first "https" is replaced with "http" before loading.
        if (imageUrl != null && imageUrl.startsWith("https")) {
            imageUrl = imageUrl.replaceFirst("https", "http");
        }
        final String finalImageUrl = imageUrl;
        Glide.with(this)
                .asBitmap()
                .load(finalImageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        int THUMB_SIZE = 150;

                        // The thumbnail is scaled to 150 by 150 with filtering, ignoring the
                        // source aspect ratio, then converted to bytes for the message.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);


                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        //构造一个Req
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // Positions 1, 2 and 3 map to chat session, timeline and favorites; any
                        // other value leaves the request's default scene.
                        switch (pos) {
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
                        //调用api接口，发送数据到微信
                        iwxapi.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // When no picture URL exists, the failed load is answered with a blank 150
                        // by 150 bitmap so the share still goes out. A non-empty URL that fails to
                        // load sends nothing.
                        if (StringUtil.isEmpty(finalImageUrl)) {
                            onResourceReady(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888), null);
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void showShareDialog() {

        // The position chosen in ShareDialog is passed to shareMyOwn, which maps it to a WeChat
        // scene.
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.OnSelectConfirm() {
            @Override
            public void onItemSeletec(int position) {
                shareMyOwn(position);
            }
        });

        dialog.show();
    }

    /**
     * Opens a customer service chat with the fixed target id "service_1", connecting first when
     * the client is not connected. Connect errors are only logged.
     */
    final void startCustomService() {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginClickListener5(this));
            return;
        }

        final User user = ZPreference.getUser();

        if (RongIMClient.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            //连接融云
            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode code) {
                    Logger.d("onError" + code);
                }

                @Override
                public void onTokenIncorrect() {
                    Logger.d("onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    RongIM.getInstance().startPrivateChat(ProductActivity.this, "service_1", "客服");
                }
            });
        } else {
            RongIM.getInstance().startPrivateChat(this, "service_1", "客服");
        }
    }

    /**
     * Feedback needs a login; otherwise a dialog offers to log in.
     */
    final void startFeedBack() {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new ProductLoginClickListener(this));
            return;
        }
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive. onDestroy removes
     * messages with code 4 and drops the handler.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<ProductActivity> mActivty;

        public PlayerHandler(ProductActivity activity) {
            mActivty = new WeakReference<ProductActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {

            ProductActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                }
            }
        }
    }


    /**
     * Shows the service and feedback popup anchored to the menu button, once data is loaded.
     */
    public void onClickMenu(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (productDetail == null) {
            return;
        }
        window.showBashOfAnchor(menuButton, layoutGravity, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A hidden banner means video mode, so only then does the player get relayouted and
        // resumed.
        if (recyclerBanner.getVisibility() == View.GONE) {
            updatePlayerViewMode();
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onResume();
            }
        }
    }

    /**
     * 更新播放模式，
     */
    private void updatePlayerViewMode() {
        // Lays out the page for the current orientation.
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            // In portrait the player height returns to the screen width, the page chrome and
            // refresh layout come back, and the player's own back button is hidden.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //设置为竖屏模式
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                params.height = ScreenUtils.getWidth(this);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                detailLayout.setVisibility(View.VISIBLE);
                toolbarView.setVisibility(View.VISIBLE);

                mAliyunVodPlayerView.mControlView.mTitlebarBackBtn.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置为横屏模式
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    mAliyunVodPlayerView.setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }


                ViewGroup.LayoutParams params = mAliyunVodPlayerView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                detailLayout.setVisibility(View.GONE);
                mAliyunVodPlayerView.mControlView.mTitlebarBackBtn.setVisibility(View.VISIBLE);
                toolbarView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Returns true for a fixed set of device names, two of which must also match a manufacturer;
     * those devices skip the landscape full-screen flags. The result is logged on each call.
     */
    protected boolean isStrangePhone() {
        boolean strangePhone = true;
        String device = Build.DEVICE;
        if ("mx5".equalsIgnoreCase(device)
                || "Redmi Note2".equalsIgnoreCase(device)
                || "Z00A_1".equalsIgnoreCase(device)
                || "hwH60-L02".equalsIgnoreCase(device)
                || "hermes".equalsIgnoreCase(device)
                //meitu
                || ("V4".equalsIgnoreCase(device) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                //Meizu
                || ("m1metal".equalsIgnoreCase(device) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            strangePhone = true;
        } else {
            strangePhone = false;
        }
        VcPlayerLog.e("dev1115 ", " Build.Device = " + device + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relayouts only while the video is shown, so rotating in image mode leaves the page as it
        // is.
        if (playing) {
            updatePlayerViewMode();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether or not the video is playing.
        updatePlayerViewMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regToWx();

        // The flags are read before setContentView and initViews, because initViews labels the
        // button from isExchange and selectProduct.
        selectProduct = getIntent().getBooleanExtra("SELECT_PRODUCT", false);
        tryProduct = getIntent().getBooleanExtra("TRY_PRODUCT", false);

        fromPublishHistory = getIntent().getBooleanExtra("PUBLISH_HISTORY", false);

        productId = getIntent().getLongExtra("PRODUCT_ID", 0L);
        showUserId = getIntent().getLongExtra("ShOW_USER_ID", 0L);
        isExchange = getIntent().getBooleanExtra("IS_EXCHANGE", false);

        viewModel = ViewModelProviders.of(this).get(AdvertiseActivityModel.class);
        setContentView(com.bratelor.promise.R.layout.activity_product);

        // Offsets derived from screen width; for example, 1080 px gives addressTop 1080 and
        // addressBottom 1380.
        addressBottom = com.bratelor.promise.util.ScreenUtils.getScreenWidth(this) + 300;
        addressTop = com.bratelor.promise.util.ScreenUtils.getScreenWidth(this);

        // Binding must come before initViews and initAliyunPlayerView, which both use bound views.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; onMessageEvent depends on it.
        EventBus.getDefault().register(this);

        initViews();

        initAliyunPlayerView();

        // The request is asynchronous, so the rest of onCreate runs with productDetail still null.
        loadProduct();

        setData();

        StatusbarUtil.immersive(this, Color.BLACK, 0.1f);
        // The header starts transparent, with the middle title and the second back and menu set
        // hidden; the scroll listener fades them in.
        toolbarView.setBackgroundColor(0);
        middleLayout.setAlpha(0);
        backIv2.setAlpha(0);
        secondMenuLayout.setAlpha(0);

        // Drives the header fade and the tab highlight from the scroll position.
        final NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
            /**
             * 当前滚动距离
             */
            int lastScrollY = 0;
            /**
             * 透明度最大值时滚动距离临界点
             */
            int h = SmartUtil.dp2px(170);
            /**
             * 标题栏背景颜色
             */
            int color = 0x00FFFFFF & Color.WHITE;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            lastScrollY = scrollY;

            // Below the threshold h (170 dp in px), the middle alpha is scrollY/h. In the first
            // half the first back and menu set fades out; in the second half the second set fades
            // in. With h = 510, scrollY 100 gives middle ≈0.196 and first set 1 - 100/255 ≈ 0.608,
            // while scrollY 400 gives second set (400 - 255)/255 ≈ 0.569.
            if (lastScrollY < h) { // 当滑动距离小于临界点时进行渐变操作
                mScrollY = Math.min(h, lastScrollY);
                mScrollY = mScrollY > h ? h : mScrollY;
                middleLayout.setAlpha(mScrollY * 1.0f / h);
                if (lastScrollY < (h / 2)) {
                    Logger.d("alpha: " + (1.0f - ((mScrollY * 1.0f) / (h / 2))));
                    backIv.setAlpha(1.0f - ((mScrollY * 1.0f) / (h / 2)));
                    firstMenuLayout.setAlpha(1.0f - ((mScrollY * 1.0f) / (h / 2)));
                    backIv2.setAlpha(0.0f);
                    secondMenuLayout.setAlpha(0.0f);
                } else {
                    Logger.d("alpha2: " + (((mScrollY - (h / 2)) * 1.0f) / (h / 2)));
                    backIv2.setAlpha(((mScrollY - (h / 2)) * 1.0f) / (h / 2));
                    secondMenuLayout.setAlpha(((mScrollY - (h / 2)) * 1.0f) / (h / 2));
                    backIv.setAlpha(0.0f);
                    firstMenuLayout.setAlpha(0.0f);
                }
                // The alpha byte mScrollY*255/h is shifted into the top 8 bits and OR-ed with
                // white whose alpha is zero. For example, scrollY 100 with h 510 gives alpha 50,
                // so the color is 0x32FFFFFF. From h onward no update runs, so the header keeps
                // its last value.
                toolbarView.setBackgroundColor(((mScrollY * 255 / h) << 24) | color);
            }


                // Highlights one tab by offset: from addressBottom the detail tab, from addressTop
                // the comment tab, and above 100 but below addressTop the product tab. At 100 or
                // less the previous highlight stays.
                if (lastScrollY >= addressBottom) {
                    productTv.setTextColor(ZR.getColor(R.color.color_333333));
                    productDivider.setVisibility(View.GONE);
                    pinglunTv.setTextColor(ZR.getColor(R.color.color_333333));
                    pinglunDivider.setVisibility(View.GONE);
                    detailTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                    detailDivider.setVisibility(View.VISIBLE);
                } else if (lastScrollY >= addressTop) {
                    productTv.setTextColor(ZR.getColor(R.color.color_333333));
                    productDivider.setVisibility(View.GONE);
                    pinglunTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                    pinglunDivider.setVisibility(View.VISIBLE);
                    detailTv.setTextColor(ZR.getColor(R.color.color_333333));
                    detailDivider.setVisibility(View.GONE);
                } else if (lastScrollY < addressBottom && lastScrollY > addressTop) {
                    productTv.setTextColor(ZR.getColor(R.color.color_333333));
                    productDivider.setVisibility(View.GONE);
                    pinglunTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                    pinglunDivider.setVisibility(View.VISIBLE);
                    detailTv.setTextColor(ZR.getColor(R.color.color_333333));
                    detailDivider.setVisibility(View.GONE);
                } else if (lastScrollY < addressTop && lastScrollY > 100) {
                    productTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                    productDivider.setVisibility(View.VISIBLE);
                    pinglunTv.setTextColor(ZR.getColor(R.color.color_333333));
                    pinglunDivider.setVisibility(View.GONE);
                    detailTv.setTextColor(ZR.getColor(R.color.color_333333));
                    detailDivider.setVisibility(View.GONE);
                }

                // At the exact bottom the second set and title are shown fully and the first set
                // hidden, since a page shorter than h would otherwise never finish the fade.
                View contentView = v.getChildAt(0);


                // 滚动到底部时标题栏完全显示
                if (lastScrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
                    backIv2.setAlpha(1);
                    secondMenuLayout.setAlpha(1);
                    middleLayout.setAlpha(1);
                    backIv.setAlpha(0);
                    firstMenuLayout.setAlpha(0);
                }

            }
        };

        nestedScrollView.setOnScrollChangeListener(onScrollChangeListener);
    }

    private void setData() {
        // Pull-to-refresh reruns loadProduct, whose callback ends the refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadProduct();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the cart badge each time the screen becomes visible to a signed-in user. A
        // failure or a total of zero hides it.
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getShoppingCartCartData(new ZCallBackWithFail<RespBody<TotalResponse>>() {
                @Override
                public void callBack(RespBody<TotalResponse> totalResponseRespBody) {

                    if (fail) {
                        redPointTv.setVisibility(View.GONE);
                        return;
                    }

                    if (totalResponseRespBody.data.getTotal() == 0) {
                        redPointTv.setVisibility(View.GONE);
                    } else {
                        redPointTv.setVisibility(View.VISIBLE);
                        redPointTv.setText("" + totalResponseRespBody.data.getTotal());
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses and stops the player only in video mode, matching onResume.
        if (recyclerBanner.getVisibility() == View.GONE) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.pause();
                mAliyunVodPlayerView.onStop();
            }
        }

    }



    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Re-reads exchange, id, try and showUserId from the new intent; select and
        // publish-history flags keep their earlier values. getExtras() must be non-null here.
        isExchange = intent.getExtras().getBoolean("IS_EXCHANGE", false);
        productId = intent.getExtras().getLong("PRODUCT_ID");
        tryProduct = intent.getExtras().getBoolean("TRY_PRODUCT");
        showUserId = intent.getLongExtra("ShOW_USER_ID", 0);

        loadProduct();
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, releases the player, and sets it to null so later
        // null-checked callbacks skip it. It also drops the handler and helper, detaches WeChat
        // and clears Glide's memory cache before super.
        EventBus.getDefault().unregister(this);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if (playerHandler != null) {
            playerHandler.removeMessages(4);
            playerHandler = null;
        }

        if(commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }

        if (iwxapi != null) {
            iwxapi.detach();
        }

        Glide.get(this).clearMemory();
        super.onDestroy();
    }
}

/*
 * Wraps a Retrofit-generated APIInterface behind a shared instance and exposes one method per
 * server endpoint. The private constructor builds the whole network stack once per instance. That
 * stack is an OkHttpClient with a MyDns resolver, a HeaderInterceptor, 60-second timeouts and a
 * TLSSocketFactory, and a Retrofit instance that converts bodies with Gson and can also return
 * RxJava 2 Flowables. Most methods build or forward a request bean, get a fresh Call through
 * getApiInterface and enqueue it, so results arrive later in the caller's callback. Three methods
 * instead return a Flowable that sends nothing until it is subscribed. Callers reach the client
 * through getInstance, and initApiClient swaps in a freshly built instance.
 */
package com.bratelor.promise.retrofit;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.bratelor.promise.server.bean.LoginRequestParameter;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackJiyangWithProgress;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithFailWithoutErrorAlert;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.AdDataRsp;
import com.bratelor.promise.server.req.AddDeviveryRequest;
import com.bratelor.promise.server.req.AddShoppingProductRequest;
import com.bratelor.promise.server.req.BannerRequest;
import com.bratelor.promise.server.req.BrowserIdsRequest;
import com.bratelor.promise.server.req.ChangeProductStatus;
import com.bratelor.promise.server.req.CheckVerifyTextParameter;
import com.bratelor.promise.server.req.DeleteOrders;
import com.bratelor.promise.server.req.DeleteShoppingIdsRequest;
import com.bratelor.promise.server.req.DistributionManageProductDistributorReq;
import com.bratelor.promise.server.req.DistributionProductReq;
import com.bratelor.promise.server.req.DistributionSetProportionReq;
import com.bratelor.promise.server.req.DistributorSellerManagerDetailRsp;
import com.bratelor.promise.server.req.DistributorSellerManagerRsp;
import com.bratelor.promise.server.req.Evaluation;
import com.bratelor.promise.server.req.GetPayTrustTicketsRequestParameter;
import com.bratelor.promise.server.req.GetShoppingCartRedPacketRequestParameter;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.req.JoinRequirementRequestParameter;
import com.bratelor.promise.server.req.MyPublishedInfo;
import com.bratelor.promise.server.req.NewOrderRequestParameter;
import com.bratelor.promise.server.req.OpenFollowListReq;
import com.bratelor.promise.server.req.OrderListReq;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.req.PaginationWithUserIdRequest;
import com.bratelor.promise.server.req.PersonAuthenticationRequestParameter;
import com.bratelor.promise.server.req.PlayVideoAuthReq;
import com.bratelor.promise.server.req.ProductDetailRequestParameter;
import com.bratelor.promise.server.req.ProductEvaluationRequest;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.req.PublishProductRequestParameter;
import com.bratelor.promise.server.req.PublishRequirementRequestParameter;
import com.bratelor.promise.server.req.PublishedHistoryRequest;
import com.bratelor.promise.server.req.RecommendationUserUpdateReq;
import com.bratelor.promise.server.req.RedPacketListReq;
import com.bratelor.promise.server.req.RedPacketReq;
import com.bratelor.promise.server.req.RefundApplyRequest;
import com.bratelor.promise.server.req.SearchProductRequestParameter;
import com.bratelor.promise.server.req.SellScroreRequest;
import com.bratelor.promise.server.req.SellerRequest;
import com.bratelor.promise.server.req.ShoppingCartRequest;
import com.bratelor.promise.server.req.SpecialService;
import com.bratelor.promise.server.req.StatusReq;
import com.bratelor.promise.server.req.TagRequest;
import com.bratelor.promise.server.req.TicketAddProductReq;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.req.UpdateShoppingCartNumberReq;
import com.bratelor.promise.server.req.UploadVideoAuthReq;
import com.bratelor.promise.server.req.UserId;
import com.bratelor.promise.server.req.UserSetInfoReq;
import com.bratelor.promise.server.req.WalletDetailRequest;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.req.zj.ZJAmount;
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.server.req.zj.ZJCodeRequest;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;
import com.bratelor.promise.server.req.zj.ZJPayBankListReq;
import com.bratelor.promise.server.req.zj.ZJPayCardBindReq;
import com.bratelor.promise.server.req.zj.ZJPayDepositReq;
import com.bratelor.promise.server.resp.ActiveAccountRequest;
import com.bratelor.promise.server.resp.AuthCodeRsp;
import com.bratelor.promise.server.resp.BuyerTrustTicketInfo;
import com.bratelor.promise.server.resp.CheckShipperResponse;
import com.bratelor.promise.server.resp.CheckTextResponse;
import com.bratelor.promise.server.resp.Company;
import com.bratelor.promise.server.resp.CompanyListResponse;
import com.bratelor.promise.server.resp.CountResponse;
import com.bratelor.promise.server.resp.CouponItem;
import com.bratelor.promise.server.resp.CreditsResponse;
import com.bratelor.promise.server.resp.CurrentPriceRsp;
import com.bratelor.promise.server.resp.CustomSkuTem;
import com.bratelor.promise.server.resp.DistributionSellerCenterRsp;
import com.bratelor.promise.server.resp.Distributor;
import com.bratelor.promise.server.resp.DistributorManagerDetailRsp;
import com.bratelor.promise.server.resp.DistributorMangerQueryListInfo;
import com.bratelor.promise.server.resp.DistributorProduct;
import com.bratelor.promise.server.resp.FeedBack;
import com.bratelor.promise.server.resp.GeoAddressDeleteReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.GeoAddressNewReq;
import com.bratelor.promise.server.resp.GeoInfo;
import com.bratelor.promise.server.resp.GetShoppingCartRedPacket;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.ImageURl;
import com.bratelor.promise.server.resp.LevelUpResponse;
import com.bratelor.promise.server.resp.LoginResponse;
import com.bratelor.promise.server.resp.OfferId;
import com.bratelor.promise.server.resp.OrderDetailInfo;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.PartServiceRequestParameter;
import com.bratelor.promise.server.resp.PayzjCardBindRsp;
import com.bratelor.promise.server.resp.PayzjQuickCard;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.ProductsItem;
import com.bratelor.promise.server.resp.PublishResponse;
import com.bratelor.promise.server.resp.PublishedRequirement;
import com.bratelor.promise.server.resp.PurchaseProduct;
import com.bratelor.promise.server.resp.RecommendationUserQueryListRsp;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.RedPacketPaginationResponse;
import com.bratelor.promise.server.resp.RefundDetailInfo;
import com.bratelor.promise.server.resp.RefundReason;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.ScoreFriendInfo;
import com.bratelor.promise.server.resp.ScoreTaskAwardRsp;
import com.bratelor.promise.server.resp.ScoreTaskInfoResponse;
import com.bratelor.promise.server.resp.ScoreTransactionListRsp;
import com.bratelor.promise.server.resp.ScoreTrendListRsp;
import com.bratelor.promise.server.resp.SellerBuyItem;
import com.bratelor.promise.server.resp.SellerTrustTicketInfo;
import com.bratelor.promise.server.resp.ShipperResponse;
import com.bratelor.promise.server.resp.SmsIdResponse;
import com.bratelor.promise.server.resp.SnRequestParameter;
import com.bratelor.promise.server.resp.SystemNoticeRsp;
import com.bratelor.promise.server.resp.SystemShareRsp;
import com.bratelor.promise.server.resp.TicketCheckResult;
import com.bratelor.promise.server.resp.TotalResponse;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.UploadVideoAuthRsp;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.UserTagGroup;
import com.bratelor.promise.server.resp.UserWalletDetailGroup;
import com.bratelor.promise.server.resp.VersionUpdateInfo;
import com.bratelor.promise.server.resp.VoucherPublishLimitRsp;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.jiyang.JiyangEmbeddedResponse;
import com.bratelor.promise.server.resp.jiyang.JiyangResponse;
import com.bratelor.promise.server.resp.jiyang.JiyangSellingRootResponse;
import com.bratelor.promise.server.resp.jiyang.ScoreURLInfoList;
import com.bratelor.promise.server.resp.zj.Province;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.server.resp.zj.ZJPayBankSearchReq;
import com.bratelor.promise.server.resp.zj.ZJPayCardGetRsp;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.server.resp.zj.ZJPayDepositRsp;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.TLSSocketFactory;
import com.bratelor.promise.util.ZPreference;

import io.reactivex.Flowable;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ConnectionSpec;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The wrapper methods neither retry, cache nor inspect responses. Each one asks the proxy for a
 * new Call and enqueues it on OkHttp's dispatcher. Success, server error and network failure are
 * all reported only through the callback passed in. On Android, Retrofit delivers enqueued
 * callbacks on the main thread.
 */
public class APIClient {
  /**
   * Null until the first getInstance call. After that, only initApiClient replaces it, each time
   * with a completely new client.
   */
  static private APIClient mInstance;
  /**
   * Set once in the constructor and never reassigned. The wrappers read it through
   * getApiInterface, so every request made through this instance uses this instance's
   * OkHttpClient.
   */
  APIInterface apiInterface;

  /**
   * Uses double-checked creation. The outer null test avoids taking the lock once an instance
   * exists. The inner test, made while holding the class lock, stops two threads that both saw
   * null from each building a client. The first caller pays the cost of constructing the
   * OkHttpClient and Retrofit objects.
   */
  static public APIClient getInstance() {
    if (mInstance == null) {
      synchronized (APIClient.class) {
        if (mInstance == null) {
          APIClient manager = new APIClient();
          mInstance = manager;
        }
      }
    }
    return mInstance;
  }

  /**
   * Unlike getInstance, this always builds a new client and replaces the shared one, even when one
   * already exists. Code that kept the previous APIClient, or the APIInterface it returned, keeps
   * using the old OkHttpClient. Code that calls getInstance afterwards gets the new one. It locks
   * the same class monitor as the creating branch of getInstance.
   */
  static public void initApiClient() {
    synchronized (APIClient.class) {
      APIClient manager = new APIClient();
      mInstance = manager;
    }
  }

  /**
   * Private, so new instances come only from getInstance and initApiClient. Everything is built
   * eagerly here. One instance therefore holds one OkHttpClient, with its connection pool and
   * dispatcher, for its whole lifetime.
   */
  private APIClient() {
    // COMPATIBLE_TLS covers https connections and CLEARTEXT allows plain http. Without CLEARTEXT,
    // an http base URL supplied through the promise.api.url property would be refused at connect
    // time.
    List<ConnectionSpec> specs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    // HeaderInterceptor is added as a network interceptor. It therefore runs on each request
    // actually written to the wire, including follow-up requests for redirects and retries, and
    // sees the final connection's headers. With retryOnConnectionFailure, OkHttp silently tries
    // again after a connection-level failure before reporting onFailure. Each of the three
    // timeouts is 60 seconds, so a stalled read can keep a callback waiting for about a minute.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .dns(new MyDns())
        .connectionSpecs(specs)
        .addNetworkInterceptor(new HeaderInterceptor())
        .retryOnConnectionFailure(true)
        .readTimeout(60L, TimeUnit.SECONDS)
        .connectTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .sslSocketFactory(new TLSSocketFactory(), TLSSocketFactory.DEFAULT_TRUST_MANAGERS)
        .build();
    // The base URL must end in "/". Retrofit rejects a base without it, and relative endpoint
    // paths resolve against the last "/". The system property promise.api.url, when set, points
    // the client at another server (such as a local stand-in).
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("promise.api.url", "https://app.shop.example/api/"))
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient)
        .build();
    // create returns a dynamic proxy, and each call on it yields a new, unexecuted Call or
    // Flowable. A Call can be enqueued only once, so the wrappers request a fresh one every time.
    // The Gson in the Retrofit builder above uses serializeNulls, so any unset reference field of
    // a request bean is sent as an explicit JSON null rather than left out.
    // RxJava2CallAdapterFactory.create() is what lets interface methods return Flowable.
    apiInterface = retrofit.create(APIInterface.class);
  }

  /**
   * Builds an SSLContext that trusts only the single X.509 certificate in assets/bratelor.cer.
   * Returns null if the keystore or context cannot be built, so callers must check for null.
   */
  public SSLContext bratelorCert(Context context) {
    //读取证书
    CertificateFactory cf = null;
    Certificate ca = null;
    InputStream caInput = null;
    // A failure to create the factory, open the asset or parse it is printed and swallowed. In
    // that case ca stays null and the method still continues to the keystore step.
    try {
      cf = CertificateFactory.getInstance("X.509");
      caInput = context.getAssets().open("bratelor.cer");
      ca = cf.generateCertificate(caInput);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // If getAssets().open threw, caInput is still null here. The NullPointerException from close
      // is caught by the catch just below, so it does not escape.
      try {
        caInput.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    try {
      //创建keystore，加载证书
      String keyStoreType = KeyStore.getDefaultType();
      KeyStore keyStore = KeyStore.getInstance(keyStoreType);
      // load(null, null) initialises an empty in-memory keystore. Without it, setCertificateEntry
      // throws KeyStoreException because the store is uninitialised.
      keyStore.load(null, null);
      keyStore.setCertificateEntry("ca", ca);
      //创建TrustManager，信任我们的证书
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Initialising with this keystore makes the factory's trust managers use its entries as
      // trust anchors, instead of the platform's default certificate store.
      tmf.init(keyStore);
      //创建SSLContext，声明证书信任
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered during the handshake. A null
      // SecureRandom selects the default randomness source.
      sslContext.init(null, tmf.getTrustManagers(), null);
      return sslContext;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns this instance's proxy. Called on an instance that initApiClient has since replaced, it
   * still returns the old client's proxy.
   */
  public APIInterface getApiInterface() {
    return apiInterface;
  }


  public void loginWithPhone(LoginRequestParameter parameter, ZCallBackWithProgress<RespBody<LoginResponse>> back) {
    // The bean is passed through unchanged, and the LoginResponse inside RespBody is handed to
    // back. This method does not store anything from the reply.
    getApiInterface().loginWithPhone(parameter).enqueue(back);
  }

  public void loginWithWechat(LoginRequestParameter parameter, ZCallBackWithProgress<RespBody<LoginResponse>> back) {
    // Takes the same request bean type and response type as loginWithPhone, but calls a different
    // interface method.
    getApiInterface().loginWithWechat(parameter).enqueue(back);
  }

  public void boundWechat(String code, ZCallBackWithProgress<RespBody> back) {
    // When StringUtil.isEmpty reports the code empty, the method returns before any request is
    // built. In that case back receives no call at all, so callers waiting on it must not rely on
    // a completion.
    if (StringUtil.isEmpty(code)) return;
    // The bean is created here with only its code set. Every other field is serialised as null.
    LoginRequestParameter parameter = new LoginRequestParameter();
    parameter.setCode(code);
    getApiInterface().boundWechat(parameter).enqueue(back);
  }

  public void wechatCancel(ZCallBackWithProgress<RespBody> back) {
    // The token is read from ZPreference when this method runs and passed as a separate argument,
    // not inside a bean. A token saved after this call does not affect a request already enqueued.
    getApiInterface().wechatCancel(ZPreference.getUserToken()).enqueue(back);
  }

  public Flowable<RespBody> logOut() {
    // Nothing is sent when this returns. Because the adapter factory was made with create(), the
    // HTTP call runs on whichever thread subscribes, unless the caller adds subscribeOn. Each new
    // subscription makes a new request.
    return getApiInterface().loginOut();
  }

  public void getPhoneVerifyCode(String mobile, ZCallBackWithProgress<RespBody<AuthCodeRsp>> back) {
    // Builds a new map with the single key mobile on every call, so concurrent requests never
    // share it.
    HashMap<String, String> options = new HashMap<>();
    options.put("mobile", mobile);
    getApiInterface().getVerifyCode(options).enqueue(back);
  }

  public void checkZJCardBin(ZJCardNumber cardNumber, ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>> back) {
    getApiInterface().checkZJCardBin(cardNumber).enqueue(back);
  }

  public void payDigitalCurrency(OrderSn sn, ZCallBackWithProgress<RespBody> back) {
    // The public name differs from the interface method payDigiccy. The OrderSn bean goes through
    // as it is.
    getApiInterface().payDigiccy(sn).enqueue(back);
  }

  public void checkAccount(ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>> back) {
    // Sends a freshly constructed, empty Company as the body. Because of serializeNulls, its unset
    // reference fields appear as JSON null.
    getApiInterface().accountCheck(new Company()).enqueue(back);
  }

  public void getUrlList(ZCallBackWithProgress<RespBody<ScoreURLInfoList>> back) {
    getApiInterface().getUrlList().enqueue(back);
  }

  public void earnScores(ZCallBackWithProgress<RespBody<CreditsResponse>> back) {
    // Takes no request argument, so whatever identifies the user must come from headers added by
    // the client.
    getApiInterface().earnScores().enqueue(back);
  }

  public void getScoreTaskInfo(ZCallBackWithProgress<RespBody<ScoreTaskInfoResponse>> back) {
    getApiInterface().getScoreTaskInfo().enqueue(back);
  }

  public void getScoreTaskAwardRsp(ZCallBackWithProgress<RespBody<ScoreTaskAwardRsp>> back) {
    getApiInterface().getScoreTaskAwardRsp().enqueue(back);
  }

  public void getFriendsList(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<ScoreFriendInfo>>> back) {
    // Forwards the caller's PaginationRequest unchanged. Page and size handling belong to the
    // caller and the server's PaginationResponse.
    getApiInterface().getFriendList(request).enqueue(back);
  }

  public void getSellingCredits(String data, ZCallBackJiyangWithProgress<JiyangSellingRootResponse> back) {
    // Takes a raw String, which goes to the interface as is. Unlike most methods here, the reply
    // type is not wrapped in RespBody and is delivered to a Jiyang-specific callback.
    // getRecentAsks and getRecentRecords below have the same shape.
    getApiInterface().getSellingCredits(data).enqueue(back);
  }

  public void getRecentAsks(String data, ZCallBackJiyangWithProgress<JiyangEmbeddedResponse> back) {
    getApiInterface().getRecentAsks(data).enqueue(back);
  }

  public void getRecentRecords(String data, ZCallBackJiyangWithProgress<JiyangResponse> back) {
    getApiInterface().getRecentRecords(data).enqueue(back);
  }

  public void getJiYangTradeHistory(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<ScoreTransactionListRsp>>> back) {
    // Although its name shares the Jiyang prefix, this method uses the usual RespBody envelope and
    // a ZCallBackWithProgress.
    getApiInterface().getJiYangTradeHistory(request).enqueue(back);
  }

  public void getBrowseList(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<Product>>> back) {
    getApiInterface().getBrowseList(request).enqueue(back);
  }

  public void delBrowse(BrowserIdsRequest request, ZCallBackWithProgress<RespBody> back) {
    // The browse history ids to remove travel in the caller's BrowserIdsRequest. This method adds
    // nothing to the request.
    getApiInterface().delBrowse(request).enqueue(back);
  }

  public void generateQRcode(String url, ZCallBackWithProgress<RespBody<ImageURl>> back) {
    // Reuses ZJOrderPayZjRsp as the request body and sets only its url. Every other field goes out
    // as null. The reply carries an ImageURl.
    ZJOrderPayZjRsp rsp = new ZJOrderPayZjRsp();
    rsp.setUrl(url);
    getApiInterface().generateQRcode(rsp).enqueue(back);
  }

  public void sellScores(SellScroreRequest request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().sellScores(request).enqueue(back);
  }

  public void getWalletDetails(WalletDetailRequest request, ZCallBackWithProgress<RespBody<List<UserWalletDetailGroup>>> back) {
    // The interface method is spelled getWalletDeltai. The result is a plain list of
    // UserWalletDetailGroup, not a paginated page.
    getApiInterface().getWalletDeltai(request).enqueue(back);
  }

  public void getGeoInfo(ZCallBackWithProgress<RespBody<GeoInfo>> back) {
    getApiInterface().getGeoInfo().enqueue(back);
  }

  public void getAddress(TypeReq req, ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>> back) {
    // The TypeReq is passed through as given, and every matching address comes back in one list.
    getApiInterface().getAddress(req).enqueue(back);
  }

  public void deleteAddress(GeoAddressDeleteReq req, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteAddress(req).enqueue(back);
  }

  public void updateAddress(GeoAddressNewReq req, ZCallBackWithProgress<RespBody> back) {
    // updateAddress and newAddress take the same GeoAddressNewReq. Only newAddress receives the
    // stored GeoAddressInfo in its reply; this one gets a bare RespBody.
    getApiInterface().updateAddress(req).enqueue(back);
  }

  public void newAddress(GeoAddressNewReq req, ZCallBackWithProgress<RespBody<GeoAddressInfo>> back) {
    getApiInterface().newAddress(req).enqueue(back);
  }

  public void postUserHeaderImage(MultipartBody.Part image, ZCallBackWithProgress<RespBody<UploadImageResponse>> back) {
    // Each image upload takes a MultipartBody.Part that the caller has already built, including
    // the form field name, file name and media type.
    getApiInterface().postUserHeaderImage(image).enqueue(back);
  }

  public void postProfileImage(MultipartBody.Part image, ZCallBackWithProgress<RespBody<UploadImageResponse>> back) {
    getApiInterface().postProfileImage(image).enqueue(back);
  }

  public void postProductImage(MultipartBody.Part image, ZCallBackWithFail<RespBody<UploadImageResponse>> back) {
    // Uses ZCallBackWithFail, unlike the other three upload methods, which take
    // ZCallBackWithProgress.
    getApiInterface().postProductImage(image).enqueue(back);
  }

  public void postImage(MultipartBody.Part image, ZCallBackWithProgress<RespBody<UploadImageResponse>> back) {
    // The public name is postImage, but it calls the interface method postIdImage.
    getApiInterface().postIdImage(image).enqueue(back);
  }

  public void getUserRecommendQueryList(ZCallBackWithProgress<RespBody<RecommendationUserQueryListRsp>> back) {
    UserId userId = new UserId();
    // The user id is read from ZPreference at call time and wrapped in a new UserId bean, so the
    // request uses whatever id is stored at that moment.
    userId.setUserId(ZPreference.getUserId());
    getApiInterface().getRecommendQueryList(userId).enqueue(back);
  }

  public void followOrFansList(OpenFollowListReq req, Callback<RespBody<PaginationResponse<User>>> back) {
    // Accepts any retrofit2.Callback, not only the ZCallBack family, so a caller can supply its
    // own plain Callback.
    getApiInterface().followOrFansList(req).enqueue(back);
  }

  public void updateRecommendations(RecommendationUserUpdateReq ids, ZCallBackWithProgress<RespBody> back) {

    getApiInterface().updateRecommendations(ids).enqueue(back);
  }

  //首页请求数据
  public void getProductList(HomeRequestParameter parameter, Callback<RespBody<HomeDataResponse<Product>>> back) {
    // Also takes a plain Callback. The HomeDataResponse inside RespBody is parsed by Gson before
    // it reaches back.
    getApiInterface().getProductList(parameter).enqueue(back);
  }

  public Flowable<ResponseBody> getProductListRx(HomeRequestParameter parameter) {
    // Returns a Flowable of the raw ResponseBody, so Gson does not parse this reply. The
    // subscriber must read the body itself and close it. The interface method is spelled
    // geProductListRx.
    return getApiInterface().geProductListRx(parameter);
  }

  //product detail
  public void getProductDetail(ProductDetailRequestParameter parameter, Callback<RespBody<ProductDetail>> back) {
    // Passes the caller's ProductDetailRequestParameter through unchanged and accepts any plain
    // Callback.
    getApiInterface().getProductDetail(parameter).enqueue(back);
  }

  //修改商品上下架
  public void changeProductStatus(ChangeProductStatus change, ZCallBackWithFail<RespBody<ProductMyListItem>> back) {
    // Replies with the updated ProductMyListItem. productUp below takes the same
    // ChangeProductStatus type but calls a different interface method and gets a bare RespBody.
    getApiInterface().changeProductStatus(change).enqueue(back);
  }

  public Flowable<RespBody<PaginationResponse<String>>> getTopSearchs(PaginationRequest request) {
    // Like logOut, this is a cold Flowable. The request to searchTops runs only on subscription,
    // on the subscribing thread.
    return getApiInterface().searchTops(request);
  }

  //搜索商品
  public void searchProductList(SearchProductRequestParameter parameter, Callback<RespBody<PaginationResponse<Product>>> back) {
    // searchProductList and searchUserList share SearchProductRequestParameter. They differ only
    // in the interface method and in whether Product or User items come back.
    getApiInterface().searchProductList(parameter).enqueue(back);
  }

  //搜索用户
  public void searchUserList(SearchProductRequestParameter parameter, Callback<RespBody<PaginationResponse<User>>> back) {
    getApiInterface().searchUserList(parameter).enqueue(back);
  }

  public void newOrderRequest(NewOrderRequestParameter parameter, ZCallBackWithProgress<RespBody<OrderResponse>> back) {
    // The OrderResponse from the reply is handed to back unchanged.
    getApiInterface().newOrderRequest(parameter).enqueue(back);
  }

  public void queryRecommendationList(PaginationRequest parameter, ZCallBackWithProgress<RespBody<PaginationResponse<ProductsItem>>> back) {
    getApiInterface().queryRecommendationList(parameter).enqueue(back);
  }

  public void queryTagList(ZCallBackWithFail<RespBody<PageTitleItem>> back) {
    // Sends no body. queryHomeTagList below calls a different interface method and sends a
    // zoneType.
    getApiInterface().queryTagList().enqueue(back);
  }

  public void queryHomeTagList(int zoneType, ZCallBackWithFail<RespBody<PageTitleItem>> back) {
    // A new TagRequest is built with only zoneType set from the int argument.
    TagRequest request = new TagRequest();
    request.setZoneType(zoneType);
    getApiInterface().queryHomeList(request).enqueue(back);
  }

  public void getAdvertisementList(ZCallBackWithFail<RespBody<AdDataRsp>> back) {
    // The BannerRequest is left empty, so positionType is serialised as null. The only difference
    // in getAdvertisementListOfMe is that positionType is set to "me".
    BannerRequest request = new BannerRequest();
    getApiInterface().getAdvertisementList(request).enqueue(back);
  }

  public void getAdvertisementListOfMe(ZCallBackWithFail<RespBody<AdDataRsp>> back) {
    BannerRequest request = new BannerRequest();
    request.setPositionType("me");
    getApiInterface().getAdvertisementList(request).enqueue(back);
  }

  public void getMyCollectionList(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<Product>>> back) {
    // The public name says collection, but the call goes to the interface method getCollectList.
    getApiInterface().getCollectList(request).enqueue(back);
  }

  public void getMyRequirements(PaginationRequest request, ZCallBackWithFail<RespBody<PaginationResponse<Requirement>>> back) {
    // getMyRequirements and getAllRequireList share PaginationRequest and the Requirement page
    // type but call different interface methods.
    getApiInterface().getMyRequirements(request).enqueue(back);
  }

  public void getMyPublishedInfo(ZCallBackWithFail<RespBody<MyPublishedInfo>> back) {
    getApiInterface().getMyPublishedInfo().enqueue(back);
  }

  public void cancelOrder(OrderSn request, ZCallBackWithFail<RespBody> back) {
    // cancelOrder and deleteOrder both send the same OrderSn bean. They differ in endpoint and in
    // callback type: ZCallBackWithFail here, ZCallBackWithProgress for deleteOrder.
    getApiInterface().cancelOrder(request).enqueue(back);
  }

  public void deleteOrder(OrderSn request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteOrder(request).enqueue(back);
  }

  public void getVerifyCodeOfEco(ZCallBackWithProgress<RespBody<SmsIdResponse>> back) {
    // Sends no body and replies with an SmsIdResponse.
    getApiInterface().getVerifyCodeOfEco().enqueue(back);
  }

  public void personAuthenticationRequest(PersonAuthenticationRequestParameter parameter, ZCallBackWithFail<RespBody> back) {
    getApiInterface().personAuthenticationRequest(parameter).enqueue(back);
  }

  public void feedBack(FeedBack parameter, ZCallBackWithFail<RespBody> back) {
    getApiInterface().feedBack(parameter).enqueue(back);
  }

  public void publishProduct(PublishProductRequestParameter parameter, ZCallBackWithProgress<RespBody<PublishResponse>> back) {
    // Calls the interface method publishRequest. publishUpdate takes the same parameter type and
    // returns the same PublishResponse.
    getApiInterface().publishRequest(parameter).enqueue(back);
  }

  public void existingCheck(long productId, ZCallBackWithProgress<RespBody<TicketCheckResult>> back) {
    // Wraps the long product id in a new ProductDetailRequestParameter through its constructor.
    ProductDetailRequestParameter p = new ProductDetailRequestParameter(productId);
    getApiInterface().existingCheck(p).enqueue(back);
  }

  public void detailForBuyer(String sn, ZCallBackWithProgress<RespBody<BuyerTrustTicketInfo>> back) {
    // The buyer's view is looked up by sn string, while detailForSeller looks up by product id.
    // Each builds its own single-field bean.
    SnRequestParameter p = new SnRequestParameter();
    p.setSn(sn);
    getApiInterface().detailForBuyer(p).enqueue(back);
  }

  public void detailForSeller(long productId, ZCallBackWithProgress<RespBody<SellerTrustTicketInfo>> back) {
    // Builds a Product bean with only productId set. Every other field is sent as null.
    Product p = new Product();
    p.setProductId(productId);
    getApiInterface().detailForSeller(p).enqueue(back);
  }

  public void getShoppingCartList(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<Product>>> back) {
    // Reads one page of cart items. getShoppingCartCartData and getShoppingCartTotal fetch summary
    // data from other endpoints.
    getApiInterface().getShoppingCartList(request).enqueue(back);
  }

  public void addShoppingCard(AddShoppingProductRequest request, ZCallBackWithProgress<RespBody<TotalResponse>> back) {
    // The reply's TotalResponse comes from the same type that getShoppingCartCartData returns.
    getApiInterface().addShoppingCard(request).enqueue(back);
  }

  public void getShoppingCartCartData(ZCallBackWithFail<RespBody<TotalResponse>> back) {
    // Sends no body and calls the interface method getShoppingCartTtal. It is a different endpoint
    // and reply type from getShoppingCartTotal, which takes a ShoppingCartRequest.
    getApiInterface().getShoppingCartTtal().enqueue(back);
  }

  public void deleteShoppingCart(DeleteShoppingIdsRequest request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteShoppingCart(request).enqueue(back);
  }

  public void publishUpdate(PublishProductRequestParameter parameter, ZCallBackWithProgress<RespBody<PublishResponse>> back) {
    getApiInterface().publishUpdate(parameter).enqueue(back);
  }

  public void publishRequirement(PublishRequirementRequestParameter parameter, ZCallBackWithProgress<RespBody> back) {
    // Unlike publishProduct, this gets a bare RespBody with no publish result.
    getApiInterface().publishRequirement(parameter).enqueue(back);
  }

  public void getAllRequireList(PaginationRequest request, ZCallBackWithFail<RespBody<PaginationResponse<Requirement>>> back) {
    getApiInterface().getRequirementList(request).enqueue(back);
  }

  public void joinRequirement(JoinRequirementRequestParameter parameter, ZCallBackWithProgress<RespBody> back) {
    // Forwards the JoinRequirementRequestParameter unchanged and gets a bare RespBody.
    getApiInterface().joinRequirement(parameter).enqueue(back);
  }

  public void changeRequirementStatus(Requirement requirement, ZCallBackWithProgress<RespBody<Requirement>> back) {
    // Sends the whole Requirement bean as the body and gets the Requirement back from the reply.
    getApiInterface().changeRequirementStatus(requirement).enqueue(back);
  }

  public void getOrderInfoDetail(OrderSn request, ZCallBackWithFail<RespBody<OrderDetailInfo>> back) {
    // There are two overloads that differ only in callback type and call the same interface
    // method. Java picks one from the static type of back, so passing a bare null literal fails to
    // compile as ambiguous.
    getApiInterface().getOrderInfoDetail(request).enqueue(back);

  }

  public void getOrderInfoDetail(OrderSn request, ZCallBackWithNormalProgress<RespBody<OrderDetailInfo>> back) {
    // This overload is identical to the one above apart from the callback type.
    getApiInterface().getOrderInfoDetail(request).enqueue(back);

  }

  public void orderConfirm(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().orderConfirm(sn).enqueue(back);
  }

  public void partConfirm(OrderSn sn, ZCallBackWithProgress<RespBody> back) {
    // The public name partConfirm maps to the interface method partServiceConfirm.
    getApiInterface().partServiceConfirm(sn).enqueue(back);
  }

  public void doneServer(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().doneServer(sn).enqueue(back);
  }

  public void judgeSubmit(OrderSn sn, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().judgeSubmit(sn).enqueue(back);
  }

  public void getOrder(OrderSn sn, ZCallBackWithFail<RespBody<ProductOrderInfo>> back) {
    // Returns a ProductOrderInfo for the given sn, a different reply type from the OrderDetailInfo
    // returned by getOrderInfoDetail.
    getApiInterface().getOrder(sn).enqueue(back);
  }

  public void getMyCouponList(StatusReq req, ZCallBackWithProgress<RespBody<List<CouponItem>>> back) {
    // The StatusReq passed in selects which coupons come back, in one unpaginated list.
    getApiInterface().getMyCouponList(req).enqueue(back);
  }

  public void quickPay(PayzjQuickCard payzjQuickCard, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().quickPay(payzjQuickCard).enqueue(back);
  }

  public void checkText(CheckVerifyTextParameter param, ZCallBack<RespBody<CheckTextResponse>> back) {
    // Takes a ZCallBack, a different callback type from most methods here.
    getApiInterface().checkText(param).enqueue(back);
  }

  public void getRedPaginationList(RedPacketListReq req,
                                   ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>> back) {
    // The interface method is getRedPacketList. Results come in a RedPacketPaginationResponse
    // rather than the usual PaginationResponse.
    getApiInterface().getRedPacketList(req).enqueue(back);
  }

  public void getShipperCode(AddDeviveryRequest req, ZCallBackWithProgress<RespBody<ShipperResponse>> back) {
    // getShipperCode and addShipper both take AddDeviveryRequest. Only getShipperCode returns
    // data, a ShipperResponse.
    getApiInterface().getShipperCode(req).enqueue(back);
  }

  public void getShipperDetail(OrderSn req, ZCallBackWithProgress<RespBody<CheckShipperResponse>> back) {
    getApiInterface().getShipperDetail(req).enqueue(back);
  }

  public void addShipper(AddDeviveryRequest req, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().addShipper(req).enqueue(back);
  }

  public void zjWithDraw(ZJAmount zjAmount, ZCallBackWithProgress<RespBody> back) {
    // The amount travels in the caller's ZJAmount bean, and the reply carries no data.
    getApiInterface().zjWithDraw(zjAmount).enqueue(back);
  }

  public void zjDeposit(ZJPayDepositReq req, ZCallBackWithProgress<RespBody<ZJPayDepositRsp>> back) {
    getApiInterface().zjDeposit(req).enqueue(back);
  }

  public void zjDeleteCard(ZCallBackWithProgress<RespBody> back) {
    // Sends no body, so no card identifier is passed from this side.
    getApiInterface().zjDeleteCard().enqueue(back);
  }

  public void zjActivateCard(ZJCodeRequest request, ZCallBackWithProgress<RespBody> back) {
    // The public name is zjActivateCard, but the interface method is zjActiveCard.
    getApiInterface().zjActiveCard(request).enqueue(back);
  }

  public void deleteQuickPayCard(PayzjQuickCard card, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteQuickPayCard(card).enqueue(back);
  }

  public void quickBoundActive(PayzjQuickCard card, ZCallBackWithProgress<RespBody<PayzjQuickCard>> back) {
    // quickBoundActive and getQuickBoundCardVerifyCode both reply with a PayzjQuickCard, but take
    // different request types.
    getApiInterface().quickBoundActive(card).enqueue(back);
  }

  public void getQuickBoundCardVerifyCode(ZJPayCardBindReq req, ZCallBackWithProgress<RespBody<PayzjQuickCard>> back) {
    getApiInterface().getQuickBoundCardVerifyCode(req).enqueue(back);
  }

  public void getQuickPayList(ZCallBackWithProgress<RespBody<List<PayzjQuickCard>>> back) {
    getApiInterface().getQuickPayList().enqueue(back);
  }

  public void setWithDrawCard(PayzjQuickCard payzjQuickCard, ZCallBackWithProgress<RespBody<PayzjCardBindRsp>> back) {
    getApiInterface().setWithDrawCard(payzjQuickCard).enqueue(back);
  }

  public void zjSearchBank(ZJPayBankSearchReq req, ZCallBackWithProgress<RespBody<List<ZJKeyValueBean>>> back) {
    // zjSearchBank and getZJBankList both return lists of ZJKeyValueBean, but take different
    // request beans.
    getApiInterface().zjSearchBank(req).enqueue(back);
  }

  public void getZJBankList(ZJPayBankListReq req, ZCallBackWithProgress<RespBody<List<ZJKeyValueBean>>> back) {
    getApiInterface().getZJBankList(req).enqueue(back);
  }

  public void zjBindCard(ZJPayCardBindReq req, ZCallBackWithProgress<RespBody<PayzjCardBindRsp>> back) {
    getApiInterface().zjBindCard(req).enqueue(back);
  }

  public void zjBalance(ZCallBackWithFail<RespBody<ZJPayBalanceRsp>> back) {
    // Uses ZCallBackWithFail, unlike most of the ZJ methods, which take ZCallBackWithProgress.
    getApiInterface().zjBalance().enqueue(back);
  }

  public void zjGetPayCardInfo(ZCallBackWithProgress<RespBody<List<ZJPayCardGetRsp>>> back) {
    getApiInterface().zjGetPayCardInfo().enqueue(back);
  }

  public void getCurrentPrice(ZCallBackWithProgress<RespBody<CurrentPriceRsp>> back) {
    getApiInterface().getCurrentPrice().enqueue(back);
  }

  public void getTrustPayTickets(GetPayTrustTicketsRequestParameter parameter, ZCallBackWithProgress<RespBody<List<TrustTicketsResponse>>> back) {
    // The interface method is getAvailableTrustTickets4Pay.
    getApiInterface().getAvailableTrustTickets4Pay(parameter).enqueue(back);
  }

  public void getAvailableRedList(ProductDetailRequestParameter parameter, ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>> back) {
    // Looks up red packets for one product through ProductDetailRequestParameter. The next method
    // does the same for the cart, using its own request type.
    getApiInterface().getAvailableRedList(parameter).enqueue(back);
  }

  public void getAvailableRedListForShoppingCart(GetShoppingCartRedPacketRequestParameter parameter, ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>> back) {
    getApiInterface().getAvailableRedListForShoppingCart(parameter).enqueue(back);
  }

  public void upgradeTrustLevel(ZCallBackWithFail<RespBody<LevelUpResponse>> back) {
    getApiInterface().upgradeTrustLevel().enqueue(back);
  }

  public void getOrderListForRepurchase(OrderListReq req, ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>> back) {
    // Sends false as the first argument to getOrderList. The NoServerCache variant below sends
    // true. Otherwise the two send the same request.
    getApiInterface().getOrderList(false, req).enqueue(back);
  }

  public void getOrderListForRepurchaseNoServerCache(OrderListReq req, ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>> back) {
    getApiInterface().getOrderList(true, req).enqueue(back);
  }

  public void getOrderProgressList(OrderListReq req, ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>> back) {
    // Shares OrderListReq with the order list methods above but calls a separate interface method.
    getApiInterface().getOrderProgressList(req).enqueue(back);
  }

  public void repurchase(OrderSn sn, ZCallBackWithProgress<RespBody<OrderResponse>> back) {
    // repurchase and repurchaseFail both take an OrderSn and reply with an OrderResponse, but call
    // different interface methods.
    getApiInterface().repurchase(sn).enqueue(back);
  }

  public void repurchaseFail(OrderSn sn, ZCallBackWithProgress<RespBody<OrderResponse>> back) {
    getApiInterface().repurchaseFail(sn).enqueue(back);
  }

  public void getFeedBackTags(ZCallBackWithFail<RespBody<List<UserTag>>> back) {
    getApiInterface().getFeedBackTags().enqueue(back);
  }

  public void addTag(SpecialService request, ZCallBackWithProgress<RespBody<SpecialService>> back) {
    // addTag and newTag both send a SpecialService and get one back, but call different interface
    // methods.
    getApiInterface().addTag(request).enqueue(back);
  }

  public void newSpecial(SpecialService service, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().newSpecial(service).enqueue(back);
  }

  public void deleteTag(UserTag request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteTag(request).enqueue(back);
  }

  public void updateShoppingCartNubmer(UpdateShoppingCartNumberReq req, ZCallBack<RespBody> back) {
    // Takes a ZCallBack, like checkText, rather than a progress or fail callback.
    getApiInterface().updateShoppingCartNumber(req).enqueue(back);
  }

  //移除关注
  public void removeRelation(UserId request, ZCallBackWithProgress<RespBody> back) {
    // Takes a UserId the caller has already built, while follow and followCancel build one from a
    // long.
    getApiInterface().removeRelation(request).enqueue(back);
  }

  public void evaluationProduct(ProductEvaluationRequest request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().evaluationProduct(request).enqueue(back);
  }

  public void getProvinceCity(ZCallBackWithProgress<RespBody<List<Province>>> back) {
    getApiInterface().getProvinceCity().enqueue(back);
  }

  public void deleteTrades(DeleteOrders request, ZCallBackWithProgress<RespBody> back) {
    // The public name is plural but calls the interface method deleteTrade, with a DeleteOrders
    // bean.
    getApiInterface().deleteTrade(request).enqueue(back);
  }

  //关注
  public void follow(long userId, ZCallBackWithProgress<RespBody> back) {
    // Builds a new UserId bean holding only the target user's id. followCancel uses the same
    // construction for a different endpoint.
    UserId request = new UserId();
    request.setUserId(userId);
    getApiInterface().follow(request).enqueue(back);
  }

  //取消关注
  public void followCancel(long userId, ZCallBackWithProgress<RespBody> back) {
    UserId request = new UserId();
    request.setUserId(userId);
    getApiInterface().followCancel(request).enqueue(back);
  }


  //获取用户详细信息
  public void getUser(ZCallBackWithFail<RespBody<User>> back) {
    // Sends no body. getUserDetail below sends an explicit UserId and returns the same User type.
    getApiInterface().getUser().enqueue(back);
  }

  //获取用户信息
  public void getUserDetail(long id, ZCallBackWithFail<RespBody<User>> back) {
    UserId request = new UserId();
    // A new UserId is built from the long argument, so a caller passing 0 sends an id of 0 rather
    // than omitting it.
    request.setUserId(id);
    getApiInterface().getUserDetail(request).enqueue(back);
  }

  //设置用户头像 个人简介
  public void updateUserAvartaOrBrief(UserSetInfoReq req, ZCallBackWithProgress<RespBody> back) {
    // The UserSetInfoReq is passed through unchanged, and the reply carries no data.
    getApiInterface().updateUserAvartaOrBrief(req).enqueue(back);
  }

  public void canAddExperienceList(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<ProductMyListItem>>> back) {
    // Pages through ProductMyListItem entries. addTryProducts then submits chosen items in a
    // TicketAddProductReq.
    getApiInterface().canAddExperienceList(request).enqueue(back);
  }

  public void addTryProducts(TicketAddProductReq req, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().addTryProducts(req).enqueue(back);
  }

  public void deleteSpecailService(SpecialService service, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().deleteSpecailService(service).enqueue(back);
  }

  /**
   * Sends the given Company bean as the request and gets back a CustomSkuTem.
   */
  public void customizeTemplateList(Company company, ZCallBackWithFail<RespBody<CustomSkuTem>> back) {
    getApiInterface().customizeTemplateList(company).enqueue(back);
  }

  public void versionCheck(ZCallBackWithFail<RespBody<VersionUpdateInfo>> back) {
    JsonObject object = new JsonObject();
    // The body is a Gson JsonObject with one property, version, set to the literal string in this
    // line. The VersionUpdateInfo in the reply goes to back.
    object.addProperty("version", "2.5.0");
    getApiInterface().versionCheck(object).enqueue(back);
  }

  public void getOfficalProducts(PaginationRequest request, ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>> back) {
    getApiInterface().getOfficalProducts(request).enqueue(back);
  }

  public void refund(RefundApplyRequest request, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().refund(request).enqueue(back);
  }

  public void brokersRecord(PaginationWithUserIdRequest request, ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>> back) {
    // brokersRecord and brokerRecord take the same request type and return the same page type, but
    // call different interface methods.
    getApiInterface().brokersRecord(request).enqueue(back);
  }

  public void brokerRecord(PaginationWithUserIdRequest request, ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>> back) {
    getApiInterface().brokerRecord(request).enqueue(back);
  }

  public void getSellerBuyRecords(PaginationWithUserIdRequest request, ZCallBackWithFail<RespBody<PaginationResponse<SellerBuyItem>>> back) {
    getApiInterface().getSellerBuyRecords(request).enqueue(back);
  }

  public void refundAgree(OrderSn sn, ZCallBackWithFail<RespBody<OrderResponse>> back) {
    // Among the refund and exchange methods, only refundAgree receives an OrderResponse. The
    // others get a bare RespBody.
    getApiInterface().refundAgree(sn).enqueue(back);
  }

  public void refundDeny(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().refundDeny(sn).enqueue(back);
  }

  public void refundFail(OrderSn sn, ZCallBackWithProgress<RespBody> back) {
    // Unlike its neighbours, this uses ZCallBackWithProgress.
    getApiInterface().refundFail(sn).enqueue(back);
  }

  public void refundCancel(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().refundCancel(sn).enqueue(back);
  }

  public void exchangeAgree(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().exchangeAgree(sn).enqueue(back);
  }

  public void exchangeDeny(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().exchangeDeny(sn).enqueue(back);
  }

  public void activeAccount(ActiveAccountRequest request, ZCallBackWithFail<RespBody> back) {
    getApiInterface().activeAccount(request).enqueue(back);
  }

  public void exchangeCancel(OrderSn sn, ZCallBackWithFail<RespBody> back) {
    getApiInterface().exchangeCancel(sn).enqueue(back);
  }

  public void queryPublishedProduct(long request, ZCallBackWithFail<RespBody<List<Product>>> back) {
    // Wraps the long in a new UserId. The list comes back whole, not paginated.
    // queryPublishedRequirement works the same way for requirements.
    UserId r = new UserId();
    r.setUserId(request);
    getApiInterface().queryPublishedProduct(r).enqueue(back);
  }

  public void queryPublishedRequirement(long request, ZCallBackWithFail<RespBody<List<Requirement>>> back) {
    UserId r = new UserId();
    r.setUserId(request);
    getApiInterface().queryPublishedRequirement(r).enqueue(back);
  }

  public void getAllProductComments(PaginationRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<Evaluation>>> back) {
    // getAllProductComments takes a plain PaginationRequest, while getMyComments takes a
    // PaginationWithUserIdRequest.
    getApiInterface().getAllProductComments(request).enqueue(back);
  }

  public void getMyComments(PaginationWithUserIdRequest request, ZCallBackWithProgress<RespBody<PaginationResponse<Evaluation>>> back) {
    getApiInterface().getMyComments(request).enqueue(back);
  }

  public void getTagList(ZCallBackWithProgress<RespBody<List<UserTagGroup>>> back) {
    // The public name is getTagList, but the interface method is getChooseList.
    getApiInterface().getChooseList().enqueue(back);
  }

  public void newTag(SpecialService request, ZCallBackWithProgress<RespBody<SpecialService>> back) {
    getApiInterface().newTag(request).enqueue(back);
  }

  public void getOrderListForRedPacket(RedPacketReq req, ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>> back) {
    // The interface method is getRedpacketOrderList, and its request type is RedPacketReq, not
    // OrderListReq.
    getApiInterface().getRedpacketOrderList(req).enqueue(back);
  }

  public void getSpecialList(ZCallBackWithProgress<RespBody<List<SpecialService>>> back) {
    getApiInterface().getSpecialList().enqueue(back);
  }

  public void getUserTradeList(long userId, ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>> back) {
    // Builds the OrderListReq through its single-argument constructor, with the user id.
    OrderListReq req = new OrderListReq(userId);
    getApiInterface().getUserTradeList(req).enqueue(back);
  }

  public void payByZJ(ZJOrderPayReq payReq, ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>> back) {
    // Uses ZCallBackWithNormalProgress, one of only two places that do. The other is an overload
    // of getOrderInfoDetail.
    getApiInterface().payByZJ(payReq).enqueue(back);
  }

  public void getPublishLimit(ZCallBackWithFail<RespBody<VoucherPublishLimitRsp>> back) {
    getApiInterface().getPublishLimit().enqueue(back);
  }

  public void addCollect(ProductDetailRequestParameter parameter, ZCallBackWithProgress<RespBody> back) {
    // Adding sends one product through ProductDetailRequestParameter. cancelCollect sends a
    // ProductIdsRequest.
    getApiInterface().addCollect(parameter).enqueue(back);
  }

  public void cancelCollect(ProductIdsRequest parameter, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().cancelCollect(parameter).enqueue(back);
  }

  public void myPublishedWithDistribution(PublishedHistoryRequest request, ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>> back) {
    // Same as the overload below with withDistribution set to false.
    getApiInterface().myProlistWithWithDistribution(false, request).enqueue(back);
  }

  public void myPublishedWithDistribution(boolean withDistribution, PublishedHistoryRequest request, ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>> back) {
    // Passes the boolean straight through as the first argument of myProlistWithWithDistribution.
    getApiInterface().myProlistWithWithDistribution(withDistribution, request).enqueue(back);
  }

  public void setProportions(DistributionSetProportionReq req, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().setProportions(req).enqueue(back);
  }

  public void getDistributorDetail(UserId id, ZCallBackWithProgress<RespBody<DistributorManagerDetailRsp>> back) {
    getApiInterface().getDistributorDetail(id).enqueue(back);
  }

  public void sellerCenter(ZCallBackWithFail<RespBody<DistributionSellerCenterRsp>> back) {
    getApiInterface().sellerCenter().enqueue(back);
  }

  public void manageDistributor(DistributionManageProductDistributorReq id, ZCallBackWithFail<RespBody> back) {
    // The public name manageDistributor maps to an interface method of the same name, using a
    // DistributionManageProductDistributorReq.
    getApiInterface().manageDistributor(id).enqueue(back);
  }

  public void cancelSelling(OfferId id, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().cancelSelling(id).enqueue(back);
  }

  public void productUp(ChangeProductStatus status, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().productUp(status).enqueue(back);
  }

  public void sellerManager(SellerRequest id, ZCallBackWithFail<RespBody<PaginationResponse<DistributorSellerManagerRsp>>> back) {
    getApiInterface().sellerManager(id).enqueue(back);
  }

  public void managerDetail(UserId id, ZCallBackWithProgress<RespBody<DistributorSellerManagerDetailRsp>> back) {
    getApiInterface().managerDetail(id).enqueue(back);
  }

  public void myRcToken(UserId id, ZCallBackWithFail<RespBody<User>> back) {
    // The interface method is spelled myRctoken and returns a User.
    getApiInterface().myRctoken(id).enqueue(back);
  }

  public void getDistributorProduct(PaginationRequest id, ZCallBackWithFail<RespBody<PaginationResponse<DistributorProduct>>> back) {
    // The request is a plain PaginationRequest even though the parameter is named id.
    getApiInterface().getDistributorProduct(id).enqueue(back);
  }

  public void getDistributorList(DistributionProductReq id, ZCallBackWithFail<RespBody<PaginationResponse<Distributor>>> back) {
    // Takes a DistributionProductReq and returns a paginated Distributor list.
    getApiInterface().getDistributorList(id).enqueue(back);
  }

  public void getCompanyList(ZCallBackWithFail<RespBody<CompanyListResponse>> back) {
    getApiInterface().getCompanyList().enqueue(back);
  }

  public void getDistributors(PaginationRequest request, ZCallBackWithFail<RespBody<PaginationResponse<DistributorMangerQueryListInfo>>> back) {
    getApiInterface().getDistributors(request).enqueue(back);
  }

  public void getPublishedRequirement(ZCallBackWithFail<RespBody<List<PublishedRequirement>>> back) {
    // Sends no body and calls the interface method getPubilshedRequirement.
    // queryPublishedRequirement looks up by an explicit user id instead.
    getApiInterface().getPubilshedRequirement().enqueue(back);
  }

  public void getPuchaseProduct(PaginationRequest request, ZCallBackWithFail<RespBody<List<PurchaseProduct>>> back) {
    // Takes a PaginationRequest, but the reply is a plain List of PurchaseProduct, not a
    // PaginationResponse.
    getApiInterface().getPurchaseProduct(request).enqueue(back);
  }

  public void getSystemNotice(ZCallBackWithFail<RespBody<SystemNoticeRsp>> back) {
    getApiInterface().getSystemNotice().enqueue(back);
  }

  public void getCreditsCount(ZCallBackWithFail<RespBody<CountResponse>> back) {
    // Returns a count only. getCreditsTrend returns a ScoreTrendListRsp through a progress
    // callback.
    getApiInterface().getCreditsCount().enqueue(back);
  }

  public void getCreditsTrend(ZCallBackWithProgress<RespBody<ScoreTrendListRsp>> back) {
    getApiInterface().getCreditsTrend().enqueue(back);
  }

  public void getRefundDetailInfo(OrderSn sn, ZCallBackWithProgress<RespBody<RefundDetailInfo>> back) {
    getApiInterface().getRefundDetailInfo(sn).enqueue(back);
  }

  public void getRefundReasons(ZCallBackWithProgress<RespBody<List<RefundReason>>> back) {
    // The public name is plural, while the interface method is getRefundReason. It returns a list
    // of RefundReason.
    getApiInterface().getRefundReason().enqueue(back);
  }

  public void getShoppingCartTotal(ShoppingCartRequest request, ZCallBackWithProgress<RespBody<GetShoppingCartRedPacket>> back) {
    // Not the same call as getShoppingCartCartData. This one sends a ShoppingCartRequest and
    // replies with GetShoppingCartRedPacket.
    getApiInterface().getShoppingCartTotal(request).enqueue(back);
  }

  public void orderEndDeliver(OrderSn orderSn, ZCallBackWithProgress<RespBody> back) {
    getApiInterface().orderEndDeliver(orderSn).enqueue(back);
  }

  public void getShareResp(ZCallBackWithFail<RespBody<SystemShareRsp>> back) {
    getApiInterface().getShareResp().enqueue(back);
  }

  public void partServiceRequestParameter(PartServiceRequestParameter request, ZCallBackWithFail<RespBody> back) {
    // The public name ends in Parameter, while the interface method is partServiceRequest.
    getApiInterface().partServiceRequest(request).enqueue(back);
  }

  public void getUploadVideoAuth(UploadVideoAuthReq req, ZCallBackWithFail<RespBody<UploadVideoAuthRsp>> back) {
    // Forwards the UploadVideoAuthReq unchanged and replies with an UploadVideoAuthRsp.
    getApiInterface().getUploadVideoAuth(req).enqueue(back);
  }

  public void getVideoAuth(String videoId, ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>> back) {
    // Builds a new PlayVideoAuthReq with only videoId set. This is the only method here that takes
    // a ZCallBackWithFailWithoutErrorAlert.
    PlayVideoAuthReq req = new PlayVideoAuthReq();
    req.setVideoId(videoId);
    getApiInterface().getVideoAuth(req).enqueue(back);
  }
}

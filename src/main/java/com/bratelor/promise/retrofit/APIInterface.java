package com.bratelor.promise.retrofit;

import com.google.gson.JsonObject;
import com.bratelor.promise.server.bean.LoginRequestParameter;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductDetail;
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
import com.bratelor.promise.server.req.PayecoWithdrawReq;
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

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

@SuppressWarnings("ALL")
public interface APIInterface {

    /**
     * 更新版本信息
     *
     * @return 版本更新信息
     */
    @POST("open/versionCheck")
    Call<RespBody<VersionUpdateInfo>> versionCheck(@Body JsonObject object);


    /**
     * 检查文本是否违规
     *
     * @param content 待检查文本
     * @return 检查结果
     */
    @POST("tool/textCheck")
    Call<RespBody<CheckTextResponse>> checkText(@Body CheckVerifyTextParameter content);

    /**
     * 获取短信验证码
     *
     * @param params 手机号
     * @return 验证码 信息
     */
    @POST("open/authCode")
    Call<RespBody<AuthCodeRsp>> getVerifyCode(@Body HashMap<String, String> params);

    /**
     * 手机号 +验证码登录 ,
     *
     * @param body 手机号+ 验证码
     * @return 手机号+ 验证码登录
     */
    @POST("login/code")
    Call<RespBody<LoginResponse>> loginWithPhone(@Body LoginRequestParameter body);

    /**
     * 微信登录
     *
     * @param body 微信信息
     * @return 微信登录
     */
    @POST("login/wechat")
    Call<RespBody<LoginResponse>> loginWithWechat(@Body LoginRequestParameter body);

    /**
     * 获取 用户信息
     */
    @POST("user/info")
    Call<RespBody<User>> getUser();

    /**
     * 登出 Rx
     *
     * @return 空
     */
    @POST("logout")
    Flowable<RespBody> loginOut();

    /**
     * 登出
     *
     * @return 空
     */
    @POST("logout")
    Call<RespBody> loginOutNotRxjava();

    /**
     * 获取地址
     *
     * @return 返回省市
     */
    @GET("open/geo/map")
    Call<RespBody<GeoInfo>> getGeoInfo();

    /**
     * 图片 上传
     *
     * @param body 图片形式数据
     * @return 上传后的图片链接
     */
    @Multipart
    @POST("file/upload/avatar")
    Call<RespBody<UploadImageResponse>> postUserHeaderImage(@Part MultipartBody.Part body);

    /**
     * 图片 上传
     *
     * @param body 图片形式数据
     * @return 上传后的图片链接
     */
    @Multipart
    @POST("file/upload/profile")
    Call<RespBody<UploadImageResponse>> postProfileImage(@Part MultipartBody.Part body);

    /**
     * 产品 图片 上传
     *
     * @param body 图片形式数据
     * @return 上传后的图片链接
     */
    @Multipart
    @POST("file/upload/product")
    Call<RespBody<UploadImageResponse>> postProductImage(@Part MultipartBody.Part body);

    /**
     * 修改用户信息
     *
     * @param body user body 用户信息
     * @return 修改用户信息
     */
    @POST("user/setInfo")
    Call<RespBody> updateUserAvartaOrBrief(@Body UserSetInfoReq body);

    /**
     * 用户反馈
     *
     * @param body 反馈 内容
     * @return 用户反馈
     */
    @POST("user/feedback/new")
    Call<RespBody> feedBack(@Body FeedBack body);

    /**
     * 获取用户反馈类型
     *
     * @return 反馈类型
     */
    @POST("user/feedback/getType")
    Call<RespBody<List<UserTag>>> getFeedBackTags();

    /**
     * 获取 技能 设置 标签
     *
     * @return 获取 技能 设置 标签
     */
    @POST("user/tag/chooseList")
    Call<RespBody<List<UserTagGroup>>> getChooseList();

    /**
     * 添加 技能标签
     *
     * @param body 标签 对象
     * @return 技能标签
     */
    @POST("user/tag/add")
    Call<RespBody<SpecialService>> addTag(@Body SpecialService body);

    /**
     * 新建 个人自定义 技能标签
     *
     * @param body 标签 对象
     * @return 标签 回复
     */
    @POST("user/tag/new")
    Call<RespBody<SpecialService>> newTag(@Body SpecialService body);

    /**
     * 新建 技能
     *
     * @param body 技能
     */
    @POST("user/special/new")
    Call<RespBody> newSpecial(@Body SpecialService body);

    /**
     * 获取 我的 技能标签
     *
     * @return 我的 技能标签
     */
    @POST("user/special/list")
    Call<RespBody<List<SpecialService>>> getSpecialList();

    /**
     * 删除 下标签
     *
     * @param body 标签 body
     * @return 技能标签
     */
    @POST("user/tag/delete")
    Call<RespBody> deleteTag(@Body UserTag body);

    /**
     * 删除 技能
     *
     * @param body 技能
     * @return 技能
     */
    @POST("user/special/delete")
    Call<RespBody> deleteSpecailService(@Body SpecialService body);

    /*--------------------------Product-----------------------------*/

    /**
     * 产品发布
     *
     * @param request 发布产品 请求
     * @return 产品 id
     */
    @POST("product/new")
    Call<RespBody<PublishResponse>> publishRequest(@Body PublishProductRequestParameter request);

    /**
     * 产品发布
     *
     * @param request 发布产品 请求
     * @return 产品 id
     */
    @POST("product/update")
    Call<RespBody<PublishResponse>> publishUpdate(@Body PublishProductRequestParameter request);

    /**
     * 产品上架/加入货架
     *
     * @param body 产品上下架状态结构体
     */
    @POST("product/up")
    Call<RespBody> productUp(@Body ChangeProductStatus body);

    /**
     * 产品下架/从货架移除
     *
     * @param body 产品上下架状
     * @return 上架后的产品列表
     */
    @POST("product/down")
    Call<RespBody<ProductMyListItem>> changeProductStatus(@Body ChangeProductStatus body);

    /**
     * 资源需求下架
     *
     * @param body 产品上下架状
     */
    @POST("requirement/changeStatus")
    Call<RespBody<Requirement>> changeRequirementStatus(@Body Requirement body);

    /**
     * 产品详情 请求
     *
     * @param request 产品 id
     * @return 产品 详情
     */
    @POST("open/product/detail")
    Call<RespBody<ProductDetail>> getProductDetail(@Body ProductDetailRequestParameter request);

    /**
     * 获取 用户发布的 产品
     *
     * @param request 用户 id  请求
     *                 用户 id
     */
    @POST("user/product/myList")
    Call<RespBody<PaginationResponse<ProductMyListItem>>> myProlistWithWithDistribution(@Query("refresh") boolean refresh,
                                                                                        @Body PublishedHistoryRequest request);

    /**
     * 获取 自定义模板 标签列表
     *
     * @param request 用户 id
     * @return 自定义模板 标签列表
     */
    @POST("user/product/customizeTemplateList")
    Call<RespBody<CustomSkuTem>> customizeTemplateList(@Body Company request);

    /*--------------------------Product-----------------------------*/
    /**
     * 首页数据
     *
     * @param body 加载个数 信息
     * @return 产品列表
     */
    @POST("open/home/data")
    Call<RespBody<HomeDataResponse<Product>>> getProductList(@Body HomeRequestParameter body);

    /**
     * 首页数据 异步
     *
     * @param body 加载 page和 个数
     * @return ResponseBody
     */
    @POST("open/home/data")
    Flowable<ResponseBody> geProductListRx(@Body HomeRequestParameter body);

    /**
     * 首页 广告 列表
     *
     * @param body 广告 请求
     * @return 广告 数据
     */
    @POST("open/adlist")
    Call<RespBody<AdDataRsp>> getAdvertisementList(@Body BannerRequest body);

    /**
     * 获取 推荐产品
     *
     * @param body 分页
     * @return 推荐产品列表
     */
    @POST("recommendation/queryList")
    Call<RespBody<PaginationResponse<ProductsItem>>> queryRecommendationList(@Body PaginationRequest body);

    /**
     * 下单
     *
     * @param body 订单信息
     * @return 订单 号
     */
    @POST("order/new")
    Call<RespBody<OrderResponse>> newOrderRequest(@Body NewOrderRequestParameter body);

    /**
     * 获取 用户优惠券 （红包）
     *
     * @param body 产品id
     * @return 优惠券
     */
    @POST("product/redPacket/list")
    Call<RespBody<RedPacketPaginationResponse<RedPacket>>> getAvailableRedList(@Body ProductDetailRequestParameter body);

    /**
     * 购物车获取 用户优惠券 （红包）
     *
     * @param body 产品和数量 id
     * @return 优惠券
     */
    @POST("user/order/coupon/redPacketList")
    Call<RespBody<RedPacketPaginationResponse<RedPacket>>> getAvailableRedListForShoppingCart(@Body GetShoppingCartRedPacketRequestParameter body);

    /**
     * 订单 支付时候 判断是否符合 条件 的 信任券
     *
     * @param body 支付状态
     * @return 符合 条件的 信任券
     */
    @POST("user/voucher/myBalance")
    Call<RespBody<List<TrustTicketsResponse>>> getAvailableTrustTickets4Pay(@Body GetPayTrustTicketsRequestParameter body);

    /**
     * 获取 订单 列表
     *
     * @param body 订单状态 信息
     * @return 订单列表
     */
    @POST("user/order/myList")
    Call<RespBody<PaginationResponse<ProductOrderInfo>>> getOrderList(@Query("refresh") boolean refresh,
                                                                      @Body OrderListReq body);

    /**
     * 获取 订单 列表
     *
     * @param body 订单状态 信息
     * @return 订单列表
     */
    @POST("user/order/myList")
    Call<RespBody<PaginationResponse<ProductOrderInfo>>> getOrderList(@Body OrderListReq body);

    /**
     * 取得单个订单
     *
     * @param body 订单号
     * @return 订单详情
     */
    @POST("user/order/info")
    Call<RespBody<ProductOrderInfo>> getOrder(@Body OrderSn body);

    /**
     * Returns the detailed view of one order, keyed by the order number in OrderSn. This is a
     * different path from user/order/info, which also takes OrderSn but returns ProductOrderInfo
     * instead of OrderDetailInfo. The two are separate endpoints, so a screen must pick the one
     * whose fields it reads. Changing the body type here changes the JSON sent to order/detail
     * only. The response is wrapped in RespBody, like the other order calls in this interface.
     * This method has no Javadoc of its own, so its name and return type are the only description
     * a caller gets.
     */
    @POST("order/detail")
    Call<RespBody<OrderDetailInfo>> getOrderInfoDetail(@Body OrderSn body);

    /**
     * 确认服务
     *
     * @param body 订单号
     * @return 确认服务
     */
    @POST("order/partServiceConfirm")
    Call<RespBody> partServiceConfirm(@Body OrderSn body);

    /**
     * 确认服务完成
     *
     * @param body 订单号
     */
    @POST("order/serviceDone")
    Call<RespBody> doneServer(@Body OrderSn body);

    /**
     * 分项付款申请
     *
     * @param body 订单号
     * @return 分项付款申请
     */
    @POST("order/partServiceRequest")
    Call<RespBody> partServiceRequest(@Body PartServiceRequestParameter body);

    /**
     * 确认收货
     *
     * @param body 订单号
     */
    @POST("order/confirm")
    Call<RespBody> orderConfirm(@Body OrderSn body);


    /**
     * ZJ 支付
     *
     * @param body 支付信息
     */
    @POST("order/pay/zj")
    Call<RespBody<ZJOrderPayZjRsp>> payByZJ(@Body ZJOrderPayReq body);


    /**
     * 生成 支付 二维码
     *
     * @param body 支付信息
     */
    @POST("open/qrcode/create")
    Call<RespBody<ImageURl>> generateQRcode(@Body ZJOrderPayZjRsp body);

    /**
     * 支付
     *
     * @param body 订单号
     */
    @POST("order/pay/digiccy")
    Call<RespBody> payDigiccy(@Body OrderSn body);

    /**
     * 获取 地址
     */
    @POST("geo/address/list")
    Call<RespBody<List<GeoAddressInfo>>> getAddress(@Body TypeReq body);

    /**
     * 新建 收获地址
     */
    @POST("geo/address/new")
    Call<RespBody<GeoAddressInfo>> newAddress(@Body GeoAddressNewReq body);

    /**
     * 删除 收获地址
     */
    @POST("geo/address/delete")
    Call<RespBody> deleteAddress(@Body GeoAddressDeleteReq body);

    /**
     * 修改 收获地址
     */
    @POST("geo/address/update")
    Call<RespBody> updateAddress(@Body GeoAddressNewReq body);

    /**
     * 发起 退款
     */
    @POST("order/refund")
    Call<RespBody> refund(@Body RefundApplyRequest body);

    /**
     * 获取 退款 原因
     */
    @POST("order/refund/reasons")
    Call<RespBody<List<RefundReason>>> getRefundReason();

    /**
     * 退款 详情
     */
    @POST("order/refund/detail")
    Call<RespBody<RefundDetailInfo>> getRefundDetailInfo(@Body OrderSn orderSn);

    /**
     * 取消订单
     *
     * @param body 订单号
     */
    @POST("order/cancel")
    Call<RespBody> cancelOrder(@Body OrderSn body);

    /**
     * 删除订单
     *
     * @param body 订单号
     */
    @POST("user/order/delete")
    Call<RespBody> deleteOrder(@Body OrderSn body);

    /**
     * 删除 交易
     *
     * @param body 订单号 列表
     */
    @POST("order/delTrade")
    Call<RespBody> deleteTrade(@Body DeleteOrders body);

    /**
     * 确认结束 交付
     *
     * @param body 订单号
     */
    @POST("order/endDeliver")
    Call<RespBody> orderEndDeliver(@Body OrderSn body);

    /**
     * 退款 处理
     *
     * @param body 订单号
     */
    @POST("order/refund/deny")
    Call<RespBody> refundDeny(@Body OrderSn body);

    /**
     * 退款 处理
     *
     * @param body 订单号
     */
    @POST("order/judge/submit")
    Call<RespBody> judgeSubmit(@Body OrderSn body);

    /**
     * 退款 处理
     *
     * @param body 订单号
     */
    @POST("order/refund/agree")
    Call<RespBody<OrderResponse>> refundAgree(@Body OrderSn body);

    /**
     * 退款 处理
     *
     * @param body 订单号
     */
    @POST("order/refund/fail")
    Call<RespBody> refundFail(@Body OrderSn body);


    /**
     * 退款 处理
     *
     * @param body 订单号
     */
    @POST("order/refund/cancel")
    Call<RespBody> refundCancel(@Body OrderSn body);

    /**
     * 换货 同意
     *
     * @param body 订单号
     */
    @POST("order/exchange/agree")
    Call<RespBody> exchangeAgree(@Body OrderSn body);

    /**
     * 换货 取消
     *
     * @param body 订单号
     */
    @POST("order/exchange/cancel")
    Call<RespBody> exchangeCancel(@Body OrderSn body);

    /**
     * 换货 拒绝
     *
     * @param body 订单号
     */
    @POST("order/exchange/deny")
    Call<RespBody> exchangeDeny(@Body OrderSn body);

    /**
     * 重新下单
     *
     * @param body 订单号
     */
    @POST("order/repurchase")
    Call<RespBody<OrderResponse>> repurchase(@Body OrderSn body);

    /**
     * 重新下单 失败
     *
     * @param body 订单号
     */
    @POST("order/repurchase/fail")
    Call<RespBody<OrderResponse>> repurchaseFail(@Body OrderSn body);

    /**
     * 搜索 产品列表
     *
     * @param body value 关键词
     * @return 相关 产品列表
     */
    @POST("open/product/search")
    Call<RespBody<PaginationResponse<Product>>> searchProductList(@Body SearchProductRequestParameter body);

    /**
     * 搜索 用户列表
     *
     * @param body value 关键词
     * @return 用户列表
     */
    @POST("open/user/search")
    Call<RespBody<PaginationResponse<User>>> searchUserList(@Body SearchProductRequestParameter body);

    /**
     * 搜索 热词 列表
     *
     * @param body 分页
     * @return 热词列表
     */
    @POST("open/product/searchTops")
    Flowable<RespBody<PaginationResponse<String>>> searchTops(@Body PaginationRequest body);

    /**
     * 取得 rctoken
     *
     * @param id userid
     * @return userinfo  内容
     */
    @POST("open/rcim/user/myRCToken")
    Call<RespBody<User>> myRctoken(@Body UserId id);

    /**
     * 取得 用户数据(换成id 显示)
     *
     * @param id userid
     * @return userinfo  内容
     */
    @POST("open/user/detail")
    Call<RespBody<User>> getUserDetail(@Body UserId id);


    /**
     * 关注用户
     *
     * @param id userid
     */
    @POST("user/follow/set")
    Call<RespBody> follow(@Body UserId id);

    /**
     * 取消 关注用户
     *
     * @param id userid
     */
    @POST("user/follow/cancel")
    Call<RespBody> followCancel(@Body UserId id);


    /**
     * 关注列表
     *
     * @param id userid
     * @return userinfo  内容
     */
    @POST("open/user/follow/list")
    Call<RespBody<PaginationResponse<User>>> followOrFansList(@Body OpenFollowListReq id);

    /**
     * 产品 评价 获取
     */
    @POST("product/evaluation/list")
    Call<RespBody<PaginationResponse<Evaluation>>> getAllProductComments(@Body PaginationRequest body);

    /**
     * 用户 的 评价 列表
     */
    @POST("user/evaluation/myList")
    Call<RespBody<PaginationResponse<Evaluation>>> getMyComments(@Body PaginationWithUserIdRequest body);

    /**
     * 产品 评价
     */
    @POST("product/evaluation/new")
    Call<RespBody> evaluationProduct(@Body ProductEvaluationRequest body);

    /**
     * 我的，已发布的资源需求（类似产品）
     */
    @POST("user/requirement/myList")
    Call<RespBody<PaginationResponse<Requirement>>> getMyRequirements(@Body PaginationRequest body);

    /**
     * 我的，公共的资源需求（可报名的需求）
     */
    @POST("open/requirement/list")
    Call<RespBody<PaginationResponse<Requirement>>> getRequirementList(@Body PaginationRequest body);

    /**
     * 获取 我的 优惠券 列表
     *
     * @return 优惠券 列表
     */
    @POST("user/coupon/myList")
    Call<RespBody<List<CouponItem>>> getMyCouponList(@Body StatusReq body);

    /**
     * 发布资源需求
     */
    @POST("requirement/new")
    Call<RespBody> publishRequirement(@Body PublishRequirementRequestParameter body);

    /**
     * 用户发布的资源需求 列表
     */
    @POST("user/voucher/myPublish")
    Call<RespBody<List<PublishedRequirement>>> getPubilshedRequirement();

    /**
     * 用户购买的资源 列表
     */
    @POST("user/voucher/myBought")
    Call<RespBody<List<PurchaseProduct>>> getPurchaseProduct(@Body PaginationRequest body);

    /**
     * 我的 发布 信息
     */
    @POST("user/voucher/myInfo")
    Call<RespBody<MyPublishedInfo>> getMyPublishedInfo();

    /**
     * 报名资源需求
     */
    @POST("requirement/offer")
    Call<RespBody> joinRequirement(@Body JoinRequirementRequestParameter body);

    /**
     * 订单 专用 信任券详情(协商后的)
     */
    @POST("voucher/detailForBuyer")
    Call<RespBody<BuyerTrustTicketInfo>> detailForBuyer(@Body SnRequestParameter body);

    /**
     * 我交易的资源(分享出去的已被邀请者购买的产品)
     */
    @POST("open/user/order/tradeList")
    Call<RespBody<PaginationResponse<ProductOrderInfo>>> getUserTradeList(@Body OrderListReq body);

    /**
     * 获取可兑换券列表(可兑换的流量充值产品列表)
     */
    @POST("open/home/product/tagList")
    Call<RespBody<PageTitleItem>> queryHomeList(@Body TagRequest body);

    /**
     * 获取标签列表集合
     */
    @POST("open/swapvoucher/queryTagList")
    Call<RespBody<PageTitleItem>> queryTagList();

    /**
     * 用户发布的资源需求 产品列表
     */
    @POST("open/user/requirement/queryList")
    Call<RespBody<List<Requirement>>> queryPublishedRequirement(@Body UserId body);

    /**
     * 用户发布的 产品 信息的 产品列表
     */
    @POST("open/user/product/queryList")
    Call<RespBody<List<Product>>> queryPublishedProduct(@Body UserId body);

    /**
     * 用户 浏览 历史 列表
     */
    @POST("user/browse/list")
    Call<RespBody<PaginationResponse<Product>>> getBrowseList(@Body PaginationRequest body);

    /**
     * 用户 加入 购物车
     */
    @POST("user/shoppingCart/add")
    Call<RespBody<TotalResponse>> addShoppingCard(@Body AddShoppingProductRequest body);

    /**
     * 用户 加入 购物车 数量
     */
    @POST("user/shoppingCart/data")
    Call<RespBody<TotalResponse>> getShoppingCartTtal();

    /**
     * 修改 购物车中某个产品的数量
     */
    @POST("user/shoppingCart/update")
    Call<RespBody> updateShoppingCartNumber(@Body UpdateShoppingCartNumberReq body);

    /**
     * 用户 购物车 列表
     */
    @POST("user/shoppingCart/list")
    Call<RespBody<PaginationResponse<Product>>> getShoppingCartList(@Body PaginationRequest body);

    /**
     * 购物车清除
     */
    @POST("user/shoppingCart/delete")
    Call<RespBody> deleteShoppingCart(@Body DeleteShoppingIdsRequest body);

    /**
     * 购物车 总额
     */
    @POST("user/order/coupon/calculate")
    Call<RespBody<GetShoppingCartRedPacket>> getShoppingCartTotal(@Body ShoppingCartRequest body);

    /**
     * 获取 系统 通知
     */
    @POST("open/systemNotice")
    Call<RespBody<SystemNoticeRsp>> getSystemNotice();

    /**
     * 获取 系统 分享 内容
     */
    @POST("user/systemShare")
    Call<RespBody<SystemShareRsp>> getShareResp();

    /**
     * 获取 代理 公司 列表
     */
    @POST("user/agent/company/list")
    Call<RespBody<CompanyListResponse>> getCompanyList();

    /**
     * 获取 发布 限制
     */
    @POST("user/voucher/publishLimit")
    Call<RespBody<VoucherPublishLimitRsp>> getPublishLimit();

    /**
     * 实名 认证
     */
    @POST("user/auth/id")
    Call<RespBody> personAuthenticationRequest(@Body PersonAuthenticationRequestParameter body);

    /**
     * 获取 视频 播放 授权
     */
    @POST("open/user/vod/playVideoAuth")
    Call<RespBody<PlayVideoAuthRsp>> getVideoAuth(@Body PlayVideoAuthReq body);

    /**
     * 获取 视频 上传 授权
     */
    @POST("open/user/vod/uploadVideoAuth")
    Call<RespBody<UploadVideoAuthRsp>> getUploadVideoAuth(@Body UploadVideoAuthReq body);

    /*--------------------------------------分销的--------------------------------------*/

    /**
     * 分销产品 代理
     */
    @POST("distribution/product/distributorList")
    Call<RespBody<PaginationResponse<Distributor>>> getDistributorList(@Body DistributionProductReq body);

    /**
     * 管理 代理产品
     */
    @POST("distribution/product/manageDistributor")
    Call<RespBody> manageDistributor(@Body DistributionManageProductDistributorReq body);

    /**
     * 获取 我的 分销 权限
     */
    @POST("distribution/sellerCenter")
    Call<RespBody<DistributionSellerCenterRsp>> sellerCenter();

    /**
     * 获取 代理的 产品 列表
     */
    @POST("distribution/distributor/broker")
    Call<RespBody<PaginationResponse<DistributorProduct>>> getDistributorProduct(@Body PaginationRequest body);

    /**
     * 获取 代理的 产品 列表
     */
    @POST("distribution/distributor/list")
    Call<RespBody<PaginationResponse<ProductDelegated>>> brokersRecord(@Body PaginationWithUserIdRequest body);

    /**
     * 代销 权限 获取 代销人
     *
     * @param body body
     * @return brokerRecord内容
     */
    @POST("distribution/distributor/brokerRecord")
    Call<RespBody<PaginationResponse<ProductDelegated>>> brokerRecord(@Body PaginationWithUserIdRequest body);

    /**
     * 卖家 取得 代售人列表
     */
    @POST("distribution/seller/manager")
    Call<RespBody<PaginationResponse<DistributorSellerManagerRsp>>> sellerManager(@Body SellerRequest body);

    /**
     * 代售 商 买断率
     */
    @POST("distribution/seller/buyRecord")
    Call<RespBody<PaginationResponse<SellerBuyItem>>> getSellerBuyRecords(@Body PaginationWithUserIdRequest body);

    /**
     * 取得 代售及 自营 的 流量 供求 列表
     */
    @POST("distribution/distributor/manager")
    Call<RespBody<PaginationResponse<DistributorMangerQueryListInfo>>> getDistributors(@Body PaginationRequest body);

    /**
     * 取消 合作人
     */
    @POST("distribution/removeRelation")
    Call<RespBody> removeRelation(@Body UserId uid);


    /**
     * 合作人 管理
     *
     * @return 合作人 详情
     */
    @POST("distribution/seller/managerDetail")
    Call<RespBody<DistributorSellerManagerDetailRsp>> managerDetail(@Body UserId uid);


    /**
     * 合作人 详情
     */
    @POST("distribution/distributor/managerDetail")
    Call<RespBody<DistributorManagerDetailRsp>> getDistributorDetail(@Body UserId uid);

    /**
     * 合作人 设置 分销 抽成
     */
    @POST("distribution/setProportions")
    Call<RespBody> setProportions(@Body DistributionSetProportionReq body);


    /**
     * 卖家 自营 商品
     */
    @POST("distribution/officalProducts")
    Call<RespBody<PaginationResponse<ProductDelegated>>> getOfficalProducts(@Body PaginationRequest body);

    /*--------------------------------------取得最新的 流量 价格--------------------------------------*/

    /**
     * 获取 流量 原本 价格 (用来 显示 折扣 价格)
     *
     * @return 流量 价格信息
     */
    @POST("open/digiccy/currentPrice")
    Call<RespBody<CurrentPriceRsp>> getCurrentPrice();

    /*--------------------------------------兑换券--------------------------------------*/

    /**
     * 兑换券 或者 流量 详情
     */
    @POST("voucher/detailForSeller")
    Call<RespBody<SellerTrustTicketInfo>> detailForSeller(@Body Product body);

    /**
     * 检测 流量是否可重复
     */
    @POST("user/ticket/existingCheck")
    Call<RespBody<TicketCheckResult>> existingCheck(@Body ProductDetailRequestParameter body);

    /**
     * 添加 体验流量
     */
    @POST("user/digiccy/product/add")
    Call<RespBody> addTryProducts(@Body TicketAddProductReq body);

    /**
     * 找回 体验流量
     */
    @POST("user/digiccy/product/canAddDigiccyList")
    Call<RespBody<PaginationResponse<ProductMyListItem>>> canAddExperienceList(@Body PaginationRequest body);

    /*--------------------------------------极洋流量--------------------------------------*/

    /**
     * 获取 最近 记录
     *
     * @param url url
     * @return 效率 信息
     */
    @GET
    Call<JiyangResponse> getRecentRecords(@Url() String url);

    /**
     * 获取 效率列表 信息
     *
     * @param url url
     * @return 效率 信息
     */
    @GET
    Call<JiyangEmbeddedResponse> getRecentAsks(@Url String url);

    /**
     * 获取 我卖出效率列表 信息
     *
     * @param url url
     * @return 效率 信息
     */
    @GET
    Call<JiyangSellingRootResponse> getSellingCredits(@Url String url);

    /*--------------------------------------极洋流量--------------------------------------*/


    /**
     * 主动 请求 红包列表
     */
    @POST("user/redPacket/list")
    Call<RespBody<RedPacketPaginationResponse<RedPacket>>> getRedPacketList(@Body RedPacketListReq body);

    /**
     * 红包 订单 列表
     */
    @POST("user/redPacket/orderList")
    Call<RespBody<PaginationResponse<ProductOrderInfo>>> getRedpacketOrderList(@Body RedPacketReq body);

    /**
     * 获取物流公司列表
     */
    @POST("user/kdniao/getShipperCode")
    Call<RespBody<ShipperResponse>> getShipperCode(@Body AddDeviveryRequest body);

    /**
     * 发货后填写物流公司订单信息
     */
    @POST("user/kdniao/subscribe")
    Call<RespBody> addShipper(@Body AddDeviveryRequest body);

    /**
     * 查询物流订单详细信息
     */
    @POST("user/kdniao/getTraces")
    Call<RespBody<CheckShipperResponse>> getShipperDetail(@Body OrderSn body);

    /*---------------------------------------借口调整 start-------------------------------*/

    /**
     * 删除 浏览 记录
     */
    @POST("user/browse/del")
    Call<RespBody> delBrowse(@Body BrowserIdsRequest requestParameter);

    /**
     * 添加 收藏
     */
    @POST("user/collect/set")
    Call<RespBody> addCollect(@Body ProductDetailRequestParameter requestParameter);

    /**
     * 获取 收藏
     */
    @POST("user/collect/list")
    Call<RespBody<PaginationResponse<Product>>> getCollectList(@Body PaginationRequest body);

    /**
     * 取消 收藏
     */
    @POST("user/collect/cancel")
    Call<RespBody> cancelCollect(@Body ProductIdsRequest requestParameter);

    /**
     * 获取 短信 验证码
     */
    @POST("payeco/sms/register")
    Call<RespBody<SmsIdResponse>> getVerifyCodeOfEco();

    /**
     * 提现
     */
    @POST("payeco/withdraw")
    Call<RespBody> withDraw(@Body PayecoWithdrawReq payecoWithdrawReq);


    /*--------------------------------------wallet--------------------------------------*/

    /**
     * 获取 钱包 明细
     */
    @POST("user/wallet/detail")
    Call<RespBody<List<UserWalletDetailGroup>>> getWalletDeltai(@Body WalletDetailRequest body);

    /**
     * 流量价格 级别升级
     */
    @POST("user/levelUp")
    Call<RespBody<LevelUpResponse>> upgradeTrustLevel();


    /*--------------------------------------introducer--------------------------------------*/

    /**
     * 推荐人 列表
     */
    @POST("recommendation/user/queryList")
    Call<RespBody<RecommendationUserQueryListRsp>> getRecommendQueryList(@Body UserId body);

    /**
     * 取消 或者 修改 推荐人
     */
    @POST("recommendation/user/update")
    Call<RespBody> updateRecommendations(@Body RecommendationUserUpdateReq body);


    /*--------------------------------------bind wx or phone--------------------------------------*/

    /**
     * 绑定微信
     */
    @POST("user/auth/wechat")
    Call<RespBody> boundWechat(@Body LoginRequestParameter body);

    /**
     * 解绑 微信
     */
    @POST("user/auth/wechatCancel")
    Call<RespBody> wechatCancel(@Body String body);


    /*------------------------------------证件验证-------------------------------*/

    /**
     * ID 身份证
     */
    @Multipart
    @POST("file/upload/identity")
    Call<RespBody<UploadImageResponse>> postIdImage(@Part MultipartBody.Part body);


    /**
     * 获取 订单 进度 列表
     *
     * @param body page 和
     * @return 订单 列表
     */
    @POST("distribution/distributor/orderProgress")
    Call<RespBody<PaginationResponse<ProductOrderInfo>>> getOrderProgressList(@Body OrderListReq body);


    /*---------------------------------------借口调整 end-------------------------------*/

    /*---------------------------------------积分系统 start-------------------------------*/

    /**
     * 积分明细
     */
    @POST("user/digiccy/score/transactionList")
    Call<RespBody<PaginationResponse<ScoreTransactionListRsp>>> getJiYangTradeHistory(@Body PaginationRequest requestParameter);

    /**
     * 获取 积分趋势
     */
    @POST("user/digiccy/score/trendsList")
    Call<RespBody<ScoreTrendListRsp>> getCreditsTrend();


    /**
     * 获取 积分任务列表
     */
    @POST("user/digiccy/taskList")
    Call<RespBody<ScoreTaskInfoResponse>> getScoreTaskInfo();

    /**
     * 获取用户 总积分
     */
    @POST("user/digiccy/score/balance")
    Call<RespBody<CountResponse>> getCreditsCount();

    /**
     * 获取 分享能领积分 大数
     */
    @POST("user/digiccy/task/award")
    Call<RespBody<ScoreTaskAwardRsp>> getScoreTaskAwardRsp();

    /**
     * 获取 用户 积分 系统 朋友列表
     */
    @POST("open/user/digiccy/friendList")
    Call<RespBody<PaginationResponse<ScoreFriendInfo>>> getFriendList(@Body PaginationRequest requestParameter);

    /**
     * 获取  积分 相关 url
     */
    @POST("user/digiccy/score/urlList")
    Call<RespBody<ScoreURLInfoList>> getUrlList();


    /**
     * 出售积分
     */
    @POST("user/digiccy/score/sell")
    Call<RespBody> sellScores(@Body SellScroreRequest body);

    /**
     * 取消 出售积分
     */
    @POST("user/digiccy/score/cancelSell")
    Call<RespBody> cancelSelling(@Body OfferId body);

    /**
     * 赚领积分
     */
    @POST("user/digiccy/score/earnWay")
    Call<RespBody<CreditsResponse>> earnScores();

    /*---------------------------------------------zj api --------------------------------------------*/
    /**
     * 省市信息
     */
    @POST("payzj/bank/cityCode")
    Call<RespBody<List<Province>>> getProvinceCity();

    /**
     * 银行 列表
     */
    @POST("payzj/bank/list")
    Call<RespBody<List<ZJKeyValueBean>>> getZJBankList(@Body ZJPayBankListReq body);

    /**
     * 检测 CARdbin
     */
    @POST("payzj/bank/checkCardBin")
    Call<RespBody<ZJPayCheckCardBinRsp>> checkZJCardBin(@Body ZJCardNumber body);

    /**
     * 充值
     */
    @POST("payzj/deposit")
    Call<RespBody<ZJPayDepositRsp>> zjDeposit(@Body ZJPayDepositReq body);

    /**
     * 搜索 bank
     */
    @POST("payzj/bank/search")
    Call<RespBody<List<ZJKeyValueBean>>> zjSearchBank(@Body ZJPayBankSearchReq body);

    /**
     * 余额
     */
    @POST("payzj/balance")
    Call<RespBody<ZJPayBalanceRsp>> zjBalance();

    /**
     * 绑卡
     */
    @POST("payzj/card/bind")
    Call<RespBody<PayzjCardBindRsp>> zjBindCard(@Body ZJPayCardBindReq body);

    /**
     * 快捷绑卡 获取验证码
     */
    @POST("payzj/quick/bind")
    Call<RespBody<PayzjQuickCard>> getQuickBoundCardVerifyCode(@Body ZJPayCardBindReq body);

    /**
     * 快捷绑卡 激活
     */
    @POST("payzj/quick/active")
    Call<RespBody<PayzjQuickCard>> quickBoundActive(@Body PayzjQuickCard body);

    /**
     * 获取绑卡列表
     */
    @POST("payzj/quick/list")
    Call<RespBody<List<PayzjQuickCard>>> getQuickPayList();


    /**
     * 设置 提现 卡
     */
    @POST("payzj/quick/setSettle")
    Call<RespBody<PayzjCardBindRsp>> setWithDrawCard(@Body PayzjQuickCard body);

    /**
     * 删除 快捷支付 卡
     */
    @POST("payzj/quick/del")
    Call<RespBody> deleteQuickPayCard(@Body PayzjQuickCard body);

    /**
     * 快捷 支付
     */
    @POST("payzj/quick/pay")
    Call<RespBody> quickPay(@Body PayzjQuickCard body);

    /**
     * 获取 绑定的 卡
     */
    @POST("payzj/card/get")
    Call<RespBody<List<ZJPayCardGetRsp>>> zjGetPayCardInfo();

    /**
     * 激活
     */
    @POST("payzj/card/active")
    Call<RespBody> zjActiveCard(@Body ZJCodeRequest body);

    /**
     * 提现
     */
    @POST("payzj/withdraw")
    Call<RespBody> zjWithDraw(@Body ZJAmount body);

    /**
     * 解绑 卡
     */
    @POST("payzj/card/del")
    Call<RespBody> zjDeleteCard();


    /**
     * 新建 账户
     */
    @POST("payzj/account/new")
    Call<RespBody> accountNew(@Body PersonAuthenticationRequestParameter body);

    /**
     * 激活 新建 账户
     */
    @POST("payzj/account/active")
    Call<RespBody> activeAccount(@Body ActiveAccountRequest body);

    /**
     * 检测 账户
     */
    @POST("payzj/account/check")
    Call<RespBody<ZJAccountCheckRsp>> accountCheck(@Body Company body);
}

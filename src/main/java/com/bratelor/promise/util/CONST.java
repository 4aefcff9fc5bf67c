/*
 * Holds the app's shared constants: three int failure codes, string keys for passing and storing
 * values, server and H5 page addresses, date patterns, enums for transaction, order, button and
 * status kinds, and order-state strings. Fields declared in an interface are implicitly public
 * static final, so the ones written without final are constants too. Every string here is a
 * compile-time constant, so it is copied into each class that uses it, and those classes must be
 * recompiled after a value changes.
 */
package com.bratelor.promise.util;

public interface CONST {

	/**
	 * The three failure codes are plain ints 1, 2 and 3 rather than an enum, so any int is
	 * accepted where they are expected and only the value tells them apart.
	 */
	int REPUCHASE_FAIL = 1;

	int REFUND_FAIL = 2;

	int NEW_ORDER_PAY_FAIL = 3;

	/**
	 * From here on most keys have a value that repeats the constant's name. The string value, not
	 * the name, is what ends up as the key, so renaming a constant is harmless but editing its
	 * string is not.
	 */
	public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
	public static final String CHECK_NOT_LOGIN_ON_CLICK = "CHECK_NOT_LOGIN_ON_CLICK";

	public static String RED_PACKET = "RED_PACKET";

	/**
	 * TRUST is the only key written in lower case; string keys are case-sensitive, so "trust"
	 * never matches "TRUST".
	 */
	public static final String TRUST = "trust";
	public static final String PUBLISH_IMAGES = "PUBLISH_IMAGES";
	public static final String PUBLISH_HISTORY = "PUBLISH_HISTORY";
	public static final String PUBLISH_SERVER = "PUBLISH_SERVER";
	public static final String SOURCE = "SOURCE";
	public static final String POSITION = "POSITION";
	public static final String WITHDDRAW = "WITHDDRAW";
	public static final String BANK_CARD = "BANK_CARD";
	public static final String DEPOSIT_AMOUNT = "DEPOSIT_AMOUNT";

	public static final String CURRENT_LOGIN_USER = "CURRENT_LOGIN_USER";

	public static final String WEB_URL = "WEB_URL";
	public static final String TYPE = "TYPE";
	public static final String TITLE = "TITLE";
	public static final String POST_PARAMETER = "POST_PARAMETER";

	public static final String WECHAT_CODE = "WECHAT_CODE";
	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_TEMP_ACCESS_TOKEN = "WECHAT_ACCESS_TOKEN";// 微信开放平台配置


	public static final String PRODUCT_DETAIL_JSON_STRING = "PRODUCT_DETAIL_JSON_STRING";
	public static final String EDIT_PRODUCT = "EDIT_PRODUCT";

	public static final String ACTIVITY_NAME = "ACTIVITY_NAME";

	public static final String USER_TOKEN = "USER_TOKEN";
	public static final String USER_ID = "USER_ID";
	/**
	 * These two values differ from their constant names: the keys actually used are phoneSeqNum
	 * and IsLoggedIn.
	 */
	public static final String USER_NAME = "phoneSeqNum";
	public static final String IS_LOGIN = "IsLoggedIn";

	public static final String USER_INFO = "USER_INFO";
	public static final String DELEGATE_RATE = "DELEGATE_RATE";
	public static final String IS_DELEGATER = "IS_DELEGATER";
	public static final String SOLD_BY_ME = "SOLD_BY_ME";
	public static final String PRODUCT_ID = "PRODUCT_ID";
	public static final String QUANTITY = "QUANTITY";
	public static final String PRICE = "PRICE";
	public static final String TOTAL_PRICE = "TOTAL_PRICE";

	public static final String RED_PACKET_ID = "RED_PACKET_ID";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String CURRENCY_PRICE = "CURRENCY_PRICE";
	public static final String COMMENTS = "COMMENTS";

	public static final String ZONE_TYPE = "ZONE_TYPE";
	public static final String TRY_PRODUCT = "TRY_PRODUCT";
	public static final String SELECT_PRODUCT = "SELECT_PRODUCT";
	public static final String IS_SPECIAL = "IS_SPECIAL";
	public static final String IS_EXCHANGE = "IS_EXCHANGE";
	public static final String DISTRIBUTION_TYPE = "DISTRIBUTION_TYPE";
	public static final String TAG_ID = "TAG_ID";

	public static final String SCORE_BY_FRIENDS = "SCORE_BY_FRIENDS";

	public static final String NEW_NEED_WELCOME_ACTIVITY = "NEW_NEED_WELCOME_ACTIVITY";// 新需求引导

	public static final String OPEN_BUY_DIALOG = "OPEN_BUY_DIALOG";

	public static final String USER_IMAGE_URL = "USER_IMAGE_URL";
	public static final String ShOW_USER_ID = "ShOW_USER_ID";

	public static final String HOME_PAGE = "HOME_PAGE";

	public static final String AVAILABLE_MONEY = "AVAILABLE_MONEY";

	/**
	 * The base ends with a slash, so a relative path appended to it should not start with one, or
	 * the address gets a double slash.
	 */
	public static final String BASE_SERVER_URL = "https://app.sample-shop.example/api/";

	/**
	 * FileUtil writes "/hty" literally instead of using IMAGE_PATH, so changing this value does
	 * not move the folder those methods use.
	 */
	public static final String IMAGE_PATH = "/hty";

	public static final String BASE_URL_WITHOUT_API = "https://app.sample-shop.example/";

	public static final String BASE_URL_H5_API = "https://h5.sample-shop.example/";

	// 0-全部 , 1-待付款, 2-待服务, 3-待确认, 4-待评价

	public static final String USER_INFO_TYPE = "USER_INFO_TYPE";
	public static final String ITEM_NUMBER = "ITEM_NUMBER";
	public static String REQUIREMENT_ID = "REQUIREMENT_ID";
	public static String TO_ORDER_LIST = "TO_ORDER_LIST";
	public static String PRODUCT_CACHE_GSON = "PRODUCT_CACHE_GSON";

	public static String HOME_DATA_CACHE = "HOME_DATA_CACHE";
	public static String HOME_TAG_CACHE = "HOME_TAG_CACHE";

	public static String AGREE_POLICY = "AGREE_POLICY";
	public static String BUYER_ID = "BUYER_ID";
	public static String SHIPPER_CODE = "SHIPPER_CODE";
	public static String COMPANY_ID = "COMPANY_ID";
	public static String ORDER_SN = "ORDER_SN";
	public static String ORDERTYPE = "ORDERTYPE";
	public static String SKU_CODE = "SKU_CODE";

	public static String FROM_TIME = "FROM_TIME";

	public static String TO_TIME = "TO_TIME";

	public static String LATITUDE = "LATITUDE";

	public static String GEO = "GEO";

	public static String SERACH_CONDITION = "SERACH_CONDITION";

	public static String LONGTITUDE = "LONGTITUDE";
	// 交易类型
	public enum TransactionType {

		/**
		 * The constants are lower case, so name() yields buy and sell, and valueOf needs exactly
		 * that case.
		 */
		buy, sell;

	}

	public enum OrderType {

		/**
		 * The declaration order matches the 0–4 codes in the comment above, with ALL as 0 and
		 * WAITINGCOMMENT as 4, so ordinal() yields those codes and reordering shifts them.
		 */
		ALL, WAITINGPAID, WAITINGSERVER, WAITINGCONFIRM, WAITINGCOMMENT;

	}

	// 按钮类型
	public enum ButtonType {

		productUpdate, // 更新
		productEdit, // 编辑
		productDown, // 下架
		productUp, // 上架
		productRepurchaseList, // 产品回购单
		productDelete;// 产品删除
	}

	public enum OrderStatus {

		/**
		 * Of these names, only finish and refunding equal one of the order-state strings below;
		 * valueOf on a state such as "paid" or "cancelled" throws IllegalArgumentException.
		 */
		pay, serve, confirm, evaluate, exchange, repurchase, finish, cancel, refunding;

	}

    /**
     * 按钮类型
     */

	public enum OrderButtonType {

		orderEvaluation, //评价
		orderEndDelivery, //结束配送
		orderConfirmGoods, //确认收货
		orderDeliveryDetail, //配送详情
		orderStartDelivery, //确认开始配送
		orderCancel, //取消订单
		orderRefundCancelRequested, //取消退款
		orderExchangeCancelRequested, // 取消换货
		orderContinuePay,//继续支付
		orderRefundRequested,//退款
		orderRefundDetail,//退款详情
		orderContactSeller,//联系卖家
		orderConfirm,//确认
		orderDelete,//删除订单
		orderRefundRefuse,//拒绝退款
		orderRefundAgree,//同意退款
		orderExchangeRefuse,//拒绝换货
		orderExchangeAgree,//同意换货
		orderRepurchased,//回购
		orderStartService,//开始服务
		orderContinueService, //继续服务
		orderRepurchaseContinue, //继续回购
		orderRepurchaseCancel, //取消回购
		orderRefundContinue, //退款继续
        orderRefundCancel; //退款取消
	}

	// image path in the phone
	public static final String IMAGE_URL = "IMAGE_URL";

	/**
	 * Like most addresses below, this ends with an open query parameter (userId=, productId= or
	 * token=) for the caller to append a value, and it spells out the H5 host literally.
	 */
	public static final String SHARE_URL = "https://h5.sample-shop.example/product?app=android&userId=";

	/**
	 * This is built from BASE_URL_H5_API, unlike its literal neighbours, so changing the base
	 * moves only this and SHARE_DISTRIBUTOR_PRODUCT.
	 */
	public static final String SHARE_REQUIRE_URL = BASE_URL_H5_API + "demand/DemandSee?app=android&userId=";

	public static final String SHARE_DISTRIBUTOR_PRODUCT = BASE_URL_H5_API + "product?app=android&productId=";

	public static final String SHARE_PRODUCT = "https://h5.sample-shop.example/distribution/invitation?app=android&userId=";

	public static final String POLICYURL = "https://h5.sample-shop.example/protocal?app=android";

	public static final String INVITE_NEW_USER_URL = "https://h5.sample-shop.example/personal?app=android&userId=";

	public static final String INVITE_FRIEND_URL = "https://h5.sample-shop.example/integral/shareIntegral?app=android&userId=";

	public static final String ABOUT_URL = "https://h5.sample-shop.example/set/aboutUs?app=android&userId=";

	public static final String ABOUT_JIYANG_URL = "https://h5.sample-shop.example/integralHelp?app=android&userId=";

	public static final String BUSINESS = "https://h5.sample-shop.example/business/list?app=android&userId=";

	public static final String NOTICE = "https://h5.sample-shop.example/notice?app=android&userId=";

	public static final String LIFE_URL = "https://h5.sample-shop.example/life/lifeView?app=android&userId=";

	public static final String TRUST_INFO_URL = "https://h5.sample-shop.example/all/cignoData?app=android&userId=";

	public static final String TRUST_TICKET_POLICY = "https://h5.sample-shop.example/voucher/introduce?app=android&userId=";

	public static final String CONSIGNMENT = "https://h5.sample-shop.example/consignment?app=android&userId=";

	public static final String SHARE_K_URL = "https://h5.sample-shop.example/klineMap?app=android&token=";

	public static final String DISTRIBUTOR_SHARE_URL = "https://h5.sample-shop.example/distributor/help?app=android&userId=";

	public static final String SHARE_PARTNER = "https://h5.sample-shop.example/distribution/invitationAll?app=android&userId=";

	/**
	 * These are SimpleDateFormat-style patterns: MM is month, mm is minute and HH is the 24-hour
	 * hour, so yyyyMMdd yields eight digits with no separators.
	 */
	public static final String yyyy_mm_dd_hh_mm_ss = "yyyy-MM-dd HH:mm:ss";

	public static final String yyyy_mm_dd_hh_mm = "yyyy-MM-dd HH:mm";

	public static final String yyyy_MM_dd = "yyyy-MM-dd";

	public static final String yyyyMMdd = "yyyyMMdd";

	public static final String yyyyDotMMDotdd = "yyyy.MM.dd";

	// 供应商状态 OrderState
	public static final String statePaying = "paying"; // 待支付

	/**
	 * State values are lower camel case and compared as exact strings, so the case must match what
	 * is received.
	 */
	public static final String statePaid = "paid"; // 待接单--发货

	public static final String stateDelivering = "delivering"; // 待发货--支付

	public static final String stateDeliveringRefundRequested = "deliveringRefundRequested"; // 待发货--退款申请中

	public static final String stateDeliveringRefunding = "deliveringRefunding"; // 待发货--拒绝退款

	public static final String stateDelivered = "delivered"; // 待确认收货--确认收货

	public static final String stateDeliveredRefunding = "deliveredRefunding"; // 待确认收货--拒绝退款

	public static final String stateDeliveredRefundRequested = "deliveredRefundRequested"; // 待确认收货--退款申请中

	public static final String stateRepurchasing = "repurchasing"; // 待确认回购

	public static final String stateRefundRequested = "refundRequested"; // 待确认退款--确认退款

	public static final String stateRefunding = "refunding"; // 待退款

	public static final String stateRefunded = "refunded"; // 已退款

	public static final String stateRepurchased = "repurchased"; // 已回购

	/**
	 * The constant name says Trade, but its value is exchangeRequested, in line with the exchange
	 * wording in OrderStatus and OrderButtonType.
	 */
	public static final String stateTradeRequested = "exchangeRequested"; // 待换货

	public static final String stateTradeOff = "tradeOff"; // 已换货

	public static final String stateConfirmed = "confirmed"; // 已确认 --付尾款

	public static final String stateWaitPay = "waitPay"; // 待支付--服务中

	public static final String stateFinish = "finish"; // 服务完成（已完成）

	public static final String stateCancelled = "cancelled"; // 已取消

}

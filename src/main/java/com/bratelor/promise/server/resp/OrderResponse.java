/*
 * Holds one order as Gson reads it from JSON or writes it back, with its product summary, amounts,
 * state text and two lists of OrderActionButton items. Most fields name their JSON key through
 * @SerializedName, and several also accept an alternate key when reading. Gson fills fields
 * directly and does not call setters. So the title, picture and description copied from the first
 * element of products are only set when setProducts or setProductsInfo runs afterwards. Java
 * serialization of an instance also needs Product, RedPacket and OrderActionButton to be
 * Serializable.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderResponse implements Serializable {

    /**
     * Primitive fields such as productId, quantity and sellerId read as 0 when their key is
     * absent, so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("productId")
    private long productId;
    @SerializedName("quantity")
    private long quantity;
    /**
     * Read from productTitle or title and always written as productTitle; setProducts and
     * setProductsInfo overwrite it with the first product's title.
     */
    @SerializedName(value = "productTitle", alternate = {"title"})
    private String productTitle;
    /**
     * Read from productPic or image and written as productPic; the product-copy methods replace it
     * with the first picture of the first product.
     */
    @SerializedName(value = "productPic", alternate = {"image"})
    private String productPic;
    /**
     * The key keeps the spelling productDesciption, and the annotation value alone decides which
     * key is read and written, so the field name and the key must be changed together.
     */
    @SerializedName("productDesciption")
    private String productDesciption;
    /**
     * BigDecimal holds decimal prices exactly; the value is read from productPrice or price.
     */
    @SerializedName(value = "productPrice", alternate = {"price"})
    private BigDecimal productPrice;
    @SerializedName("payMethods")
    private List<Integer> payMethods;
    @SerializedName("can")
    private List<String> can;
    @SerializedName("isExchange")
    private boolean isExchange;
    /**
     * Like the other BigDecimal amounts, this is null when its key is absent, so callers must
     * check before any arithmetic.
     */
    @SerializedName("needPayFee")
    private BigDecimal needPayFee;
    @SerializedName("sellerId")
    private long sellerId;
    /**
     * Read from products or sellerProducts. Gson stores the list without running setProducts, so
     * the summary fields keep their parsed values until setProductsInfo is called.
     */
    @SerializedName(value = "products", alternate = {"sellerProducts"})
    private List<Product> products;
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("totalFee")
    private BigDecimal totalFee;
    private BigDecimal confirmedAmount;
    private BigDecimal requestedAmount;
    @SerializedName("state")
    private String state;
    private String deliverType;
    private BigDecimal productCouponDiscount;
    private int tradeType;
    /**
     * The JSON key is isDigiccy itself, while the accessors drop the prefix as isDigiccy() and
     * setDigiccy.
     */
    private boolean isDigiccy;
    private BigDecimal digiccyPrice;
    private RedPacket redPacket;
    private boolean isTicket;

    /**
     * The getters return these same list objects, not copies, so a caller's changes to them show
     * up in this order.
     */
    private List<OrderActionButton> actionButtons;
    private List<OrderActionButton> progresses;

    private long response;
    private String requestedMessage;
    private boolean hasRefundRequest;
    private String stateNameColor;

    @SerializedName("stateName")
    private String stateName;


    public List<OrderActionButton> getActionButtons() {
        return actionButtons;
    }

    public void setActionButtons(List<OrderActionButton> actionButtons) {
        this.actionButtons = actionButtons;
    }

    public List<String> getCan() {
        return can;
    }

    public void setCan(List<String> can) {
        this.can = can;
    }

    public BigDecimal getConfirmedAmount() {
        return confirmedAmount;
    }

    public void setConfirmedAmount(BigDecimal confirmedAmount) {
        this.confirmedAmount = confirmedAmount;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public BigDecimal getDigiccyPrice() {
        return digiccyPrice;
    }

    public void setDigiccyPrice(BigDecimal digiccyPrice) {
        this.digiccyPrice = digiccyPrice;
    }

    public BigDecimal getNeedPayFee() {
        return needPayFee;
    }

    public void setNeedPayFee(BigDecimal needPayFee) {
        this.needPayFee = needPayFee;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<Integer> getPayMethods() {
        return payMethods;
    }

    public BigDecimal getProductCouponDiscount() {
        return productCouponDiscount;
    }

    public void setProductCouponDiscount(BigDecimal productCouponDiscount) {
        this.productCouponDiscount = productCouponDiscount;
    }

    public String getProductDesciption() {
        return productDesciption;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<OrderActionButton> getProgresses() {
        return progresses;
    }

    public long getQuantity() {
        return quantity;
    }

    public RedPacket getRedPacket() {
        return redPacket;
    }

    public BigDecimal getRequestedAmount() {
        return requestedAmount;
    }

    public String getRequestedMessage() {
        return requestedMessage;
    }

    public long getResponse() {
        return response;
    }

    public long getSellerId() {
        return sellerId;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateNameColor() {
        return stateNameColor;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public int getTradeType() {
        return tradeType;
    }

    public boolean isDigiccy() {
        return isDigiccy;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public boolean isHasRefundRequest() {
        return hasRefundRequest;
    }

    public boolean isTicket() {
        return isTicket;
    }

    public void setDigiccy(boolean digiccy) {
        isDigiccy = digiccy;
    }

    public void setExchange(boolean exchange) {
        isExchange = exchange;
    }

    public void setHasRefundRequest(boolean hasRefundRequest) {
        this.hasRefundRequest = hasRefundRequest;
    }

    /**
     * Calls Logger.d with a fixed message before storing; an order filled by Gson never goes
     * through this method.
     */
    public void setOrderSn(String orderSn) {
        Logger.d("set order sn");
        this.orderSn = orderSn;
    }

    public void setPayMethods(List<Integer> payMethods) {
        this.payMethods = payMethods;
    }

    public void setProductDesciption(String productDesciption) {
        this.productDesciption = productDesciption;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * Copies the first product's first picture, title and description into the summary fields
     * before storing the list. The first product's picture list must hold at least one entry.
     * Example: products = [P] with P's pictures [a, b] sets productPic to a. For a null or empty
     * list the summary fields keep their previous values, but the list reference is still
     * replaced.
     */
    public void setProducts(List<Product> products) {
        if (products != null && !products.isEmpty()) {
            Product product = products.get(0);
            setProductPic(product.getPictures().get(0));
            setProductTitle(product.getTitle());
            setProductDesciption(product.getDesc());
        }
        this.products = products;
    }

    /**
     * Performs the same copy as setProducts on the list already held, which suits orders Gson has
     * filled directly. It leaves products itself unchanged and does nothing when the list is null
     * or empty.
     */
    public void setProductsInfo() {
        if (products != null && !products.isEmpty()) {
            Product product = products.get(0);
            setProductPic(product.getPictures().get(0));
            setProductTitle(product.getTitle());
            setProductDesciption(product.getDesc());
        }
    }

    public void setProgresses(List<OrderActionButton> progresses) {
        this.progresses = progresses;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    public void setRequestedAmount(BigDecimal requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public void setRequestedMessage(String requestedMessage) {
        this.requestedMessage = requestedMessage;
    }

    public void setResponse(long response) {
        this.response = response;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateNameColor(String stateNameColor) {
        this.stateNameColor = stateNameColor;
    }

    public void setTicket(boolean ticket) {
        isTicket = ticket;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Prints only a subset of fields; among others it leaves out products, redPacket, the two
     * button lists, deliverType, tradeType and the digiccy fields. Strings are wrapped in single
     * quotes, so a null appears as 'null'.
     */
    @Override
    public String toString() {
        return "OrderResponse{" +
                "quantity=" + quantity +
                "isTicket=" + isTicket +
                ", productId=" + productId +
                ", productPrice=" + productPrice +
                ", stateName='" + stateName + '\'' +
                ", payMethods=" + payMethods +
                ", can=" + can +
                ", needPayFee=" + needPayFee +
                ", sellerId=" + sellerId +
                ", orderSn='" + orderSn + '\'' +
                ", totalFee=" + totalFee +
                ", state='" + state + '\'' +
                ", productTitle='" + productTitle + '\'' +
                ", productDesciption='" + productDesciption + '\'' +
                ", productPic='" + productPic + '\'' +
                ", response=" + response +
                ", isExchange=" + isExchange +
                ", hasRefundRequest=" + hasRefundRequest +
                ", requestedMessage='" + requestedMessage + '\'' +
                ", confirmedAmount=" + confirmedAmount +
                ", requestedAmount=" + requestedAmount +
                '}';
    }
}

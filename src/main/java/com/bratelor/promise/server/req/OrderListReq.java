package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

/**
 * Paged order list request; each constructor sets only some fields, so the rest stay null or 0,
 * with pagination defaults taken from PaginationRequest.
 */
public class OrderListReq extends PaginationRequest implements Serializable {

    /**
     * 用户id
     */
    private long userId;
    /**
     * 标签(label): 全部: all 待付款: awaitingPayment 待中标: biddingSuccessed
     * 待接单: awaitingReceipt 服务中: undergoingService 待反馈: awaitingFeedback
     * 申请维权: complaints
     */
    @SerializedName("label")
    private String label;

    /**
     * 类型(type): 购物订单: shopping 左手订单: left
     */
    @SerializedName("type")
    private String type;


    /**
     * Sets only userId; label and type stay null.
     */
    public OrderListReq(long userId) {
        this.userId = userId;
    }

    public OrderListReq(String label, String type) {
        this.label = label;
        this.type = type;
    }

    public OrderListReq(long pageNo, long pageSize, String label, String type) {
        super(pageNo, pageSize);
        this.label = label;
        this.type = type;
    }

    public OrderListReq(long pageNo, String label, String type) {
        super(pageNo);
        this.label = label;
        this.type = type;
    }

    /**
     * Sets paging only; label and type stay null.
     */
    public OrderListReq(long pageNo, long pageSize) {
        super(pageNo, pageSize);
    }

    /**
     * 标签(label): 全部: all 待付款: awaitingPayment 待中标: biddingSuccessed 待接单: awaitingReceipt
     * 服务中: undergoingService 待反馈: awaitingFeedback 申请维权: complaints
     */
    public String getLabel() {
        return label;
    }

    /**
     * 类型(type): 购物订单: shopping 左手订单: left
     */
    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

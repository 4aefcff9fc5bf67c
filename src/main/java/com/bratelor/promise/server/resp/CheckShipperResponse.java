/*
 * Holds the result of a shipment tracking query: tracking and carrier codes, a success flag with a
 * reason, the current state, a list of trace items, an estimated delivery time and display names.
 * Gson fills fields from keys matching their names, and eBusinessID, traces and
 * estimatedDeliveryTime are annotated explicitly. The class adds no logic beyond getting and
 * setting.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckShipperResponse implements Serializable {
    private String logisticCode;
    private String shipperCode;
    /**
     * The state stays a string code and is neither checked nor converted here, so stateName has to
     * be filled separately to match it.
     */
    private String state;
    //物流状态：  0-在途 1-揽收 2-疑难 3-签收 4-退签 5-派件 6-退回
    private boolean success;
    private String reason;
    /**
     * The accessors for this field are spelled getEBusinessID and setEBusinessID, while the JSON
     * key keeps the lower-case leading e.
     */
    @SerializedName("eBusinessID")
    private String eBusinessID;

    @SerializedName("traces")
    private List<TracesItem> traces;
    @SerializedName("estimatedDeliveryTime")
    private String estimatedDeliveryTime;

    //物流公司名称
    private String shipperName;
    //物流状态描述
    private String stateName;


    /**
     * Has a getter and setter but no annotation, so Gson uses callBack as the key.
     */
    private String callBack;


    public String getCallBack() {
        return callBack;
    }

    public String getEBusinessID() {
        return eBusinessID;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public String getLogisticName() {
        return logisticName;
    }

    public String getReason() {
        return reason;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public List<TracesItem> getTraces() {
        return traces;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setEBusinessID(String eBusinessID) {
        this.eBusinessID = eBusinessID;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraces(List<TracesItem> traces) {
        this.traces = traces;
    }

    /**
     * Declared after the methods that use it. Its position does not affect Java or Gson parsing,
     * and it maps to the key logisticName.
     */
    private String logisticName;
}

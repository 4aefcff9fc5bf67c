/*
 * Extends OrderResponse with an order's details: buyer and seller notes, the product and its
 * quantity, and the creation time as a long and as text. It also holds a remaining time,
 * addresses, trace data, the trader and a list of mode numbers. Some fields carry Gson key
 * annotations and the rest map by field name. Two lists also carry Room TypeConverters.
 */
package com.bratelor.promise.server.resp;

import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.room.ZConverters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailInfo extends OrderResponse implements Serializable {


    @SerializedName("buyerNote")
    private String buyerNote;
    @SerializedName("buyerProduct")
    private BuyerProduct buyerProduct;
    @SerializedName("buyerProductQuantity")
    private long buyerProductQuantity;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdTime")
    private String createdTime;
    /**
     * With no key annotation, the JSON key is deliveryAddress; the nested GeoAddressInfo brings
     * its own equals and distance logic.
     */
    private GeoAddressInfo deliveryAddress;
    /**
     * remainTime is only stored; nothing here counts it down.
     */
    @SerializedName("remainTime")
    private long remainTime;
    @SerializedName("sellerNote")
    private String sellerNote;

    /**
     * Room uses ZConverters to turn this list into a storable column value and back, since Room
     * cannot store a list directly. For JSON the key is the field name serviceAddresses.
     */
    @TypeConverters(ZConverters.class)
    private ArrayList<GeoAddressInfo> serviceAddresses;

    public TracesItem getTrace() {
        return trace;
    }

    public void setTrace(TracesItem trace) {
        this.trace = trace;
    }

    /**
     * The single trace and the traces list are independent fields, so setTrace leaves traces
     * unchanged; with no annotation, trace maps to the key trace.
     */
    private TracesItem trace;
    @SerializedName("traces")
    private List<TracesItem> traces;

    public void setTrader(Trader trader) {
        this.trader = trader;
    }

    /**
     * The setter sits above this field; Java allows members in any order, so moving either changes
     * nothing.
     */
    @SerializedName("trader")
    private Trader trader;

    /**
     * Uses the same converter as serviceAddresses; the JSON key keeps the spelling
     * transcationModes because it comes from the field name.
     */
    @TypeConverters(ZConverters.class)
    private List<Integer> transcationModes;

    public String getBuyerNote() {
        return buyerNote;
    }

    public BuyerProduct getBuyerProduct() {
        return buyerProduct;
    }

    public long getBuyerProductQuantity() {
        return buyerProductQuantity;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedTime() {
        return createdTime;
    }


    public GeoAddressInfo getDeliveryAddress() {
        return deliveryAddress;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public String getSellerNote() {
        return sellerNote;
    }

    public ArrayList<GeoAddressInfo> getServiceAddresses() {
        return serviceAddresses;
    }

    public List<TracesItem> getTraces() {
        return traces;
    }

    public Trader getTrader() {
        return trader;
    }

    public List<Integer> getTranscationModes() {
        return transcationModes;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public void setBuyerProduct(BuyerProduct buyerProduct) {
        this.buyerProduct = buyerProduct;
    }

    public void setBuyerProductQuantity(long buyerProductQuantity) {
        this.buyerProductQuantity = buyerProductQuantity;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }


    public void setDeliveryAddress(GeoAddressInfo deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setSellerNote(String sellerNote) {
        this.sellerNote = sellerNote;
    }

    public void setServiceAddresses(ArrayList<GeoAddressInfo> serviceAddresses) {
        this.serviceAddresses = serviceAddresses;
    }

    public void setTraces(List<TracesItem> traces) {
        this.traces = traces;
    }

    public void setTranscationModes(List<Integer> transcationModes) {
        this.transcationModes = transcationModes;
    }


}

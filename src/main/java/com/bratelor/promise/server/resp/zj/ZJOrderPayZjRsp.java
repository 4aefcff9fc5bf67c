/*
 * Payment-order reply bound through Gson, each field tied to its JSON key by SerializedName. It
 * holds the order serial and state as plain strings, so any state value passes through unchecked,
 * a can list of strings, and the hand-off fields sdkData, url and urlParams. The getters return
 * the stored lists themselves, so changes made through them alter this object.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZJOrderPayZjRsp implements Serializable {
	@SerializedName("can")
	private List<String> can;
	@SerializedName("orderSn")
	private String orderSn;
	// sdk支付数据
	@SerializedName("sdkData")
	private String sdkData;
	@SerializedName("state")
	private String state;
	@SerializedName("url")
	private String url;
	// 网关支付参数
	@SerializedName("urlParams")
	private List<ZJKeyValueBean> urlParams;

	public List<String> getCan() {
		return can;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getSdkData() {
		return sdkData;
	}

	public String getState() {
		return state;
	}

	public String getUrl() {
		return url;
	}

	public List<ZJKeyValueBean> getUrlParams() {
		return urlParams;
	}

	public void setCan(List<String> can) {
		this.can = can;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setSdkData(String sdkData) {
		this.sdkData = sdkData;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlParams(List<ZJKeyValueBean> urlParams) {
		this.urlParams = urlParams;
	}
}

/*
 * Deposit reply carrying only the sdkData, url and urlParams hand-off fields, the same three
 * ZJOrderPayZjRsp has, each bound by SerializedName to a same-named JSON key, without any order
 * number or state.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZJPayDepositRsp implements Serializable{

	// sdk支付数据
	@SerializedName("sdkData")
	private String sdkData;

	@SerializedName("url")
	private String url;
	
	// 网关支付参数
	@SerializedName("urlParams")
	private List<ZJKeyValueBean> urlParams;

	public String getSdkData() {
		return sdkData;
	}

	public void setSdkData(String sdkData) {
		this.sdkData = sdkData;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<ZJKeyValueBean> getUrlParams() {
		return urlParams;
	}

	public void setUrlParams(List<ZJKeyValueBean> urlParams) {
		this.urlParams = urlParams;
	}
}

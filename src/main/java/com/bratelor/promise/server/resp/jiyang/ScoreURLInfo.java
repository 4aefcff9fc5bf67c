/*
 * A named URL with its parameters, each field bound by SerializedName to the JSON key of the same
 * name. For Java serialization of this object to succeed, the ParamsItem values in params must
 * themselves be serializable.
 */
package com.bratelor.promise.server.resp.jiyang;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScoreURLInfo implements Serializable {
	@SerializedName("name")
	private String name;
	@SerializedName("params")
	private List<ParamsItem> params;
	@SerializedName("url")
	private String url;

	public String getName() {
		return name;
	}

	public List<ParamsItem> getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParams(List<ParamsItem> params) {
		this.params = params;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

/*
 * A serializable code and name pair whose fields Gson fills from the JSON keys code and name.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of a Province; its code is what the bank branch search takes as cityCode.
 */
public class CitysItem implements Serializable {
	/**
	 * The SerializedName keys pin the JSON names, so renaming a field still reads the same key.
	 */
	@SerializedName("code")
	private String code;
	@SerializedName("name")
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}

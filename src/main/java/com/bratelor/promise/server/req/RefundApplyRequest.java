/*
 * A refund application payload that inherits from OrderSn and adds a list of image references and
 * a reason text. Gson sends both fields under their own names.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RefundApplyRequest extends OrderSn implements Serializable{

	@SerializedName(value = "images")
	private List<String> images;//图片数组   
	
	@SerializedName(value = "reason")
	private String reason;//原因
	
	
	/**
	 * An explicit no-argument constructor, so the class can be created empty and filled through
	 * the setters.
	 */
	public RefundApplyRequest() {
	}
	public List<String> getImages() {
		return images;
	}
	public String getReason() {
		return reason;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	
}

/*
 * A mutable serializable key and value pair with a found flag; every field has a getter and a
 * setter, and found starts false until setFound is called.
 */
package com.bratelor.promise.server.resp.zj;

import java.io.Serializable;

public class ZJKeyValueBean implements Serializable {
	private boolean found;
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean found) {
		this.found = found;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * A province bound through Gson: its name and a list of CitysItem entries under the key citys,
 * fixed by SerializedName so renaming Java fields leaves the keys unchanged.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
	@SerializedName("citys")
	private List<CitysItem> citys;
	@SerializedName("name")
	private String name;

	public List<CitysItem> getCitys() {
		return citys;
	}

	public String getName() {
		return name;
	}

	public void setCitys(List<CitysItem> citys) {
		this.citys = citys;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Forms a tree of named places: each node has a name and a list of child nodes of the same type.
 * Both are mapped to JSON by field name, since no keys are annotated.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class GeoInfo implements Serializable {



    ArrayList<GeoInfo> districts;
    String name;

    public ArrayList<GeoInfo> getDistricts() {
        return districts;
    }

    public String getName() {
        return name;
    }

    public void setDistricts(ArrayList<GeoInfo> districts) {
        this.districts = districts;
    }

    public void setName(String name) {
        this.name = name;
    }
}

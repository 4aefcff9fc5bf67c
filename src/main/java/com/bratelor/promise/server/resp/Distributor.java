/*
 * Extends BaseUser with one boolean, isSpecialDestributorsSelected. It starts false and changes
 * only through its setter.
 */
package com.bratelor.promise.server.resp;

import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class Distributor extends BaseUser implements Serializable {
    public Distributor() {
    }

    private boolean isSpecialDestributorsSelected;

    public boolean isSpecialDestributorsSelected() {
        return isSpecialDestributorsSelected;
    }

    public void setSpecialDestributorsSelected(boolean specialDestributorsSelected) {
        isSpecialDestributorsSelected = specialDestributorsSelected;
    }
}

/*
 * Holds one integer zone type code for a tag query, defaulting to 0 when unset.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;

public class TagRequest implements Serializable {
    private int zoneType;  //标签的分类，只在带到主页的时候使用：1商家 2农村 3市场 3咨询
    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }
}

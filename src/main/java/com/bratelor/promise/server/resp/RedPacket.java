/*
 * Read-only red packet record with an id, title, description, status name, url and two BigDecimal
 * amounts, amount and balance.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedPacket implements Serializable {
    private BigDecimal amount;
    private BigDecimal balance;
    private String desc;
    /**
     * Kept as a long, unlike Product's time fields, which are strings.
     */
    private long expireAt;
    private long redPacketId;
    private String statusName;
    private String title;
    private String url;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds a ticket's product title, price, picture, product id and end time. equals and hashCode
 * both use productId alone, so two responses for the same product count as one in a HashSet or as
 * the same map key, even if their other fields differ.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class TicketsResponse implements Serializable {
    /**
     * productTitle : 对美好的憧憬
     * productPrice : 77
     * productImage : http://localhost:7089/promise/assets/tqMb8Ez51521709065957.jpg
     */
    @SerializedName("productTitle")
    private String productTitle;
    @SerializedName("productPrice")
    private BigDecimal productPrice;
    /**
     * The JSON key is productImage, but the Java field and its accessors use the name productPic.
     */
    @SerializedName("productImage")
    private String productPic;
    @SerializedName("productId")
    private long productId;
    /**
     * Has no annotation, so Gson matches it by the name endTime, and it stays 0 when the key is
     * absent.
     */
    private long endTime;

    public String getProductTitle() {
        return productTitle;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public String getProductPic() {
        return productPic;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TicketsResponse)) return false;

        TicketsResponse that = (TicketsResponse) o;

        return getProductId() == that.getProductId();
    }

    @Override
    public int hashCode() {

        // Hashes the same single value that equals compares; e.g. two objects with productId 5
        // both hash Objects.hash(5L), which keeps equals and hashCode in agreement.
        return Objects.hash(getProductId());
    }
}

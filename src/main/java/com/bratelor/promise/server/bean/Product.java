/*
 * Product record. Every field has a getter, while only the fields screens adjust (selection,
 * count, current SKU, price, pictures, text and template fields) have setters. Lists and nested
 * objects are stored and returned as the same references and never copied. clone() lets a screen
 * edit the scalar fields of a copy, while the copy still shares every list, BigDecimal and nested
 * object with the original.
 */
package com.bratelor.promise.server.bean;

import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.Publisher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Product implements Cloneable, Serializable {
    /**
     * Declared as ArrayList, the exact type ZConverters converts; the getter hands out the stored
     * list itself.
     */
    private ArrayList<GeoAddressInfo> addresses;
    private long balance;
    private long browseId;
    private String browseTime;
    private long buyLimit;
    /**
     * Selection flag kept in the model itself. A clone starts with the same value, then changes
     * independently.
     */
    private boolean checked;
    private long collectNum;
    private long count;
    private String couponTitle;
    private String createdTime;
    /**
     * Set from outside with no check against skuInfos. A clone points to the same ProductSKU, so
     * changing its count changes both.
     */
    private ProductSKU currentSku;
    /**
     * Products nested inside a Product; clone() does not descend into them, so they stay shared.
     */
    private List<Product> customizeList;
    private String desc;
    private List<String> detailPictures;
    private String digiccyRebateRate;
    private long limit;
    private boolean myCollect;
    private List<String> pictures;
    /**
     * Exact decimal amount. Compare values with compareTo, because BigDecimal.equals also weighs
     * scale, so 9.9 and 9.90 differ.
     */
    private BigDecimal price;
    /**
     * Sent as PRODUCT_ID when ProductClickListener opens ProductActivity.
     */
    private long productId;
    private int productType;
    private long publishedBy;
    private Publisher publisher;
    private long quantity;
    private boolean setInitialText;
    private long shoppingCartId;
    private boolean showDigiccy;
    private String skuCode;
    private List<ProductSKU> skuInfos;
    /**
     * Below 0, ProductClickListener will not open the product. For example, status -1 shows
     * statusName in an alert instead.
     */
    private long status;
    /**
     * Text shown in that alert for a negative status.
     */
    private String statusName;
    private String templateContent;
    private long templateId;
    private String thumbnailPath;
    private String title;
    private BigDecimal totalAmount;
    /**
     * Integer list of the kind ZConverters can store as JSON text.
     */
    private List<Integer> transcationModes;
    private List<String> videoIds;

    public ArrayList<GeoAddressInfo> getAddresses() {
        return addresses;
    }

    public long getBalance() {
        return balance;
    }

    public long getBrowseId() {
        return browseId;
    }

    public String getBrowseTime() {
        return browseTime;
    }

    public long getBuyLimit() {
        return buyLimit;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public long getCount() {
        return count;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ProductSKU getCurrentSku() {
        return currentSku;
    }

    public List<Product> getCustomizeList() {
        return customizeList;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDetailPictures() {
        return detailPictures;
    }

    public String getDigiccyRebateRate() {
        return digiccyRebateRate;
    }

    public long getLimit() {
        return limit;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public long getPublishedBy() {
        return publishedBy;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getShoppingCartId() {
        return shoppingCartId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public List<ProductSKU> getSkuInfos() {
        return skuInfos;
    }

    public long getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public List<Integer> getTranscationModes() {
        return transcationModes;
    }

    public List<String> getVideoIds() {
        return videoIds;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isMyCollect() {
        return myCollect;
    }

    public boolean isSetInitialText() {
        return setInitialText;
    }

    public boolean isShowDigiccy() {
        return showDigiccy;
    }

    public void setAddresses(ArrayList<GeoAddressInfo> addresses) {
        this.addresses = addresses;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCollectNum(long collectNum) {
        this.collectNum = collectNum;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * Keeps the reference passed in, so later changes to that ProductSKU show here too.
     */
    public void setCurrentSku(ProductSKU currentSku) {
        this.currentSku = currentSku;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMyCollect(boolean myCollect) {
        this.myCollect = myCollect;
    }

    /**
     * Stores the list passed in without copying, so editing it afterwards edits this product's
     * pictures.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSetInitialText(boolean setInitialText) {
        this.setInitialText = setInitialText;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVideoIds(List<String> videoIds) {
        this.videoIds = videoIds;
    }

    /**
     * Shallow copy: lists and nested objects are shared with the original.
     */
    @Override
    public Product clone() {
        try {
            return (Product) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; the unchecked AssertionError
            // spares callers a checked exception.
            throw new AssertionError(e);
        }
    }
}

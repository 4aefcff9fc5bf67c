/*
 * Carries everything needed to publish or edit a product listing, serialized with Gson: category,
 * title and description, BigDecimal amounts, count limits, trade modes, pickup address IDs, image
 * and video references, an SKU list and map-selected addresses. productId is 0 unless set. Every
 * accessor reads or writes a single field without validation, and nothing here relates minAmount
 * to totalCount or checks that lists are non-empty.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.resp.GeoAddressInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品实体类描述
 */
public class PublishProductRequestParameter implements Serializable {
    /**
     * Annotated fields are written under the quoted key. Unannotated ones such as
     * transcationModes, addressIds and productId fall back to their own field names under Gson's
     * default naming.
     */
    @SerializedName(value = "categoryId")
    private long categoryId;           // 	分类ID
    @SerializedName(value = "title")
    private String title;          //  	标题
    @SerializedName(value = "desc")
    private  String desc;               // 描述
    /**
     * BigDecimal keeps decimal amounts exact. A missing key leaves it null, unlike the long
     * fields, which default to 0.
     */
    @SerializedName(value = "totalAmount")
    private BigDecimal totalAmount;       // 	购买有效时间
    @SerializedName(value = "minAmount")
    private long minAmount;          // 	最低购买次数
    @SerializedName(value = "totalCount")
    private long totalCount;         // 	最大购买次数
    /**
     * price is a BigDecimal too, so any arithmetic on it must use BigDecimal methods and first
     * handle null.
     */
    @SerializedName(value = "price")
    private  BigDecimal price;              // 	单价
    @SerializedName(value = "unit")
    private String unit;               // 	单位


    @SerializedName(value = "including")
    private long including;//服务时长(秒/次)

    /**
     * Holds integer mode codes. The list is null, not empty, when the request omits it.
     */
    private List<Integer> transcationModes; //	交易方式 [1,2,3,4] 1现金，2积分，3比特币，4贡献值
    private List<Long> addressIds; //	交易地址上传的自提地址的ID
    @SerializedName(value = "pac")
    private boolean pac; //	是否支持想约 true：支持，false：不支持
    private long productId; // 商品Id（编辑商品时候使用）
    private int productType; // 商品类型：0：文本 1纯图片，2：视频+图片
    /**
     * detailImages and desImages are separate string lists for the two display layouts and are set
     * independently of each other.
     */
    private List<String> detailImages;//固定轮播图、Android手机显示
    @SerializedName(value = "desImages")
    private List<String> desImages;//固定长图，PC端显示
    private List<String> videoIds;// 视频ID
    private String videoPath;//视频链接
    /**
     * A float, so a rate such as 0.1 is stored only approximately, unlike the BigDecimal amounts
     * above.
     */
    private float digiccyRebateRate;//数字货币返利比例
          /**
           * skus and selectAddress have package-private access, so classes in this package can
           * reach them without the getters.
           */
          List<SKU> skus;//SKU

    /**
     * Typed as ArrayList rather than List, so setSelectAddress accepts only that concrete class or
     * its subclasses.
     */
    ArrayList<GeoAddressInfo> selectAddress;//界面选择的地址集合
    /**
     * A long that defaults to 0 when no company user is given.
     */
    private long companyUserId;//公司用户Id


    public List<Integer> getTranscationModes() {
        return transcationModes;
    }

    public void setTranscationModes(List<Integer> transcationModes) {
        this.transcationModes = transcationModes;
    }

    public List<Long> getAddressIds() {
        return addressIds;
    }

    public void setAddressIds(List<Long> addressIds) {
        this.addressIds = addressIds;
    }

    /**
     * The getter follows the JavaBean boolean naming, while the JSON key stays "pac" through the
     * annotation. A missing key leaves it false.
     */
    public boolean isPac() {
        return pac;
    }

    public void setPac(boolean pac) {
        this.pac = pac;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public List<String> getDesImages() {
        return desImages;
    }

    public void setDesImages(List<String> desImages) {
        this.desImages = desImages;
    }

    public long getIncluding() {
        return including;
    }

    public void setIncluding(long including) {
        this.including = including;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<String> getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(List<String> videoIds) {
        this.videoIds = videoIds;
    }

    public ArrayList<GeoAddressInfo> getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(ArrayList<GeoAddressInfo> selectAddress) {
        this.selectAddress = selectAddress;
    }

    public long getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(long companyUserId) {
        this.companyUserId = companyUserId;
    }


    public List<SKU> getSkus() {
        return skus;
    }

    public void setSkus(List<SKU> skus) {
        this.skus = skus;
    }
    public long getCategoryId() {
        return categoryId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public float getDigiccyRebateRate() {
        return digiccyRebateRate;
    }

    public void setDigiccyRebateRate(float digiccyRebateRate) {
        this.digiccyRebateRate = digiccyRebateRate;
    }
}

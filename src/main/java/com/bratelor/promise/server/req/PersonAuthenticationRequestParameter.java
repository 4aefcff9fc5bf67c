/*
 * Carries the data a user submits for personal identity verification, serialized with Gson:
 * contact and identity text, an SMS code pair, two bank card binding objects and a list of image
 * descriptors. It is a plain holder. Each getter and setter reads or writes one field with no
 * checks, so callers fill it and a serializer reads it back.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.zj.ZJPayCardBindReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证实体类
 */
public class PersonAuthenticationRequestParameter implements Serializable {

    /**
     * Gson maps JSON keys to fields through these annotations. Two keys differ from their field
     * names: "identityCard" fills identity and "realName" fills name. Renaming one of these fields
     * keeps its wire key, but changing a key string breaks the mapping.
     */
    @SerializedName(value = "occupation")
    private String occupation;//职业
    @SerializedName(value = "otherContact")
    private String otherContact;//其他联系方式
    @SerializedName(value = "address")
    private String address;//地址
    @SerializedName(value = "identityCard")
    private String identity;//身份证号
    @SerializedName(value = "realName")
    private String name;//真实姓名
    @SerializedName(value = "idDeadline")
    private String idDeadline;
    /**
     * The SMS fields, both card objects, the image list and accountType carry no annotation, so
     * under Gson's default naming the field name itself is the key.
     */
    private String smsCode;// 		短信验证码
    private String smsId;// 		短信验证码Id
    private ZJPayCardBindReq bankCard; //绑定银行卡
    private ZJPayCardBindReq bankType;// 			银行卡类型
    /**
     * Starts as an empty list, so getFileInfos returns a usable list before any setter runs.
     * setFileInfos replaces this reference rather than adding to the existing list.
     */
    private List<ImageTypeInfo> fileInfos=new ArrayList<ImageTypeInfo>();//个人认证图片
    /**
     * Stays 0 when neither the setter nor the JSON supplies a value, because the implicit
     * no-argument constructor runs this initializer.
     */
    private int accountType=0;
    public int getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public ZJPayCardBindReq getBankCard() {
        return bankCard;
    }

    public ZJPayCardBindReq getBankType() {
        return bankType;
    }

    public List<ImageTypeInfo> getFileInfos() {
        return fileInfos;
    }

    public String getIdDeadline() {
        return idDeadline;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankCard(ZJPayCardBindReq bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankType(ZJPayCardBindReq bankType) {
        this.bankType = bankType;
    }

    public void setFileInfos(List<ImageTypeInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setIdDeadline(String idDeadline) {
        this.idDeadline = idDeadline;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    @Override
    public String toString() {
        // Prints only occupation, contact, address, identity, name and ID deadline. The SMS, bank
        // card, image and account type values are left out of the text.
        return "PersonAuthenticationRequestParameter{" +
                "occupation = '" + occupation + '\'' +
                ",otherContact = '" + otherContact + '\'' +
                ",address = '" + address + '\'' +
                ",identity = '" + identity + '\'' +
                ",name = '" + name + '\'' +
                ",idDeadline = '" + idDeadline + '\'' +
                "}";
    }
}

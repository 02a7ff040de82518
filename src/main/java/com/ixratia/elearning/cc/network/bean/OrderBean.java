/*
 * Holds an order record as string fields plus a nested MemberAddressBean object, with getters and
 * setters, and implements Parcelable so Android can move it between components. writeToParcel and
 * the protected Parcel constructor share one field sequence, from expireTime to watchNum, and must
 * be kept aligned because Parcel values are read back by position. Amounts, times and status codes
 * are all kept as strings, so any parsing or arithmetic happens outside this class.
 */
package com.ixratia.elearning.cc.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {

    /**
     * Field declaration order does not set the parcel layout; memberType, for example, is declared
     * twentieth but written seventh, directly after memberId.
     */
    private String expireTime;
    private String createdTime;
    private String orderType;
    private String orderNo;
    private String client;
    private String status;
    private String payStatus;
    private String memberId;
    private String memberName;
    private String memberMobile;
    private String campusName;
    private String productId;
    private String productCategory;
    private String productName;
    private String productImg;
    /**
     * The three amount fields are independent strings, and the class keeps no arithmetic relation
     * between orderAmountTotal, productAmountTotal and discountAmountTotal.
     */
    private String productAmountTotal;
    private String discountAmountTotal;
    private String orderAmountTotal;
    private String lastMinute;
    private String memberType;
    /**
     * isDiscount is a string rather than a boolean, so callers compare its text; it is null until
     * set.
     */
    private String isDiscount;
    private String payChannel;
    private String payTime;
    /**
     * The getter returns the same instance the setter stored, so changes made through that object
     * are seen by this order.
     */
    private MemberAddressBean memberAddress;
    private String watchNum;
    private String productMold;

    /**
     * Builds an empty instance with every field null until the setters fill it.
     */
    public OrderBean() {
    }

    public String getCampusName() {
        return campusName;
    }

    public String getClient() {
        return client;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDiscountAmountTotal() {
        return discountAmountTotal;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getLastMinute() {
        return lastMinute;
    }

    public MemberAddressBean getMemberAddress() {
        return memberAddress;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getProductAmountTotal() {
        return productAmountTotal;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductMold() {
        return productMold;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDiscountAmountTotal(String discountAmountTotal) {
        this.discountAmountTotal = discountAmountTotal;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setLastMinute(String lastMinute) {
        this.lastMinute = lastMinute;
    }

    public void setMemberAddress(MemberAddressBean memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setProductAmountTotal(String productAmountTotal) {
        this.productAmountTotal = productAmountTotal;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductMold(String productMold) {
        this.productMold = productMold;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start of the fixed write sequence. Each writeString here has a matching readString at
        // the same position in the Parcel constructor, and null strings round-trip as null.
        dest.writeString(this.expireTime);
        dest.writeString(this.createdTime);
        dest.writeString(this.orderType);
        dest.writeString(this.orderNo);
        dest.writeString(this.client);
        dest.writeString(this.memberId);
        dest.writeString(this.memberType);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.campusName);
        dest.writeString(this.productId);
        // productMold sits between productId and productCategory in the stream, unlike its place
        // among the declarations, and the reader expects it there.
        dest.writeString(this.productMold);
        dest.writeString(this.productCategory);
        dest.writeString(this.productName);
        dest.writeString(this.productAmountTotal);
        dest.writeString(this.discountAmountTotal);
        dest.writeString(this.isDiscount);
        dest.writeString(this.orderAmountTotal);
        dest.writeString(this.payChannel);
        dest.writeString(this.payStatus);
        dest.writeString(this.status);
        dest.writeString(this.payTime);
        dest.writeString(this.productImg);
        dest.writeString(this.lastMinute);
        // watchNum is the final value written, so any new field appended here must also be read
        // after watchNum in the constructor.
        dest.writeString(this.watchNum);
    }

    /**
     * Rebuilds an order by reading values in the same sequence that writeToParcel produced; it is
     * protected, so it is reached through CREATOR.
     */
    protected OrderBean(Parcel in) {
        this.expireTime = in.readString();
        this.createdTime = in.readString();
        this.orderType = in.readString();
        this.orderNo = in.readString();
        this.client = in.readString();
        this.memberId = in.readString();
        this.memberType = in.readString();
        this.memberName = in.readString();
        this.memberMobile = in.readString();
        this.campusName = in.readString();
        this.productId = in.readString();
        this.productMold = in.readString();
        this.productCategory = in.readString();
        this.productName = in.readString();
        this.productAmountTotal = in.readString();
        this.discountAmountTotal = in.readString();
        this.isDiscount = in.readString();
        this.orderAmountTotal = in.readString();
        this.payChannel = in.readString();
        this.payStatus = in.readString();
        this.status = in.readString();
        this.payTime = in.readString();
        this.productImg = in.readString();
        this.lastMinute = in.readString();
        this.watchNum = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an empty typed array.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * Static nested class, so it can be created without an OrderBean; it holds an id and an
     * address string, both null until set.
     */
    public static class MemberAddressBean {

        private String id;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

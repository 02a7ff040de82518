/*
 * Groups ten string fields and an int orderType that describe one order: the course, its prices
 * and discount, the order number and a coupon. It implements both Parcelable and Serializable. It
 * can go through a Parcel via writeToParcel, the Parcel constructor and CREATOR, or through Java
 * serialization, which works on the fields directly. toString lists all eleven fields.
 */
package com.ixratia.elearning.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 结算界面需要保存的数据
 */
public class OrderPayBean implements Parcelable, Serializable {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * sellPrice, discountAmountTotal and realPrice are strings, and this class does no arithmetic
     * on them. Nothing here computes realPrice from the other two.
     */
    private String sellPrice;
    private String discountAmountTotal;
    private String realPrice;
    private String watchNum;
    private String isDiscount;
    private String orderNo;
    private String couponId;
    /**
     * orderType is an int, so an unset value reads as 0 rather than null.
     */
    private int orderType;//课程类型

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes and orderType bare. For example,
        // id abc prints as id='abc', and a null string prints as 'null'.
        return "OrderPayBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", discountAmountTotal='" + discountAmountTotal + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", watchNum='" + watchNum + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", couponId='" + couponId + '\'' +
                ", orderType=" + orderType +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getDiscountAmountTotal() {
        return discountAmountTotal;
    }

    public void setDiscountAmountTotal(String discountAmountTotal) {
        this.discountAmountTotal = discountAmountTotal;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * The no-argument constructor leaves the strings null and orderType at 0.
     */
    public OrderPayBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors, since only strings and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten strings go out first and orderType goes last with writeInt. The Parcel
        // constructor must read in exactly this order and use readInt for the last value, or the
        // read misaligns.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.sellPrice);
        dest.writeString(this.discountAmountTotal);
        dest.writeString(this.realPrice);
        dest.writeString(this.watchNum);
        dest.writeString(this.isDiscount);
        dest.writeString(this.orderNo);
        dest.writeString(this.couponId);
        dest.writeInt(this.orderType);
    }

    /**
     * Mirrors writeToParcel. A new field has to be inserted at the same position in both methods.
     */
    protected OrderPayBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.sellPrice = in.readString();
        this.discountAmountTotal = in.readString();
        this.realPrice = in.readString();
        this.watchNum = in.readString();
        this.isDiscount = in.readString();
        this.orderNo = in.readString();
        this.couponId = in.readString();
        this.orderType = in.readInt();
    }

    /**
     * Android reads this static CREATOR to rebuild the bean from a Parcel. newArray returns an
     * array of the given size with null entries.
     */
    public static final Parcelable.Creator<OrderPayBean> CREATOR = new Parcelable.Creator<OrderPayBean>() {
        @Override
        public OrderPayBean createFromParcel(Parcel source) {
            return new OrderPayBean(source);
        }

        @Override
        public OrderPayBean[] newArray(int size) {
            return new OrderPayBean[size];
        }
    };
}

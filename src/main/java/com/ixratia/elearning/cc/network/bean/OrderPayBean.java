/*
 * Carries the data for paying an order: ten strings holding ids, prices and flags, plus two int
 * codes. It supports both Android's Parcel mechanism and Java serialization. writeToParcel and the
 * Parcel constructor share one sequence, the ten strings followed by orderType and enterType as
 * ints, and that sequence must stay aligned between them.
 */
package com.ixratia.elearning.cc.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable makes default Java serialization cover the instance fields; the static CREATOR is
 * not part of that serialized state.
 */
public class OrderPayBean implements Parcelable,Serializable{

    public OrderPayBean() {
    }
    private String id;
    private String name;
    private String imageUrl;
    private String sellPrice;
    private String discountAmountTotal;
    private String realPrice;
    private String watchNum;
    private String isDiscount;
    private String orderNo;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * couponId, orderType and enterType are declared between accessors; their position has no
     * effect on parceling, which follows writeToParcel.
     */
    private String couponId;
    /**
     * orderType is an int here and is written with writeInt, whereas OrderBean keeps its orderType
     * as a string.
     */
    private int orderType;

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * enterType is 0 when unset and is the last value parceled.
     */
    private int enterType;

    public String getDiscountAmountTotal() {
        return discountAmountTotal;
    }

    public void setDiscountAmountTotal(String discountAmountTotal) {
        this.discountAmountTotal = discountAmountTotal;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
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



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first ten values are strings, ending with couponId; the two ints follow, orderType
        // before enterType, and the constructor must read them in exactly that order.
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
        dest.writeInt(this.enterType);
    }

    /**
     * Reads back in writeToParcel's order; swapping the two readInt calls would silently exchange
     * orderType and enterType, because both are ints.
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
        this.enterType = in.readInt();
    }

    /**
     * Android looks this up as CREATOR, and it delegates to the Parcel constructor.
     */
    public static final Creator<OrderPayBean> CREATOR = new Creator<OrderPayBean>() {
        @Override
        public OrderPayBean createFromParcel(Parcel source) {
            return new OrderPayBean(source);
        }

        @Override
        public OrderPayBean[] newArray(int size) {
            return new OrderPayBean[size];
        }
    };

    @Override
    public String toString() {
        // Concatenates field names with their values and quotes the string values, so a null
        // string appears as couponId='null'.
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
}

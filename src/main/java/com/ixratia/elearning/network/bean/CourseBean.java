/*
 * Holds one course listing as eight string fields, including prices and counts, and implements
 * Parcelable so it can travel in a Parcel. writeToParcel and the Parcel constructor handle the
 * fields in the same order, and CREATOR calls that constructor to rebuild an instance.
 */
package com.ixratia.elearning.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {


    /**
     * 课程id ：courseId
     * 课程名称：name
     * 原价：price
     * 优惠价：sellPrice
     * 学员数：watchNum
     */
    private String courseId;
    private String name;
    /**
     * The prices and watchNum are kept as strings, so any arithmetic or numeric comparison needs
     * parsing first.
     */
    private String price;
    private String sellPrice;
    private String status;
    private String watchNum;
    private String imageUrl;
    private String expireTime;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Leaves all eight fields null.
     */
    public CourseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor exactly. A new field has to be added
        // at the same position in both, or every later field shifts onto the wrong name.
        dest.writeString(this.courseId);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.sellPrice);
        dest.writeString(this.status);
        dest.writeString(this.watchNum);
        dest.writeString(this.imageUrl);
        dest.writeString(this.expireTime);
    }

    /**
     * Reads the fields back in write order. In this class, only CREATOR.createFromParcel calls it.
     */
    protected CourseBean(Parcel in) {
        this.courseId = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.sellPrice = in.readString();
        this.status = in.readString();
        this.watchNum = in.readString();
        this.imageUrl = in.readString();
        this.expireTime = in.readString();
    }

    /**
     * Required by Parcelable: Android finds this public static field to create instances and
     * arrays.
     */
    public static final Parcelable.Creator<CourseBean> CREATOR = new Parcelable.Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}

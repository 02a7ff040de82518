/*
 * Holds the details of one combo: prices, media links, QR-related text and a LessonBean course
 * list, plus currentIndex and buy. It can be filled from JSON through the fastjson @JSONField
 * mappings, passed between Android components as a Parcelable, and written with Java
 * serialization. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.ixratia.elearning.cc.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixratia.elearning.cc.network.bean.LessonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because it also implements Serializable, Java serialization writes every non-transient field,
 * courseList included. It fails with NotSerializableException if a list element is not
 * serializable.
 */
public class SelectComboDetailResponse implements Parcelable, Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "adSlogan")
    private String adSlogan; // 广告词
    @JSONField(name = "summary")
    private String summary;
    @JSONField(name = "listingUrl")
    private String listingUrl;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "videoId")
    private String videoId;
    @JSONField(name = "videoUrl")
    private String videoUrl;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "sellPrice")
    private String sellPrice;  // 优惠价格
    @JSONField(name = "courseNum")
    private String courseNum;
    @JSONField(name = "isCollect")
    private String isCollect;  // 是否收藏
    @JSONField(name = "collect")
    private String collect;
    @JSONField(name = "thriftPrice")
    private String thriftPrice; // 立省价格
    @JSONField(name = "summaryHtml")
    private String summaryHtml;

    private String ccId;
    private String appQrCourseCode1;
    private String appQrCourseCode2;
    private String qrCodeCourseTxt;

    private String videoSource;

    /**
     * currentIndex stays 0 and buy stays false until their setters run.
     */
    private int currentIndex;
    private boolean buy;

    /**
     * The list is stored and returned by reference, so changes to the list returned by
     * getCourseList change this object's list.
     */
    private List<LessonBean> courseList;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getSummaryHtml() {
        return summaryHtml;
    }

    public void setSummaryHtml(String summaryHtml) {
        this.summaryHtml = summaryHtml;
    }

    public List<LessonBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<LessonBean> courseList) {
        this.courseList = courseList;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }


    public String getQrCodeCourseTxt() {
        return qrCodeCourseTxt;
    }

    public void setQrCodeCourseTxt(String qrCodeCourseTxt) {
        this.qrCodeCourseTxt = qrCodeCourseTxt;
    }


    public String getAppQrCourseCode1() {
        return appQrCourseCode1;
    }

    public void setAppQrCourseCode1(String appQrCourseCode1) {
        this.appQrCourseCode1 = appQrCourseCode1;
    }

    public String getAppQrCourseCode2() {
        return appQrCourseCode2;
    }

    public void setAppQrCourseCode2(String appQrCourseCode2) {
        this.appQrCourseCode2 = appQrCourseCode2;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getThriftPrice() {
        return thriftPrice;
    }

    public void setThriftPrice(String thriftPrice) {
        this.thriftPrice = thriftPrice;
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

    public String getAdSlogan() {
        return adSlogan;
    }

    public void setAdSlogan(String adSlogan) {
        this.adSlogan = adSlogan;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getListingUrl() {
        return listingUrl;
    }

    public void setListingUrl(String listingUrl) {
        this.listingUrl = listingUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    /**
     * Returns 0, declaring no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.adSlogan);
        dest.writeString(this.summary);
        dest.writeString(this.listingUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.price);
        dest.writeString(this.sellPrice);
        dest.writeString(this.courseNum);
        dest.writeString(this.isCollect);
        dest.writeString(this.collect);
        dest.writeString(this.thriftPrice);
        dest.writeString(this.ccId);
        dest.writeString(this.appQrCourseCode1);
        dest.writeString(this.appQrCourseCode2);
        dest.writeString(this.qrCodeCourseTxt);
        dest.writeInt(this.currentIndex);
        // buy goes out as a byte, 1 for true and 0 for false, and the constructor maps any nonzero
        // byte back to true.
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        // writeList writes each LessonBean through Parcel's generic value writer, which throws a
        // RuntimeException for element types it cannot write.
        dest.writeList(this.courseList);
    }

    /**
     * Reads back in writeToParcel's order; strings written as null come back null.
     */
    protected SelectComboDetailResponse(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.adSlogan = in.readString();
        this.summary = in.readString();
        this.listingUrl = in.readString();
        this.imageUrl = in.readString();
        this.videoId = in.readString();
        this.videoUrl = in.readString();
        this.price = in.readString();
        this.sellPrice = in.readString();
        this.courseNum = in.readString();
        this.isCollect = in.readString();
        this.collect = in.readString();
        this.thriftPrice = in.readString();
        this.ccId = in.readString();
        this.appQrCourseCode1 = in.readString();
        this.appQrCourseCode2 = in.readString();
        this.qrCodeCourseTxt = in.readString();
        this.currentIndex = in.readInt();
        this.buy = in.readByte() != 0;
        // readList fills a fresh ArrayList, so courseList is never null after unparceling.
        this.courseList = new ArrayList();
        // LessonBean's class loader is passed so that elements written as that type can be
        // rebuilt. Reading with a loader that cannot see the class fails.
        in.readList(this.courseList, LessonBean.class.getClassLoader());
    }

    /**
     * The fully qualified names here refer to this same class.
     */
    public static final Parcelable.Creator<SelectComboDetailResponse> CREATOR = new Parcelable.Creator<SelectComboDetailResponse>() {
        @Override
        public com.ixratia.elearning.cc.network.response.SelectComboDetailResponse createFromParcel(Parcel source) {
            return new com.ixratia.elearning.cc.network.response.SelectComboDetailResponse(source);
        }

        @Override
        public com.ixratia.elearning.cc.network.response.SelectComboDetailResponse[] newArray(int size) {
            return new com.ixratia.elearning.cc.network.response.SelectComboDetailResponse[size];
        }
    };
}

/*
 * Course-detail record that fastjson fills from the server's JSON and that can travel between
 * Android components as a Parcel or through Java serialization. The @JSONField names bind JSON
 * keys to fields. The parcel constructor and writeToParcel move 19 string fields in one fixed
 * order. modeList is not written to the parcel, so a copy rebuilt from a Parcel has a null
 * modeList.
 */
package com.ixratia.elearning.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixratia.elearning.network.bean.DetailBigChapterLesson;

import java.io.Serializable;
import java.util.List;

public class SelectDetailResponse implements Parcelable,Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "summary")
    private String summary;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "listingUrl")
    private String listingUrl;
    /**
     * Prices and counts are kept as raw strings. Nothing in this class parses them as numbers.
     */
    @JSONField(name = "sellPrice")
    private String sellPrice;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "orderNum")
    private String orderNum;
    @JSONField(name = "videoUrl")
    private String videoUrl;
    /**
     * The JSON key must match the server's spelling exactly, or fastjson leaves this field null.
     */
    @JSONField(name = "iecturerId")
    private String iecturerId;
    @JSONField(name = "iecturerName")
    private String iecturerName;
    @JSONField(name = "iecturLevel")
    private String iecturLevel;
    @JSONField(name = "photo")
    private String photo;
    @JSONField(name = "watchNum")
    private String watchNum;
    @JSONField(name = "collect")
    private String collect;

    /**
     * Only JSON fills this list. Parcel copies leave it null.
     */
    @JSONField(name = "modeList")
    private List<DetailBigChapterLesson> modeList;

    //cc视频id
    private String ccId;
    private String videoId;

    //是否购买
    private String buy;
    //有限期
    private String expireTime;

    /**
     * Reads must follow writeToParcel's order field for field, because a Parcel holds values by
     * position and not by name. Inserting a field in only one of the two methods shifts every
     * later value into the wrong field.
     */
    protected SelectDetailResponse(Parcel in) {
        id = in.readString();
        name = in.readString();
        summary = in.readString();
        imageUrl = in.readString();
        listingUrl = in.readString();
        sellPrice = in.readString();
        price = in.readString();
        orderNum = in.readString();
        videoUrl = in.readString();
        iecturerId = in.readString();
        iecturerName = in.readString();
        iecturLevel = in.readString();
        photo = in.readString();
        watchNum = in.readString();
        collect = in.readString();
        ccId = in.readString();
        videoId=in.readString();
        buy = in.readString();
        expireTime = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances when this object is read back from an Intent or
     * Bundle.
     */
    public static final Creator<SelectDetailResponse> CREATOR = new Creator<SelectDetailResponse>() {
        @Override
        public SelectDetailResponse createFromParcel(Parcel in) {
            return new SelectDetailResponse(in);
        }

        @Override
        public SelectDetailResponse[] newArray(int size) {
            return new SelectDetailResponse[size];
        }
    };

    /**
     * fastjson creates the object through this no-argument constructor and then fills it through
     * the setters.
     */
    public SelectDetailResponse() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back, so any change must
        // be made in both places.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(summary);
        dest.writeString(imageUrl);
        dest.writeString(listingUrl);
        dest.writeString(sellPrice);
        dest.writeString(price);
        dest.writeString(orderNum);
        dest.writeString(videoUrl);
        dest.writeString(iecturerId);
        dest.writeString(iecturerName);
        dest.writeString(iecturLevel);
        dest.writeString(photo);
        dest.writeString(watchNum);
        dest.writeString(collect);
        dest.writeString(ccId);
        dest.writeString(videoId);
        dest.writeString(buy);
        dest.writeString(expireTime);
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getListingUrl() {
        return listingUrl;
    }

    public void setListingUrl(String listingUrl) {
        this.listingUrl = listingUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIecturerId() {
        return iecturerId;
    }

    public void setIecturerId(String iecturerId) {
        this.iecturerId = iecturerId;
    }

    public String getIecturLevel() {
        return iecturLevel;
    }

    public void setIecturLevel(String iecturLevel) {
        this.iecturLevel = iecturLevel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public List<DetailBigChapterLesson> getModeList() {
        return modeList;
    }

    public void setModeList(List<DetailBigChapterLesson> modeList) {
        this.modeList = modeList;
    }

    public String getIecturerName() {
        return iecturerName;
    }

    public void setIecturerName(String iecturerName) {
        this.iecturerName = iecturerName;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}

/*
 * Holds one lesson's data in seventeen string fields and one int, behind getters and setters, and
 * lets Android pass it between components as a Parcel. writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Parcel reads are positional, so both methods must always be edited together. The
 * default constructor gives an empty instance with null strings and a videoSource of 0, which the
 * setters then fill.
 */
package com.ixratia.elearning.cc.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonBean implements Parcelable {

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no file descriptors, which holds
        // because only strings and an int are written.
        return 0;
    }

    /**
     * Every string field may be null; numeric-looking values such as price, sellPrice or watchNum
     * are kept as text and are not parsed anywhere in this class.
     */
    private String id;
    private String courseId;
    private String name;
    private String summary;
    private String hour;
    private String collect;
    private String price;
    private String sellPrice;
    private String watchNum;
    private String imageUrl;
    private String modeDesc;
    private String chapterName;
    private String childName;
    private String videoId;
    private String childId;
    private String ccId;
    private String expireTime;
    /**
     * The only primitive field: it is 0 until set, and it travels through the Parcel as an int
     * rather than a string.
     */
    private int videoSource;

    public String getCcId() {
        return ccId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getCollect() {
        return collect;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getHour() {
        return hour;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModeDesc() {
        return modeDesc;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getSummary() {
        return summary;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModeDesc(String modeDesc) {
        this.modeDesc = modeDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format and must match the reads in the Parcel constructor
        // field for field, or every later value lands in the wrong field. writeString accepts null
        // and the matching readString returns null, so unset fields survive the round trip.
        dest.writeString(this.id);
        dest.writeString(this.courseId);
        dest.writeString(this.name);
        dest.writeString(this.summary);
        dest.writeString(this.hour);
        dest.writeString(this.collect);
        dest.writeString(this.price);
        dest.writeString(this.sellPrice);
        dest.writeString(this.watchNum);
        dest.writeString(this.imageUrl);
        dest.writeString(this.modeDesc);
        dest.writeString(this.chapterName);
        dest.writeString(this.childName);
        dest.writeString(this.videoId);
        dest.writeString(this.childId);
        dest.writeString(this.ccId);
        dest.writeString(this.expireTime);
        // Written last with writeInt, so the constructor must read it last with readInt; writing
        // it as a string instead would desynchronize the read.
        dest.writeInt(this.videoSource);
    }

    /**
     * Lets code build an instance and fill it through the setters, alongside the Parcel-based
     * constructor.
     */
    public LessonBean() {
    }

    /**
     * Protected, so outside code goes through CREATOR. It reads each value in exactly the order
     * writeToParcel wrote it: id first, expireTime seventeenth and videoSource last.
     */
    protected LessonBean(Parcel in) {
        this.id = in.readString();
        this.courseId = in.readString();
        this.name = in.readString();
        this.summary = in.readString();
        this.hour = in.readString();
        this.collect = in.readString();
        this.price = in.readString();
        this.sellPrice = in.readString();
        this.watchNum = in.readString();
        this.imageUrl = in.readString();
        this.modeDesc = in.readString();
        this.chapterName = in.readString();
        this.childName = in.readString();
        this.videoId = in.readString();
        this.childId = in.readString();
        this.ccId = in.readString();
        this.expireTime = in.readString();
        this.videoSource = in.readInt();
    }

    /**
     * Android locates this public static field by the name CREATOR when unmarshalling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<LessonBean> CREATOR = new Creator<LessonBean>() {
        @Override
        public LessonBean createFromParcel(Parcel source) {
            return new LessonBean(source);
        }

        @Override
        public LessonBean[] newArray(int size) {
            return new LessonBean[size];
        }
    };
}

/*
 * Holds one item of string data behind getters and setters and implements Parcelable so Android
 * can pass it across components. Every field is a String, so an instance built with the empty
 * constructor starts with all values null. The parcel layout follows its own field order, which
 * differs from the declaration order, and writeToParcel and the Parcel constructor must keep that
 * order identical.
 */
package com.ixratia.elearning.cc.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewBean implements Parcelable {

    /**
     * Declaration order here does not define the parcel layout; typeDesc, for instance, is
     * declared fourth but written and read fifteenth.
     */
    private String id;
    private String code;
    private String type;
    private String typeDesc;
    private String title;
    private String outline;
    private String content;
    private String img1Path;
    private String img2Path;
    /**
     * browseNum, createdTime and updatedTime hold whatever text was set; nothing in this class
     * converts them to numbers or dates.
     */
    private String browseNum;
    private String createdTime;
    private String updatedTime;
    private String status;
    private String memberId;
    private String idAffiche;
    private String client;

    public NewBean() {
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getClient() {
        return client;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getIdAffiche() {
        return idAffiche;
    }

    public String getImg1Path() {
        return img1Path;
    }

    public String getImg2Path() {
        return img2Path;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOutline() {
        return outline;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdAffiche(String idAffiche) {
        this.idAffiche = idAffiche;
    }

    public void setImg1Path(String img1Path) {
        this.img1Path = img1Path;
    }

    public void setImg2Path(String img2Path) {
        this.img2Path = img2Path;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen strings are written in a fixed order that the Parcel constructor mirrors one for
        // one. A new field must be added at the same position in both places, otherwise every
        // later field shifts. Null values survive because writeString and readString both handle
        // null.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.outline);
        dest.writeString(this.content);
        dest.writeString(this.img1Path);
        dest.writeString(this.img2Path);
        dest.writeString(this.memberId);
        dest.writeString(this.createdTime);
        dest.writeString(this.browseNum);
        dest.writeString(this.status);
        dest.writeString(this.idAffiche);
        dest.writeString(this.updatedTime);
        dest.writeString(this.typeDesc);
        dest.writeString(this.client);

    }

    /**
     * Reads positionally, so the sequence must stay in step with writeToParcel, with id first and
     * client last.
     */
    protected NewBean(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.outline = in.readString();
        this.content = in.readString();
        this.img1Path = in.readString();
        this.img2Path = in.readString();
        this.memberId = in.readString();
        this.createdTime = in.readString();
        this.browseNum = in.readString();
        this.status = in.readString();
        this.idAffiche = in.readString();
        this.updatedTime = in.readString();
        this.typeDesc = in.readString();
        this.client = in.readString();
    }

    /**
     * Android finds this field through its static name CREATOR. createFromParcel builds through
     * the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<NewBean> CREATOR = new Creator<NewBean>() {
        @Override
        public NewBean createFromParcel(Parcel source) {
            return new NewBean(source);
        }

        @Override
        public NewBean[] newArray(int size) {
            return new NewBean[size];
        }
    };
}

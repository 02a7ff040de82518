/*
 * Holds one member's profile values, five strings and three ints, behind plain getters and
 * setters, and makes them Parcelable so the object can be passed between Android components.
 * writeToParcel and the Parcel constructor form a pair. The first flattens the eight fields in a
 * fixed order, and the second reads them back in that order. CREATOR is the entry point the
 * platform calls to rebuild one instance or allocate an array.
 */
package com.ixratia.elearning.cc.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserInfoResponse implements Parcelable {
    private int memberId;
    private String realName;
    private String userName;
    private String nickName;
    private String mobile;
    private String avatar;
    private int type;
    private int intact;

    public String getAvatar() {
        return avatar;
    }

    public int getIntact() {
        return intact;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntact(int intact) {
        this.intact = intact;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match the Parcel constructor
        // exactly. A new field has to be added at the same position in both, since a shift
        // misassigns every later value.
        dest.writeInt(this.memberId);
        dest.writeString(this.realName);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeString(this.mobile);
        dest.writeString(this.avatar);
        dest.writeInt(this.type);
        dest.writeInt(this.intact);
    }

    public GetUserInfoResponse() {
    }

    /**
     * Reads in the order writeToParcel wrote. Strings written as null come back null, and each int
     * comes back as written, 0 if it was never set.
     */
    protected GetUserInfoResponse(Parcel in) {
        this.memberId = in.readInt();
        this.realName = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
        this.mobile = in.readString();
        this.avatar = in.readString();
        this.type = in.readInt();
        this.intact = in.readInt();
    }

    public static final Parcelable.Creator<GetUserInfoResponse> CREATOR = new Parcelable.Creator<GetUserInfoResponse>() {
        @Override
        public GetUserInfoResponse createFromParcel(Parcel source) {
            return new GetUserInfoResponse(source);
        }

        @Override
        public GetUserInfoResponse[] newArray(int size) {
            return new GetUserInfoResponse[size];
        }
    };
}

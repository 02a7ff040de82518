/*
 * Carries an int type and a String name, and can be passed between Android components as a
 * Parcelable. writeToParcel flattens the two values and CREATOR rebuilds an instance through the
 * Parcel constructor.
 */
package com.ixratia.elearning.cc.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ConvertCourseCardResponse implements Parcelable {
    private int type;
    private String name;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
    }

    /**
     * Leaves type at 0 and name null until the setters run.
     */
    public ConvertCourseCardResponse() {
    }

    protected ConvertCourseCardResponse(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ConvertCourseCardResponse> CREATOR = new Parcelable.Creator<ConvertCourseCardResponse>() {
        @Override
        public ConvertCourseCardResponse createFromParcel(Parcel source) {
            return new ConvertCourseCardResponse(source);
        }

        @Override
        public ConvertCourseCardResponse[] newArray(int size) {
            return new ConvertCourseCardResponse[size];
        }
    };
}

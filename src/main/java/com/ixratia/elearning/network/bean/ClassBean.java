/*
 * Carries eleven string fields about one course class: student code, order, course, campus, class
 * and head teacher details. It implements Parcelable, so Android can pass it inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR calls that constructor when the bean is unmarshalled.
 */
package com.ixratia.elearning.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassBean implements Parcelable {

    private String studentCode;//课程编码
    private String orderNo;//订单编号
    private String courseId; //网课编号
    private String courseName;//课程名称
    private String campusId;//校区id
    private String campusName;//校区名称
    private String classesName;//班级名称
    private String teacherName;//班主任姓名
    private String classesId;//班级id
    private String teacherAvatar;//班主任头像
    private String teacherMobile;//班主任电话

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    /**
     * teacherAvatar and teacherMobile have getters but no setters. In this class they are assigned
     * only by the Parcel constructor.
     */
    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents, which holds because only strings are
        // written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances. newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel source) {
            return new ClassBean(source);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format and must match the read order in the Parcel constructor
        // field for field. A Parcel carries no field names, so swapping two lines silently assigns
        // values to the wrong fields.
        dest.writeString(this.studentCode);
        dest.writeString(this.orderNo);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.campusId);
        dest.writeString(this.campusName);
        dest.writeString(this.classesName);
        dest.writeString(this.teacherName);
        dest.writeString(this.classesId);
        dest.writeString(this.teacherAvatar);
        dest.writeString(this.teacherMobile);
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public ClassBean() {
    }

    /**
     * Reads the eleven strings in the order writeToParcel wrote them. A null string that was
     * written is read back as null.
     */
    protected ClassBean(Parcel in) {
        this.studentCode = in.readString();
        this.orderNo = in.readString();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.campusId = in.readString();
        this.campusName = in.readString();
        this.classesName = in.readString();
        this.teacherName = in.readString();
        this.classesId = in.readString();
        this.teacherAvatar = in.readString();
        this.teacherMobile = in.readString();
    }

}

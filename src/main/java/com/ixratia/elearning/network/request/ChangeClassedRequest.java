/*
 * Request bean for api-shop/app/change-classes that carries a course id plus the old and new class
 * ids and names as string properties. Its response class is plain String, not a response bean.
 * Each field has a getter and setter of the matching name, so its property name follows the field
 * name.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 编辑课程当中转班的接口
 */
public class ChangeClassedRequest implements IBaseRequest {
    /**
     * 课程id
     */
    private String courseId;
    /**
     * 原来的班级id
     */
    private String oldClassesId;
    /**
     * 原来的班级名称
     */
    private String oldClassesName;
    /**
     * 新的班级id
     */
    private String newClassesId;
    /**
     * 新的班级名称
     */
    private String newClassesName;


    @Override
    public Class getResponseClass() {
        return String.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/change-classes";
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOldClassesId() {
        return oldClassesId;
    }

    public void setOldClassesId(String oldClassesId) {
        this.oldClassesId = oldClassesId;
    }

    public String getOldClassesName() {
        return oldClassesName;
    }

    public void setOldClassesName(String oldClassesName) {
        this.oldClassesName = oldClassesName;
    }

    public String getNewClassesId() {
        return newClassesId;
    }

    public void setNewClassesId(String newClassesId) {
        this.newClassesId = newClassesId;
    }

    public String getNewClassesName() {
        return newClassesName;
    }

    public void setNewClassesName(String newClassesName) {
        this.newClassesName = newClassesName;
    }
}

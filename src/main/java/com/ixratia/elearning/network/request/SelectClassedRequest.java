/*
 * Request bean for api-shop/app/select-able-classes that carries course, campus and class ids as
 * string properties. It names SelectUseClassBean as its response class. Any field left unset stays
 * null.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.network.bean.SelectUseClassBean;
import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class SelectClassedRequest implements IBaseRequest {
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * 线上线下参数
     */
    private String campusId;
    /**
     * 班级id
     */
    private String classesId;

    @Override
    public Class getResponseClass() {
        return SelectUseClassBean.class;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    @Override
    public String getRequestUrl() {
        return "api-shop/app/select-able-classes";
    }

}

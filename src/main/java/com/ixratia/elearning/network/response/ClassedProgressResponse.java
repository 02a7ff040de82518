/*
 * Read-only class-change record, used as the result of both the progress request and the history
 * request.
 */
package com.ixratia.elearning.network.response;

/**
 * 转班申请(进度与历史)
 */
public class ClassedProgressResponse {
    /**
     * status is a String whose values are not interpreted in this class, and the old and new class
     * names sit side by side so the change can be shown.
     */
    private String status;
    private String orderNo;
    private String courseName;
    private String oldClassesName;
    private String newClassesName;
    private String newIecturerName;

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getOldClassesName() {
        return oldClassesName;
    }

    public String getNewClassesName() {
        return newClassesName;
    }

    public String getNewIecturerName() {
        return newIecturerName;
    }
}

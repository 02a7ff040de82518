/*
 * Read-only pair of a class id and a class name, exposed only through getters.
 */
package com.ixratia.elearning.network.bean;

/**
 * 可转入的班级
 */
public class SelectUseClassBean {
    private String classesId;
    private String classesName;

    public String getClassesId() {
        return classesId;
    }

    public String getClassesName() {
        return classesName;
    }
}

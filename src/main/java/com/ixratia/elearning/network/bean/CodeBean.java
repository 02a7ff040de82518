/*
 * Immutable pair of an int code and its display text, both set once by the constructor; there are
 * no setters, so a step never changes after creation.
 */
package com.ixratia.elearning.network.bean;

/**
 * One step of a class transfer: its code and the text shown for it.
 */
public class CodeBean {
    private int code;
    private String codeName;

    public CodeBean(int code, String codeName) {
        this.code = code;
        this.codeName = codeName;
    }

    public int getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }
}

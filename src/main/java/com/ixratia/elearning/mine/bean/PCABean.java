/*
 * Holds an area code and name; implementing Serializable lets it travel in a Bundle or an Intent
 * extra.
 */
package com.ixratia.elearning.mine.bean;

import java.io.Serializable;

/**
 * An entry of the province / city / area tree read from the area asset.
 */
public class PCABean implements Serializable {
    /**
     * Both fields stay null until set.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

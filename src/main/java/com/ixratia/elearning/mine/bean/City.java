/*
 * Holds an area's display name, code and pinyin; CityListAdapter shows the name, reports name and
 * code on a tap and takes the index letter from the pinyin.
 */
package com.ixratia.elearning.mine.bean;

/**
 * A province, city or district of the area picker, with the pinyin its index letter comes from.
 */
public class City {
    /**
     * All three fields stay null until set.
     */
    private String name;
    private String code;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}

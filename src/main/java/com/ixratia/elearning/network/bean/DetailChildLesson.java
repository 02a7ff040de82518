/*
 * Carries one lesson's id, display index, name, video id, free-trial flag and selection flag;
 * index and check have setters, so both can be rewritten on the client after the other values are
 * filled in.
 */
package com.ixratia.elearning.network.bean;

/**
 * A lesson (video) of a chapter; index is the number shown before its name.
 */
public class DetailChildLesson {
    private String id;
    private String index;
    private String name;
    private String videoId;
    /**
     * freeTrial is kept as a String, not a boolean, and its values are not interpreted here.
     */
    private String freeTrial;
    private String check;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFreeTrial() {
        return freeTrial;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}

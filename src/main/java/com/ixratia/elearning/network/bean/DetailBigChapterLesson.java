/*
 * Holds a course module's id, description, selection flag and chapter list; only the flag has a
 * setter, so it is the one value the client can rewrite.
 */
package com.ixratia.elearning.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A module of a course with its chapters; check is "1" for the chosen module, "0" otherwise.
 */
public class DetailBigChapterLesson {
    private String id;
    private String modeDesc;
    private String check;
    /**
     * Initialised to an empty list, and the getter hands out this same list rather than a copy, so
     * changes to the returned list change this module.
     */
    private List<DetailChapterLesson> chapterList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getModeDesc() {
        return modeDesc;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public List<DetailChapterLesson> getChapterList() {
        return chapterList;
    }
}

/*
 * Holds one chapter-tree group as plain fields. Every field has a getter, but only myTotal and
 * isLastPractice have setters, so they are the only values that can change after the object is
 * built. isLastPractice and isExam are int flags behind is-named getters, so callers compare them
 * with numbers rather than treating them as booleans.
 */
package com.ixratia.elearning.exam.bean;

import java.util.List;

/**
 * A group of the chapter tree: type 1 is a group of chapters, 2 a paper; chapterType 7 is the weekly
 * test, whose paperStatus is 0 not started, 1 open, 2 ended. isExam 1 limits it to startTime-endTime.
 */
public class ExamBeanItem {
    private String id;
    private String name;
    private int type;
    private int chapterType;
    private int paperStatus;
    /**
     * May be null; getChapters returns this same list, not a copy.
     */
    private List<Chapter> chapters;
    private int myTotal;
    private int total;
    private int isLastPractice;
    /**
     * startTime and endTime are kept as text; nothing here parses them.
     */
    private String startTime;
    private String endTime;
    private int isExam;
    private boolean auth;
    private int buyCourse;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getChapterType() {
        return chapterType;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public int getMyTotal() {
        return myTotal;
    }

    public void setMyTotal(int myTotal) {
        this.myTotal = myTotal;
    }

    public int getTotal() {
        return total;
    }

    public int isLastPractice() {
        return isLastPractice;
    }

    public void setLastPractice(int lastPractice) {
        this.isLastPractice = lastPractice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int isExam() {
        return isExam;
    }

    public boolean getAuth() {
        return auth;
    }

    public int getBuyCourse() {
        return buyCourse;
    }
}

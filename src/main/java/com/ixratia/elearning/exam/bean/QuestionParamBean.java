/*
 * Carries seven values as a mutable Serializable object, so they can travel together as one Intent
 * or Bundle extra. Every field has a plain getter and setter with no checks. Unset ints read 0 and
 * unset strings read null. finishAnswer and countPoint are stored as text, so any structure inside
 * them is handled by the code that fills and reads them.
 */
package com.ixratia.elearning.exam.bean;

import java.io.Serializable;

/**
 * What the answer sheet hands to its questions and to the result page.
 */
public class QuestionParamBean implements Serializable {
    private int intentType;
    private int inType;
    private String sectionId;
    private String navigationId;
    /**
     * finishSize is a separate count; nothing here ties it to finishAnswer.
     */
    private int finishSize;
    private String finishAnswer;
    private String countPoint;

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public int getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(int finishSize) {
        this.finishSize = finishSize;
    }

    public String getFinishAnswer() {
        return finishAnswer;
    }

    public void setFinishAnswer(String finishAnswer) {
        this.finishAnswer = finishAnswer;
    }

    public String getCountPoint() {
        return countPoint;
    }

    public void setCountPoint(String countPoint) {
        this.countPoint = countPoint;
    }
}
